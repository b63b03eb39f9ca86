package com.lc.ibps.common.api;

import com.lc.ibps.auth.persistence.entity.AuthAppApiPo;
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
@RequestMapping("/auth/app/api")
@RestController
public interface IAuthAppApiMgrService {
	/**
	 * 保存
	 *
	 * @param authAppApi	数据对象
	 * @param result	验证结果
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	public APIResult<Void> save(@RequestBody(required = true) @Valid AuthAppApiPo authAppApi, BindingResult result) ;
}
