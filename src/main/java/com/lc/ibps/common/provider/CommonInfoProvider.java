/*
 * Serves the constants of several enums as lookup lists, each wrapped in a success result in the
 * enum's declaration order; nothing is read from storage.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.auth.constants.ApiGrantType;
import com.lc.ibps.auth.constants.ApiScope;
import com.lc.ibps.auth.constants.ClientStatus;
import com.lc.ibps.auth.constants.GrantType;
import com.lc.ibps.auth.constants.Scope;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.api.ICommonInfoService;
import com.lc.ibps.common.constant.NewsStatus;
import com.lc.ibps.common.constant.StruType;

import java.util.Arrays;
import java.util.List;

import org.springframework.web.bind.annotation.RestController;

@RestController
public class CommonInfoProvider extends BaseProvider implements ICommonInfoService {

	@Override
	public APIResult<StruType[]> findCategoryType() {
		// Returns the values() array itself rather than a list; values() builds a new array on
		// each call, so callers cannot change the enum through it.
		return success(StruType.values());
	}

	@Override
	public APIResult<List<ClientStatus>> findClientStatus() {
		// Arrays.asList gives a fixed-size list backed by a fresh values() array.
		return success(Arrays.asList(ClientStatus.values()));
	}

	@Override
	public APIResult<List<Scope>> findScopes() {
		return success(Arrays.asList(Scope.values()));
	}

	@Override
	public APIResult<List<GrantType>> findGrantTypes() {
		return success(Arrays.asList(GrantType.values()));
	}

	@Override
	public APIResult<List<ApiGrantType>> findApiGrantTypes() {
		return success(Arrays.asList(ApiGrantType.values()));
	}

	@Override
	public APIResult<List<ApiScope>> findApiScope() {
		return success(Arrays.asList(ApiScope.values()));
	}

	@Override
	public APIResult<List<NewsStatus>> findNewsStatus() {
		return success(Arrays.asList(NewsStatus.values()));
	}
}
