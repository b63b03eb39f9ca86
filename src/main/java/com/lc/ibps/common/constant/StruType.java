/*
 * Structure kind of a category: a tree or a flat list.
 */
package com.lc.ibps.common.constant;

public enum StruType {
	TREE, FLAT
}
