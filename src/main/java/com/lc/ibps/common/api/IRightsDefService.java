/*
 * Declares the REST contract for rights definitions under /rights/def. It covers paged query,
 * fetch by id, save, batch removal, lookups by entity type and id, and removal of chosen rights
 * from one entity. Parameter constraints are enforced through @Validated on the interface, and
 * each failure carries the message key in braces.
 */
package com.lc.ibps.common.api;

import com.lc.ibps.api.common.rights.constants.RightsType;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.rights.persistence.entity.RightsDefPo;

import java.util.List;

import org.hibernate.validator.constraints.NotBlank;
import org.hibernate.validator.constraints.NotEmpty;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 
 * <pre>
 * 描述：提供service 服务接口
 * </pre>
 */
@Validated
@RequestMapping(value = "/rights/def")
@RestController
public interface IRightsDefService {

	/**
	 * 
	 * <pre>
	 * 描述：分页查询权限定义信息
	 * </pre>
	 * @param apiRequest
	 * @return APIPageList<RightsDefPo>
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	public APIResult<APIPageList<RightsDefPo>> query(@RequestBody(required = true) APIRequest apiRequest);

	/**
	 * 
	 * <pre>
	 * 描述：获取权限定义
	 * </pre>
	 * @param rightsDefId
	 * @return RightsDefPo
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	public APIResult<RightsDefPo> get(@NotBlank(message = "{com.lc.ibps.common.provider.RightsDefProvider.rightsDefId}") @RequestParam(name = "rightsDefId", required = true) String rightsDefId);

	@RequestMapping(value = "/save", method = RequestMethod.POST)
	public APIResult<Void> save(@NotEmpty(message = "{com.lc.ibps.common.provider.RightsDefProvider.entityType}") @RequestParam(required = true) String entityType,
			@NotEmpty(message = "{com.lc.ibps.common.provider.RightsDefProvider.entityId}") @RequestParam(required = true) String entityId,
			@NotEmpty(message = "{com.lc.ibps.common.provider.RightsDefProvider.rights}") @RequestParam(required = true) String rights);

	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	public APIResult<Void> remove(@NotEmpty(message = "{com.lc.ibps.common.provider.RightsDefProvider.rightDefIds}") @RequestParam(required = true) String[] rightDefIds);

	/**
	 * Returns a single String for the entityType and entityId pair, and both must be non-blank.
	 */
	@RequestMapping(value = "/findByTypeId", method = RequestMethod.GET)
	public APIResult<String> findByTypeId(@NotBlank(message = "{com.lc.ibps.common.provider.RightsDefProvider.entityType}") @RequestParam(name = "entityType", required = true) String entityType,
			@NotBlank(message = "{com.lc.ibps.common.provider.RightsDefProvider.entityId}") @RequestParam(name = "entityId", required = true) String entityId);

	/**
	 * Lists the RightsType values for one non-blank entityType.
	 */
	@RequestMapping(value = "/findRightsTypeByKey", method = RequestMethod.GET)
	public APIResult<List<RightsType>> findRightsTypeByKey(@NotBlank(message = "{com.lc.ibps.common.provider.RightsDefProvider.entityType}") @RequestParam(name = "entityType", required = true) String entityType);

	/**
	 * Removes the listed rightsIds of one rightsType from the entity given by entityId and
	 * entityType. Every parameter is named explicitly, so the request keys do not depend on the
	 * Java parameter names or their order.
	 */
	@RequestMapping(value = "/removeRights", method = RequestMethod.POST)
	public APIResult<Void> removeRights(@NotBlank(message = "{com.lc.ibps.common.provider.RightsDefProvider.entityId}") @RequestParam(name = "entityId", required = true) String entityId,
			@NotBlank(message = "{com.lc.ibps.common.provider.RightsDefProvider.entityType}") @RequestParam(name = "entityType", required = true) String entityType,
			@NotEmpty(message = "{com.lc.ibps.common.provider.RightsDefProvider.rights}") @RequestParam(name = "rightsIds", required = true) String[] rightsIds,
			@NotBlank(message = "{com.lc.ibps.common.provider.RightsDefProvider.rightsType}") @RequestParam(name = "rightsType", required = true) String rightsType);
}
