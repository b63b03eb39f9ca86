/*
 * Response envelope of a numeric state, a message and a payload; the exception handlers set the
 * state to 400 or 500.
 */
package com.lc.ibps.cloud.entity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class APIResult<T> {
	private int state;
	private String message;
	private T data;
}
