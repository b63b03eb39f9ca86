package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.auth.persistence.entity.ResourcesPo;

import javax.validation.Valid;

import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre>
 * 描述：资源表 api层JSON
 * </pre>
 */
@Validated
@RequestMapping("/auth/resources")
@RestController
public interface IResourcesMgrService {

	/**
	 * 保存数据。
	 * @param resourcesPo 注入的对象。
	 * @param bindingResult 请使用前面的验证结果参数。
	 * @return
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	public APIResult<Void> save(@RequestBody(required = true) @Valid ResourcesPo resourcesPo, BindingResult bindingResult);
}
