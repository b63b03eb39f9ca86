/*
 * Checks rights definitions: the global list of rights types, a per-entity-type configuration that
 * narrows that list, storing and removing rights for an entity, and the mayUse decision of the
 * injected RightsDefProvider. Rights are saved as a JSON array string whose entries have type, id
 * and name. findByTypeId returns that array as a string, which the test parses with json.
 */
package com.lc.ibps.common.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class RightsTest extends ApiTest {
	@Autowired
	private RightsDefProvider rightsDefProvider;

	@Test
	void typeListsAndConfig() throws Exception {
		// The list gives upper-case keys, while the JSON form gives lower-case keys with labels,
		// with role at index 3.
		assertEquals("[\"ALL\",\"NONE\",\"EMPLOYEE\",\"ROLE\"]", form(false, "/rights/config/getRightsTypeList").get("data").toString());
		assertEquals("{\"key\":\"role\",\"label\":\"角色\"}", form(false, "/rights/config/getRightsTypeJSON").at("/data/3").toString());
		// An entity type with no configuration gets all 4 types.
		assertEquals(4, form(false, "/rights/def/findRightsTypeByKey", "entityType", "cfg").get("data").size());
		assertEquals(200, body("/rights/config/save", "{\"entityType\":\"cfg\",\"rightsTypes\":\"all,role\"}").get("state").asInt());
		// A configuration of none alone is refused with 500.
		assertEquals(500, body("/rights/config/save", "{\"entityType\":\"cfg\",\"rightsTypes\":\"none\"}").get("state").asInt());
		// cfg now allows only ALL and ROLE, because the refused save changed nothing.
		assertEquals("[\"ALL\",\"ROLE\"]", form(false, "/rights/def/findRightsTypeByKey", "entityType", "cfg").get("data").toString());
	}

	@Test
	void saveReadAndRemoveRights() throws Exception {
		form(true, "/rights/def/save", "entityType", "doc", "entityId", "d1", "rights", "[{\"type\":\"role\",\"id\":\"r1\",\"name\":\"经理\"},{\"type\":\"employee\",\"id\":\"u1\",\"name\":\"张三\"}]");
		JsonNode rights = json.readTree(form(false, "/rights/def/findByTypeId", "entityType", "doc", "entityId", "d1").get("data").asText());
		assertEquals(List.of("r1", "u1"), rights.findValuesAsText("id"));
		// Removing r1 as a role right leaves only the employee entry.
		form(true, "/rights/def/removeRights", "entityId", "d1", "entityType", "doc", "rightsIds", "r1", "rightsType", "role");
		// A rights value that is not JSON is refused, and the stored rights stay as they were.
		assertEquals(500, form(true, "/rights/def/save", "entityType", "doc", "entityId", "d1", "rights", "garbage").get("state").asInt());
		assertEquals("[{\"type\":\"employee\",\"id\":\"u1\",\"name\":\"张三\"}]", form(false, "/rights/def/findByTypeId", "entityType", "doc", "entityId", "d1").get("data").asText());
	}

	@Test
	void mayUse() throws Exception {
		form(true, "/rights/def/save", "entityType", "m", "entityId", "all", "rights", "[{\"type\":\"all\"}]");
		form(true, "/rights/def/save", "entityType", "m", "entityId", "emp", "rights", "[{\"type\":\"employee\",\"id\":\"u1\"}]");
		form(true, "/rights/def/save", "entityType", "m", "entityId", "role", "rights", "[{\"type\":\"role\",\"id\":\"r1\"}]");
		form(true, "/rights/def/save", "entityType", "m", "entityId", "none", "rights", "[{\"type\":\"none\"}]");
		// The arguments are entity type, entity id, user id and role ids. all admits even a null
		// user, employee matches only the user id and ignores roles, role matches only role ids,
		// and none refuses everyone.
		assertTrue(rightsDefProvider.mayUse("m", "all", null, List.of()));
		assertTrue(rightsDefProvider.mayUse("m", "emp", "u1", List.of()));
		assertFalse(rightsDefProvider.mayUse("m", "emp", "u2", List.of("r1")));
		assertTrue(rightsDefProvider.mayUse("m", "role", "u2", List.of("r1")));
		assertFalse(rightsDefProvider.mayUse("m", "role", "u1", List.of("r2")));
		assertFalse(rightsDefProvider.mayUse("m", "none", "u1", List.of("r1")));
	}
}
