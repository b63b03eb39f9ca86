/*
 * One page of results plus paging data: the page number, the page size limit and the total row
 * count across all pages.
 */
package com.lc.ibps.cloud.entity;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class APIPageList<T> {
	private List<T> dataResult;
	private PageResult pageResult;

	@Data
	@NoArgsConstructor
	@AllArgsConstructor
	public static class PageResult {
		private int page;
		private int limit;
		private long totalCount;
	}
}
