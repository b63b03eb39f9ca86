/*
 * Lifecycle states of a news item: draft, published or revoked.
 */
package com.lc.ibps.common.constant;

public enum NewsStatus {
	DRAFT, PUBLISHED, REVOKED
}
