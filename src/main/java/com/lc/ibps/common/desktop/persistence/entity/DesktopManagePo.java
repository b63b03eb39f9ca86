/*
 * Designed desktop for a system alias; it refers to a layout by id and holds large design HTML and
 * a string default flag.
 */
package com.lc.ibps.common.desktop.persistence.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import lombok.Data;

@Data
@Entity
public class DesktopManagePo {
	@Id
	private String id;
	private String name;
	private String layoutId;
	@Lob
	private String designHtml;
	private String isDefault;
	private String systemAlias;
}
