/*
 * Tests script support: validating a script method binding given by class, bean name, method,
 * return type and argument types; evaluating script text; naming the type in a script tree; and
 * condition scripts that call a stored Java method. validation returns only the response state:
 * 200 when the described method fits and 500 otherwise.
 */
package com.lc.ibps.common.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;

class ScriptTest extends ApiTest {
	private static final String AREA = "com.lc.ibps.common.provider.AreaProvider";

	private int validation(String className, String bean, String method, String returnType, String argument) throws Exception {
		return form(true, "/script/scriptInfo/validation", "className", className, "classInsName", bean, "methodName", method, "returnType", returnType, "argument", argument).get("state").asInt();
	}

	@Test
	void validationChecks() throws Exception {
		// Type names may be given either simple or fully qualified.
		assertEquals(200, validation(AREA, "areaProvider", "getByAreaKey", "APIResult", "[\"String\"]"));
		assertEquals(200, validation(AREA, "areaProvider", "findTreeData", "com.lc.ibps.cloud.entity.APIResult", "[\"com.lc.ibps.cloud.entity.APIRequest\"]"));
		// The checks give 500 for an unknown class, a bean name that does not fit the class, an
		// unknown method, a wrong return type and a wrong argument type.
		assertEquals(500, validation("no.Such", "areaProvider", "get", "APIResult", "[]"));
		assertEquals(500, validation(AREA, "categoryProvider", "get", "APIResult", "[\"String\"]"));
		assertEquals(500, validation(AREA, "areaProvider", "nothing", "APIResult", "[]"));
		assertEquals(500, validation(AREA, "areaProvider", "get", "String", "[\"String\"]"));
		assertEquals(500, validation(AREA, "areaProvider", "get", "APIResult", "[\"int\"]"));
		// The argument parameter may be omitted entirely.
		assertEquals(200, form(true, "/script/scriptInfo/validation", "className", CommonInfoProvider.class.getName(), "classInsName", "commonInfoProvider", "methodName", "findScopes", "returnType", "APIResult").get("state").asInt());
	}

	@Test
	void validateScript() throws Exception {
		// The request content is the script text, and its value is returned as data: 1 + 2 gives
		// 3.
		assertEquals(3, call(post("/script/commonScript/validateScript").content("1 + 2")).get("data").asInt());
		body("/cat/area/save", "{\"name\":\"脚本\",\"areaKey\":\"SCRIPT\",\"parentId\":\"0\"}");
		// With getByAreaKey registered for areaProvider, the script can call it by bean name and
		// read fields of its result.
		body("/script/scriptInfo/save", "{\"className\":\"" + AREA + "\",\"classInsName\":\"areaProvider\",\"methodName\":\"getByAreaKey\"}");
		assertEquals("脚本", call(post("/script/commonScript/validateScript").content("areaProvider.getByAreaKey('SCRIPT').data.name")).get("data").asText());
		// A script with a syntax error gives 500, and the parser's message is passed through.
		JsonNode broken = call(post("/script/commonScript/validateScript").content("def x = "));
		assertEquals(500, broken.get("state").asInt());
		assertTrue(broken.get("message").asText().contains("Unexpected input"));
	}

	@Test
	void genTreeJsonNamesTheType() throws Exception {
		body("/cat/type/save", "{\"id\":\"scriptType\",\"categoryKey\":\"SCRIPT\",\"typeKey\":\"st\",\"name\":\"工具脚本\",\"parentId\":\"0\"}");
		body("/script/commonScript/save", "{\"name\":\"s1\",\"script\":\"1\",\"typeId\":\"scriptType\"}");
		// typeName is filled in from the type saved with id scriptType.
		assertEquals("工具脚本", body("/script/commonScript/genTreeJson", "{\"parameters\":{\"name\":\"s1\"}}").at("/data/dataResult/0/typeName").asText());
	}

	@Test
	void conditionScripts() throws Exception {
		// argument is a JSON array of parameter type names, escaped inside the JSON body.
		body("/script/conditionScript/save", "{\"id\":\"cs\",\"className\":\"java.lang.Boolean\",\"methodName\":\"parseBoolean\",\"argument\":\"[\\\"java.lang.String\\\"]\"}");
		JsonNode methods = json.readTree(form(true, "/script/conditionScript/getMethodsByClassName", "conditionScriptId", "cs", "className", "java.lang.Boolean").get("data").asText());
		// Among the listed methods of the class, only the stored method is marked selected.
		for (JsonNode method : methods) {
			assertEquals("parseBoolean".equals(method.get("methodName").asText()), method.get("selected").asBoolean());
		}
		assertTrue(methods.findValuesAsText("methodName").contains("logicalAnd"));
		// args feed the stored parseBoolean: TRUE gives true, no gives false, and two args for its
		// one parameter give 500.
		assertEquals(true, form(true, "/script/conditionScript/execMethod", "conditionScriptId", "cs", "args", "TRUE").get("data").asBoolean());
		assertEquals(false, form(true, "/script/conditionScript/execMethod", "conditionScriptId", "cs", "args", "no").get("data").asBoolean());
		assertEquals(500, form(true, "/script/conditionScript/execMethod", "conditionScriptId", "cs", "args", "a", "args", "b").get("state").asInt());
	}
}
