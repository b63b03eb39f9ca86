/*
 * Declares the read and delete half of the rights-configuration REST contract under
 * /rights/config. It covers rights types as JSON or as RightsType values, paged queries, a single
 * fetch and batch removal. Save is declared separately in IRightsConfigMgrService under the same
 * prefix. @Validated on the interface makes Spring check the parameter constraints before the
 * implementation runs, and a failure reports the message key given in braces.
 */
package com.lc.ibps.common.api;

import com.lc.ibps.api.common.rights.constants.RightsType;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.rights.persistence.entity.RightsConfigPo;

import java.util.List;

import net.sf.json.JSONArray;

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
@RequestMapping(value = "/rights/config")
@RestController
public interface IRightsConfigService {

	/**
	 * 
	 * <pre>
	 * 描述：获取权限类型JSON
	 * </pre>
	 * @return
	 */
	@RequestMapping(value = "/getRightsTypeJSON", method = RequestMethod.GET)
	public APIResult<JSONArray> getRightsTypeJSON();

	/**
	 * 
	 * <pre>
	 * 描述：获取权限类型列表
	 * </pre>
	 * @return
	 */
	@RequestMapping(value = "/getRightsTypeList", method = RequestMethod.GET)
	public APIResult<List<RightsType>> getRightsTypeList();

	/**
	 * 
	 * <pre>
	 * 描述：分页查询权限配置信息
	 * </pre>
	 * @param apiRequest
	 * @return APIPageList<RightsConfigPo>
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	public APIResult<APIPageList<RightsConfigPo>> query(@RequestBody(required = true) APIRequest apiRequest);

	/**
	 * 
	 * <pre>
	 * 描述：获取权限配置
	 * </pre>
	 * @param rightsConfigId
	 * @return RightsConfigPo
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	public APIResult<RightsConfigPo> get(@NotBlank(message = "{com.lc.ibps.common.provider.RightsConfigProvider.rightsConfigId}") @RequestParam(name = "rightsConfigId", required = true) String rightsConfigId);

	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	public APIResult<Void> remove(@NotEmpty(message = "{com.lc.ibps.common.provider.RightsConfigProvider.rightConfigIds}") @RequestParam(name = "rightConfigIds", required = true) String[] rightConfigIds);

}
