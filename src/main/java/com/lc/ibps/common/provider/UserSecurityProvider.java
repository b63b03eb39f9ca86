/*
 * Manages per-user security records through UserSecurityDao, flagged by isDefault and isUse. A
 * user may hold several records; setDefault marks the chosen one as the user's default and clears
 * the flag on the rest. getDefaultUserSecurity returns the current user's record that is both
 * default and in use.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.api.IUserSecurityMgrService;
import com.lc.ibps.common.api.IUserSecurityService;
import com.lc.ibps.common.context.CurrentUser;
import com.lc.ibps.org.auth.persistence.dao.UserSecurityDao;
import com.lc.ibps.org.auth.persistence.entity.UserSecurityPo;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.util.StringUtils;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequiredArgsConstructor
public class UserSecurityProvider extends BaseProvider implements IUserSecurityService, IUserSecurityMgrService {
	private final UserSecurityDao userSecurityDao;

	@Override
	public APIResult<Void> save(UserSecurityPo userSecurityPo, BindingResult result) {
		if (!StringUtils.hasText(userSecurityPo.getUserId())) {
			userSecurityPo.setUserId(CurrentUser.getUserId());
		}
		return save(userSecurityDao, userSecurityPo, result);
	}

	@Override
	public APIResult<APIPageList<UserSecurityPo>> query(APIRequest request) {
		return query(userSecurityDao, request);
	}

	@Override
	public APIResult<UserSecurityPo> get(String userSecurityId) {
		return success(userSecurityDao.findById(userSecurityId).orElse(null));
	}

	@Override
	public APIResult<Void> setDefault(String userSecurityId) {
		// Loads every record of the chosen record's owner, sets isDefault to Y on the chosen one
		// and N on the rest, and saves them together. An unknown id throws NoSuchElementException.
		UserSecurityPo chosen = userSecurityDao.findById(userSecurityId).orElseThrow();
		List<UserSecurityPo> codes = userSecurityDao.findByUserId(chosen.getUserId());
		codes.forEach(code -> code.setIsDefault(code.getId().equals(userSecurityId) ? "Y" : "N"));
		userSecurityDao.saveAll(codes);
		return success(null);
	}

	@Override
	public APIResult<Void> setUse(String userSecurityId, String use) {
		// use is stored as given; getDefaultUserSecurity only returns records whose isUse is "Y".
		// An unknown id throws NoSuchElementException.
		UserSecurityPo code = userSecurityDao.findById(userSecurityId).orElseThrow();
		code.setIsUse(use);
		userSecurityDao.save(code);
		return success(null);
	}

	@Override
	public APIResult<UserSecurityPo> getDefaultUserSecurity() {
		// Returns null when the current user has no record that is both default and in use.
		return success(userSecurityDao.findFirstByUserIdAndIsDefaultAndIsUse(CurrentUser.getUserId(), "Y", "Y"));
	}

	@Override
	public APIResult<Void> remove(String[] userSecurityIds) {
		userSecurityDao.deleteAllByIdInBatch(List.of(userSecurityIds));
		return success(null);
	}
}
