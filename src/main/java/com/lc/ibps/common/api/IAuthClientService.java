package com.lc.ibps.common.api;

import com.lc.ibps.auth.persistence.entity.AuthClientPo;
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
@RequestMapping("/auth/client")
@RestController
public interface IAuthClientService {
	/**
	 * <pre> 
	 * 描述：根据条件分页获取数据列表，列表资源
	 * </pre>
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	public APIResult<APIPageList<AuthClientPo>> query(@RequestBody(required = true) APIRequest request) ;
	
	/**
	 * 应用接口调用权限获取接口中心
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/query/selector", method = RequestMethod.POST)
	public APIResult<APIPageList<AuthClientPo>> queryForSelector(@RequestBody(required = true) APIRequest request) ;

	/**
	 * 根据ID获取数据对象
	 *
	 * @param authClientId 主键ID
	 * @return
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	public APIResult<AuthClientPo> get(@NotBlank(message="{com.lc.ibps.common.provider.AuthClientProvider.authClientId}") @RequestParam(name="authClientId", required=true) String authClientId) ;
	
	/**
	 * 批量审核
	 * @param authClientIds  主键IDs
	 * @param nopass
	 * @param cause  审核意见
	 * @return
	 */
	@RequestMapping(value = "/audit/batch", method = RequestMethod.POST)
	public APIResult<Void> doAuditBatch(@NotEmpty(message="{com.lc.ibps.common.provider.AuthClientProvider.authClientIds}") @RequestParam(name="authClientIds", required=true) String[] authClientIds, @RequestParam(required=false, name="nopass") String nopass, @RequestParam(required=false, defaultValue="审核不通过",name="cause") String cause) ;

	/**
	 * 重置密钥
	 *
	 * @return
	 */
	@RequestMapping(value = "/reset", method = RequestMethod.POST)
	public APIResult<Void> reset(@NotBlank(message="{com.lc.ibps.common.provider.AuthClientProvider.authClientId}") @RequestParam(name="authClientId", required=true) String authClientId, @NotBlank(message="{com.lc.ibps.common.provider.AuthClientProvider.clientSecret}") @RequestParam(name="clientSecret", required=true) String clientSecret) ;
	
	/**
	 * 删除<br>根据ID删除
	 *
	 * @param authClientIds	主键IDs
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	public APIResult<Void> remove(@NotEmpty(message="{com.lc.ibps.common.provider.AuthClientProvider.authClientIds}") @RequestParam(name="authClientIds", required=true) String[] authClientIds) ;
}
