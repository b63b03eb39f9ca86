/*
 * A user's own desktop for a system alias, which points to a layout and holds its design HTML.
 */
package com.lc.ibps.common.desktop.persistence.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import lombok.Data;

@Data
@Entity
public class DesktopMyLayoutPo {
	@Id
	private String id;
	private String userId;
	private String systemAlias;
	private String layoutId;
	@Lob
	private String designHtml;
}
