package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.script.persistence.entity.CommonScriptPo;

import javax.validation.Valid;

import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre> 
 * 描述：通用脚本 管理API类
 * </pre>
 */
@Validated
@RequestMapping("/script/commonScript")
@RestController
public interface ICommonScriptMgrService {

	/**
	 * 
	 * <pre> 
	 * 保存通用脚本
	 * </pre>
	 * @param commonScriptPo
	 * @param result
	 * @return
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	APIResult<Void> save(@RequestBody(required = true) @Valid CommonScriptPo commonScriptPo, BindingResult result);
}
