/*
 * REST provider for the API catalog. importApi reads an API document from a URL and writes one
 * entry per path and HTTP method. queryByGrantKey pages the catalog, restricted to URIs whose
 * grants for a key have passed review.
 */
package com.lc.ibps.common.provider;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lc.ibps.auth.constants.ApiScope;
import com.lc.ibps.auth.constants.ClientStatus;
import com.lc.ibps.auth.persistence.dao.AuthApiGrantDao;
import com.lc.ibps.auth.persistence.dao.AuthAppApiDao;
import com.lc.ibps.auth.persistence.entity.AuthApiGrantPo;
import com.lc.ibps.auth.persistence.entity.AuthAppApiPo;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.api.IAuthAppApiMgrService;
import com.lc.ibps.common.api.IAuthAppApiService;

import java.io.IOException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.springframework.data.jpa.domain.Specification;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequiredArgsConstructor
public class AuthAppApiProvider extends BaseProvider implements IAuthAppApiService, IAuthAppApiMgrService {
	/**
	 * Lowercase keys under a path that count as operations; any other key, such as shared
	 * parameters, is skipped.
	 */
	private static final List<String> HTTP_METHODS = List.of("get", "put", "post", "delete", "patch", "head", "options");

	private final AuthAppApiDao authAppApiDao;
	private final AuthApiGrantDao authApiGrantDao;

	@Override
	public APIResult<Void> save(AuthAppApiPo authAppApi, BindingResult result) {
		return save(authAppApiDao, authAppApi, result);
	}

	@Override
	public APIResult<APIPageList<AuthAppApiPo>> query(APIRequest request) {
		return query(authAppApiDao, request);
	}

	@Override
	public APIResult<APIPageList<AuthAppApiPo>> queryByGrantKey(APIRequest request) {
		// Only PASS grants count, whatever their grant type.
		List<String> uris = authApiGrantDao.findByGrantKeyAndStatus(param(request, "grantKey"), ClientStatus.PASS).stream().map(AuthApiGrantPo::getUri).collect(Collectors.toList());
		// An empty URI list becomes disjunction, an always-false predicate, so the page comes back
		// empty instead of the query building an empty IN clause.
		Specification<AuthAppApiPo> granted = (root, query, cb) -> uris.isEmpty() ? cb.disjunction() : root.get("uri").in(uris);
		return success(pageList(page(authAppApiDao, request, granted)));
	}

	@Override
	public APIResult<AuthAppApiPo> get(String authAppApiId) {
		return success(authAppApiDao.findById(authAppApiId).orElse(null));
	}

	@Override
	public APIResult<Void> remove(String[] authAppApiIds) {
		authAppApiDao.deleteAllByIdInBatch(List.of(authAppApiIds));
		return success(null);
	}

	@Override
	public APIResult<Void> importApi(String url, String mode) {
		JsonNode doc;
		try {
			// Fetches and parses the document straight from the URL; any read or parse error
			// becomes a failure result and nothing is written.
			doc = new ObjectMapper().readTree(new URL(url));
		} catch (IOException e) {
			return fail("读取接口文档失败：" + e.getMessage());
		}
		// The document title becomes the app key shared by all its operations, and a missing title
		// gives an empty key.
		String appKey = doc.path("info").path("title").asText();
		// basePath, empty when absent, is prefixed to every path; for example, basePath /api and
		// path /users store /api/users.
		String basePath = doc.path("basePath").asText("");
		for (Iterator<Map.Entry<String, JsonNode>> paths = doc.path("paths").fields(); paths.hasNext();) {
			Map.Entry<String, JsonNode> path = paths.next();
			for (Iterator<Map.Entry<String, JsonNode>> operations = path.getValue().fields(); operations.hasNext();) {
				Map.Entry<String, JsonNode> operation = operations.next();
				if (!HTTP_METHODS.contains(operation.getKey())) {
					continue;
				}
				// The method is stored in upper case, so get becomes GET.
				String method = operation.getKey().toUpperCase();
				AuthAppApiPo api = authAppApiDao.findFirstByAppKeyAndUriAndMethod(appKey, basePath + path.getKey(), method);
				// Existing entries are kept unless mode is exactly "cover", which rewrites them.
				if (api != null && !"cover".equals(mode)) {
					continue;
				}
				api = api == null ? new AuthAppApiPo() : api;
				api.setAppKey(appKey);
				api.setUri(basePath + path.getKey());
				api.setMethod(method);
				// A missing summary stores null as the name.
				api.setName(operation.getValue().path("summary").asText(null));
				// Every imported entry, new or covered, is set to PRIVATE scope.
				api.setScope(ApiScope.PRIVATE);
				saveEntity(authAppApiDao, api);
			}
		}
		return success(null);
	}
}
