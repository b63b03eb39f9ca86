/*
 * The five OAuth2 grant types, written as upper-case enum names.
 */
package com.lc.ibps.auth.constants;

public enum GrantType {
	AUTHORIZATION_CODE, PASSWORD, CLIENT_CREDENTIALS, REFRESH_TOKEN, IMPLICIT
}
