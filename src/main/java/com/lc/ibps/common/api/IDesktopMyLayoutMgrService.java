package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.desktop.persistence.entity.DesktopMyLayoutPo;

import javax.validation.Valid;

import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre> 
 * 描述：用户桌面使用 管理API类
 * </pre>
 */
@Validated
@RequestMapping("/desktop/my/layout")
@RestController
public interface IDesktopMyLayoutMgrService {

	/**
	 * 
	 * <pre> 
	 * 保存用户桌面使用
	 * </pre>
	 * @param desktopMyLayoutPo
	 * @param result
	 * @return
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	APIResult<Void> save(@RequestBody(required = true) @Valid DesktopMyLayoutPo desktopMyLayoutPo, BindingResult result);
	
	/**
	 * 
	 * <pre> 
	 * 保存用户桌面使用
	 * </pre>
	 * @param desktopMyLayoutPo
	 * @param result
	 * @return
	 */
	@RequestMapping(value = "/saveLayout", method = RequestMethod.POST)
	APIResult<Void> saveLayout(@RequestBody(required = true) @Valid DesktopMyLayoutPo desktopMyLayoutPo, BindingResult result);
}
