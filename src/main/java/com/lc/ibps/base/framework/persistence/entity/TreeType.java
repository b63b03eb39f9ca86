/*
 * Minimal tree-node contract: an id, a parent id and a name.
 */
package com.lc.ibps.base.framework.persistence.entity;

public interface TreeType {
	String getId();

	String getParentId();

	String getName();
}
