/*
 * Covers news items and the mail module against an in-process GreenMail server. Before each test a
 * fresh server is started with SMTP and POP3 on dynamic ports and one mailbox user, and it is
 * stopped after the test. account builds mail account JSON that points both protocols at the
 * running server's ports, so it only works after startup. syncAndMailbox sends two messages over
 * SMTP and pulls them in with sync. It then checks the stored mails, the contact derived from the
 * sender, folder counts, trash and recover, a type 3 mail, and final deletion.
 */
package com.lc.ibps.common.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.fasterxml.jackson.databind.JsonNode;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.icegreen.greenmail.util.ServerSetupTest;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class NewsMailTest extends ApiTest {
	/**
	 * dynamicPort chooses free ports instead of fixed ones, so the ports are read from the server
	 * each time account is built.
	 */
	private final GreenMail greenMail = new GreenMail(ServerSetup.dynamicPort(ServerSetupTest.SMTP_POP3));

	@BeforeEach
	void startMailServer() {
		greenMail.start();
		greenMail.setUser("box@localhost", "box@localhost", "secret");
	}

	@AfterEach
	void stopMailServer() {
		greenMail.stop();
	}

	/**
	 * Only the id and password vary, which lets accountTest show a refused login.
	 */
	private String account(String id, String password) {
		return "{\"id\":\"" + id + "\",\"mailAddress\":\"box@localhost\",\"password\":\"" + password + "\",\"smtpHost\":\"localhost\",\"smtpPort\":" + greenMail.getSmtp().getPort() + ","
				+ "\"receiveProtocol\":\"pop3\",\"receiveHost\":\"localhost\",\"receivePort\":" + greenMail.getPop3().getPort() + "}";
	}

	@Test
	void news() throws Exception {
		// The request is sent directly so the X-User-Id header can be set. The stored author comes
		// from that header, and a new item starts as DRAFT.
		call(post("/system/news/save").header("X-User-Id", "editor").contentType("application/json").content("{\"title\":\"通知\",\"content\":\"正文\"}"));
		JsonNode news = body("/system/news/query", "{\"parameters\":{\"title\":\"通知\"}}").at("/data/dataResult/0");
		assertEquals("DRAFT", news.get("status").asText());
		assertEquals("editor", news.get("author").asText());
		assertEquals("正文", form(false, "/system/news/get", "newsId", news.get("id").asText()).at("/data/content").asText());
		form(true, "/system/news/remove", "newsIds", news.get("id").asText());
		// After removal, get returns null data instead of failing.
		assertTrue(form(false, "/system/news/get", "newsId", news.get("id").asText()).get("data").isNull());
	}

	@Test
	void accountTest() throws Exception {
		assertEquals(200, body("/mail/mailConfig/test", account("t", "secret")).get("state").asInt());
		JsonNode refused = body("/mail/mailConfig/test", account("t", "wrong"));
		assertEquals(500, refused.get("state").asInt());
		// The refusal message includes the server host followed by a port. The message is also
		// passed as the assertion text to help when the check fails.
		assertTrue(refused.get("message").asText().contains("localhost:"), refused.get("message").asText());
	}

	@Test
	void syncAndMailbox() throws Exception {
		call(post("/mail/mailConfig/save").header("X-User-Id", "mu").contentType("application/json").content(account("acc", "secret")));
		assertEquals("acc", call(get("/mail/outMail/findOutMail").header("X-User-Id", "mu")).at("/data/0/id").asText());
		GreenMailUtil.sendTextEmail("box@localhost", "alice@localhost", "第一封", "hello", greenMail.getSmtp().getServerSetup());
		GreenMailUtil.sendTextEmail("box@localhost", "alice@localhost", "second", "world", greenMail.getSmtp().getServerSetup());
		// Syncing twice still yields 2 mails, so messages that were already fetched are not stored
		// again.
		form(false, "/mail/outMail/sync", "setId", "acc");
		form(false, "/mail/outMail/sync", "setId", "acc");
		JsonNode mails = body("/mail/outMail/query", "{\"parameters\":{\"setId\":\"acc\"}}").at("/data/dataResult");
		assertEquals(2, mails.size());
		String first = mails.at("/0/id").asText();
		assertEquals("mu", mails.at("/0/userId").asText());
		// The sender becomes a contact of user mu with sendTimes 2, one for each received message.
		JsonNode linkman = form(true, "/mail/outMail/getLinkManTreeData", "userId", "mu").at("/data/0");
		assertEquals("alice@localhost", linkman.get("linkAddress").asText());
		assertEquals(2, linkman.get("sendTimes").asInt());
		// The removed mail stays recoverable, as recover below shows.
		form(true, "/mail/outMail/remove", "outMailIds", first);
		// After the removal, node 0 is named after the account's mail address, and nodes 1 and 4
		// each count one mail.
		JsonNode tree = form(false, "/mail/outMail/getTreeData", "setId", "acc").get("data");
		assertEquals("box@localhost", tree.at("/0/name").asText());
		assertEquals(1, tree.at("/1/count").asInt());
		assertEquals(1, tree.at("/4/count").asInt());
		// msgList for user mu includes the removed mail as its first row.
		assertEquals(first, call(get("/mail/outMail/msgList").header("X-User-Id", "mu")).at("/data/dataResult/0/id").asText());
		form(false, "/mail/outMail/recover", "outMailId", first);
		assertEquals(first, form(false, "/mail/outMail/get", "outMailId", first).at("/data/id").asText());
		// After recover, the account counts 2 mails again.
		assertEquals(2, body("/mail/outMail/query", "{\"parameters\":{\"setId\":\"acc\"}}").at("/data/pageResult/totalCount").asInt());
		// A saved mail of type 3 is counted under tree node 3.
		body("/mail/outMail/save", "{\"setId\":\"acc\",\"subject\":\"草稿\",\"content\":\"d\",\"type\":\"3\"}");
		assertEquals(1, form(false, "/mail/outMail/getTreeData", "setId", "acc").at("/data/3/count").asInt());
		// deleted removes the mail for good: get then returns null data.
		form(false, "/mail/outMail/deleted", "outMailIds", first);
		assertTrue(form(false, "/mail/outMail/get", "outMailId", first).get("data").isNull());
	}
}
