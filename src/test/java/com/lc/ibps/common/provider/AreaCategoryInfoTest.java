/*
 * Endpoint tests for areas, categories and the common info lists. They cover area create, read,
 * query and remove, the tree and picker views built from parentId links, rejection of a duplicate
 * category key, the fixed value lists and the 400 answer for a blank required parameter.
 */
package com.lc.ibps.common.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;

class AreaCategoryInfoTest extends ApiTest {

	private String area(String key, String parentId, int sn) throws Exception {
		// The save result is not read, so the new id is fetched afterwards by areaKey.
		body("/cat/area/save", "{\"name\":\"" + key + "\",\"areaKey\":\"" + key + "\",\"parentId\":\"" + parentId + "\",\"sn\":" + sn + "}");
		return form(false, "/cat/area/getByAreaKey", "key", key).at("/data/id").asText();
	}

	@Test
	void areaCrud() throws Exception {
		String id = area("A1", "0", 1);
		assertEquals("A1", form(false, "/cat/area/get", "areaId", id).at("/data/name").asText());
		// The query filters on areaKey and must count exactly one row.
		assertEquals(1, body("/cat/area/query", "{\"parameters\":{\"areaKey\":\"A1\"}}").at("/data/pageResult/totalCount").asInt());
		form(true, "/cat/area/remove", "areaIds", id);
		assertTrue(form(false, "/cat/area/get", "areaId", id).get("data").isNull());
	}

	@Test
	void areaTreePickerAndData() throws Exception {
		String top = area("T1", "0", 1);
		String mid = area("T2", top, 1);
		String leaf = area("T3", mid, 1);
		JsonNode tree = body("/cat/area/findTreeData", "{\"parameters\":{\"parentId\":\"" + top + "\"}}").get("data");
		assertEquals(mid, tree.at("/0/id").asText());
		// mid has the child leaf, so isParent is true, while leaf has none and reports false.
		assertTrue(tree.at("/0/isParent").asBoolean());
		assertEquals(false, body("/cat/area/findTreeData", "{\"parameters\":{\"parentId\":\"" + mid + "\"}}").at("/data/0/isParent").asBoolean());
		// The picker returns the area found by key together with its direct children.
		JsonNode picker = body("/cat/area/getPickerData", "{\"parameters\":{\"areaKey\":\"T2\"}}").get("data");
		assertEquals(mid, picker.at("/area/id").asText());
		assertEquals(leaf, picker.at("/children/0/id").asText());
		// Without an areaKey the picker answers with a null area instead of an error.
		assertTrue(body("/cat/area/getPickerData", "{}").at("/data/area").isNull());
		JsonNode data = body("/cat/area/getData", "{}").get("data");
		// getData maps each parent id to its list of children, so top lists mid and mid lists
		// leaf.
		assertEquals(mid, data.at("/" + top + "/0/id").asText());
		assertEquals(leaf, data.at("/" + mid + "/0/id").asText());
	}

	@Test
	void categoryDuplicateKeyFails() throws Exception {
		assertEquals(200, body("/cat/category/save", "{\"categoryKey\":\"C1\",\"name\":\"c\",\"struType\":\"TREE\"}").get("state").asInt());
		// Reuses key C1, and the second save must fail with state 500 and leave only the first
		// row.
		JsonNode second = body("/cat/category/save", "{\"categoryKey\":\"C1\",\"name\":\"d\"}");
		assertEquals(500, second.get("state").asInt());
		assertEquals(1, body("/cat/category/query", "{\"parameters\":{\"categoryKey\":\"C1\"}}").at("/data/pageResult/totalCount").asInt());
	}

	@Test
	void commonInfoLists() throws Exception {
		// Enum-backed lists are compared in full, including their order.
		assertEquals("[\"TREE\",\"FLAT\"]", form(false, "/common/info/findCategoryType").get("data").toString());
		assertEquals("[\"WAIT\",\"PASS\",\"NOPASS\"]", form(false, "/common/info/findClientStatus").get("data").toString());
		assertEquals(5, form(false, "/common/info/findGrantTypes").get("data").size());
		assertEquals(2, form(false, "/common/info/findScopes").get("data").size());
		assertEquals(2, form(false, "/common/info/findApiGrantTypes").get("data").size());
		assertEquals("[\"PUBLIC\",\"PRIVATE\"]", form(false, "/common/info/findApiScope").get("data").toString());
		assertEquals(3, form(false, "/common/info/findNewsStatus").get("data").size());
	}

	@Test
	void blankRequiredParameterAnswers400() throws Exception {
		// A whitespace-only id counts as blank and is rejected before any lookup.
		JsonNode result = form(false, "/cat/area/get", "areaId", " ");
		assertEquals(400, result.get("state").asInt());
		// The exact message text is compared, so a change to that message breaks this test.
		assertEquals("地域ID不能为空", result.get("message").asText());
	}
}
