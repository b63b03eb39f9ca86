/*
 * Exposes desktop column operations under /desktop/column. They fall into two groups: lookups
 * addressed by a column ID, an alias or the optional userId/isAdmin pair, and operations that take
 * design HTML or a column list as request parameters. @Validated makes the constraint annotations
 * run before the implementation is reached, so blank IDs, aliases or flags, and empty lists or ID
 * arrays, fail with the message key in braces. IDesktopColumnMgrService maps the same prefix and
 * holds /save, so new paths here must differ from it to avoid an ambiguous mapping. In
 * findDesktopColumnData, isAdmin falls back to false when omitted, and userId may be absent.
 */
package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;

import java.util.List;
import java.util.Map;

import org.hibernate.validator.constraints.NotBlank;
import org.hibernate.validator.constraints.NotEmpty;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre>
 * 描述：桌面设计 控制类
 * </pre>
 */
@Validated
@RequestMapping("/desktop/column")
@RestController
public interface IDesktopColumnService {
	
	/**
	 * 
	 * <pre> 
	 * 查询列表
	 * </pre>
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	APIResult<APIPageList<DesktopColumnPo>> query(@RequestBody(required = true) APIRequest request);
	
	/**
	 * 
	 * <pre> 
	 * 获取桌面栏目数据
	 * </pre>
	 * @param userId
	 * @param isAdmin
	 * @return
	 */
	@RequestMapping(value = "/findDesktopColumnData", method = RequestMethod.GET)
	APIResult<List<DesktopColumnPo>> findDesktopColumnData(@RequestParam(name="userId",required = false)String userId,@RequestParam(name="isAdmin",required = false,defaultValue = "false")boolean isAdmin);
	
	/**
	 * 
	 * <pre> 
	 * 获取明细
	 * </pre>
	 * @param desktopColumnId
	 * @return
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	public APIResult<DesktopColumnPo> get(@NotBlank(message = "{com.lc.ibps.common.provider.DesktopColumnProvider.desktopColumnId}")@RequestParam(name = "desktopColumnId",required = true) String desktopColumnId);

	/**
	 * 静态的html解析为动态数据
	 * @param designHtml
	 * @param columnList
	 * @return
	 */
	@RequestMapping(value = "/parserDesignHtml", method = RequestMethod.POST)
	APIResult<String> parserDesignHtml(@NotBlank(message = "{com.lc.ibps.common.provider.DesktopColumnProvider.designHtml}")@RequestParam(name = "designHtml",required = true) String designHtml,@NotEmpty(message = "{com.lc.ibps.common.columnList}")@RequestParam(name = "columnList",required = true) List<DesktopColumnPo> columnList);
	
	/**
	 * 根据栏目对列表进行返回
	 * @param columnList
	 * @return
	 */
	@RequestMapping(value = "/getColumnMap", method = RequestMethod.GET)
	APIResult<Map<String,List<DesktopColumnPo>>> getColumnMap(@NotEmpty(message = "{com.lc.ibps.common.columnList}")@RequestParam(name = "columnList",required = true) List<DesktopColumnPo> columnList);
	
	/**
	 * 
	 * <pre> 
	 * 删除
	 * </pre>
	 * @param desktopColumnIds
	 * @return
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	public APIResult<Void> remove(@NotEmpty(message = "{com.lc.ibps.common.provider.DesktopColumnProvider.desktopColumnIds}")@RequestParam(name = "desktopColumnIds",required = true) String[] desktopColumnIds);

	/**
	 * 初始化栏目模版
	 * @return
	 */
	@RequestMapping(value = "/initTemplate", method = RequestMethod.POST)
	APIResult<Void> initTemplate();

	/**
	 * 预览栏目
	 * @param desktopColumnId
	 * @return
	 */
	@RequestMapping(value = "/preview", method = RequestMethod.POST)
	APIResult<String> preview(@NotBlank(message = "{com.lc.ibps.common.provider.DesktopColumnProvider.desktopColumnId}") @RequestParam(name = "desktopColumnId", required = true) String desktopColumnId);
	
	@RequestMapping(value = "/getData", method = RequestMethod.GET)
	APIResult<String> getData(@NotBlank(message = "{com.lc.ibps.common.alias}")@RequestParam(name = "alias",required = true) String alias);
	
	/**
	 * Uses the same alias parameter and the same validation message key as getData but is mapped
	 * to /getOptionData. The two endpoints therefore differ only in what the implementation
	 * returns for that alias.
	 */
	@RequestMapping(value = "/getOptionData", method = RequestMethod.GET)
	APIResult<String> getOptionData(@NotBlank(message = "{com.lc.ibps.common.alias}")@RequestParam(name = "alias",required = true) String alias);
	
	@RequestMapping(value = "/setEnable", method = RequestMethod.POST)
	APIResult<Void> setEnable(@NotBlank(message = "{com.lc.ibps.common.provider.DesktopColumnProvider.desktopColumnId}")@RequestParam(name = "desktopColumnId",required = true) String desktopColumnId,
			 @NotBlank(message = "{com.lc.ibps.common.isEnabled}")@RequestParam(name = "isEnabled",required = true) String isEnabled);
	/**
	 * 获取有权限使用的栏目列表数据
	 * @return
	 */
	@RequestMapping(value = "/findHashRightsColumn", method = RequestMethod.GET)
	APIResult<List<DesktopColumnPo>> findHashRightsColumn();
}
