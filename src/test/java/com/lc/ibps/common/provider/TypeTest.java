/*
 * Tests the /cat/type endpoints: saving types into trees under category keys, owner-based
 * visibility driven by the X-User-Id header, ordering by sn and by sort, the form built by
 * getType, and XML export and import with and without cover. The type helper saves one type and
 * reads back its id, and the tests build their trees from it. Each test uses its own category keys
 * and type keys, because lookups go by typeKey alone.
 */
package com.lc.ibps.common.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

class TypeTest extends ApiTest {

	/**
	 * The name is "n" plus the key, so k1 becomes "nk1"; sn sets the order among siblings and
	 * owner sets who can see the type.
	 */
	private String type(String cat, String key, String parentId, int sn, String owner) throws Exception {
		body("/cat/type/save", "{\"categoryKey\":\"" + cat + "\",\"typeKey\":\"" + key + "\",\"name\":\"n" + key + "\",\"parentId\":\"" + parentId + "\",\"sn\":" + sn + ",\"ownerId\":\"" + owner + "\"}");
		// The lookup passes only typeKey, so every key saved here must be distinct across the
		// whole class.
		return form(false, "/cat/type/getByCategoryKeyAndTypeKey", "typeKey", key).at("/data/id").asText();
	}

	@Test
	void tree() throws Exception {
		String top = type("TC", "k1", "0", 1, "0");
		String a = type("TC", "k2", top, 2, "0");
		String b = type("TC", "k3", top, 1, "u1");
		// Saved with no categoryKey under a; the next line shows that the category is taken from
		// the parent, TC.
		body("/cat/type/save", "{\"typeKey\":\"k4\",\"name\":\"x\",\"parentId\":\"" + a + "\",\"ownerId\":\"0\"}");
		assertEquals("TC", form(false, "/cat/type/getByCategoryKeyAndTypeKey", "typeKey", "k4").at("/data/categoryKey").asText());
		// An anonymous caller gets top, a and k4 (owner "0"), but not b, which is owned by u1.
		assertEquals(3, form(false, "/cat/type/findTreeData", "categoryKey", "TC").get("data").size());
		// The u1 header adds b, making 4.
		assertEquals(4, call(get("/cat/type/findTreeData").param("categoryKey", "TC").header("X-User-Id", "u1")).get("data").size());
		assertEquals(3, form(false, "/cat/type/transferToJsonArrayByCategoryKey", "categoryKey", "TC").get("data").size());
		// Unlike findTreeData, findByParentId returns b to an anonymous caller; b comes first
		// because its sn 1 is below a's sn 2.
		assertEquals(b, form(false, "/cat/type/findByParentId", "typeId", top).at("/data/0/id").asText());
		// The order of typeIds becomes the new order, so a moves before b.
		form(true, "/cat/type/sort", "typeIds", a, "typeIds", b);
		assertEquals(a, call(get("/cat/type/findByParentId").param("typeId", top)).at("/data/0/id").asText());
		// Saving a second k2 in TC fails with state 500.
		assertEquals(500, body("/cat/type/save", "{\"categoryKey\":\"TC\",\"typeKey\":\"k2\",\"parentId\":\"0\"}").get("state").asInt());
		// Removing top takes its subtree with it, so even u1 then sees nothing in TC.
		form(true, "/cat/type/remove", "typeId", top);
		assertEquals(0, call(get("/cat/type/findTreeData").param("categoryKey", "TC").header("X-User-Id", "u1")).get("data").size());
	}

	@Test
	void getTypeCases() throws Exception {
		String top = type("GC", "g1", "0", 1, "0");
		String child = type("GC", "g2", top, 1, "0");
		// parentName is filled in from the parent's name, "ng1".
		assertEquals("ng1", form(false, "/cat/type/getType", "typeId", child).at("/data/parentName").asText());
		// The id "none" matches nothing, so getType builds a new form from parentId, copying its
		// categoryKey and giving owner "0".
		JsonNode form = form(false, "/cat/type/getType", "typeId", "none", "parentId", top).get("data");
		assertEquals("GC", form.get("categoryKey").asText());
		assertEquals(top, form.get("parentId").asText());
		assertEquals("0", form.get("ownerId").asText());
		// isRoot=1 forces parentId to "0", and isPriNode=1 makes u9 the owner instead of "0".
		JsonNode root = call(get("/cat/type/getType").param("typeId", "none").param("parentId", top).param("isRoot", "1").param("isPriNode", "1").header("X-User-Id", "u9")).get("data");
		assertEquals("0", root.get("parentId").asText());
		assertEquals("u9", root.get("ownerId").asText());
	}

	@Test
	void exportImportRoundTrip() throws Exception {
		String top = type("XA", "x1", "0", 1, "0");
		type("XA", "x2", top, 1, "0");
		String target = type("XB", "y1", "0", 1, "0");
		// The export is read as raw bytes through mvc and not through the JSON helpers.
		byte[] xml = mvc.perform(get("/cat/type/exportXml").param("typeId", top)).andReturn().getResponse().getContentAsByteArray();
		MockMultipartFile file = new MockMultipartFile("file", "types.xml", "application/xml", xml);
		call(multipart("/cat/type/importXml").file(file).param("typeId", target));
		JsonNode imported = form(false, "/cat/type/findByParentId", "typeId", target).get("data");
		assertEquals("nx1", imported.at("/0/name").asText());
		// The copy imported under y1 gets a new id, and its child x2 is copied with it.
		assertTrue(!top.equals(imported.at("/0/id").asText()));
		assertEquals("nx2", form(false, "/cat/type/findByParentId", "typeId", imported.at("/0/id").asText()).at("/data/0/name").asText());
		// Renames the copy while keeping typeKey x1, so the next imports can show whether it is
		// overwritten.
		body("/cat/type/save", "{\"id\":\"" + imported.at("/0/id").asText() + "\",\"categoryKey\":\"XB\",\"typeKey\":\"x1\",\"name\":\"changed\",\"parentId\":\"" + target + "\"}");
		// With cover=false the existing x1 is kept, still named "changed".
		call(multipart("/cat/type/importXml").file(file).param("typeId", target).param("cover", "false"));
		assertEquals("changed", form(false, "/cat/type/findByParentId", "typeId", target).at("/data/0/name").asText());
		// With cover=true the copy is replaced: one child again, named "nx1".
		call(multipart("/cat/type/importXml").file(file).param("typeId", target).param("cover", "true"));
		JsonNode covered = form(false, "/cat/type/findByParentId", "typeId", target).get("data");
		assertEquals(1, covered.size());
		assertEquals("nx1", covered.at("/0/name").asText());
	}

	@Test
	void publicTypeStaysPublicAfterImport() throws Exception {
		// Saved without an ownerId, unlike every type made by the helper.
		body("/cat/type/save", "{\"categoryKey\":\"PA\",\"typeKey\":\"p1\",\"name\":\"公开\",\"parentId\":\"0\",\"sn\":1}");
		String top = form(false, "/cat/type/getByCategoryKeyAndTypeKey", "typeKey", "p1").at("/data/id").asText();
		String target = type("PB", "q1", "0", 1, "0");
		byte[] xml = mvc.perform(get("/cat/type/exportXml").param("typeId", top)).andReturn().getResponse().getContentAsByteArray();
		call(multipart("/cat/type/importXml").file(new MockMultipartFile("file", "t.xml", "application/xml", xml)).param("typeId", target));
		// PB shows q1 and the imported p1 to an anonymous caller, so the copy of a type without an
		// owner stays visible.
		assertEquals(2, form(false, "/cat/type/findTreeData", "categoryKey", "PB").get("data").size());
	}
}
