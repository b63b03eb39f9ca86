/*
 * Stores, pages, reads and deletes app records through AuthAppDao, with the shared BaseProvider
 * helpers doing validation, id assignment and paging, while save also keeps app keys unique across
 * records.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.auth.persistence.dao.AuthAppDao;
import com.lc.ibps.auth.persistence.entity.AuthAppPo;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.api.IAuthAppMgrService;
import com.lc.ibps.common.api.IAuthAppService;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequiredArgsConstructor
public class AuthAppProvider extends BaseProvider implements IAuthAppService, IAuthAppMgrService {
	private final AuthAppDao authAppDao;

	@Override
	public APIResult<Void> save(AuthAppPo authApp, BindingResult result) {
		// The key check runs before the BindingResult check, so a taken key is reported even for
		// an invalid body, and a new record with a blank id clashes with any stored key.
		AuthAppPo same = authAppDao.findFirstByAppKey(authApp.getAppKey());
		if (same != null && !same.getId().equals(authApp.getId())) {
			return fail("应用键已存在：" + authApp.getAppKey());
		}
		return save(authAppDao, authApp, result);
	}

	@Override
	public APIResult<APIPageList<AuthAppPo>> query(APIRequest request) {
		return query(authAppDao, request);
	}

	@Override
	public APIResult<AuthAppPo> get(String authAppId) {
		return success(authAppDao.findById(authAppId).orElse(null));
	}

	@Override
	public APIResult<Void> remove(String[] authAppIds) {
		// List.of throws NullPointerException on a null array or a null element, before any delete
		// is sent.
		authAppDao.deleteAllByIdInBatch(List.of(authAppIds));
		return success(null);
	}
}
