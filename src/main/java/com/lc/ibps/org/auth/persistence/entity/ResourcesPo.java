/*
 * JPA entity for a resource tree node whose path lists ids from the top ancestor down, each
 * followed by ".".
 */
package com.lc.ibps.org.auth.persistence.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Transient;
import lombok.Data;

@Data
@Entity
public class ResourcesPo {
	@Id
	private String id;
	private String name;
	private String alias;
	private String parentId;
	private String systemId;
	/**
	 * Mapped to column res_type instead of a column named type.
	 */
	@Column(name = "res_type")
	private String type;
	private String defaultUrl;
	private Integer sn;
	private String path;
	/**
	 * Not persisted, so it is false on load until code marks the node.
	 */
	@Transient
	private boolean checked;
}
