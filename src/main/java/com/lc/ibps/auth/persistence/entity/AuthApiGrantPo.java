/*
 * Grant of one URI to a client or account key, with review status, a cause, and the success and
 * failure counters that logApiInvoke increments.
 */
package com.lc.ibps.auth.persistence.entity;

import com.lc.ibps.auth.constants.ApiGrantType;
import com.lc.ibps.auth.constants.ClientStatus;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import lombok.Data;

@Data
@Entity
public class AuthApiGrantPo {
	@Id
	private String id;
	@Enumerated(EnumType.STRING)
	private ApiGrantType grantType;
	private String grantKey;
	private String uri;
	/**
	 * Stored as the enum name, so renaming a constant leaves stored rows that no longer match it.
	 */
	@Enumerated(EnumType.STRING)
	private ClientStatus status;
	private String cause;
	private Integer successCount;
	private Integer failCount;
}
