/*
 * Serves REST endpoints for rights configurations, one per entity type, through RightsConfigDao,
 * and lists the RightsType constants in two shapes: as key/label JSON objects and as the plain
 * enum list. Saving checks the entity type against stored rows before handing the record to the
 * inherited save helper.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.api.common.rights.constants.RightsType;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.api.IRightsConfigMgrService;
import com.lc.ibps.common.api.IRightsConfigService;
import com.lc.ibps.common.rights.persistence.dao.RightsConfigDao;
import com.lc.ibps.common.rights.persistence.entity.RightsConfigPo;

import java.util.Arrays;
import java.util.List;

import lombok.RequiredArgsConstructor;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequiredArgsConstructor
public class RightsConfigProvider extends BaseProvider implements IRightsConfigService, IRightsConfigMgrService {
	private final RightsConfigDao rightsConfigDao;

	@Override
	public APIResult<Void> save(RightsConfigPo rightsConfigPo, BindingResult validResult) {
		// A different row with the same entity type blocks the save. A match with the same id is
		// the record being edited, so updates still go through.
		RightsConfigPo same = rightsConfigDao.findFirstByEntityType(rightsConfigPo.getEntityType());
		if (same != null && !same.getId().equals(rightsConfigPo.getId())) {
			return fail("该实体类型已有权限配置：" + rightsConfigPo.getEntityType());
		}
		return save(rightsConfigDao, rightsConfigPo, validResult);
	}

	@Override
	public APIResult<JSONArray> getRightsTypeJSON() {
		// Builds one {key, label} object per RightsType constant, in enum declaration order.
		JSONArray types = new JSONArray();
		for (RightsType type : RightsType.values()) {
			JSONObject item = new JSONObject();
			item.put("key", type.getKey());
			item.put("label", type.getLabel());
			types.add(item);
		}
		return success(types);
	}

	@Override
	public APIResult<List<RightsType>> getRightsTypeList() {
		return success(Arrays.asList(RightsType.values()));
	}

	@Override
	public APIResult<APIPageList<RightsConfigPo>> query(APIRequest apiRequest) {
		return query(rightsConfigDao, apiRequest);
	}

	@Override
	public APIResult<RightsConfigPo> get(String rightsConfigId) {
		return success(rightsConfigDao.findById(rightsConfigId).orElse(null));
	}

	@Override
	public APIResult<Void> remove(String[] rightConfigIds) {
		// Deletes all given ids in one batch statement.
		rightsConfigDao.deleteAllByIdInBatch(List.of(rightConfigIds));
		return success(null);
	}
}
