package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.rights.persistence.entity.RightsConfigPo;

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
 * 描述：提供service 服务接口
 * </pre>
 */
@Validated
@RequestMapping(value = "/rights/config")
@RestController
public interface IRightsConfigMgrService {

	/**
	 * 
	 * <pre>
	 * 描述：保存权限配置
	 * </pre>
	 * @param rightsConfigPo
	 * @param validResult
	 * @return
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	public APIResult<Void> save(@RequestBody(required = true) @Valid RightsConfigPo rightsConfigPo, BindingResult validResult);
}
