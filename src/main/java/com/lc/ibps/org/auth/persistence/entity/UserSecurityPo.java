/*
 * JPA entity holding a security code for a user, with string flags for default and in use.
 */
package com.lc.ibps.org.auth.persistence.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import lombok.Data;

@Data
@Entity
public class UserSecurityPo {
	@Id
	private String id;
	private String userId;
	private String securityCode;
	private String isDefault;
	private String isUse;
}
