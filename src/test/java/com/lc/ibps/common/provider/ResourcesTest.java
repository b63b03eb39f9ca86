/*
 * Tests sub-systems and resource trees through the REST endpoints, plus direct repository access
 * to plant a broken path. system saves a sub-system whose id, name and alias all equal the given
 * alias, and returns that alias. resource saves a resource with defaultUrl /alias and finds its id
 * again through getByUrl, so aliases must differ across tests. A resource path is the dotted chain
 * of ancestor ids ending in the resource's own id and a trailing dot. The tests check that moves
 * and updateNode rebuild these paths.
 */
package com.lc.ibps.common.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import com.fasterxml.jackson.databind.JsonNode;
import com.lc.ibps.org.auth.persistence.dao.ResourcesDao;
import com.lc.ibps.org.auth.persistence.entity.ResourcesPo;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;

class ResourcesTest extends ApiTest {
	/**
	 * Used to overwrite a stored path directly, so that updateNode can be seen restoring it.
	 */
	@Autowired
	private ResourcesDao resourcesDao;

	private String system(String alias, String parentId, int sn, String enabled) throws Exception {
		body("/auth/sub/system/save", "{\"id\":\"" + alias + "\",\"name\":\"" + alias + "\",\"alias\":\"" + alias + "\",\"parentId\":\"" + parentId + "\",\"sn\":" + sn + ",\"enabled\":\"" + enabled + "\"}");
		return alias;
	}

	/**
	 * Returns the new resource's id, read back by URL after the save is asserted to give 200.
	 */
	private String resource(String system, String alias, String parentId, String type, int sn) throws Exception {
		assertEquals(200, body("/auth/resources/save", "{\"name\":\"" + alias + "\",\"alias\":\"" + alias + "\",\"systemId\":\"" + system + "\",\"parentId\":\"" + parentId + "\",\"type\":\"" + type + "\",\"sn\":" + sn + ",\"defaultUrl\":\"/" + alias + "\"}").get("state").asInt());
		return form(false, "/auth/resources/getByUrl", "url", "/" + alias).at("/data/id").asText();
	}

	@Test
	void subsystems() throws Exception {
		system("s1", "0", 1, "Y");
		system("s2", "s1", 2, "N");
		system("s3", "s1", 1, "Y");
		String res = resource("s2", "s2menu", "0", "menu", 1);
		// find filters on parentId and alias together, giving s1 only.
		assertEquals(1, body("/auth/sub/system/find", "{\"parameters\":{\"parentId\":\"0\",\"alias\":\"s1\"}}").get("data").size());
		// findAllSubSystem lists s1 and s3, which are enabled, and leaves out s2, which has
		// enabled N.
		assertTrue(form(false, "/auth/sub/system/findAllSubSystem").get("data").findValuesAsText("id").containsAll(java.util.List.of("s1", "s3")));
		assertTrue(!form(false, "/auth/sub/system/findAllSubSystem").get("data").findValuesAsText("id").contains("s2"));
		// The default child of s1 is s3, not s2, which is disabled and has the higher sn.
		assertEquals("s3", form(false, "/auth/sub/system/getDefaultSystem", "parentId", "s1").at("/data/id").asText());
		// Removing s1 with cascade also removes child s2 and the resource saved in it.
		form(true, "/auth/sub/system/remove", "systemIds", "s1", "cascade", "true");
		assertTrue(form(false, "/auth/sub/system/getSubSystem", "systemId", "s2").get("data").isNull());
		assertTrue(form(false, "/auth/resources/get", "resourceId", res).get("data").isNull());
	}

