package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.cat.persistence.model.TypeVo;

import javax.validation.Valid;

import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 *
 * <pre>
 * 描述：分类管理接口
 * </pre>
 */
@RequestMapping("/cat/type")
@Validated
@RestController
public interface ITypeMgrService {

	/**
	 * 保存分类
	 *
	 * @param typeVo
	 * @param bindingResult
	 * @return
	 */
	@RequestMapping(value = { "/save" }, method = { RequestMethod.POST })
	public APIResult<Void> save(@Valid @RequestBody(required = true) TypeVo typeVo, BindingResult bindingResult);

}
