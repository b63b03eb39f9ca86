/*
 * Exercises the dictionary endpoints end to end through the inherited body, form and call helpers,
 * each of which returns the parsed JSON response. Each test first creates a dictionary type with
 * dictType, then adds entries with entry, and checks saving, lookup, tree building, combo output
 * and XML export and import. Saving an entry needs the type id, while lookups use the type key, so
 * dictType must run before entry. Each test uses its own type key (d1 to d4).
 */
package com.lc.ibps.common.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

class DictionaryTest extends ApiTest {

	/**
	 * Saves a type in the DIC category, then looks it up again by its key and returns the id at
	 * /data/id, because the save response is discarded.
	 */
	private String dictType(String key) throws Exception {
		body("/cat/type/save", "{\"categoryKey\":\"DIC\",\"typeKey\":\"" + key + "\",\"name\":\"T" + key + "\",\"parentId\":\"0\",\"ownerId\":\"0\"}");
		return form(false, "/cat/type/getByCategoryKeyAndTypeKey", "typeKey", key).at("/data/id").asText();
	}

	/**
	 * Saves an entry whose name is N followed by the key, so key a gives name Na, and asserts
	 * state 200. It then returns the entry's id by looking it up through the type key. A parentId
	 * of "0" is used for entries without a parent entry.
	 */
	private String entry(String typeId, String typeKey, String key, String parentId, int sn) throws Exception {
		JsonNode saved = body("/cat/dictionary/save", "{\"typeId\":\"" + typeId + "\",\"key\":\"" + key + "\",\"name\":\"N" + key + "\",\"parentId\":\"" + parentId + "\",\"sn\":" + sn + "}");
		assertEquals(200, saved.get("state").asInt());
		return form(false, "/cat/dictionary/getByTypeKey", "typeKey", typeKey, "key", key).at("/data/id").asText();
	}

	@Test
	void entries() throws Exception {
		String type = dictType("d1");
		// Entry a gets sn 2 and its child b gets sn 1, so the ordering check below expects b
		// first.
		String a = entry(type, "d1", "a", "0", 2);
		String b = entry(type, "d1", "b", a, 1);
		// A second entry with key a in the same type is refused with state 500.
		assertEquals(500, body("/cat/dictionary/save", "{\"typeId\":\"" + type + "\",\"key\":\"a\",\"parentId\":\"0\"}").get("state").asInt());
		assertEquals(b, form(false, "/cat/dictionary/findByTypeKey", "typeKey", "d1").at("/data/0/id").asText());
		assertEquals("d1", form(false, "/cat/dictionary/getByTypeId", "dictionaryId", a, "typeId", type).at("/data/typeKey").asText());
		// A typeId that does not match the entry's type gives null data rather than an error.
		assertTrue(form(false, "/cat/dictionary/getByTypeId", "dictionaryId", a, "typeId", "other").get("data").isNull());
		// Removing a also removes its child b, which leaves type d1 with 0 entries.
		form(true, "/cat/dictionary/remove", "dictionaryId", a);
		assertEquals(0, form(false, "/cat/dictionary/findByTypeKey", "typeKey", "d1").get("data").size());
	}

	@Test
	void treeDataAndCombo() throws Exception {
		String type = dictType("d2");
		String a = entry(type, "d2", "a", "0", 1);
		String b = entry(type, "d2", "b", a, 1);
		entry(type, "d2", "c", b, 1);
		// With isRoot true, node 0 is the type itself, whose id is the type id, and top entries
		// carry the type id as parent. pathName joins names from the top entry using split, so c
		// at index 3 gets Na-Nb-Nc.
		JsonNode tree = form(false, "/cat/dictionary/getTreeData", "dictionaryId", type, "split", "-", "isRoot", "true").get("data");
		assertEquals(type, tree.at("/0/id").asText());
		assertEquals(type, tree.at("/1/parentId").asText());
		assertEquals("Na-Nb-Nc", tree.at("/3/pathName").asText());
		// Without isRoot, asking below a returns only b and c, and the separator defaults to a
		// slash, giving Na/Nb.
		JsonNode below = form(false, "/cat/dictionary/getTreeData", "dictionaryId", type, "parentId", a).get("data");
		assertEquals(2, below.size());
		assertEquals("Na/Nb", below.at("/0/pathName").asText());
		// The combo endpoint takes the type key in its dictionaryId parameter and returns only key
		// and name for each entry.
		assertEquals("{\"key\":\"a\",\"name\":\"Na\"}", form(false, "/cat/dictionary/getByTypeKeyForComBo", "dictionaryId", "d2").at("/data/0").toString());
	}

	@Test
	void exportImportRoundTrip() throws Exception {
		String from = dictType("d3");
		String a = entry(from, "d3", "a", "0", 1);
		entry(from, "d3", "b", a, 1);
		String to = dictType("d4");
		// The export is read as raw bytes through mvc so that it can be sent back as an uploaded
		// file.
		byte[] xml = mvc.perform(get("/cat/dictionary/exportXml").param("dictionaryId", from).param("isRoot", "true")).andReturn().getResponse().getContentAsByteArray();
		MockMultipartFile file = new MockMultipartFile("file", "d.xml", "application/xml", xml);
		// Importing into d4 copies both entries, as the Na/Nb path of node 1 shows.
		assertEquals(200, call(multipart("/cat/dictionary/importXml").file(file).param("dictionaryId", to)).get("state").asInt());
		JsonNode imported = form(false, "/cat/dictionary/getTreeData", "dictionaryId", to).get("data");
		assertEquals("Na/Nb", imported.at("/1/pathName").asText());
		String copy = imported.at("/0/id").asText();
		// Renames the imported copy of a, so the next imports can show whether they overwrite
		// existing entries.
		body("/cat/dictionary/save", "{\"id\":\"" + copy + "\",\"typeId\":\"" + to + "\",\"key\":\"a\",\"name\":\"changed\",\"parentId\":\"0\"}");
		// Without cover, importing again leaves the renamed entry as it was.
		call(multipart("/cat/dictionary/importXml").file(file).param("dictionaryId", to));
		assertEquals("changed", form(false, "/cat/dictionary/get", "dictionaryId", copy).at("/data/name").asText());
		// With cover true the name goes back to Na, and d4 still holds 2 entries, so repeated
		// imports did not add duplicates.
		call(multipart("/cat/dictionary/importXml").file(file).param("dictionaryId", to).param("cover", "true"));
		assertEquals("Na", form(false, "/cat/dictionary/get", "dictionaryId", copy).at("/data/name").asText());
		assertEquals(2, form(false, "/cat/dictionary/findByTypeKey", "typeKey", "d4").get("data").size());
	}
}
