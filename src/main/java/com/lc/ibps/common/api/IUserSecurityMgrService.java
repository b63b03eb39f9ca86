package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.auth.persistence.entity.UserSecurityPo;

import javax.validation.Valid;

import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre>
 * 描述：用户安全码 管理接口
*  </pre>
 */
@Validated
@RequestMapping("/auth/user/security")
@RestController
public interface IUserSecurityMgrService {
    
    /**
     * 保存或者更新用户安全码信息。
     * @param userSecurityPo
     * @param result
     * @return
     */
    @RequestMapping(value = {"/save"}, method = {RequestMethod.POST})
    APIResult<Void> save(@Valid @RequestBody(required=true)  UserSecurityPo userSecurityPo, BindingResult result);

}
