/*
 * Endpoint tests for the app resource tree that create nodes through save and check paths after a
 * move, a repair and a removal. They also check that role grants show up as checked flags and that
 * an exported subtree imports under another node in another system. Node ids are fixed strings
 * chosen per test so that tests sharing the context do not collide.
 */
package com.lc.ibps.common.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import com.fasterxml.jackson.databind.JsonNode;
import com.lc.ibps.org.app.persistence.dao.AppresDao;
import com.lc.ibps.org.app.persistence.entity.AppresPo;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;

class AppresTest extends ApiTest {
	@Autowired
	private AppresDao appresDao;

	private void node(String id, String parentId, String systemId) throws Exception {
		// The alias and name both equal the id, and systemId is left out of the JSON when null.
		body("/auth/appres/save", "{\"id\":\"" + id + "\",\"alias\":\"" + id + "\",\"name\":\"" + id + "\",\"parentId\":\"" + parentId + "\"" + (systemId == null ? "" : ",\"systemId\":\"" + systemId + "\"") + "}");
	}

	private String path(String id) throws Exception {
		// at() yields a missing node when data is null, and asText then gives an empty string
		// instead of throwing.
		return form(false, "/auth/appres/get", "appresId", id).at("/data/path").asText();
	}

	@Test
	void treeMoveRemoveAndMend() throws Exception {
		node("a1", "0", null);
		node("a2", "a1", null);
		node("a3", "a2", null);
		// Paths list ids from the top down, each followed by ".", and the top-level parent "0"
		// does not appear.
		assertEquals("a1.a2.a3.", path("a3"));
		// Moving a2 to the top also rewrites the path of its child a3, so a3 becomes "a2.a3.".
		form(true, "/auth/appres/saveMove", "appresId", "a2", "destinationId", "0");
		assertEquals("a2.a3.", path("a3"));
		// Writes a wrong path straight through the repository so that updateNode must rebuild it
		// from the parentId chain.
		AppresPo stale = appresDao.findById("a3").orElseThrow();
		stale.setPath("stale.");
		appresDao.save(stale);
		form(true, "/auth/appres/updateNode");
		assertEquals("a2.a3.", path("a3"));
		// a2 still has the child a3, and removal without cascade answers state 500.
		assertEquals(500, form(true, "/auth/appres/remove", "appresId", "a2").get("state").asInt());
		form(true, "/auth/appres/remove", "appresId", "a2", "cascade", "true");
		// With cascade both a2 and a3 are gone, while the former parent a1, which is no longer an
		// ancestor after the move, stays.
		assertTrue(form(false, "/auth/appres/get", "appresId", "a3").get("data").isNull());
		assertEquals("a1", form(false, "/auth/appres/get", "appresId", "a1").at("/data/id").asText());
	}

	@Test
	void roleCheckedTree() throws Exception {
		node("c1", "0", null);
		node("c2", "0", null);
		// Grants only c2 to role appRole in system app.
		form(true, "/auth/resources/updateResource", "roleId", "appRole", "systemId", "app", "resIds", "c2");
		JsonNode tree = form(false, "/auth/appres/getRolResTreeChecked", "roleId", "appRole").get("data");
		// Each node is checked exactly when its id is c2, so c1 and every other returned node must
		// be false.
		for (JsonNode node : tree) {
			assertEquals("c2".equals(node.get("id").asText()), node.get("checked").asBoolean());
		}
	}

	@Test
	void exportImportRoundTrip() throws Exception {
		node("e1", "0", "ex");
		node("e2", "e1", "ex");
		node("t1", "0", "to");
		// The raw bytes of the XML attachment from the export are reused as the upload for the
		// import.
		byte[] xml = mvc.perform(get("/auth/appres/exportXml").param("appresId", "e1").param("systemId", "ex")).andReturn().getResponse().getContentAsByteArray();
		MockMultipartFile file = new MockMultipartFile("file", "a.xml", "application/xml", xml);
		call(multipart("/auth/appres/importXml").file(file).param("appresId", "t1"));
		JsonNode tree = form(false, "/auth/appres/getTreeData", "systemId", "to").get("data");
		// Expects t1 plus the two imported nodes, in parent-before-child order.
		assertEquals(3, tree.size());
		// The imported ids are new, so the expected path is built from them, for example "t1.X.Y."
		// when e1 came in as X and e2 as Y.
		assertEquals("t1." + tree.at("/1/id").asText() + "." + tree.at("/2/id").asText() + ".", tree.at("/2/path").asText());
	}

	@Test
	void nodesWithoutAliasAreAllImported() throws Exception {
		for (String[] node : new String[][] { { "n1", "0" }, { "n2", "n1" }, { "n3", "n1" } }) {
			// These nodes are saved with no alias field at all.
			body("/auth/appres/save", "{\"id\":\"" + node[0] + "\",\"name\":\"" + node[0] + "\",\"parentId\":\"" + node[1] + "\",\"systemId\":\"na\"}");
		}
		node("nt1", "0", "nt");
		byte[] xml = mvc.perform(get("/auth/appres/exportXml").param("appresId", "n1").param("systemId", "na")).andReturn().getResponse().getContentAsByteArray();
		call(multipart("/auth/appres/importXml").file(new MockMultipartFile("file", "a.xml", "application/xml", xml)).param("appresId", "nt1"));
		// Expects nt1 plus all three imported nodes, with neither sibling dropped.
		assertEquals(4, form(false, "/auth/appres/getTreeData", "systemId", "nt").get("data").size());
	}
}
