/*
 * JPA entity for a subsystem in a parentId tree, ordered by sn and carrying a string enabled flag.
 */
package com.lc.ibps.org.auth.persistence.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import lombok.Data;

@Data
@Entity
public class SubSystemPo {
	@Id
	private String id;
	private String name;
	private String alias;
	private String parentId;
	private Integer sn;
	private String enabled;
}
