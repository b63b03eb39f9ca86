/*
 * Fixed set of four rights kinds, each pairing a lowercase key string with a display label, with
 * getters generated by Lombok.
 */
package com.lc.ibps.api.common.rights.constants;

import lombok.Getter;

@Getter
public enum RightsType {
	ALL("all", "所有人"), NONE("none", "无"), EMPLOYEE("employee", "用户"), ROLE("role", "角色");

	private final String key;
	private final String label;

	RightsType(String key, String label) {
		this.key = key;
		this.label = label;
	}
}
