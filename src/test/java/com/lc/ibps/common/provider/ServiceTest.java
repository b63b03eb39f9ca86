/*
 * Tests the /serv/service and /serv/postpositionEvent endpoints through the form and body helpers
 * inherited from ApiTest, with the application on a random port. Before any test runs,
 * stubs/CalculatorService.java is started in a separate JVM on a free port, and the setup waits
 * until its WSDL answers; after all tests that process is destroyed. The static fields calculator
 * and wsdl are shared by the two lifecycle methods and the SOAP test. The other two tests need no
 * outside server: one registers a local REST endpoint and filters the service tree, the other
 * checks how postposition events are numbered and resorted.
 */
package com.lc.ibps.common.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.URL;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

/** Runs on a real port, so that local services answer, beside the SOAP stand-in stubs/CalculatorService.java. */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ServiceTest extends ApiTest {
	/**
	 * Child process handle, kept so that stopCalculator can end it.
	 */
	private static Process calculator;
	private static String wsdl;

	@BeforeAll
	static void startCalculator() throws Exception {
		int port;
		// Binding port 0 makes the system pick a free port; try-with-resources closes the socket
		// so the child can bind that same number.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		// Launches the stub as a single-file source program with the Java installation that runs
		// the tests; the relative path is resolved against the working directory.
		calculator = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/CalculatorService.java", String.valueOf(port)).inheritIO().start();
		wsdl = "http://localhost:" + port + "/calculator?wsdl";
		// Polls up to 100 times with 200 ms pauses, about 20 seconds in all. If the stub never
		// answers, the loop ends and the method still returns normally.
		for (int i = 0; i < 100; i++) {
			try {
				// A refused connection while the child is still starting throws IOException, which
				// leads to another try.
				new URL(wsdl).openStream().close();
				return;
			} catch (IOException notYet) {
				Thread.sleep(200);
			}
		}
	}

	@AfterAll
	static void stopCalculator() {
		calculator.destroy();
	}

	@Test
	void wsdlAndSoapCall() throws Exception {
		JsonNode loaded = form(true, "/serv/service/loadWsdl", "wsdl", wsdl).get("data");
		assertEquals("add", loaded.at("/0/method").asText());
		assertEquals("http://calculator.stub/", loaded.at("/0/namespace").asText());
		assertTrue(loaded.at("/0/id").isNull());
		String id = form(true, "/serv/service/addWsdl", "wsdl", wsdl, "parentId", "0").at("/data/0/id").asText();
		// 1.5 + 2 gives 3.5 in the stub, and stripTrailingZeros keeps it as "3.5".
		assertEquals("3.5", form(true, "/serv/service/testService", "data", "{\"serviceId\":\"" + id + "\",\"params\":{\"a\":1.5,\"b\":2}}").get("data").asText());
		// Calls the endpoint directly without a saved service; the url is the WSDL address without
		// its query. 4 + 5 comes back as "9", not "9.0".
		String direct = "{\"url\":\"" + wsdl.replace("?wsdl", "") + "\",\"type\":\"webservice\",\"method\":\"add\",\"namespace\":\"http://calculator.stub/\",\"params\":{\"a\":4,\"b\":5}}";
		assertEquals("9", form(true, "/serv/service/testService4NodeDef", "data", direct).get("data").asText());
		// "add" exists in the WSDL and "minus" does not; a relative url counts as a local service,
		// and nothing listens on port 1.
		assertEquals(200, form(true, "/serv/service/parseService4NodeDef", "url", wsdl, "method", "add").get("state").asInt());
		assertEquals(500, form(true, "/serv/service/parseService4NodeDef", "url", wsdl, "method", "minus").get("state").asInt());
		assertEquals(200, form(true, "/serv/service/parseService4NodeDef", "url", "/common/info/findScopes").get("state").asInt());
		assertEquals(500, form(true, "/serv/service/parseService4NodeDef", "url", "http://localhost:1/none").get("state").asInt());
	}

	@Test
	void localRestServiceAndTree() throws Exception {
		// Creates the SRV area so that the local endpoint has a record to return.
		body("/cat/area/save", "{\"name\":\"服务地域\",\"areaKey\":\"SRV\",\"parentId\":\"0\"}");
		form(true, "/serv/service/parseService", "url", "/cat/area/getByAreaKey", "type", "restful", "parentId", "0");
		// The .invalid domain never resolves; this service is only listed in the tree, never
		// called.
		body("/serv/service/save", "{\"name\":\"remote\",\"type\":\"restful\",\"url\":\"http://example.invalid/x\",\"method\":\"GET\"}");
		JsonNode all = form(false, "/serv/service/getTreeData").get("data");
		String local = null;
		// The id is found by url because parseService's answer is not read; if several entries
		// match, the last one wins.
		for (JsonNode service : all) {
			if ("/cat/area/getByAreaKey".equals(service.get("url").asText())) {
				local = service.get("id").asText();
			}
		}
		JsonNode answer = form(true, "/serv/service/testService", "data", "{\"serviceId\":\"" + local + "\",\"params\":{\"key\":\"SRV\"}}").get("data");
		// The outer data is the test wrapper; the inner data is the called endpoint's own
		// response.
		assertEquals("服务地域", answer.at("/data/name").asText());
		// localNeeded=true returns as many entries as passing no flag, while false drops the
		// relative-url service and keeps the remote one.
		assertEquals(all.size(), form(false, "/serv/service/getTreeData", "localNeeded", "true").get("data").size());
		List<String> remote = form(false, "/serv/service/getTreeData", "localNeeded", "false").get("data").findValuesAsText("url");
		assertTrue(remote.contains("http://example.invalid/x") && !remote.contains("/cat/area/getByAreaKey"));
	}

	@Test
	void postpositionEvents() throws Exception {
		// Repeating serviceIds sends a list, here s1 and s2 for source src.
		form(true, "/serv/postpositionEvent/add", "sourceServiceId", "src", "serviceIds", "s1", "serviceIds", "s2");
		form(true, "/serv/postpositionEvent/add", "sourceServiceId", "src", "serviceIds", "s2", "serviceIds", "s3");
		JsonNode events = body("/serv/postpositionEvent/query", "{\"parameters\":{\"sourceServiceId\":\"src\"}}").at("/data/dataResult");
		// s2 was sent twice but is counted once, so there are three events: s1, s2, s3.
		assertEquals(3, events.size());
		String last = null;
		for (JsonNode event : events) {
			if ("s3".equals(event.get("serviceId").asText())) {
				// Numbering continues across the two add calls, so s1=1, s2=2, s3=3.
				assertEquals(3, event.get("sn").asInt());
				last = event.get("id").asText();
			}
		}
		// Sorting with only s3's id gives it sn 1.
		form(true, "/serv/postpositionEvent/saveSort", "postpositionEventIds", last);
		assertEquals(1, form(false, "/serv/postpositionEvent/get", "postpositionEventId", last).at("/data/sn").asInt());
	}
}
