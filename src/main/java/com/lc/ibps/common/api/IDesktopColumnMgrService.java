package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;

import javax.validation.Valid;

import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre> 
 * 描述：桌面设计 管理API类
 * </pre>
 */
@Validated
@RequestMapping("/desktop/column")
@RestController
public interface IDesktopColumnMgrService {

	/**
	 * 
	 * <pre> 
	 * 保存桌面设计
	 * </pre>
	 * @param desktopColumnPo
	 * @param result
	 * @return
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	APIResult<Void> save(@RequestBody(required = true) @Valid DesktopColumnPo desktopColumnPo, BindingResult result);
}
