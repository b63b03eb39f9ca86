/*
 * Kind of key an API grant is held under: a client id or an account.
 */
package com.lc.ibps.auth.constants;

public enum ApiGrantType {
	CLIENT, ACCOUNT
}
