/*
 * Base class for endpoint tests that boots the full Spring context with MockMvc and parses each
 * response body into a JSON tree. Subclasses call body for JSON posts or form for parameter
 * requests, and both route through call. Tests read fields such as state, message and data from
 * the returned tree.
 */
package com.lc.ibps.common.provider;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** Calls the endpoints through the running application context and reads the APIResult. */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class ApiTest {
	@Autowired
	protected MockMvc mvc;
	/**
	 * Used only to parse response bodies into trees.
	 */
	protected final ObjectMapper json = new ObjectMapper();

	protected JsonNode call(MockHttpServletRequestBuilder request) throws Exception {
		// The body is decoded as UTF-8 whatever charset the response declares, so non-ASCII
		// messages compare correctly.
		return json.readTree(mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
	}

	/** POSTs a JSON body. */
	protected JsonNode body(String url, String body) throws Exception {
		return call(post(url).contentType(MediaType.APPLICATION_JSON).content(body));
	}

	/** Sends request parameters given as name, value pairs; GET when post is false. */
	protected JsonNode form(boolean post, String url, String... params) throws Exception {
		// The ternary picks between the static post and get builders, and the boolean parameter
		// named post shadows neither of them.
		MockHttpServletRequestBuilder request = post ? post(url) : get(url);
		// Params alternate name then value, so an odd count throws ArrayIndexOutOfBoundsException
		// on the last name.
		for (int i = 0; i < params.length; i += 2) {
			request.param(params[i], params[i + 1]);
		}
		return call(request);
	}
}
