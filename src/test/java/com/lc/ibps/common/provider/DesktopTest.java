/*
 * Endpoint tests for desktop columns, layouts and per-user desktops. Columns are created with list
 * data a and b and, for some, an HTML template, and rights rows decide which columns a user sees.
 * The user helper sends the id and role headers that the user-scoped endpoints read. Rendering is
 * checked by exact HTML strings, so template or markup changes show up here.
 */
package com.lc.ibps.common.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

class DesktopTest extends ApiTest {

	private String column(String alias, String colType, String template) throws Exception {
		// Every column is enabled and gets the data list a and b, and templateHtml is left out
		// when null.
		JsonNode saved = body("/desktop/column/save", "{\"name\":\"" + alias + "\",\"alias\":\"" + alias + "\",\"colType\":\"" + colType
				+ "\",\"isEnabled\":\"Y\",\"dataFrom\":\"['a','b']\"" + (template == null ? "" : ",\"templateHtml\":\"" + template + "\"") + "}");
		assertEquals(200, saved.get("state").asInt());
		// The save result gives no id, so the id is read back from the first query row for the
		// alias.
		return body("/desktop/column/query", "{\"parameters\":{\"alias\":\"" + alias + "\"}}").at("/data/dataResult/0/id").asText();
	}

	private MockHttpServletRequestBuilder user(MockHttpServletRequestBuilder request) {
		// Every user-scoped call runs as user du holding role dr.
		return request.header("X-User-Id", "du").header("X-User-Roles", "dr");
	}

	@Test
	void columnsAndRights() throws Exception {
		String mine = column("mine", "list", "x");
		String other = column("other", "list", "x");
		// A second save with the existing alias mine fails with state 500.
		assertEquals(500, body("/desktop/column/save", "{\"alias\":\"mine\"}").get("state").asInt());
		// "no" is stored as "N", and the later "true" turns the column back on.
		form(true, "/desktop/column/setEnable", "desktopColumnId", other, "isEnabled", "no");
		assertEquals("N", form(false, "/desktop/column/get", "desktopColumnId", other).at("/data/isEnabled").asText());
		form(true, "/desktop/column/setEnable", "desktopColumnId", other, "isEnabled", "true");
		// Grants mine to role dr, which the user helper's role header carries.
		form(true, "/rights/def/save", "entityType", "desktopColumn", "entityId", mine, "rights", "[{\"type\":\"role\",\"id\":\"dr\"}]");
		// The admin flag lists both columns whatever rights they have.
		List<String> all = form(false, "/desktop/column/findDesktopColumnData", "isAdmin", "true").get("data").findValuesAsText("alias");
		assertTrue(all.containsAll(List.of("mine", "other")));
		List<String> usable = call(user(get("/desktop/column/findDesktopColumnData"))).get("data").findValuesAsText("alias");
		// The user sees mine through the role grant, and other has no rights row, so it is left
		// out.
		assertTrue(usable.contains("mine") && !usable.contains("other"));
		assertEquals(usable, call(user(get("/desktop/column/findHashRightsColumn"))).get("data").findValuesAsText("alias"));
		// Without user headers, mine does not appear in the rights-filtered list.
		assertTrue(!form(false, "/desktop/column/findHashRightsColumn").get("data").findValuesAsText("alias").contains("mine"));
	}

	@Test
	void rendering() throws Exception {
		// The template reads the data list and the column, so with data a and b it renders "<b>2
		// render</b>".
		String id = column("render", "chart", "<b>${data.size()} ${column.alias}</b>");
		column("plain", "list", null);
		assertEquals("<b>2 render</b>", form(true, "/desktop/column/preview", "desktopColumnId", id).get("data").asText());
		// Gives back the dataFrom data as a JSON array string.
		assertEquals("[\"a\",\"b\"]", form(false, "/desktop/column/getOptionData", "alias", "render").get("data").asText());
		form(true, "/desktop/column/initTemplate");
		// plain has no template of its own, and after initTemplate its data renders as list items.
		assertTrue(form(false, "/desktop/column/getData", "alias", "plain").get("data").asText().contains("<li>b</li>"));
		String html = form(true, "/desktop/column/parserDesignHtml", "designHtml", "<div data-alias=\"render\"></div><div data-alias=\"plain\"></div>",
				"columnList", "[{\"alias\":\"render\"}]").get("data").asText();
		assertEquals("<div data-alias=\"render\"><b>2 render</b></div><div data-alias=\"plain\"></div>", html);
		JsonNode map = form(false, "/desktop/column/getColumnMap", "columnList", "[{\"alias\":\"render\"},{\"alias\":\"plain\"}]").get("data");
		// getColumnMap groups the listed columns under their colType.
		assertEquals("render", map.at("/chart/0/alias").asText());
		assertEquals("plain", map.at("/list/0/alias").asText());
	}

