package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;
import com.lc.ibps.common.desktop.persistence.entity.DesktopManagePo;

import java.util.List;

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
 * 描述：桌面管理 控制类
 * </pre>
 */
@Validated
@RequestMapping("/desktop/manage")
@RestController
public interface IDesktopManageService {
	
	/**
	 * 
	 * <pre> 
	 * 查询列表
	 * </pre>
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	APIResult<APIPageList<DesktopManagePo>> query(@RequestBody(required = true) APIRequest request);
	
	/**
	 * 
	 * <pre> 
	 * 查询列表
	 * </pre>
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/queryList", method = RequestMethod.POST)
	APIResult<APIPageList<DesktopManagePo>> queryList(@RequestBody(required = true) APIRequest request);
	
	/**
	 * 
	 * <pre> 
	 * 获取布局
	 * </pre>
	 * @param desktopManageId
	 * @param columnList
	 * @return
	 */
	@RequestMapping(value = "/getLayout", method = RequestMethod.GET)
	public APIResult<DesktopManagePo> getLayout(@NotBlank(message = "{com.lc.ibps.common.provider.DesktopManageProvider.desktopManageId}")@RequestParam(name="desktopColumnId",required = true) String desktopManageId,@NotEmpty(message = "{com.lc.ibps.common.columnList}")@RequestParam(name="columnList",required = true) List<DesktopColumnPo> columnList);

	/**
	 * 
	 * <pre> 
	 * 获取明细
	 * </pre>
	 * @param desktopManageId
	 * @return
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	public APIResult<DesktopManagePo> get(@NotBlank(message = "{com.lc.ibps.common.provider.DesktopManageProvider.desktopManageId}")@RequestParam(name="desktopColumnId",required = true) String desktopManageId);
	
	/**
	 * 
	 * <pre> 
	 * 删除
	 * </pre>
	 * @param desktopManageIds
	 * @return
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	public APIResult<Void> remove(@NotEmpty(message = "{com.lc.ibps.common.provider.DesktopManageProvider.desktopManageIds}")@RequestParam(name = "desktopColumnIds",required = true) String[] desktopManageIds);

}
