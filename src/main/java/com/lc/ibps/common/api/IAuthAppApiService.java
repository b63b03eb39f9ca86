/*
 * Declares the paged query, lookup, delete and API import endpoints for app API records under
 * /auth/app/api, the same base path as the save endpoint of IAuthAppApiMgrService. Both paged
 * queries take an APIRequest JSON body and return the same paged AuthAppApiPo wrapper. importApi
 * needs a url and a mode, each required and non-empty, and remove binds authAppApiIds=a,b to the
 * array ["a","b"].
 */
package com.lc.ibps.common.api;

import com.lc.ibps.auth.persistence.entity.AuthAppApiPo;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;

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
 * 描述：service接口
 * </pre>
 */
@Validated
@RequestMapping("/auth/app/api")
@RestController
public interface IAuthAppApiService {
	/**
	 * <pre> 
	 * 描述：根据条件分页获取数据列表，列表资源
	 * </pre>
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	public APIResult<APIPageList<AuthAppApiPo>> query(@RequestBody(required = true) APIRequest request) ;
	
	/**
	 * Has the same input and output types as query but its own path, so callers pick the lookup by
	 * URL. A POST without a body is rejected because the body is required.
	 */
	@RequestMapping(value = "/queryByGrantKey", method = RequestMethod.POST)
	public APIResult<APIPageList<AuthAppApiPo>> queryByGrantKey(@RequestBody(required = true) APIRequest request) ;
	
	/**
	 * 根据ID获取数据对象
	 *
	 * @param authAppApiId 主键ID
	 * @return
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	public APIResult<AuthAppApiPo> get(@NotBlank(message="{com.lc.ibps.common.provider.AuthAppApiProvider.authAppApiId}") @RequestParam(name="authAppApiId", required=true) String authAppApiId) ;
	
	/**
	 * 删除<br>根据ID删除
	 *
	 * @param authAppApiIds	主键IDs
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	public APIResult<Void> remove(@NotEmpty(message="{com.lc.ibps.common.provider.AuthAppApiProvider.authAppApiIds}") @RequestParam(name="authAppApiIds", required=true) String[] authAppApiIds) ;
	
	/**
	 * 导入应用子系统API
	 * @param url
	 * @param mode
	 * @return
	 */
	@RequestMapping(value = "/importApi", method = RequestMethod.POST)
	public APIResult<Void> importApi(@NotEmpty(message="{com.lc.ibps.common.provider.AuthAppApiProvider.url}") @RequestParam(name="url", required=true) String url, @NotEmpty(message="{com.lc.ibps.common.provider.AuthAppApiProvider.mode}") @RequestParam(name="mode", required=true) String mode) ;
}
