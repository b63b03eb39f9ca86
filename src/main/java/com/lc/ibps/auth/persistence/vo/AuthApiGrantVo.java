/*
 * Request body that grants many URIs at once to one grant type and key.
 */
package com.lc.ibps.auth.persistence.vo;

import com.lc.ibps.auth.constants.ApiGrantType;

import java.util.List;

import lombok.Data;

@Data
public class AuthApiGrantVo {
	private ApiGrantType grantType;
	private String grantKey;
	private List<String> uris;
}
