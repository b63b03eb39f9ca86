/*
 * REST provider for API grants. Each grant is created in WAIT with zero counters, one per URI not
 * yet granted to the same type and key, and is then reviewed singly or in batches. logApiInvoke
 * adds to a grant's success or failure counter for each reported call. Grant requests arrive
 * either as a value object or as a JSON array string.
 */
package com.lc.ibps.common.provider;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lc.ibps.auth.constants.ApiGrantType;
import com.lc.ibps.auth.constants.ClientStatus;
import com.lc.ibps.auth.persistence.dao.AuthApiGrantDao;
import com.lc.ibps.auth.persistence.entity.AuthApiGrantPo;
import com.lc.ibps.auth.persistence.vo.AuthApiGrantVo;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.api.IAuthApiGrantMgrService;
import com.lc.ibps.common.api.IAuthApiGrantService;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.util.StringUtils;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequiredArgsConstructor
public class AuthApiGrantProvider extends BaseProvider implements IAuthApiGrantService, IAuthApiGrantMgrService {
	private final AuthApiGrantDao authApiGrantDao;

	@Override
	public APIResult<Void> doAudit(AuthApiGrantPo authApiGrant, BindingResult result) {
		APIResult<Void> invalid = invalid(result);
		// Audits only the single id taken from the body, using its status and cause.
		return invalid != null ? invalid : audit(authApiGrantDao, List.of(authApiGrant.getId()), authApiGrant.getStatus(), authApiGrant.getCause());
	}

	@Override
	public APIResult<Void> save(AuthApiGrantPo authApiGrant, BindingResult result) {
		return save(authApiGrantDao, authApiGrant, result);
	}

	@Override
	public APIResult<Void> grant(AuthApiGrantVo authApiGrant, BindingResult result) {
		APIResult<Void> invalid = invalid(result);
		if (invalid != null) {
			return invalid;
		}
		grant(authApiGrant.getUris(), authApiGrant.getGrantType(), authApiGrant.getGrantKey());
		return success(null);
	}

	@Override
	public APIResult<APIPageList<AuthApiGrantPo>> query(APIRequest request) {
		return query(authApiGrantDao, request);
	}

	@Override
	public APIResult<AuthApiGrantPo> get(String authApiGrantId) {
		return success(authApiGrantDao.findById(authApiGrantId).orElse(null));
	}

	@Override
	public APIResult<List<AuthApiGrantPo>> findByGrantTypeGrantKey(String grantType, String grantKey) {
		// valueOf is case-sensitive and throws IllegalArgumentException for any name other than
		// CLIENT or ACCOUNT, which the exception handler turns into a 500 result.
		return success(authApiGrantDao.findByGrantTypeAndGrantKey(ApiGrantType.valueOf(grantType), grantKey));
	}

	@Override
	public APIResult<Void> logApiInvoke(String uri, String clientId, String account, String status) {
		// A non-blank clientId selects the CLIENT grant keyed by that id; otherwise the ACCOUNT
		// grant keyed by account is used.
		boolean byClient = StringUtils.hasText(clientId);
		AuthApiGrantPo grant = authApiGrantDao.findFirstByGrantTypeAndGrantKeyAndUri(byClient ? ApiGrantType.CLIENT : ApiGrantType.ACCOUNT, byClient ? clientId : account, uri);
		if (grant == null) {
			return fail("没有接口授权：" + uri);
		}
		// Only "Y" counts as success, and any other status, null included, counts as failure; a
		// null counter starts from 0, so its first increment gives 1.
		if ("Y".equals(status)) {
			grant.setSuccessCount((grant.getSuccessCount() == null ? 0 : grant.getSuccessCount()) + 1);
		} else {
			grant.setFailCount((grant.getFailCount() == null ? 0 : grant.getFailCount()) + 1);
		}
		authApiGrantDao.save(grant);
		return success(null);
	}

	@Override
	public APIResult<Void> doAuditBatch(String[] authApiGrantIds, String nopass, String cause) {
		return auditBatch(authApiGrantDao, authApiGrantIds, nopass, cause);
	}

	@Override
	public APIResult<Void> grant(String apiArrayStr, String grantKey) {
		// A grant given only a key defaults its type to CLIENT.
		return grant(apiArrayStr, ApiGrantType.CLIENT.name(), grantKey);
	}

	@Override
	public APIResult<Void> grant(String apiArrayStr, String grantType, String grantKey) {
		try {
			// apiArrayStr must be a JSON string array such as ["/a","/b"]; other input gives a
			// failure result, while valid JSON with an unknown grantType throws
			// IllegalArgumentException.
			grant(new ObjectMapper().readValue(apiArrayStr, new TypeReference<List<String>>() {}), ApiGrantType.valueOf(grantType), grantKey);
		} catch (JsonProcessingException e) {
			return fail("接口列表不是JSON数组：" + e.getOriginalMessage());
		}
		return success(null);
	}

	@Override
	public APIResult<Void> remove(String[] authApiGrantIds) {
		authApiGrantDao.deleteAllByIdInBatch(List.of(authApiGrantIds));
		return success(null);
	}

	private void grant(List<String> uris, ApiGrantType grantType, String grantKey) {
		for (String uri : uris) {
			// A URI already granted to this type and key, under any status, adds nothing and keeps
			// its status and counters.
			if (authApiGrantDao.findFirstByGrantTypeAndGrantKeyAndUri(grantType, grantKey, uri) == null) {
				AuthApiGrantPo grant = new AuthApiGrantPo();
				grant.setGrantType(grantType);
				grant.setGrantKey(grantKey);
				grant.setUri(uri);
				// New grants wait for review with both counters set to zero.
				grant.setStatus(ClientStatus.WAIT);
				grant.setSuccessCount(0);
				grant.setFailCount(0);
				saveEntity(authApiGrantDao, grant);
			}
		}
	}
}
