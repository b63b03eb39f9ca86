package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.serv.persistence.entity.PostpositionEventPo;

import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre>
 * 描述：后置事件 服务接口
 * </pre>
 */
@Validated
@RequestMapping("/serv/postpositionEvent")
@RestController
public interface IPostpositionEventMgrService {

	/**
	 * 保存数据。
	 * @param postpositionEventPo 注入的对象。
	 * @param bindingResult 请使用前面的验证结果参数。
	 * @return
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	public APIResult<Void> save(@RequestBody(required = true) PostpositionEventPo postpositionEventPo, BindingResult bindingResult);

}
