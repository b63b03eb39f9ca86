package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.auth.persistence.entity.UserSecurityPo;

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
 * 描述：用户安全码 服务接口
*  </pre>
 */
@Validated
@RequestMapping("/auth/user/security")
@RestController
public interface IUserSecurityService {



    /**
     * 根据请求，查询UserSecurity
     * @param request
     * @return
     */
    @RequestMapping(value = {"/query"}, method = {RequestMethod.POST})
    public APIResult<APIPageList<UserSecurityPo>> query(@RequestBody(required=true) APIRequest request);
    
    /**
	 * 获取用户安全码明细
     * @param userSecurityId
     * @return
     */
    @RequestMapping(value = {"/get"}, method = {RequestMethod.GET})
    public APIResult<UserSecurityPo> get(@NotBlank(message="{com.lc.ibps.common.provider.UserSecurityProvider.userSecurityId}") @RequestParam(name="userSecurityId", required=true) String userSecurityId);
    
    /**
     * 设置指定的安全码为默认。
	 *<li>将指定的安全码设置为默认，同一用户的其他有效默认码设置为非默认。
     * @param userSecurityId
     * @return
     */
    @RequestMapping(value = {"/setDefault"}, method = {RequestMethod.POST})
    public APIResult<Void> setDefault(@NotBlank(message="{com.lc.ibps.common.provider.UserSecurityProvider.userSecurityId}") @RequestParam(name="userSecurityId", required=true) String userSecurityId);

    /**
     * 启用或停用指定的安全码。
     * <li>根据入参决定是启用还是停用。
     * @param userSecurityId
     * @param use 启用标识
     * @return
     */
    @RequestMapping(value = {"/setUse"}, method = {RequestMethod.POST})
    public APIResult<Void> setUse(@NotBlank(message="{com.lc.ibps.common.provider.UserSecurityProvider.userSecurityId}") @RequestParam(name="userSecurityId", required=true) String userSecurityId, @NotBlank(message="{com.lc.ibps.common.provider.UserSecurityProvider.use}") @RequestParam(name="use", required=true) String use);

    /**
     * 获取当前登录人的默认安全码。
	 * <li>不用传用户ID。
     * @return
     */
    @RequestMapping(value = {"/getDefaultUserSecurity"}, method = {RequestMethod.GET})
    public APIResult<UserSecurityPo> getDefaultUserSecurity();

    /**
	 * 删除用户安全码。
     * @param userSecurityIds ID主键
     * @return
     */
    @RequestMapping(value = {"/remove"}, method = {RequestMethod.POST})
    public APIResult<Void> remove(@NotEmpty(message="{com.lc.ibps.common.provider.UserSecurityProvider.userSecurityIds}") @RequestParam(name="userSecurityIds", required=true) String[] userSecurityIds);

}
