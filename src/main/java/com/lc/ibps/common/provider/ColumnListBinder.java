package com.lc.ibps.common.provider;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;

import java.beans.PropertyEditorSupport;
import java.util.List;

import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.InitBinder;

/**
 * Reads a List&lt;DesktopColumnPo&gt; request parameter sent as one JSON array string; a string that is
 * no such array is an unconvertible parameter.
 */
@ControllerAdvice
public class ColumnListBinder {

	/**
	 * Registered in a ControllerAdvice for List.class, so every List parameter bound from text in
	 * any controller is parsed as DesktopColumnPo JSON.
	 */
	@InitBinder
	public void registerColumnList(WebDataBinder binder) {
		binder.registerCustomEditor(List.class, new PropertyEditorSupport() {
			@Override
			public void setAsText(String text) {
				try {
					setValue(new ObjectMapper().readValue(text, new TypeReference<List<DesktopColumnPo>>() {}));
				} catch (JsonProcessingException e) {
					// Spring reports the IllegalArgumentException as a conversion failure of the
					// parameter, carrying Jackson's message.
					throw new IllegalArgumentException(e.getOriginalMessage(), e);
				}
			}
		});
	}
}
