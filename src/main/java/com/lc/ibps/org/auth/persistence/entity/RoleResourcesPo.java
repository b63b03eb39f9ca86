/*
 * JPA entity granting one resource to one role within one system.
 */
package com.lc.ibps.org.auth.persistence.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import lombok.Data;

@Data
@Entity
public class RoleResourcesPo {
	@Id
	private String id;
	private String roleId;
	private String systemId;
	private String resId;
}
