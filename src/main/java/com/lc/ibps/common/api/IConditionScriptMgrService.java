package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.script.persistence.entity.ConditionScriptPo;

import javax.validation.Valid;

import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre> 
 * 描述：权限审批条件 管理API类
 * </pre>
 */
@Validated
@RequestMapping("/script/conditionScript")
@RestController
public interface IConditionScriptMgrService {

	/**
	 * 
	 * <pre> 
	 * 保存权限审批条件
	 * </pre>
	 * @param conditionScriptPo
	 * @param result
	 * @return
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	APIResult<Void> save(@RequestBody(required = true) @Valid ConditionScriptPo conditionScriptPo, BindingResult result);
}
