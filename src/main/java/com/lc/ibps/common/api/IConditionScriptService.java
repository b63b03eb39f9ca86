package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.script.persistence.entity.ConditionScriptPo;

import org.hibernate.validator.constraints.NotBlank;
import org.hibernate.validator.constraints.NotEmpty;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre>
 * 描述：权限审批条件 控制类
 * </pre>
 */
@Validated
@RequestMapping("/script/conditionScript")
@RestController
public interface IConditionScriptService {
	
	/**
	 * 
	 * <pre> 
	 * 查询列表
	 * </pre>
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	APIResult<APIPageList<ConditionScriptPo>> query(@RequestBody(required = true) APIRequest request);
	
	/**
	 * 
	 * <pre> 
	 * 获取明细
	 * </pre>
	 * @param conditionScriptId
	 * @return
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	public APIResult<ConditionScriptPo> get(@NotBlank(message = "{com.lc.ibps.common.provider.ConditionScriptProvider.conditionScriptId}")@RequestParam(name = "conditionScriptId",required = true) String conditionScriptId);

	/**
	 * 
	 * <pre> 
	 * 删除
	 * </pre>
	 * @param conditionScriptIds
	 * @return
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	public APIResult<Void> remove(@NotEmpty(message = "{com.lc.ibps.common.provider.ConditionScriptProvider.conditionScriptIds}")@RequestParam(name = "conditionScriptIds",required = true) String[] conditionScriptIds);

	/**
	 * 
	 * <pre> 
	 * 根据类名获取方法
	 * </pre>
	 * @param conditionScriptId
	 * @param className
	 * @return
	 */
	@RequestMapping(value = "/getMethodsByClassName", method = RequestMethod.POST)
	APIResult<String> getMethodsByClassName(@NotEmpty(message = "{com.lc.ibps.common.provider.ConditionScriptProvider.conditionScriptId}") @RequestParam(name = "conditionScriptId", required = true) String conditionScriptId, @NotEmpty(message = "{com.lc.ibps.common.provider.ConditionScriptProvider.className}") @RequestParam(name = "className", required = true) String className);

	/**
	 * 
	 * <pre> 
	 * 条件脚本測試
	 * </pre>
	 * @param conditionScriptId
	 * @param args
	 * @return
	 */
	@RequestMapping(value = "/execMethod", method = RequestMethod.POST)
	APIResult<Boolean> test(@NotEmpty(message = "{com.lc.ibps.common.provider.ConditionScriptProvider.conditionScriptId}") @RequestParam(name = "conditionScriptId", required = true) String conditionScriptId, @NotEmpty(message = "{com.lc.ibps.common.provider.ConditionScriptProvider.args}") @RequestParam(name = "args", required = true) String[] args);
}
