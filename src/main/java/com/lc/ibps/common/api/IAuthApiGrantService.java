/*
 * Declares the query, lookup, audit, grant and delete endpoints for API grant records under
 * /auth/api/grant. It also declares logApiInvoke, which records one call to an API by its uri. The
 * parameter constraints are enforced because the type is @Validated. Optional parameters get
 * defaults: status of logApiInvoke becomes "Y" and cause of doAuditBatch becomes "审核不通过" when
 * absent, while nopass, clientId and account arrive as null. The two grant overloads are told
 * apart by parameter count in Java and by path in Spring: /grant/deprecated takes apiArrayStr and
 * grantKey.
 */
package com.lc.ibps.common.api;

import com.lc.ibps.auth.persistence.entity.AuthApiGrantPo;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;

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
 * 描述：service接口
 * </pre>
 */
@Validated
@RequestMapping("/auth/api/grant")
@RestController
public interface IAuthApiGrantService {
	/**
	 * <pre> 
	 * 描述：根据条件分页获取数据列表，列表资源
	 * </pre>
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	public APIResult<APIPageList<AuthApiGrantPo>> query(@RequestBody(required = true) APIRequest request) ; 
	
	/**
	 * 根据ID获取数据对象
	 *
	 * @param authApiGrantId 主键ID
	 * @return
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	public APIResult<AuthApiGrantPo> get(@NotBlank(message="{com.lc.ibps.common.provider.AuthApiGrantProvider.authApiGrantId}") @RequestParam(name="authApiGrantId", required=true) String authApiGrantId) ;

	/**
	 * 根据grantType和grantKey获取数据列表
	 * @param grantType	
	 * @param grantKey
	 * @return
	 */
	@RequestMapping(value = "/findByGrantTypeGrantKey", method = RequestMethod.GET)
	public APIResult<List<AuthApiGrantPo>> findByGrantTypeGrantKey(@NotEmpty(message="{com.lc.ibps.common.provider.AuthApiGrantProvider.grantType}") @RequestParam(name="grantType", required=true) String grantType, @NotEmpty(message="{com.lc.ibps.common.provider.AuthApiGrantProvider.grantKey}") @RequestParam(name="grantKey", required=true) String grantKey);
	
	/**
	 * 记录调用接口信息
	 * 
	 * @param uri
	 * @param clientId		客户端(没有则可以为空；authType为mixed则有值)
	 * @param account		用户（authType为account则有值）
	 * @param status		状态（Y成功，N失败）
	 * @return
	 */
	@RequestMapping(value = "/logApiInvoke", method = RequestMethod.POST)
	public APIResult<Void> logApiInvoke(@NotEmpty(message="{com.lc.ibps.common.provider.AuthApiGrantProvider.uri}") @RequestParam(name="uri", required=true)  String uri, @RequestParam(required = false, name="clientId")  String clientId, @RequestParam(required = false, name="account") String account, @RequestParam(required = false, defaultValue = "Y", name="status") String status);
	
	/**
	 * 批量审核
	 * @param authApiGrantIds  主键IDs
	 * @param nopass
	 * @param cause  审核意见
	 * @return
	 */
	@RequestMapping(value = "/audit/batch", method = RequestMethod.POST)
	public APIResult<Void> doAuditBatch(@NotEmpty(message="{com.lc.ibps.common.provider.AuthApiGrantProvider.authApiGrantIds}") @RequestParam(name="authApiGrantIds", required=true) String[] authApiGrantIds, @RequestParam(required=false, name="nopass") String nopass, @RequestParam(required=false, defaultValue="审核不通过",name="cause") String cause) ;

	/**
	 * 授权（已弃用）
	 * @param apiArrayStr
	 * @param grantKey
	 * @return
	 */
	@RequestMapping(value = "/grant/deprecated", method = RequestMethod.POST)
	public APIResult<Void> grant(@NotEmpty(message="{com.lc.ibps.common.provider.AuthApiGrantProvider.apiArrayStr}") @RequestParam(name="apiArrayStr", required=true) String apiArrayStr, @NotEmpty(message="{com.lc.ibps.common.provider.AuthApiGrantProvider.grantKey}") @RequestParam(name="grantKey", required=true) String grantKey) ;
	
	@RequestMapping(value = "/grant", method = RequestMethod.POST)
	public APIResult<Void> grant(@NotEmpty(message="{com.lc.ibps.common.provider.AuthApiGrantProvider.apiArrayStr}") @RequestParam(name="apiArrayStr", required=true) String apiArrayStr, @NotEmpty(message="{com.lc.ibps.common.provider.AuthApiGrantProvider.grantType}") @RequestParam(name="grantType", required=true) String grantType, @NotEmpty(message="{com.lc.ibps.common.provider.AuthApiGrantProvider.grantKey}") @RequestParam(name="grantKey", required=true) String grantKey) ;
	
	/**
	 * 删除<br>根据ID删除
	 *
	 * @param authApiGrantIds	主键IDs
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	public APIResult<Void> remove(@NotEmpty(message="{com.lc.ibps.common.provider.AuthApiGrantProvider.authApiGrantIds}") @RequestParam(name="authApiGrantIds", required=true) String[] authApiGrantIds) ;
}
