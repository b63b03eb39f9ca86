package com.lc.ibps.common.context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.util.StringUtils;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Stand-in for the sign-in server: the current user is named by the request headers
 * X-User-Id and X-User-Roles (comma-separated role ids). Without them the user is anonymous.
 */
public final class CurrentUser {

	private CurrentUser() {
	}

	public static String getUserId() {
		String id = header("X-User-Id");
		return StringUtils.hasText(id) ? id : null;
	}

	public static List<String> getRoleIds() {
		String roles = header("X-User-Roles");
		return StringUtils.hasText(roles) ? Arrays.asList(StringUtils.tokenizeToStringArray(roles, ",")) : Collections.emptyList();
	}

	private static String header(String name) {
		ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
		HttpServletRequest request = attributes == null ? null : attributes.getRequest();
		return request == null ? null : request.getHeader(name);
	}
}
