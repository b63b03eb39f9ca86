/*
 * JPA entity for an app resource tree node, in which path holds ids from the top ancestor down,
 * each followed by ".".
 */
package com.lc.ibps.org.app.persistence.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Transient;
import lombok.Data;

@Data
@Entity
public class AppresPo {
	@Id
	private String id;
	private String name;
	private String alias;
	private String parentId;
	private String systemId;
	private String url;
	private Integer sn;
	private String path;
	/**
	 * Not persisted, so it starts false on every loaded row until code sets it.
	 */
	@Transient
	private boolean checked;
}
