/*
 * Declares GET endpoints under /common/info that each take no arguments and return the values of
 * one of the imported constant types, wrapped in APIResult. Only the category-type lookup returns
 * an array (StruType[]); the others return lists. Each route is the class-level /common/info
 * prefix plus the method's own path, so a client calls, for example, GET /common/info/findScopes.
 */
package com.lc.ibps.common.api;

import com.lc.ibps.auth.constants.ApiGrantType;
import com.lc.ibps.auth.constants.ApiScope;
import com.lc.ibps.auth.constants.ClientStatus;
import com.lc.ibps.auth.constants.GrantType;
import com.lc.ibps.auth.constants.Scope;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.constant.NewsStatus;
import com.lc.ibps.common.constant.StruType;

import java.util.List;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 默认控制器类
 * 
 */
@RequestMapping("/common/info")
@RestController
public interface ICommonInfoService {

	/**
	 * 获取分类类型
	 * @return
	 */
	@RequestMapping(value = "/findCategoryType", method = RequestMethod.GET)
	APIResult<StruType[]> findCategoryType();
	
	/**
	 * 获取client状态类型
	 * @return
	 */
	@RequestMapping(value = "/findClientStatus", method = RequestMethod.GET)
	APIResult<List<ClientStatus>> findClientStatus();
	
	/**
	 * 获取对外开放的接口权限范围
	 * @return
	 */
	@RequestMapping(value = "/findScopes", method = RequestMethod.GET)
	APIResult<List<Scope>> findScopes();
		
	/**
	 * 获取对外开放的授权方式
	 * @return
	 */
	@RequestMapping(value = "/findGrantTypes", method = RequestMethod.GET)
	APIResult<List<GrantType>> findGrantTypes();
	
	/**
	 * 获取ApiGrantType
	 * @return
	 */
	@RequestMapping(value = "/findApiGrantTypes", method = RequestMethod.GET)
	APIResult<List<ApiGrantType>> findApiGrantTypes();
	
	/**
	 * 获取接口权限范围
	 * @return
	 */
	@RequestMapping(value = "/findApiScope", method = RequestMethod.GET)
	APIResult<List<ApiScope>> findApiScope();

	/**
	 * Answers GET /common/info/findNewsStatus with the NewsStatus values. Like the other lookups
	 * here, it takes no request parameters, so the result cannot vary with caller input.
	 */
	@RequestMapping(value = "/findNewsStatus", method = RequestMethod.GET)
	APIResult<List<NewsStatus>> findNewsStatus();
}
