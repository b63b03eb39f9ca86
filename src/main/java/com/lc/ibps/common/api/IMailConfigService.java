package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.mail.persistence.entity.MailConfigPo;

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
 * 描述：邮件配置 服务接口
 * </pre>
 */
@Validated
@RequestMapping("/mail/mailConfig")
@RestController
public interface IMailConfigService {

	/**
	 * 分页查询列表。
	 * @param apiRequest
	 * @return
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	public APIResult<APIPageList<MailConfigPo>> query(@RequestBody(required = true) APIRequest apiRequest);
	
	/**
	 * 获取明细信息。
	 * @param mailConfigId
	 * @return
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	public APIResult<MailConfigPo> get(@NotBlank(message = "{com.lc.ibps.common.provider.MailConfigProvider.mailConfigId}") @RequestParam(name = "mailConfigId", required = true) String mailConfigId);

	/**
	 * 删除。
	 * @param mailConfigIds
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	public APIResult<Void> remove(@NotEmpty(message = "{com.lc.ibps.common.provider.MailConfigProvider.mailConfigIds}") @RequestParam(name = "mailConfigIds", required = true) String[] mailConfigIds );
}
