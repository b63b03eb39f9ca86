/*
 * Registered client with its credentials, review status and cause, grant types held in one string,
 * a scope stored by enum name, and a redirect URI.
 */
package com.lc.ibps.auth.persistence.entity;

import com.lc.ibps.auth.constants.ClientStatus;
import com.lc.ibps.auth.constants.Scope;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import lombok.Data;

@Data
@Entity
public class AuthClientPo {
	@Id
	private String id;
	private String clientId;
	private String clientSecret;
	private String name;
	@Enumerated(EnumType.STRING)
	private ClientStatus status;
	private String grantTypes;
	@Enumerated(EnumType.STRING)
	private Scope scope;
	private String redirectUri;
	private String cause;
}
