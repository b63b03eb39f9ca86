/*
 * Evaluates Groovy script text for callers. Each run reloads every ScriptInfoPo record and skips
 * blank names and names that have no bean in the Spring context. Evaluation happens in a new
 * GroovyShell, so no variables carry over between runs.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.common.script.persistence.dao.ScriptInfoDao;
import com.lc.ibps.common.script.persistence.entity.ScriptInfoPo;

import groovy.lang.Binding;
import groovy.lang.GString;
import groovy.lang.GroovyShell;

import lombok.RequiredArgsConstructor;

import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/** Runs Groovy scripts with each bean that a ScriptInfoPo registers bound under its classInsName. */
@Component
@RequiredArgsConstructor
public class GroovyScriptRunner {
	private final ScriptInfoDao scriptInfoDao;
	private final ApplicationContext applicationContext;

	public Object run(String script) {
		Binding binding = new Binding();
		for (ScriptInfoPo info : scriptInfoDao.findAll()) {
			String name = info.getClassInsName();
			if (StringUtils.hasText(name) && applicationContext.containsBean(name)) {
				binding.setVariable(name, applicationContext.getBean(name));
			}
		}
		Object value = new GroovyShell(binding).evaluate(script);
		// A GString result becomes a plain String; any other value is returned as it is.
		return value instanceof GString ? value.toString() : value;
	}
}
