/*
 * Manages desktop columns, keeps their aliases unique and renders each as HTML: the column's
 * dataFrom script, run by GroovyScriptRunner, gives the data, and its templateHtml is made by
 * Groovy's SimpleTemplateEngine with the model keys data and column. Non-admin lists keep only
 * enabled columns that rightsDefProvider lets the user and the current roles use. fill puts
 * rendered columns into a desktop's designHtml at its alias placeholders, which
 * DesktopManageProvider reaches through parserDesignHtml.
 */
package com.lc.ibps.common.provider;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.api.IDesktopColumnMgrService;
import com.lc.ibps.common.api.IDesktopColumnService;
import com.lc.ibps.common.context.CurrentUser;
import com.lc.ibps.common.desktop.persistence.dao.DesktopColumnDao;
import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;

import groovy.text.SimpleTemplateEngine;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;

import org.springframework.core.io.ClassPathResource;
import org.springframework.util.StreamUtils;
import org.springframework.util.StringUtils;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequiredArgsConstructor
public class DesktopColumnProvider extends BaseProvider implements IDesktopColumnService, IDesktopColumnMgrService {
	/** The rights entity type of columns. */
	private static final String RIGHTS_ENTITY_TYPE = "desktopColumn";
	/** Where a column goes in a desktop's designHtml. */
	private static final Pattern PLACEHOLDER = Pattern.compile("<div data-alias=\"([^\"]*)\"></div>");

	private final DesktopColumnDao desktopColumnDao;
	private final RightsDefProvider rightsDefProvider;
	private final GroovyScriptRunner groovyScriptRunner;

	@Override
	public APIResult<Void> save(DesktopColumnPo desktopColumnPo, BindingResult result) {
		// The alias check runs before validation; a new record with a blank id clashes with any
		// stored alias.
		DesktopColumnPo same = desktopColumnDao.findFirstByAlias(desktopColumnPo.getAlias());
		if (same != null && !same.getId().equals(desktopColumnPo.getId())) {
			return fail("栏目别名已存在：" + desktopColumnPo.getAlias());
		}
		return save(desktopColumnDao, desktopColumnPo, result);
	}

	@Override
	public APIResult<APIPageList<DesktopColumnPo>> query(APIRequest request) {
		return query(desktopColumnDao, request);
	}

	@Override
	public APIResult<List<DesktopColumnPo>> findDesktopColumnData(String userId, boolean isAdmin) {
		// Only columns whose isEnabled is exactly "Y" are listed; admins skip the rights filter,
		// others are checked for userId or, when it is blank, the current user.
		List<DesktopColumnPo> columns = desktopColumnDao.findByIsEnabled("Y");
		return success(isAdmin ? columns : usable(columns, StringUtils.hasText(userId) ? userId : CurrentUser.getUserId()));
	}

	@Override
	public APIResult<DesktopColumnPo> get(String desktopColumnId) {
		return success(desktopColumnDao.findById(desktopColumnId).orElse(null));
	}

	@Override
	public APIResult<String> parserDesignHtml(String designHtml, List<DesktopColumnPo> columnList) {
		// Only the aliases are taken from columnList; each placeholder is rendered from the stored
		// column with that alias, not from the passed object.
		return success(fill(designHtml, columnList.stream().map(DesktopColumnPo::getAlias).collect(Collectors.toList())));
	}

	@Override
	public APIResult<Map<String, List<DesktopColumnPo>>> getColumnMap(List<DesktopColumnPo> columnList) {
		List<DesktopColumnPo> columns = desktopColumnDao.findByAliasIn(columnList.stream().map(DesktopColumnPo::getAlias).collect(Collectors.toList()));
		// Aliases with no stored column drop out, and a null colType groups under the key "null".
		return success(columns.stream().collect(Collectors.groupingBy(column -> String.valueOf(column.getColType()))));
	}

	@Override
	public APIResult<Void> remove(String[] desktopColumnIds) {
		desktopColumnDao.deleteAllByIdInBatch(List.of(desktopColumnIds));
		return success(null);
	}

