/*
 * Declares the single write endpoint for app resource records. It is a POST to /auth/appres/save
 * whose JSON body is bound to AppresPo and checked by bean validation.
 */
package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.app.persistence.entity.AppresPo;

import javax.validation.Valid;

import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Validated
@RequestMapping("/auth/appres")
@RestController
public interface IAppresMgrService {
	/**
	 * 保存
	 *
	 * @param appres	数据对象
	 * @param result	验证结果
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	public APIResult<Void> save(@RequestBody(required = true) @Valid AppresPo appres, BindingResult result);
}
