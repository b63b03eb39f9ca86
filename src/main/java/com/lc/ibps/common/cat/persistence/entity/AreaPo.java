/*
 * Area node; parentId "0" is the top level that AreaProvider falls back to, and sn orders
 * siblings.
 */
package com.lc.ibps.common.cat.persistence.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import lombok.Data;

@Data
@Entity
public class AreaPo {
	@Id
	private String id;
	private String name;
	private String areaKey;
	private String parentId;
	private Integer sn;
}
