/*
 * Visibility of a catalog API; importApi assigns PRIVATE to every entry it writes.
 */
package com.lc.ibps.auth.constants;

public enum ApiScope {
	PUBLIC, PRIVATE
}
