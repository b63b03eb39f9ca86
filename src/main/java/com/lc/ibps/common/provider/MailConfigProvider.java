/*
 * Stores mail account settings and checks whether an account can sign in. test connects to the
 * SMTP server first and, only when that succeeds, to the receive server with the account's own
 * protocol. It returns the first failure message. session() is package-visible and also serves
 * OutMailProvider's inbox sync.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.api.IMailConfigMgrService;
import com.lc.ibps.common.api.IMailConfigService;
import com.lc.ibps.common.context.CurrentUser;
import com.lc.ibps.common.mail.persistence.dao.MailConfigDao;
import com.lc.ibps.common.mail.persistence.entity.MailConfigPo;

import java.util.List;
import java.util.Properties;

import javax.mail.MessagingException;
import javax.mail.Service;
import javax.mail.Session;

import lombok.RequiredArgsConstructor;

import org.springframework.util.StringUtils;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequiredArgsConstructor
public class MailConfigProvider extends BaseProvider implements IMailConfigService, IMailConfigMgrService {
	private final MailConfigDao mailConfigDao;

	@Override
	public APIResult<Void> save(MailConfigPo mailConfigPo, BindingResult bindingResult) {
		// The owner defaults to the current user only when none is given, so an explicit userId is
		// kept.
		if (!StringUtils.hasText(mailConfigPo.getUserId())) {
			mailConfigPo.setUserId(CurrentUser.getUserId());
		}
		return save(mailConfigDao, mailConfigPo, bindingResult);
	}

	@Override
	public APIResult<Void> test(MailConfigPo mailConfigPo, BindingResult rsBindingResult) {
		Session session = session();
		// SMTP is tried first. Its failure skips the receive check, so only one message is
		// reported.
		String failure = connect(mailConfigPo, mailConfigPo.getSmtpHost(), mailConfigPo.getSmtpPort(), "smtp", session);
		if (failure == null) {
			failure = connect(mailConfigPo, mailConfigPo.getReceiveHost(), mailConfigPo.getReceivePort(), mailConfigPo.getReceiveProtocol(), session);
		}
		return failure == null ? success(null) : fail(failure);
	}

	@Override
	public APIResult<APIPageList<MailConfigPo>> query(APIRequest apiRequest) {
		return query(mailConfigDao, apiRequest);
	}

	@Override
	public APIResult<MailConfigPo> get(String mailConfigId) {
		return success(mailConfigDao.findById(mailConfigId).orElse(null));
	}

	@Override
	public APIResult<Void> remove(String[] mailConfigIds) {
		// List.of throws NullPointerException for a null array or a null id.
		mailConfigDao.deleteAllByIdInBatch(List.of(mailConfigIds));
		return success(null);
	}

	/** A mail session whose SMTP connections sign in with the account. */
	static Session session() {
		Properties properties = new Properties();
		// Only SMTP authentication is set; every other setting keeps its JavaMail default.
		properties.put("mail.smtp.auth", "true");
		return Session.getInstance(properties);
	}

	/** Connects to one server of the account; null when it accepts, else why it refused. */
	private String connect(MailConfigPo account, String host, Integer port, String protocol, Session session) {
		try {
			// "smtp" gets a Transport and any other protocol name gets a Store. Both are Services,
			// so connect and close are shared. An unknown protocol raises NoSuchProviderException,
			// a MessagingException, which the catch below turns into a message.
			Service service = "smtp".equals(protocol) ? session.getTransport(protocol) : session.getStore(protocol);
			// A null port is passed as -1, which JavaMail reads as the protocol's default port.
			service.connect(host, port == null ? -1 : port, account.getMailAddress(), account.getPassword());
			// The connection is closed right away, because only the sign-in is being checked.
			service.close();
			return null;
		} catch (MessagingException e) {
			// A null port appears as the text null in the message.
			return protocol + "服务器 " + host + ":" + port + " 连接失败：" + e.getMessage();
		}
	}
}
