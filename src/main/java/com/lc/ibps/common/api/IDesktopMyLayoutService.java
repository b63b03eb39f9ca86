/*
 * Declares the HTTP endpoints under /desktop/my/layout for a user's desktop layouts: a paged query
 * driven by an APIRequest body, lookup by id, building a layout from a column list, removal of one
 * or several layouts, and two lookups by system alias that return either the layout record or a
 * plain string. Every method wraps its answer in APIResult. The constraint annotations on
 * parameters are checked when the call is made, and their braced messages are resolved as message
 * keys. No method depends on another having been called first.
 */
package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;
import com.lc.ibps.common.desktop.persistence.entity.DesktopMyLayoutPo;

import java.util.List;

import org.hibernate.validator.constraints.NotBlank;
import org.hibernate.validator.constraints.NotEmpty;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Validated
@RequestMapping("/desktop/my/layout")
@RestController
public interface IDesktopMyLayoutService {

	/**
	 * 分页查询列表。
	 * @param apiRequest
	 * @return
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	public APIResult<APIPageList<DesktopMyLayoutPo>> query(@RequestBody(required = true) APIRequest apiRequest);
	
	/**
	 * 获取明细信息。
	 * @param desktopMyLayoutId
	 * @return
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	public APIResult<DesktopMyLayoutPo> get(@NotBlank(message = "{com.lc.ibps.common.provider.DesktopMyLayoutProvider.desktopMyLayoutId}") @RequestParam(name = "desktopMyLayoutId", required = true) String desktopMyLayoutId);

	
	@RequestMapping(value = "/getLayout", method = RequestMethod.GET)
	public APIResult<DesktopMyLayoutPo> getLayout(@NotEmpty(message = "{com.lc.ibps.common.columnList}") @RequestParam(name = "columnList", required = true) List<DesktopColumnPo> columnList);

	@RequestMapping(value = "/deleteLayout", method = RequestMethod.POST)
	public APIResult<Void> deleteLayout(
			@NotEmpty(message = "{com.lc.ibps.common.provider.DesktopMyLayoutProvider.desktopMyLayoutId}") @RequestParam(name = "desktopMyLayoutId", required = true) String desktopMyLayoutId);

	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	public APIResult<Void> remove(
			@NotEmpty(message = "{com.lc.ibps.common.provider.DesktopMyLayoutProvider.desktopMyLayoutIds}") @RequestParam(name = "desktopMyLayoutIds", required = true) String[] desktopMyLayoutIds);
	
	/**
	 * 通过系统标识获取我的配置
	 * @param systemAlias
	 * @return
	 */
	@RequestMapping(value = "/getMyLayout", method = RequestMethod.GET)
	public APIResult<DesktopMyLayoutPo> getMyLayout(@NotBlank(message = "{com.lc.ibps.common.provider.DesktopMyLayoutProvider.systemAlias}") @RequestParam(name = "systemAlias", required = true) String systemAlias);
	
	/**
	 * 通过系统标识获取我的桌面
	 * @param systemAlias
	 * @return
	 */
	@RequestMapping(value = "/getMyDesktop", method = RequestMethod.GET)
	public APIResult<String> getMyDesktop(@NotBlank(message = "{com.lc.ibps.common.provider.DesktopMyLayoutProvider.systemAlias}") @RequestParam(name = "systemAlias", required = true) String systemAlias);
	
}
