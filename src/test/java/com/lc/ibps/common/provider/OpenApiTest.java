/*
 * Exercises the open-API administration endpoints: apps, app APIs imported from a description
 * file, client registration and audit, per-client API grants with invocation counts, and users'
 * security codes. first wraps a parameter fragment as {"parameters":{...}}, posts it, and returns
 * row 0 of /data/dataResult. Several steps depend on earlier ones in the same test. For example,
 * grants and clients only show up in the grant-key and selector queries after they are audited.
 */
package com.lc.ibps.common.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.fasterxml.jackson.databind.JsonNode;

import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

class OpenApiTest extends ApiTest {

	/**
	 * parameters is a raw JSON fragment without braces, for example "appKey":"app1".
	 */
	private JsonNode first(String url, String parameters) throws Exception {
		return body(url, "{\"parameters\":{" + parameters + "}}").at("/data/dataResult/0");
	}

	@Test
	void apps() throws Exception {
		assertEquals(200, body("/auth/app/save", "{\"appKey\":\"app1\",\"name\":\"a\"}").get("state").asInt());
		// A second app with the same appKey is refused with 500.
		assertEquals(500, body("/auth/app/save", "{\"appKey\":\"app1\",\"name\":\"b\"}").get("state").asInt());
		String id = first("/auth/app/query", "\"appKey\":\"app1\"").get("id").asText();
		form(true, "/auth/app/remove", "authAppIds", id);
		assertTrue(form(false, "/auth/app/get", "authAppId", id).get("data").isNull());
	}

	@Test
	void appApisImportAndGrantQuery() throws Exception {
		// The API description is read from a local file URL.
		String url = Paths.get("stubs/api-docs.json").toUri().toString();
		// Mode cover overwrites stored API names, while keep leaves edited names in place, as the
		// rename checks below show.
		form(true, "/auth/app/api/importApi", "url", url, "mode", "cover");
		JsonNode api = first("/auth/app/api/query", "\"uri\":\"/demo/users\",\"method\":\"GET\"");
		assertEquals("用户列表", api.get("name").asText());
		// The imported file yields 3 APIs for demo-app.
		assertEquals(3, body("/auth/app/api/query", "{\"parameters\":{\"appKey\":\"demo-app\"}}").at("/data/pageResult/totalCount").asInt());
		body("/auth/app/api/save", "{\"id\":\"" + api.get("id").asText() + "\",\"appKey\":\"demo-app\",\"uri\":\"/demo/users\",\"method\":\"GET\",\"name\":\"renamed\"}");
		form(true, "/auth/app/api/importApi", "url", url, "mode", "keep");
		assertEquals("renamed", form(false, "/auth/app/api/get", "authAppApiId", api.get("id").asText()).at("/data/name").asText());
		form(true, "/auth/app/api/importApi", "url", url, "mode", "cover");
		assertEquals("用户列表", form(false, "/auth/app/api/get", "authAppApiId", api.get("id").asText()).at("/data/name").asText());
		// A fresh grant does not yet apply: queryByGrantKey finds 0 APIs until the grant is
		// audited.
		form(true, "/auth/api/grant/grant", "apiArrayStr", "[\"/demo/users\"]", "grantType", "CLIENT", "grantKey", "qc");
		assertEquals(0, body("/auth/app/api/queryByGrantKey", "{\"parameters\":{\"grantKey\":\"qc\"}}").at("/data/pageResult/totalCount").asInt());
		// Audits the grant found for client qc. After that, the granted uri /demo/users yields 2
		// APIs for that key.
		form(true, "/auth/api/grant/audit/batch", "authApiGrantIds", form(false, "/auth/api/grant/findByGrantTypeGrantKey", "grantType", "CLIENT", "grantKey", "qc").at("/data/0/id").asText());
		assertEquals(2, body("/auth/app/api/queryByGrantKey", "{\"parameters\":{\"grantKey\":\"qc\"}}").at("/data/pageResult/totalCount").asInt());
	}

