/*
 * Declares the endpoints under /mail/outMail for mail from external mailboxes. It lists configured
 * mail accounts, pages and fetches messages, and builds a tree for one setId, which sync also
 * takes. remove and deleted both take id arrays, with deleted documented as a physical delete,
 * while msgList and recover deal with deleted mail. The required id parameters use @NotEmpty, so
 * null or "" is rejected but a whitespace-only id passes.
 */
package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.mail.entity.OutMailTree;
import com.lc.ibps.common.mail.persistence.entity.MailConfigPo;
import com.lc.ibps.common.mail.persistence.entity.MailLinkmanPo;
import com.lc.ibps.common.mail.persistence.entity.OutMailPo;

import java.util.List;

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
 * 描述：已收邮件 服务接口
 * </pre>
 */
@Validated
@RequestMapping("/mail/outMail")
@RestController
public interface IOutMailService {

	/**
	 * 获取第三方邮箱，用户从中选择要接收的邮箱
	 * @return
	 */
	@RequestMapping(value = "/findOutMail", method = RequestMethod.GET)
	public APIResult<List<MailConfigPo>> findOutMail();

	/**
	 * 分页查询列表。
	 * @param apiRequest
	 * @return
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	public APIResult<APIPageList<OutMailPo>> query(@RequestBody(required = true) APIRequest apiRequest);
	
	/**
	 * 获取明细信息。
	 * @param outMailId
	 * @return
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	public APIResult<OutMailPo> get(@NotBlank(message = "{com.lc.ibps.common.provider.OutMailProvider.outMailId}") @RequestParam(name = "outMailId", required = true) String outMailId);

	/**
	 * 删除。
	 * @param outMailIds
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	public APIResult<Void> remove(@NotEmpty(message = "{com.lc.ibps.common.provider.OutMailProvider.outMailIds}") @RequestParam(name = "outMailIds", required = true) String[] outMailIds );

	/**
	 * The tree is keyed by setId, the same value sync takes; it returns a list of OutMailTree
	 * nodes and has no paging.
	 */
	@RequestMapping(value = "/getTreeData", method = RequestMethod.GET)
	public APIResult<List<OutMailTree>> getTreeData(@NotEmpty(message = "{com.lc.ibps.common.provider.OutMailProvider.setId}") @RequestParam(name = "setId", required = true) String setId);


	/**
	 * Sync is mapped to GET and returns APIResult<Void>, so callers learn only whether it
	 * succeeded; fetching the refreshed mail needs a separate call such as getTreeData or query.
	 */
	@RequestMapping(value = "/sync", method = RequestMethod.GET)
	public APIResult<Void> sync(@NotEmpty(message = "{com.lc.ibps.common.provider.OutMailProvider.setId}") @RequestParam(name = "setId", required = true) String setId);


	/**
	 * 获取已删除邮件列表
	 */
	@RequestMapping(value = "/msgList", method = RequestMethod.GET)
	public APIResult<APIPageList<OutMailPo>> msgList();


	/**
	 * 物理删除邮件
	 * @param outMailIds
	 * @return
	 */
	@RequestMapping(value = "/deleted", method = RequestMethod.GET)
	public APIResult<Void> deleted(@NotEmpty(message = "{com.lc.ibps.common.provider.OutMailProvider.outMailIds}") @RequestParam(name = "outMailIds", required = true) String[] outMailIds);

	/**
	 * Restores one message by outMailId and shares get's message key; unlike deleted it takes a
	 * single id, not an array.
	 */
	@RequestMapping(value = "/recover", method = RequestMethod.GET)
	public APIResult<Void> recover(@NotEmpty(message = "{com.lc.ibps.common.provider.OutMailProvider.outMailId}") @RequestParam(name = "outMailId", required = true) String outMailId);

	/**
	 * POST mapping, but userId still binds as a request parameter rather than a body; the answer
	 * is a flat List<MailLinkmanPo>.
	 */
	@RequestMapping(value = "/getLinkManTreeData", method = RequestMethod.POST)
	public APIResult<List<MailLinkmanPo>> getLinkManTreeData(@NotEmpty(message = "{com.lc.ibps.org.userId}") @RequestParam(name = "userId", required = true) String userId );
}
