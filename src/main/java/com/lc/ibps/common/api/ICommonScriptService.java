/*
 * Declares the read, validate and delete endpoints for common scripts under /script/commonScript.
 * @Validated makes the parameter constraints run before the implementation, so a blank script, a
 * blank ID or an empty ID array is rejected, using the message key in braces. The paged query and
 * the tree data read an APIRequest from the POST body, while get and remove read their IDs from
 * request parameters. ICommonScriptMgrService maps the same prefix and holds /save, so a path
 * added here must not repeat /save, or Spring reports an ambiguous mapping.
 */
package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.script.persistence.entity.CommonScriptPo;
import com.lc.ibps.common.script.persistence.model.CommonScriptVo;

import org.hibernate.validator.constraints.NotBlank;
import org.hibernate.validator.constraints.NotEmpty;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre>
 * 描述：通用脚本 控制类
 * </pre>
 */
@Validated
@RequestMapping("/script/commonScript")
@RestController
public interface ICommonScriptService {
	
	/**
	 * 
	 * <pre> 
	 * 验证通用脚本
	 * </pre>
	 * @param script
	 * @return
	 */
	@RequestMapping(value = "/validateScript", method = RequestMethod.POST)
	APIResult<Object> validateScript(@NotBlank(message = "{com.lc.ibps.common.provider.CommonScriptProvider.script}")@RequestBody(required=true) String script);

	/**
	 * 
	 * <pre> 
	 * 查询列表
	 * </pre>
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	APIResult<APIPageList<CommonScriptPo>> query(@RequestBody(required = true) APIRequest request);
	
	/**
	 * 获取通用脚本树形数据
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/genTreeJson", method = RequestMethod.POST)
	APIResult<APIPageList<CommonScriptVo>> genTreeJson(@RequestBody(required = true) APIRequest request);
	
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	public APIResult<CommonScriptPo> get(@NotBlank(message = "{com.lc.ibps.common.provider.CommonScriptProvider.commonScriptId}")@RequestParam(name = "commonScriptId",required = true) String commonScriptId);

	/**
	 * 
	 * <pre> 
	 * 删除
	 * </pre>
	 * @param commonScriptIds
	 * @return
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	public APIResult<Void> remove(@NotEmpty(message = "{com.lc.ibps.common.provider.CommonScriptProvider.commonScriptIds}")@RequestParam(name = "commonScriptIds",required = true) String[] commonScriptIds);
}
