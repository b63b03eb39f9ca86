/*
 * Declares the write endpoints for API grant records under /auth/api/grant. audit and save take an
 * AuthApiGrantPo JSON body, while /grant/save takes an AuthApiGrantVo. In each case the body is
 * validated and errors are reported through the BindingResult that follows it.
 */
package com.lc.ibps.common.api;

import com.lc.ibps.auth.persistence.entity.AuthApiGrantPo;
import com.lc.ibps.auth.persistence.vo.AuthApiGrantVo;
import com.lc.ibps.cloud.entity.APIResult;

import javax.validation.Valid;

import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre> 
 * 描述：service接口 
 * </pre>
 */
@Validated
@RequestMapping("/auth/api/grant")
@RestController
public interface IAuthApiGrantMgrService {
	/**
	 * 审核
	 * @param authApiGrant  审核信息
	 * @param result	验证结果
	 * @return
	 */
	@RequestMapping(value = "/audit", method = RequestMethod.POST)
	public APIResult<Void> doAudit(@RequestBody(required = true) @Valid AuthApiGrantPo authApiGrant, BindingResult result) ;
	
	/**
	 * 保存
	 *
	 * @param authApiGrant	数据对象
	 * @param result	验证结果
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	public APIResult<Void> save(@RequestBody(required = true) @Valid AuthApiGrantPo authApiGrant, BindingResult result) ;
	
	/**
	 * Its path /grant/save is separate from the /grant and /grant/deprecated POSTs that
	 * IAuthApiGrantService declares on the same base path. It takes a JSON body rather than
	 * request parameters.
	 */
	@RequestMapping(value = "/grant/save", method = RequestMethod.POST)
	public APIResult<Void> grant(@RequestBody(required = true) @Valid AuthApiGrantVo authApiGrant, BindingResult result) ;
}
