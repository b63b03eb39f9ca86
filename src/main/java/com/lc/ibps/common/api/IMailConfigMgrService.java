/*
 * Declares the write-side endpoints for mail configurations under /mail/mailConfig: saving one and
 * testing one, each taking a MailConfigPo body plus a BindingResult.
 */
package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.mail.persistence.entity.MailConfigPo;

import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre>
 * 描述：邮件配置 服务接口
 * </pre>
 */
@Validated
@RequestMapping("/mail/mailConfig")
@RestController
public interface IMailConfigMgrService {

	/**
	 * 保存数据。
	 * @param mailConfigPo 注入的对象。
	 * @param bindingResult 请使用前面的验证结果参数。
	 * @return
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	public APIResult<Void> save(@RequestBody(required = true) MailConfigPo mailConfigPo, BindingResult bindingResult);


	/**
	 * Accepts the same MailConfigPo body shape as save but at /mail/mailConfig/test; the
	 * APIResult<Void> reports only the outcome and carries no data.
	 */
	@RequestMapping(value = "/test", method = RequestMethod.POST)
	public APIResult<Void> test(@RequestBody(required = true) MailConfigPo mailConfigPo, BindingResult rsBindingResult);
}
