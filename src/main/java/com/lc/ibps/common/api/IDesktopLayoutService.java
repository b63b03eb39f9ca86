package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.desktop.persistence.entity.DesktopLayoutPo;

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
 * 描述：布局 控制类
 * </pre>
 */
@Validated
@RequestMapping("/desktop/layout")
@RestController
public interface IDesktopLayoutService {
	
	/**
	 * 
	 * <pre> 
	 * 查询列表
	 * </pre>
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	APIResult<APIPageList<DesktopLayoutPo>> query(@RequestBody(required = true) APIRequest request);
	
	/**
	 * 
	 * <pre> 
	 * 查询全部布局
	 * </pre>
	 * @return
	 */
	@RequestMapping(value = "/findAll", method = RequestMethod.GET)
	APIResult<List<DesktopLayoutPo>> findAll();
	
	/**
	 * 
	 * <pre> 
	 * 获取明细
	 * </pre>
	 * @param desktopLayoutId
	 * @return
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	public APIResult<DesktopLayoutPo> get(@NotBlank(message = "{com.lc.ibps.common.provider.DesktopLayoutProvider.desktopLayoutId}")@RequestParam(name = "desktopLayoutId",required = true) String desktopLayoutId);

	/**
	 * 
	 * <pre> 
	 * 删除
	 * </pre>
	 * @param desktopLayoutIds
	 * @return
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	public APIResult<Void> remove(@NotEmpty(message = "{com.lc.ibps.common.provider.DesktopLayoutProvider.desktopLayoutIds}")@RequestParam(name = "desktopLayoutIds",required = true) String[] desktopLayoutIds);
}
