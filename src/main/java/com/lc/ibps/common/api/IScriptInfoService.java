package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.script.persistence.entity.ScriptInfoPo;

import org.hibernate.validator.constraints.NotBlank;
import org.hibernate.validator.constraints.NotEmpty;
import javax.validation.constraints.Size;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 
 * <pre>
 * 描述：提供service 服务接口
 * </pre>
 */
@Validated
@RequestMapping(value = "/script/scriptInfo")
@RestController
public interface IScriptInfoService {

	/**
	 * 
	 * <pre>
	 * 描述：分页查询脚本信息
	 * </pre>
	 * @param apiRequest
	 * @return
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	public APIResult<APIPageList<ScriptInfoPo>> query(@RequestBody(required = true) APIRequest apiRequest);

	/**
	 * 
	 * <pre>
	 * 描述：获取脚本信息
	 * </pre>
	 * @param scriptInfoId
	 * @return
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	public APIResult<ScriptInfoPo> get(@NotBlank(message = "{com.lc.ibps.common.provider.ScriptInfoProvider.scriptInfoId}") @RequestParam(name = "scriptInfoId", required = true) String scriptInfoId);

	/**
	 * 
	 * <pre>
	 * 描述：批量删除脚本信息
	 * </pre>
	 * @param scriptInfoIds
	 * @return
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	public APIResult<Void> remove(@NotEmpty(message = "{com.lc.ibps.common.provider.ScriptInfoProvider.scriptInfoIds}") @RequestParam(name = "scriptInfoIds", required = true) String[] scriptInfoIds);

	/**
	 * 
	 * <pre>
	 * 描述：验证类名、方法、脚本实例名在相应环境中的合法性
	 * </pre>
	 * @param className
	 * @param methodName
	 * @param classInsName
	 * @param returnType
	 * @param argument
	 * @return
	 */
	@RequestMapping(value = "/validation", method = RequestMethod.POST)
	public APIResult<Void> validation(@NotEmpty(message = "{com.lc.ibps.common.provider.ScriptInfoProvider.className}") @RequestParam(name = "className", required = true) String className,
			@NotEmpty(message = "{com.lc.ibps.common.provider.ScriptInfoProvider.methodName}") @RequestParam(name = "methodName", required = true) String methodName,
			@NotEmpty(message = "{com.lc.ibps.common.provider.ScriptInfoProvider.classInsName}") @RequestParam(name = "classInsName", required = true) String classInsName,
			@NotEmpty(message = "{com.lc.ibps.common.provider.ScriptInfoProvider.returnType}") @RequestParam(name = "returnType", required = true) String returnType,
			@Size(min = 1, message = "{com.lc.ibps.common.provider.ScriptInfoProvider.argument}") @RequestParam(name = "argument", required = false) String argument);

}
