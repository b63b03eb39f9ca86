package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.desktop.persistence.entity.DesktopLayoutPo;

import javax.validation.Valid;

import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre> 
 * 描述：桌面布局 管理API类
 * </pre>
 */
@Validated
@RequestMapping("/desktop/layout")
@RestController
public interface IDesktopLayoutMgrService {

	/**
	 * 
	 * <pre> 
	 * 保存布局
	 * </pre>
	 * @param desktopLayoutPo
	 * @param result
	 * @return
	 */
	@RequestMapping(value = "/save", method = RequestMethod.POST)
	APIResult<Void> save(@RequestBody(required = true) @Valid DesktopLayoutPo desktopLayoutPo, BindingResult result);
}
