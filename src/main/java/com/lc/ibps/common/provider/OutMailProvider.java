/*
 * Keeps mailbox records for configured mail accounts, using a deleted flag of "Y" or "N" for the
 * trash. remove and recover only flip that flag, while deleted erases rows. query hides flagged
 * rows unless asked, and getTreeData counts them for the trash folder. sync reads the account's
 * INBOX and stores each message not seen before, keyed by Message-ID. It also updates a linkman
 * record with a send count for every sender.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.api.IOutMailMgrService;
import com.lc.ibps.common.api.IOutMailService;
import com.lc.ibps.common.context.CurrentUser;
import com.lc.ibps.common.mail.entity.OutMailTree;
import com.lc.ibps.common.mail.persistence.dao.MailConfigDao;
import com.lc.ibps.common.mail.persistence.dao.MailLinkmanDao;
import com.lc.ibps.common.mail.persistence.dao.OutMailDao;
import com.lc.ibps.common.mail.persistence.entity.MailConfigPo;
import com.lc.ibps.common.mail.persistence.entity.MailLinkmanPo;
import com.lc.ibps.common.mail.persistence.entity.OutMailPo;

import java.util.ArrayList;
import java.util.List;

import javax.mail.Address;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Store;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;

import org.springframework.util.StringUtils;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequiredArgsConstructor
public class OutMailProvider extends BaseProvider implements IOutMailService, IOutMailMgrService {
	private final OutMailDao outMailDao;
	private final MailConfigDao mailConfigDao;
	private final MailLinkmanDao mailLinkmanDao;

	@Override
	public APIResult<Void> save(OutMailPo outMailPo, BindingResult bindingResult) {
		if (!StringUtils.hasText(outMailPo.getUserId())) {
			// The owner defaults to the current user when blank.
			outMailPo.setUserId(CurrentUser.getUserId());
		}
		if (!StringUtils.hasText(outMailPo.getDeleted())) {
			// New mail starts out not deleted, so it shows up in the default query.
			outMailPo.setDeleted("N");
		}
		return save(outMailDao, outMailPo, bindingResult);
	}

	@Override
	public APIResult<List<MailConfigPo>> findOutMail() {
		return success(mailConfigDao.findByUserId(CurrentUser.getUserId()));
	}

	@Override
	public APIResult<APIPageList<OutMailPo>> query(APIRequest apiRequest) {
		// If the request names deleted at all, no extra condition is added. Otherwise only rows
		// with deleted "N" are paged, which hides trashed mail by default.
		boolean asksDeleted = param(apiRequest, "deleted") != null;
		return success(pageList(page(outMailDao, apiRequest, asksDeleted ? null : (root, query, cb) -> cb.equal(root.get("deleted"), "N"))));
	}

	@Override
	public APIResult<OutMailPo> get(String outMailId) {
		return success(outMailDao.findById(outMailId).orElse(null));
	}

	@Override
	public APIResult<Void> remove(String[] outMailIds) {
		// Removal only moves mail to the trash; the rows stay until deleted is called.
		return markDeleted(List.of(outMailIds), "Y");
	}

	@Override
	public APIResult<List<OutMailTree>> getTreeData(String setId) {
		// An unknown account throws instead of returning a failed result.
		MailConfigPo account = mailConfigDao.findById(setId).orElseThrow(() -> new IllegalArgumentException("邮箱账号不存在：" + setId));
		List<OutMailTree> tree = new ArrayList<>();
		// The account's own node has its id as the node id, parent "0", and neither a type nor a
		// count.
		tree.add(node(setId, "0", account.getMailAddress(), setId, null, null));
		// Folder types 1 to 3 are inbox, sent and drafts; type 4 is the trash, added below.
		String[][] folders = { { "1", "收件箱" }, { "2", "已发送" }, { "3", "草稿箱" } };
		for (String[] folder : folders) {
			// Child ids are the account id, a dash and the type, for example "a1-1" for account
			// a1's inbox. Each count covers only mail not in the trash.
			tree.add(node(setId + "-" + folder[0], setId, folder[1], setId, folder[0], outMailDao.countBySetIdAndTypeAndDeleted(setId, folder[0], "N")));
		}
		// The trash counts every deleted mail of the account, whatever its type.
		tree.add(node(setId + "-4", setId, "垃圾箱", setId, "4", outMailDao.countBySetIdAndDeleted(setId, "Y")));
		return success(tree);
	}

	@Override
	@SneakyThrows
	public APIResult<Void> sync(String setId) {
		MailConfigPo account = mailConfigDao.findById(setId).orElseThrow(() -> new IllegalArgumentException("邮箱账号不存在：" + setId));
		// try-with-resources closes the store even when reading fails.
		try (Store store = MailConfigProvider.session().getStore(account.getReceiveProtocol())) {
			store.connect(account.getReceiveHost(), account.getReceivePort() == null ? -1 : account.getReceivePort(), account.getMailAddress(), account.getPassword());
			Folder inbox = store.getFolder("INBOX");
			// The inbox is opened read-only, so syncing leaves the server's message flags alone.
			inbox.open(Folder.READ_ONLY);
			for (Message message : inbox.getMessages()) {
				String messageId = ((MimeMessage) message).getMessageID();
				// Mail is matched by account and Message-ID, so running sync again stores each
				// message only once.
				if (!outMailDao.existsBySetIdAndMessageId(setId, messageId)) {
					store(account, message, messageId);
				}
			}
			// false closes the folder without expunging anything.
			inbox.close(false);
		}
		return success(null);
	}

	@Override
	public APIResult<APIPageList<OutMailPo>> msgList() {
		// The caller's trashed mail is returned unpaged, wrapped as one page that holds all of it.
		List<OutMailPo> mails = outMailDao.findByUserIdAndDeleted(CurrentUser.getUserId(), "Y");
		return success(new APIPageList<>(mails, new APIPageList.PageResult(1, mails.size(), mails.size())));
	}

	@Override
	public APIResult<Void> deleted(String[] outMailIds) {
		// Unlike remove, this erases the rows for good.
		outMailDao.deleteAllByIdInBatch(List.of(outMailIds));
		return success(null);
	}

	@Override
	public APIResult<Void> recover(String outMailId) {
		// Recovering clears the trash flag on the single mail.
		return markDeleted(List.of(outMailId), "N");
	}

	@Override
	public APIResult<List<MailLinkmanPo>> getLinkManTreeData(String userId) {
		return success(mailLinkmanDao.findByUserIdOrderBySendTimesDesc(userId));
	}

	private APIResult<Void> markDeleted(List<String> ids, String deleted) {
		// Ids that match no row are skipped.
		List<OutMailPo> mails = outMailDao.findAllById(ids);
		mails.forEach(mail -> mail.setDeleted(deleted));
		outMailDao.saveAll(mails);
		return success(null);
	}

	private void store(MailConfigPo account, Message message, String messageId) throws Exception {
		OutMailPo mail = new OutMailPo();
		// Synced mail belongs to the account's owner, not to whoever triggered the sync.
		mail.setSetId(account.getId());
		mail.setUserId(account.getUserId());
		mail.setMessageId(messageId);
		mail.setSubject(message.getSubject());
		mail.setSender(InternetAddress.toString(message.getFrom()));
		mail.setReceivers(InternetAddress.toString(message.getRecipients(Message.RecipientType.TO)));
		mail.setSendDate(message.getSentDate());
		mail.setContent(text(message));
		// Type "1" files the mail in the inbox folder that getTreeData counts.
		mail.setType("1");
		mail.setDeleted("N");
		saveEntity(outMailDao, mail);
		// A message without a From header has no senders, so no linkman is touched.
		for (Address from : message.getFrom() == null ? new Address[0] : message.getFrom()) {
			InternetAddress address = (InternetAddress) from;
			MailLinkmanPo linkman = mailLinkmanDao.findFirstByUserIdAndLinkAddress(account.getUserId(), address.getAddress());
			if (linkman == null) {
				linkman = new MailLinkmanPo();
				linkman.setUserId(account.getUserId());
				linkman.setLinkAddress(address.getAddress());
				// A new linkman starts at zero and is incremented below, so its first message
				// gives 1.
				linkman.setSendTimes(0);
			}
			// The shown name is the sender's personal name, or the bare address when there is
			// none.
			linkman.setLinkName(address.getPersonal() == null ? address.getAddress() : address.getPersonal());
			linkman.setSendTimes(linkman.getSendTimes() + 1);
			linkman.setSendTime(message.getSentDate());
			saveEntity(mailLinkmanDao, linkman);
		}
	}

	/** The text content of a part: itself when it is text, else its first text part. */
	private String text(Part part) throws Exception {
		// Any text subtype is returned as it is, HTML included.
		if (part.isMimeType("text/*")) {
			return String.valueOf(part.getContent());
		}
		// Body parts are searched depth-first and the first one that yields text wins. For
		// multipart/alternative with plain text before HTML, the plain text is returned.
		if (part.getContent() instanceof Multipart) {
			Multipart multipart = (Multipart) part.getContent();
			for (int i = 0; i < multipart.getCount(); i++) {
				String text = text(multipart.getBodyPart(i));
				if (text != null) {
					return text;
				}
			}
		}
		// Null when no text part exists, for example when the parts are all binary.
		return null;
	}

	private OutMailTree node(String id, String parentId, String name, String setId, String type, Long count) {
		OutMailTree node = new OutMailTree();
		node.setId(id);
		node.setParentId(parentId);
		node.setName(name);
		node.setSetId(setId);
		node.setType(type);
		node.setCount(count);
		return node;
	}
}
