/*
 * Desktop layout with a column count and a width string.
 */
package com.lc.ibps.common.desktop.persistence.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import lombok.Data;

@Data
@Entity
public class DesktopLayoutPo {
	@Id
	private String id;
	private String name;
	private Integer cols;
	private String width;
}
