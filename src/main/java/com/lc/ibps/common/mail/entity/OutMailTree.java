/*
 * Flat tree-node row with ids, a name, a mail set, a type and a count.
 */
package com.lc.ibps.common.mail.entity;

import lombok.Data;

@Data
public class OutMailTree {
	private String id;
	private String parentId;
	private String name;
	private String setId;
	private String type;
	private Long count;
}