	@Test
	void resourceTree() throws Exception {
		String top = resource("r", "top", "0", "menu", 1);
		String mid = resource("r", "mid", top, "menu", 1);
		String btn = resource("r", "btn", mid, "button", 1);
		// A second resource with alias top in the same system is refused with 500.
		assertEquals(500, body("/auth/resources/save", "{\"alias\":\"top\",\"systemId\":\"r\",\"parentId\":\"0\"}").get("state").asInt());
		// Resources without an alias can repeat: the second save still gives 200.
		body("/auth/resources/save", "{\"systemId\":\"plain\",\"parentId\":\"0\"}");
		assertEquals(200, body("/auth/resources/save", "{\"systemId\":\"plain\",\"parentId\":\"0\"}").get("state").asInt());
		// getMenuData returns the two menus and leaves out the button.
		assertEquals(2, form(false, "/auth/resources/getMenuData", "systemId", "r").get("data").size());
		assertEquals(mid, form(false, "/auth/resources/findByParentIdAndSystemId", "parentId", top, "systemId", "r").at("/data/0/id").asText());
		// btn's path is top.mid.btn. with a trailing dot.
		assertEquals(top + "." + mid + "." + btn + ".", form(false, "/auth/resources/get", "resourceId", btn).at("/data/path").asText());
		// Proposes values for a new child of top: sn 2, one past mid's sn of 1, and type menu.
		JsonNode fresh = form(false, "/auth/resources/getDefaultResources", "parentId", top, "systemId", "r", "menuUrl", "/x").get("data");
		assertEquals(2, fresh.get("sn").asInt());
		assertEquals("menu", fresh.get("type").asText());
		// Moving mid to destination 0 rewrites the paths below it, so btn's path becomes mid.btn.
		form(true, "/auth/resources/saveMove", "resourceId", mid, "systemId", "r", "destinationId", "0");
		assertEquals(mid + "." + btn + ".", form(false, "/auth/resources/get", "resourceId", btn).at("/data/path").asText());
		ResourcesPo stale = resourcesDao.findById(btn).orElseThrow();
		stale.setPath("stale.");
		resourcesDao.save(stale);
		// updateNode recomputes the paths in system r and replaces the planted stale value.
		form(true, "/auth/resources/updateNode", "systemId", "r");
		assertEquals(mid + "." + btn + ".", form(false, "/auth/resources/get", "resourceId", btn).at("/data/path").asText());
		// Removing a node that has children fails without cascade and succeeds with cascade true.
		assertEquals(500, form(true, "/auth/resources/remove", "resourceIds", mid).get("state").asInt());
		form(true, "/auth/resources/remove", "resourceIds", mid, "cascade", "true");
		// Only top remains in system r.
		assertEquals(1, form(false, "/auth/resources/getTreeData", "systemId", "r").get("data").size());
	}

	@Test
	void exportImportRoundTrip() throws Exception {
		String top = resource("x", "xtop", "0", "menu", 1);
		resource("x", "xchild", top, "menu", 1);
		String target = resource("y", "ytop", "0", "menu", 1);
		// The export is read as raw bytes through mvc so it can be sent back as an upload.
		byte[] xml = mvc.perform(get("/auth/resources/exportXml").param("resourceId", top).param("systemId", "x")).andReturn().getResponse().getContentAsByteArray();
		MockMultipartFile file = new MockMultipartFile("file", "r.xml", "application/xml", xml);
		// The exported subtree is placed under ytop, giving the three nodes ytop, xtop and xchild.
		call(multipart("/auth/resources/importXml").file(file).param("resourceId", target).param("systemId", "y"));
		JsonNode tree = form(false, "/auth/resources/getTreeData", "systemId", "y").get("data");
		assertEquals(3, tree.size());
		// Goes down two levels from ytop to check that xchild sits under the imported xtop.
		String child = form(false, "/auth/resources/findByParentIdAndSystemId", "parentId", form(false, "/auth/resources/findByParentIdAndSystemId", "parentId", target, "systemId", "y").at("/data/0/id").asText(), "systemId", "y").at("/data/0/alias").asText();
		assertEquals("xchild", child);
		// Importing again with cover keeps the count at 3 instead of adding copies.
		call(multipart("/auth/resources/importXml").file(file).param("resourceId", target).param("systemId", "y").param("cover", "true"));
		assertEquals(3, form(false, "/auth/resources/getTreeData", "systemId", "y").get("data").size());
	}
}
