/*
 * Stores and reads the rights rows that say who may use an entity, keyed by entity type and entity
 * id. save replaces an entity's whole set from a JSON array, and findByTypeId writes the set back
 * out in the same {type, id, name} shape. removeRights drops chosen rows, and findRightsTypeByKey
 * narrows the RightsType constants to those listed in the entity type's rights configuration.
 * mayUse checks a user and their roles against the rows.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.api.common.rights.constants.RightsType;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.api.IRightsDefService;
import com.lc.ibps.common.rights.persistence.dao.RightsConfigDao;
import com.lc.ibps.common.rights.persistence.dao.RightsDefDao;
import com.lc.ibps.common.rights.persistence.entity.RightsConfigPo;
import com.lc.ibps.common.rights.persistence.entity.RightsDefPo;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequiredArgsConstructor
public class RightsDefProvider extends BaseProvider implements IRightsDefService {
	private final RightsDefDao rightsDefDao;
	private final RightsConfigDao rightsConfigDao;

	@Override
	public APIResult<APIPageList<RightsDefPo>> query(APIRequest apiRequest) {
		return query(rightsDefDao, apiRequest);
	}

	@Override
	public APIResult<RightsDefPo> get(String rightsDefId) {
		return success(rightsDefDao.findById(rightsDefId).orElse(null));
	}

	/**
	 * Works as replace-all: the entity's old rows are deleted first, then one row is saved per
	 * array element, inside one transaction. An empty array "[]" clears the entity's rights. A
	 * missing "type" becomes an empty string through optString, while a missing "id" or "name"
	 * stays null.
	 */
	@Override
	@Transactional
	public APIResult<Void> save(String entityType, String entityId, String rights) {
		rightsDefDao.deleteAll(rightsDefDao.findByEntityTypeAndEntityId(entityType, entityId));
		for (Object item : JSONArray.fromObject(rights)) {
			JSONObject right = (JSONObject) item;
			RightsDefPo def = new RightsDefPo();
			def.setEntityType(entityType);
			def.setEntityId(entityId);
			def.setRightsType(right.optString("type"));
			def.setRightsId(right.optString("id", null));
			def.setRightsName(right.optString("name", null));
			saveEntity(rightsDefDao, def);
		}
		return success(null);
	}

	@Override
	public APIResult<Void> remove(String[] rightDefIds) {
		rightsDefDao.deleteAllByIdInBatch(List.of(rightDefIds));
		return success(null);
	}

	@Override
	public APIResult<String> findByTypeId(String entityType, String entityId) {
		JSONArray rights = new JSONArray();
		for (RightsDefPo def : rightsDefDao.findByEntityTypeAndEntityId(entityType, entityId)) {
			JSONObject right = new JSONObject();
			right.put("type", def.getRightsType());
			right.put("id", def.getRightsId());
			right.put("name", def.getRightsName());
			rights.add(right);
		}
		return success(rights.toString());
	}

	@Override
	public APIResult<List<RightsType>> findRightsTypeByKey(String entityType) {
		// With no configuration for the entity type, every constant is allowed. Otherwise the
		// config's comma-separated keys pick them: a rightsTypes of "a,b" keeps the constants
		// whose keys are a or b, in enum order rather than listed order.
		RightsConfigPo config = rightsConfigDao.findFirstByEntityType(entityType);
		if (config == null) {
			return success(Arrays.asList(RightsType.values()));
		}
		List<String> keys = Arrays.asList(StringUtils.commaDelimitedListToStringArray(config.getRightsTypes()));
		return success(Arrays.stream(RightsType.values()).filter(type -> keys.contains(type.getKey())).collect(Collectors.toList()));
	}

	@Override
	public APIResult<Void> removeRights(String entityId, String entityType, String[] rightsIds, String rightsType) {
		// Only rows of the given rights type whose rights id is in rightsIds are removed; a row
		// with the same id but another type stays.
		List<String> ids = List.of(rightsIds);
		rightsDefDao.deleteAll(rightsDefDao.findByEntityTypeAndEntityId(entityType, entityId).stream()
				.filter(def -> rightsType.equals(def.getRightsType()) && ids.contains(def.getRightsId())).collect(Collectors.toList()));
		return success(null);
	}

	/** Whether the user with these roles may use the entity: a row "all", an "employee" row with the user's id or a "role" row with one of the roles. */
	public boolean mayUse(String entityType, String entityId, String userId, List<String> roleIds) {
		return rightsDefDao.findByEntityTypeAndEntityId(entityType, entityId).stream().anyMatch(def -> RightsType.ALL.getKey().equals(def.getRightsType())
				|| RightsType.EMPLOYEE.getKey().equals(def.getRightsType()) && def.getRightsId() != null && def.getRightsId().equals(userId)
				|| RightsType.ROLE.getKey().equals(def.getRightsType()) && roleIds.contains(def.getRightsId()));
	}
}
