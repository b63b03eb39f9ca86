/*
 * Serves subsystem records. It offers CRUD through SubSystemDao, lists ordered by sn, the enabled
 * subsystems reachable through the current user's roles, and removal that can cascade to child
 * subsystems and their resources.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.api.ISubSystemMgrService;
import com.lc.ibps.common.api.ISubSystemService;
import com.lc.ibps.common.context.CurrentUser;
import com.lc.ibps.org.auth.persistence.dao.ResourcesDao;
import com.lc.ibps.org.auth.persistence.dao.RoleResourcesDao;
import com.lc.ibps.org.auth.persistence.dao.SubSystemDao;
import com.lc.ibps.org.auth.persistence.entity.RoleResourcesPo;
import com.lc.ibps.org.auth.persistence.entity.SubSystemPo;

import java.util.List;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequiredArgsConstructor
public class SubSystemProvider extends BaseProvider implements ISubSystemService, ISubSystemMgrService {
	private final SubSystemDao subSystemDao;
	private final ResourcesDao resourcesDao;
	private final RoleResourcesDao roleResourcesDao;
	private final XmlTreeHelper xmlTreeHelper;

	@Override
	public APIResult<Void> save(SubSystemPo po, BindingResult validResult) {
		return save(subSystemDao, po, validResult);
	}

	@Override
	public APIResult<APIPageList<SubSystemPo>> query(APIRequest request) {
		return query(subSystemDao, request);
	}

	@Override
	public APIResult<List<SubSystemPo>> find(APIRequest request) {
		// The inherited filter builds the criteria from the request, and every match is returned
		// without paging, unlike query.
		return success(subSystemDao.findAll(filter(request)));
	}

	@Override
	public APIResult<List<SubSystemPo>> findCurrentUserSubSystem() {
		// System ids come from the role-resource rows of every role the current user holds, and
		// only subsystems with enabled "Y" among them are returned.
		List<String> systemIds = roleResourcesDao.findByRoleIdIn(CurrentUser.getRoleIds()).stream().map(RoleResourcesPo::getSystemId).collect(Collectors.toList());
		return success(subSystemDao.findByIdInAndEnabledOrderBySn(systemIds, "Y"));
	}

	@Override
	public APIResult<List<SubSystemPo>> findAllSubSystem() {
		return success(subSystemDao.findByEnabledOrderBySn("Y"));
	}

	@Override
	public APIResult<List<SubSystemPo>> findTreeData() {
		return success(subSystemDao.findAllByOrderBySn());
	}

	@Override
	public APIResult<SubSystemPo> getSubSystem(String systemId) {
		return success(subSystemDao.findById(systemId).orElse(null));
	}

	@Override
	public APIResult<SubSystemPo> getDefaultSystem(String parentId) {
		// The default is the first child of parentId by sn, or null when it has no children.
		return success(subSystemDao.findByParentIdOrderBySn(parentId).stream().findFirst().orElse(null));
	}

	@Override
	public APIResult<Void> remove(String[] systemIds, boolean cascade) {
		List<SubSystemPo> systems = subSystemDao.findAllById(List.of(systemIds));
		if (cascade) {
			systems = xmlTreeHelper.subtree(systems, subSystemDao::findByParentIdOrderBySn);
			systems.forEach(system -> resourcesDao.deleteAll(resourcesDao.findBySystemIdOrderBySn(system.getId())));
		}
		subSystemDao.deleteAll(systems);
		return success(null);
	}
}
