package com.lc.ibps.common.api;

import com.lc.ibps.auth.persistence.entity.AuthAppPo;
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
@RequestMapping("/auth/app")
@RestController
public interface IAuthAppService {
	/**
	 * <pre> 
	 * 描述：根据条件分页获取数据列表，列表资源
	 * </pre>
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	public APIResult<APIPageList<AuthAppPo>> query(@RequestBody(required = true) APIRequest request) ;
	
	/**
	 * 根据ID获取数据对象
	 *
	 * @param authAppId 主键ID
	 * @return
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	public APIResult<AuthAppPo> get(@NotBlank(message="{com.lc.ibps.common.provider.AuthAppProvider.authAppId}") @RequestParam(name="authAppId", required=true) String authAppId) ;
	
	/**
	 * 删除<br>根据ID删除
	 *
	 * @param authAppIds	主键IDs
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	public APIResult<Void> remove(@NotEmpty(message="{com.lc.ibps.common.provider.AuthAppProvider.authAppIds}") @RequestParam(name="authAppIds", required=true) String[] authAppIds) ;
}
