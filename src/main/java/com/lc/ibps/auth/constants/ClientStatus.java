/*
 * Review states of clients and API grants: new grants start in WAIT, and lookups by grant key look
 * for PASS.
 */
package com.lc.ibps.auth.constants;

public enum ClientStatus {
	WAIT, PASS, NOPASS
}
