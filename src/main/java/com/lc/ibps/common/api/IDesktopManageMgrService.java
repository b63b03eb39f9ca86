package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.desktop.persistence.entity.DesktopManagePo;

import javax.validation.Valid;

import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre> 
 * 描述：桌面管理 管理API类
 * </pre>
 */
@Validated
@RequestMapping("/desktop/manage")
@RestController
public interface IDesktopManageMgrService {

	/**
	 * 
	 * <pre> 
	 * 保存桌面管理
	 * </pre>
	 * @param desktopManagePo
	 * @param result
	 * @return
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	APIResult<Void> save(@RequestBody(required = true) @Valid DesktopManagePo desktopManagePo, BindingResult result);
}
