/*
 * One API operation of an app: the URI and the upper-case HTTP method that importApi writes, a
 * name taken from the operation summary, and a scope stored by enum name.
 */
package com.lc.ibps.auth.persistence.entity;

import com.lc.ibps.auth.constants.ApiScope;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import lombok.Data;

@Data
@Entity
public class AuthAppApiPo {
	@Id
	private String id;
	private String appKey;
	private String uri;
	private String method;
	private String name;
	@Enumerated(EnumType.STRING)
	private ApiScope scope;
}
