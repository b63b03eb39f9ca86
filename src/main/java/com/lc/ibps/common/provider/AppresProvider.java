/*
 * REST provider for application resources, which are kept as a tree per system id. After a save or
 * an import, every node of the affected system is reloaded in sn order, passed to the tree
 * helper's repath, and saved back. Removal collects the subtree and deletes its role-resource
 * links before the nodes themselves. Export, sorting and moving also go through the tree helper.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.api.IAppresMgrService;
import com.lc.ibps.common.api.IAppresService;
import com.lc.ibps.org.app.persistence.dao.AppresDao;
import com.lc.ibps.org.app.persistence.entity.AppresPo;
import com.lc.ibps.org.auth.persistence.dao.RoleResourcesDao;
import com.lc.ibps.org.auth.persistence.entity.RoleResourcesPo;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.springframework.util.StringUtils;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequiredArgsConstructor
public class AppresProvider extends BaseProvider implements IAppresService, IAppresMgrService {
	private static final String APP_SYSTEM = "app";

	private final AppresDao appresDao;
	private final RoleResourcesDao roleResourcesDao;
	private final XmlTreeHelper xmlTreeHelper;

	@Override
	public APIResult<Void> save(AppresPo appres, BindingResult result) {
		// A non-null value from invalid is returned before anything is written.
		APIResult<Void> invalid = invalid(result);
		if (invalid != null) {
			return invalid;
		}
		// Nodes saved without a system id join the default "app" system, so the repath below
		// covers them.
		if (!StringUtils.hasText(appres.getSystemId())) {
			appres.setSystemId(APP_SYSTEM);
		}
		saveEntity(appresDao, appres);
		// Reloads the whole system after the save so that repath sees the saved node among its
		// siblings.
		repath(appresDao.findBySystemIdOrderBySn(appres.getSystemId()));
		return success(null);
	}

	@Override
	public APIResult<List<AppresPo>> getTreeData(String systemId) {
		return success(appresDao.findBySystemIdOrderBySn(systemId));
	}

	@Override
	public APIResult<AppresPo> get(String appresId) {
		return success(appresDao.findById(appresId).orElse(null));
	}

	@Override
	public APIResult<Void> remove(String appresId, boolean cascade) {
		// Without cascade, a node that still has children is refused with a failure result; with
		// cascade, its whole subtree is removed.
		if (!cascade && !appresDao.findByParentIdOrderBySn(appresId).isEmpty()) {
			return fail("应用资源有下级节点，不能删除：" + appresId);
		}
		List<AppresPo> nodes = subtree(appresId);
		// Role grants for every node of the subtree are deleted first, so no role keeps a link to
		// a removed resource.
		roleResourcesDao.deleteAll(roleResourcesDao.findByResIdIn(nodes.stream().map(AppresPo::getId).collect(Collectors.toList())));
		appresDao.deleteAll(nodes);
		return success(null);
	}

	@Override
	public APIResult<List<AppresPo>> getRolResTreeChecked(String roleId) {
		// Both the granted ids and the nodes come only from the "app" system; each node is marked
		// checked when the role holds a grant for its id.
		Set<String> granted = roleResourcesDao.findByRoleIdAndSystemId(roleId, APP_SYSTEM).stream().map(RoleResourcesPo::getResId).collect(Collectors.toSet());
		List<AppresPo> nodes = appresDao.findBySystemIdOrderBySn(APP_SYSTEM);
		nodes.forEach(node -> node.setChecked(granted.contains(node.getId())));
		return success(nodes);
	}

	@Override
	public void exportXml(String appresId, String systemId) {
		// Exports the subtree rooted at appresId under the name appres.
		xmlTreeHelper.export("appres", subtree(appresId));
	}

	@Override
	public APIResult<Void> importXml(String appresId, Boolean cover, MultipartFile file) {
		// Imported nodes take the system of the target node, or "app" when that node does not
		// exist.
		String systemId = appresDao.findById(appresId).map(AppresPo::getSystemId).orElse(APP_SYSTEM);
		// Existing nodes are matched by alias within that system, and a node without an alias
		// never matches; cover counts only when it is Boolean.TRUE, so null means no cover.
		xmlTreeHelper.importTree(xmlTreeHelper.read(file, AppresPo.class), appresId,
				node -> StringUtils.hasText(node.getAlias()) ? appresDao.findFirstBySystemIdAndAlias(systemId, node.getAlias()) : null, Boolean.TRUE.equals(cover), node -> {
					node.setSystemId(systemId);
					appresDao.save(node);
				});
		repath(appresDao.findBySystemIdOrderBySn(systemId));
		return success(null);
	}

	@Override
	public APIResult<Void> sortSave(String[] appresIds) {
		xmlTreeHelper.sort(appresDao, appresIds);
		return success(null);
	}

	@Override
	public APIResult<Void> saveMove(String appresId, String destinationId) {
		// The last argument reloads the whole system of the moved node.
		xmlTreeHelper.move(appresDao, appresId, destinationId, node -> appresDao.findBySystemIdOrderBySn(node.getSystemId()));
		return success(null);
	}

	@Override
	public APIResult<Void> updateNode() {
		// Repaths every resource of all systems as one list.
		repath(appresDao.findAll());
		return success(null);
	}

	/**
	 * Saves whatever list repath returns.
	 */
	private void repath(List<AppresPo> nodes) {
		appresDao.saveAll(xmlTreeHelper.repath(nodes));
	}

	/**
	 * The start list holds the node with that id, or is empty when the id is unknown, and children
	 * are fetched through the parent finder.
	 */
	private List<AppresPo> subtree(String appresId) {
		return xmlTreeHelper.subtree(appresDao.findById(appresId).stream().toList(), appresDao::findByParentIdOrderBySn);
	}
}
