package com.lc.ibps.common.provider;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import org.springframework.context.annotation.Configuration;
import org.springframework.core.convert.converter.Converter;
import org.springframework.format.FormatterRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/** Reads a List&lt;DesktopColumnPo&gt; request parameter sent as one JSON array string. */
@Configuration
public class WebConfig implements WebMvcConfigurer {

	@Override
	public void addFormatters(FormatterRegistry registry) {
		registry.addConverter(new Converter<String, List<DesktopColumnPo>>() {
			@Override
			public List<DesktopColumnPo> convert(String source) {
				try {
					return new ObjectMapper().readValue(source, new TypeReference<List<DesktopColumnPo>>() {});
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}
		});
	}
}