	@Test
	void layoutsDesktopsAndMyDesktop() throws Exception {
		body("/desktop/layout/save", "{\"name\":\"两栏\",\"cols\":2,\"width\":\"50,50\"}");
		assertTrue(form(false, "/desktop/layout/findAll").get("data").findValuesAsText("name").contains("两栏"));
		String shown = column("shown", "list", "S");
		column("hidden", "list", "H");
		// Grants only shown to user du, and hidden gets no rights row.
		form(true, "/rights/def/save", "entityType", "desktopColumn", "entityId", shown, "rights", "[{\"type\":\"employee\",\"id\":\"du\"}]");
		String design = "<div data-alias=\"shown\"></div><div data-alias=\"hidden\"></div>";
		body("/desktop/manage/save", "{\"id\":\"d1\",\"systemAlias\":\"sys\",\"isDefault\":\"Y\",\"layoutId\":\"L1\",\"designHtml\":\"" + design.replace("\"", "\\\"") + "\"}");
		body("/desktop/manage/save", "{\"id\":\"d2\",\"systemAlias\":\"sys\",\"isDefault\":\"Y\",\"layoutId\":\"L2\",\"designHtml\":\"" + design.replace("\"", "\\\"") + "\"}");
		// Saving d2 as the default for sys turns d1's default flag off.
		assertEquals("N", form(false, "/desktop/manage/get", "desktopColumnId", "d1").at("/data/isDefault").asText());
		assertEquals(2, body("/desktop/manage/queryList", "{\"parameters\":{\"systemAlias\":\"sys\"}}").at("/data/pageResult/totalCount").asInt());
		// The admin-side getLayout fills the listed hidden column with its template H.
		assertTrue(form(false, "/desktop/manage/getLayout", "desktopColumnId", "d1", "columnList", "[{\"alias\":\"hidden\"}]").at("/data/designHtml").asText().contains(">H</div>"));
		// The user has no own layout yet, so the current default d2 with layout L2 is returned.
		assertEquals("L2", call(user(get("/desktop/my/layout/getMyLayout").param("systemAlias", "sys"))).at("/data/layoutId").asText());
		// Only shown, which the user has rights to, is filled, and hidden stays empty.
		assertEquals("<div data-alias=\"shown\">S</div><div data-alias=\"hidden\"></div>", call(user(get("/desktop/my/layout/getMyDesktop").param("systemAlias", "sys"))).get("data").asText());
		call(user(post("/desktop/my/layout/saveLayout")).contentType("application/json").content("{\"systemAlias\":\"sys\",\"layoutId\":\"M1\",\"designHtml\":\"<div data-alias=\\\"hidden\\\"></div>\"}"));
		call(user(post("/desktop/my/layout/saveLayout")).contentType("application/json").content("{\"systemAlias\":\"sys\",\"layoutId\":\"M2\",\"designHtml\":\"<div data-alias=\\\"hidden\\\"></div>\"}"));
		// Two saves by the same user leave one row, and the later save wins with layoutId M2.
		assertEquals(1, body("/desktop/my/layout/query", "{\"parameters\":{\"userId\":\"du\"}}").at("/data/pageResult/totalCount").asInt());
		assertEquals("M2", call(user(get("/desktop/my/layout/getMyLayout").param("systemAlias", "sys"))).at("/data/layoutId").asText());
		// Filled from the listed columns even though the user has no rights row for hidden.
		assertEquals("<div data-alias=\"hidden\">H</div>", call(user(get("/desktop/my/layout/getLayout").param("columnList", "[{\"alias\":\"hidden\"}]"))).at("/data/designHtml").asText());
	}
}
