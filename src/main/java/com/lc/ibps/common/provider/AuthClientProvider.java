/*
 * Manages client records through AuthClientDao and the BaseProvider helpers: saving with generated
 * credentials, auditing status and cause, paging, lookup, secret reset and deletion. A new client
 * starts in WAIT, audits move it to PASS or NOPASS, and the selector query lists only PASS
 * clients.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.auth.constants.ClientStatus;
import com.lc.ibps.auth.persistence.dao.AuthClientDao;
import com.lc.ibps.auth.persistence.entity.AuthClientPo;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.api.IAuthClientMgrService;
import com.lc.ibps.common.api.IAuthClientService;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.util.StringUtils;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequiredArgsConstructor
public class AuthClientProvider extends BaseProvider implements IAuthClientService, IAuthClientMgrService {
	private final AuthClientDao authClientDao;

	@Override
	public APIResult<Void> doAudit(AuthClientPo authClient, BindingResult result) {
		APIResult<Void> invalid = invalid(result);
		// Audits the one record named by the body's id; an id with no stored record changes
		// nothing and still answers success.
		return invalid != null ? invalid : audit(authClientDao, List.of(authClient.getId()), authClient.getStatus(), authClient.getCause());
	}

	@Override
	public APIResult<Void> save(AuthClientPo authClient, BindingResult result) {
		// Only a blank id marks a new client: clientId and clientSecret keep given values or each
		// get a fresh dash-free UUID, and status is forced to WAIT, all before save checks the
		// BindingResult.
		if (!StringUtils.hasText(authClient.getId())) {
			authClient.setClientId(StringUtils.hasText(authClient.getClientId()) ? authClient.getClientId() : newId());
			authClient.setClientSecret(StringUtils.hasText(authClient.getClientSecret()) ? authClient.getClientSecret() : newId());
			authClient.setStatus(ClientStatus.WAIT);
		}
		return save(authClientDao, authClient, result);
	}

	@Override
	public APIResult<APIPageList<AuthClientPo>> query(APIRequest request) {
		return query(authClientDao, request);
	}

	@Override
	public APIResult<APIPageList<AuthClientPo>> queryForSelector(APIRequest request) {
		// Request parameters still filter by equality, combined by AND with status equal to PASS.
		return success(pageList(page(authClientDao, request, (root, query, cb) -> cb.equal(root.get("status"), ClientStatus.PASS))));
	}

	@Override
	public APIResult<AuthClientPo> get(String authClientId) {
		return success(authClientDao.findById(authClientId).orElse(null));
	}

	@Override
	public APIResult<Void> doAuditBatch(String[] authClientIds, String nopass, String cause) {
		// A non-blank nopass refuses every id with cause; a blank one passes them and clears
		// cause.
		return auditBatch(authClientDao, authClientIds, nopass, cause);
	}

	@Override
	public APIResult<Void> reset(String authClientId, String clientSecret) {
		// A missing id throws NoSuchElementException; the given secret is stored as it arrives.
		AuthClientPo client = authClientDao.findById(authClientId).orElseThrow();
		client.setClientSecret(clientSecret);
		authClientDao.save(client);
		return success(null);
	}

	@Override
	public APIResult<Void> remove(String[] authClientIds) {
		authClientDao.deleteAllByIdInBatch(List.of(authClientIds));
		return success(null);
	}
}
