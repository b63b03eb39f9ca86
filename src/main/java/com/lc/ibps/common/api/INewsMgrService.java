package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.system.persistence.entity.NewsPo;

import javax.validation.Valid;

import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre>
 * 描述：新闻 web类。
 * </pre>
 */
@Validated
@RequestMapping("/system/news")
@RestController
public interface INewsMgrService {

	/**
	 * 保存数据。
	 * @param newsPo 注入的对象。
	 * @param bindingResult 请使用前面的验证结果参数。
	 * @return
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	public APIResult<Void> save(@RequestBody(required = true) @Valid NewsPo newsPo, BindingResult bindingResult);
}
