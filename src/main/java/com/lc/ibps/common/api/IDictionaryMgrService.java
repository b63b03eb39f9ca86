package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.cat.persistence.entity.DictionaryPo;

import javax.validation.Valid;

import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre>
 * 描述：字典WEB层JSON
 * </pre>
 */
@Validated
@RequestMapping("/cat/dictionary")
@RestController
public interface IDictionaryMgrService {

	/**
	 * 保存数据。
	 * @param dictionaryPo 注入的对象。
	 * @param bindingResult 请使用前面的验证结果参数。
	 * @return
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	public APIResult<Void> save(@RequestBody(required = true) @Valid DictionaryPo dictionaryPo, BindingResult bindingResult);
}
