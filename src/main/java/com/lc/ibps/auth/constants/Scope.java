/*
 * Read or write scope that a client record carries.
 */
package com.lc.ibps.auth.constants;

public enum Scope {
	READ, WRITE
}
