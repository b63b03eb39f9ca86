package com.lc.ibps.common.provider;

import com.lc.ibps.cloud.entity.APIResult;

import java.lang.reflect.UndeclaredThrowableException;

import javax.validation.ConstraintViolationException;

import org.springframework.beans.TypeMismatchException;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.web.bind.ServletRequestBindingException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.multipart.support.MissingServletRequestPartException;

/** Turns exceptions into an APIResult: 400 for validation and parameter errors, 500 for the rest. */
@RestControllerAdvice
public class ApiExceptionAdvice {

	@ExceptionHandler(ConstraintViolationException.class)
	public APIResult<Void> violation(ConstraintViolationException e) {
		// Only the first violation's message is returned and the rest are dropped. The set's
		// iteration order decides which one comes first.
		return new APIResult<>(400, e.getConstraintViolations().iterator().next().getMessage(), null);
	}

	/**
	 * Binding, missing-part, type-conversion and unreadable-body errors all mean the request
	 * itself is malformed, so each answers 400.
	 */
	@ExceptionHandler({ ServletRequestBindingException.class, MissingServletRequestPartException.class, TypeMismatchException.class, HttpMessageNotReadableException.class })
	public APIResult<Void> badParameter(Exception e) {
		return new APIResult<>(400, e.getMessage(), null);
	}

	/** A checked exception that a provider throws reaches here wrapped by the validation proxy: its cause says why. */
	@ExceptionHandler(Exception.class)
	public APIResult<Void> failure(Exception e) {
		Throwable cause = e instanceof UndeclaredThrowableException ? e.getCause() : e;
		return new APIResult<>(500, cause.getMessage(), null);
	}
}
