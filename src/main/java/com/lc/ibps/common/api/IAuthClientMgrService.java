package com.lc.ibps.common.api;

import com.lc.ibps.auth.persistence.entity.AuthClientPo;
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
@RequestMapping("/auth/client")
@RestController
public interface IAuthClientMgrService {
	/**
	 * 审核
	 * @param authClient  审核信息
	 * @param result	验证结果
	 * @return
	 */
	@RequestMapping(value = "/audit", method = RequestMethod.POST)
	public APIResult<Void> doAudit(@RequestBody(required = true) @Valid AuthClientPo authClient, BindingResult result) ;
	
	/**
	 * 保存
	 *
	 * @param authClient	数据对象
	 * @param result	验证结果
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	public APIResult<Void> save(@RequestBody(required = true) @Valid AuthClientPo authClient, BindingResult result) ;
}