	@Override
	@SneakyThrows
	public APIResult<Void> initTemplate() {
		String template = StreamUtils.copyToString(new ClassPathResource("desktop/default-column-template.html").getInputStream(), StandardCharsets.UTF_8);
		// Only columns with a blank templateHtml get the default template, so repeated calls leave
		// set templates alone; a missing resource is thrown through @SneakyThrows.
		List<DesktopColumnPo> columns = desktopColumnDao.findAll().stream().filter(column -> !StringUtils.hasText(column.getTemplateHtml())).collect(Collectors.toList());
		columns.forEach(column -> column.setTemplateHtml(template));
		desktopColumnDao.saveAll(columns);
		return success(null);
	}

	@Override
	public APIResult<String> preview(String desktopColumnId) {
		return success(render(desktopColumnDao.findById(desktopColumnId).orElseThrow(() -> new IllegalArgumentException("栏目不存在：" + desktopColumnId))));
	}

	@Override
	public APIResult<String> getData(String alias) {
		return success(render(byAlias(alias)));
	}

	@Override
	@SneakyThrows
	public APIResult<String> getOptionData(String alias) {
		// A column with a blank dataFrom serializes as the JSON text null.
		return success(new ObjectMapper().writeValueAsString(data(byAlias(alias))));
	}

	@Override
	public APIResult<Void> setEnable(String desktopColumnId, String isEnabled) {
		DesktopColumnPo column = desktopColumnDao.findById(desktopColumnId).orElseThrow(() -> new IllegalArgumentException("栏目不存在：" + desktopColumnId));
		// Only "Y" and "true" enable; any other value, null included, stores "N".
		column.setIsEnabled("Y".equals(isEnabled) || "true".equals(isEnabled) ? "Y" : "N");
		desktopColumnDao.save(column);
		return success(null);
	}

	@Override
	public APIResult<List<DesktopColumnPo>> findHashRightsColumn() {
		return success(usable(desktopColumnDao.findByIsEnabled("Y"), CurrentUser.getUserId()));
	}

	/** Fills each placeholder whose alias is given with that stored column rendered; leaves the others. */
	public String fill(String designHtml, Collection<String> aliases) {
		Matcher matcher = PLACEHOLDER.matcher(designHtml);
		StringBuilder html = new StringBuilder();
		while (matcher.find()) {
			DesktopColumnPo column = aliases.contains(matcher.group(1)) ? desktopColumnDao.findFirstByAlias(matcher.group(1)) : null;
			// Example: with two empty placeholders for aliases news and x, aliases [news] and a
			// stored news column, the news div gets the rendered HTML between its tags and the x
			// div stays as it was; a listed alias with no stored column also stays.
			String filled = column == null ? matcher.group() : "<div data-alias=\"" + matcher.group(1) + "\">" + render(column) + "</div>";
			// quoteReplacement keeps any dollar sign or backslash in rendered HTML literal instead
			// of being read as a group reference.
			matcher.appendReplacement(html, Matcher.quoteReplacement(filled));
		}
		return matcher.appendTail(html).toString();
	}

	private List<DesktopColumnPo> usable(List<DesktopColumnPo> columns, String userId) {
		// Role ids always come from the current user, even when findDesktopColumnData is given a
		// userId.
		List<String> roleIds = CurrentUser.getRoleIds();
		return columns.stream().filter(column -> rightsDefProvider.mayUse(RIGHTS_ENTITY_TYPE, column.getId(), userId, roleIds)).collect(Collectors.toList());
	}

	private DesktopColumnPo byAlias(String alias) {
		DesktopColumnPo column = desktopColumnDao.findFirstByAlias(alias);
		if (column == null) {
			throw new IllegalArgumentException("栏目不存在：" + alias);
		}
		return column;
	}

	private Object data(DesktopColumnPo column) {
		// A blank dataFrom gives null data without running anything.
		return StringUtils.hasText(column.getDataFrom()) ? groovyScriptRunner.run(column.getDataFrom()) : null;
	}

	/** The column's template made with its data. */
	@SneakyThrows
	private String render(DesktopColumnPo column) {
		Map<String, Object> model = new HashMap<>();
		model.put("data", data(column));
		model.put("column", column);
		// A null templateHtml becomes the text "null", and the template is parsed again on every
		// render.
		return new SimpleTemplateEngine().createTemplate(String.valueOf(column.getTemplateHtml())).make(model).toString();
	}
}
