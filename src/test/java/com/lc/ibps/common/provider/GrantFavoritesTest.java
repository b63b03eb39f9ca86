/*
 * Checks role grants on menu resources and a user's favorite menus. resource creates a top-level
 * menu in a given sub-system. user adds the X-User-Id and X-User-Roles headers that the endpoints
 * read as the current user, here fu holding role1 and role9. The grant test shows that
 * updateResource replaces a role's grant set for a system. The favorites test checks
 * deduplication, a full reorder, and single-step moves up and down.
 */
package com.lc.ibps.common.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

class GrantFavoritesTest extends ApiTest {

	private void resource(String system, String id, int sn) throws Exception {
		body("/auth/resources/save", "{\"id\":\"" + id + "\",\"alias\":\"" + id + "\",\"systemId\":\"" + system + "\",\"parentId\":\"0\",\"type\":\"menu\",\"sn\":" + sn + "}");
	}

	private MockHttpServletRequestBuilder user(MockHttpServletRequestBuilder request) {
		return request.header("X-User-Id", "fu").header("X-User-Roles", "role1,role9");
	}

	@Test
	void grantsAndCheckedTrees() throws Exception {
		body("/auth/sub/system/save", "{\"id\":\"gs\",\"alias\":\"gs\",\"parentId\":\"0\",\"sn\":1,\"enabled\":\"Y\"}");
		body("/auth/sub/system/save", "{\"id\":\"gx\",\"alias\":\"gx\",\"parentId\":\"0\",\"sn\":2,\"enabled\":\"Y\"}");
		resource("gs", "g1", 1);
		resource("gs", "g2", 2);
		form(true, "/auth/resources/updateResource", "roleId", "role1", "systemId", "gs", "resIds", "g1", "resIds", "g2");
		// This second update leaves only g2 granted, so updateResource replaces the earlier set
		// instead of adding to it.
		form(true, "/auth/resources/updateResource", "roleId", "role1", "systemId", "gs", "resIds", "g2");
		JsonNode tree = form(false, "/auth/resources/findRoleResTreeChecked", "roleId", "role1", "systemId", "gs").get("data");
		// Checked flags follow the resources in sn order: g1 is unchecked and g2 is checked.
		assertEquals("[false, true]", tree.findValues("checked").toString());
		JsonNode mine = call(user(get("/auth/resources/findUserResTreeChecked"))).get("data");
		assertEquals(List.of("g2"), mine.findValuesAsText("id"));
		// Without the user headers, no resources are returned.
		assertEquals(0, form(false, "/auth/resources/findUserResTreeChecked").get("data").size());
		// Sub-system gx, which holds no granted resource, is not listed for the user.
		assertEquals(List.of("gs"), call(user(get("/auth/sub/system/findCurrentUserSubSystem"))).get("data").findValuesAsText("id"));
	}

	@Test
	void favoritesSaveSortRemove() throws Exception {
		for (String id : List.of("f1", "f2", "f3")) {
			resource("fs", id, 1);
		}
		// The repeated f1 is stored once, so the list keeps first-seen order f1, f2, f3.
		call(user(post("/auth/resources/saveFavorites").param("resourceIds", "f1", "f2", "f3", "f1")));
		assertEquals(List.of("f1", "f2", "f3"), favoriteIds());
		call(user(post("/auth/resources/sortFavorites").param("resourceIds", "f3", "f1", "f2")));
		assertEquals(List.of("f3", "f1", "f2"), favoriteIds());
		// With sort up, f2 swaps with the item before it, so f3, f1, f2 becomes f3, f2, f1.
		call(user(post("/auth/resources/sortFavorites").param("resourceIds", "f2").param("sort", "up")));
		assertEquals(List.of("f3", "f2", "f1"), favoriteIds());
		// With sort down, f3 moves one place later, so f3, f2, f1 becomes f2, f3, f1.
		call(user(post("/auth/resources/sortFavorites").param("resourceIds", "f3").param("sort", "down")));
		assertEquals(List.of("f2", "f3", "f1"), favoriteIds());
		// Moving f2 and f3 down together shifts both past f1, so f2, f3, f1 becomes f1, f2, f3.
		call(user(post("/auth/resources/sortFavorites").param("resourceIds", "f2", "f3").param("sort", "down")));
		assertEquals(List.of("f1", "f2", "f3"), favoriteIds());
		call(user(post("/auth/resources/removeFavorites").param("resourceIds", "f3")));
		// Deleting resource f1 itself also drops it from the favorites.
		form(true, "/auth/resources/remove", "resourceIds", "f1");
		assertEquals(List.of("f2"), favoriteIds());
	}

	/**
	 * Reads the test user's favorites in system fs, in their stored order.
	 */
	private List<String> favoriteIds() throws Exception {
		return call(user(get("/auth/resources/getMenuFavorites").param("systemId", "fs"))).get("data").findValuesAsText("id");
	}
}
