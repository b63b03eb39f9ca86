/*
 * Query input made of insertion-ordered parameters and a page request that defaults to page 1 with
 * 20 rows.
 */
package com.lc.ibps.cloud.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.Data;

@Data
public class APIRequest {
	private Map<String, Object> parameters = new LinkedHashMap<>();
	private RequestPage requestPage = new RequestPage();

	@Data
	public static class RequestPage {
		private int pageNo = 1;
		private int limit = 20;
	}
}
