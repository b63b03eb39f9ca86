/*
 * Desktop column definition; its data source and HTML template are stored as large objects, and
 * isEnabled is a string flag.
 */
package com.lc.ibps.common.desktop.persistence.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import lombok.Data;

@Data
@Entity
public class DesktopColumnPo {
	@Id
	private String id;
	private String name;
	private String alias;
	private String colType;
	@Lob
	private String dataFrom;
	@Lob
	private String templateHtml;
	private String isEnabled;
}