	@Test
	void clients() throws Exception {
		body("/auth/client/save", "{\"name\":\"c1\"}");
		JsonNode client = first("/auth/client/query", "\"name\":\"c1\"");
		// A new client starts in WAIT with a generated 32-character secret.
		assertEquals("WAIT", client.get("status").asText());
		assertEquals(32, client.get("clientSecret").asText().length());
		String id = client.get("id").asText();
		// The selector does not list the client while it is unaudited.
		assertEquals(0, body("/auth/client/query/selector", "{\"parameters\":{\"name\":\"c1\"}}").at("/data/pageResult/totalCount").asInt());
		// nopass Y rejects the client and stores the cause.
		form(true, "/auth/client/audit/batch", "authClientIds", id, "nopass", "Y", "cause", "bad");
		assertEquals("bad", form(false, "/auth/client/get", "authClientId", id).at("/data/cause").asText());
		// Auditing again without nopass lets the selector find the client.
		form(true, "/auth/client/audit/batch", "authClientIds", id);
		assertEquals(id, first("/auth/client/query/selector", "\"name\":\"c1\"").get("id").asText());
		// reset replaces the client secret with the given value.
		form(true, "/auth/client/reset", "authClientId", id, "clientSecret", "s3");
		assertEquals("s3", form(false, "/auth/client/get", "authClientId", id).at("/data/clientSecret").asText());
	}

	@Test
	void grantsAuditAndInvokeLog() throws Exception {
		// The deprecated endpoint, called without a grantType, and grant/save both record grants
		// for gc. Together they leave 2 grants, so /a granted twice is stored once.
		form(true, "/auth/api/grant/grant/deprecated", "apiArrayStr", "[\"/a\",\"/b\"]", "grantKey", "gc");
		body("/auth/api/grant/grant/save", "{\"grantType\":\"CLIENT\",\"grantKey\":\"gc\",\"uris\":[\"/a\"]}");
		JsonNode grants = form(false, "/auth/api/grant/findByGrantTypeGrantKey", "grantType", "CLIENT", "grantKey", "gc").get("data");
		assertEquals(2, grants.size());
		String id = grants.at("/0/id").asText();
		body("/auth/api/grant/audit", "{\"id\":\"" + id + "\",\"status\":\"NOPASS\",\"cause\":\"no\"}");
		assertEquals("NOPASS", form(false, "/auth/api/grant/get", "authApiGrantId", id).at("/data/status").asText());
		// A log without status counts as a success, and status N counts as a failure, giving one
		// of each.
		form(true, "/auth/api/grant/logApiInvoke", "uri", "/a", "clientId", "gc");
		form(true, "/auth/api/grant/logApiInvoke", "uri", "/a", "clientId", "gc", "status", "N");
		JsonNode counted = first("/auth/api/grant/query", "\"uri\":\"/a\",\"grantKey\":\"gc\"");
		assertEquals(1, counted.get("successCount").asInt());
		assertEquals(1, counted.get("failCount").asInt());
		// Passing account instead of clientId is refused with 500.
		assertEquals(500, form(true, "/auth/api/grant/logApiInvoke", "uri", "/a", "account", "gc").get("state").asInt());
	}

	@Test
	void userSecurityCodes() throws Exception {
		// Codes are saved through call so the X-User-Id header makes su the owner.
		for (String code : new String[] { "k1", "k2" }) {
			call(post("/auth/user/security/save").header("X-User-Id", "su")
					.contentType("application/json").content("{\"securityCode\":\"" + code + "\",\"isUse\":\"Y\"}"));
		}
		String k1 = first("/auth/user/security/query", "\"securityCode\":\"k1\",\"userId\":\"su\"").get("id").asText();
		// k2 is found by its code alone, without the user filter.
		String k2 = first("/auth/user/security/query", "\"securityCode\":\"k2\"").get("id").asText();
		// Only one default is kept: setting k2 resets k1's isDefault to N.
		form(true, "/auth/user/security/setDefault", "userSecurityId", k1);
		form(true, "/auth/user/security/setDefault", "userSecurityId", k2);
		assertEquals("N", form(false, "/auth/user/security/get", "userSecurityId", k1).at("/data/isDefault").asText());
		assertEquals(k2, call(get("/auth/user/security/getDefaultUserSecurity").header("X-User-Id", "su")).at("/data/id").asText());
		// Once k2 is disabled, the default lookup returns null for su.
		form(true, "/auth/user/security/setUse", "userSecurityId", k2, "use", "N");
		assertTrue(call(get("/auth/user/security/getDefaultUserSecurity").header("X-User-Id", "su")).get("data").isNull());
	}
}
