/*
 * Manages stored scripts through CommonScriptDao and runs script text through GroovyScriptRunner
 * to check it; the tree listing pages scripts and adds each one's type name from TypeDao.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.api.ICommonScriptMgrService;
import com.lc.ibps.common.api.ICommonScriptService;
import com.lc.ibps.common.cat.persistence.dao.TypeDao;
import com.lc.ibps.common.script.persistence.dao.CommonScriptDao;
import com.lc.ibps.common.script.persistence.entity.CommonScriptPo;
import com.lc.ibps.common.script.persistence.model.CommonScriptVo;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.beans.BeanUtils;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequiredArgsConstructor
public class CommonScriptProvider extends BaseProvider implements ICommonScriptService, ICommonScriptMgrService {
	private final CommonScriptDao commonScriptDao;
	private final TypeDao typeDao;
	private final GroovyScriptRunner groovyScriptRunner;

	@Override
	public APIResult<Void> save(CommonScriptPo commonScriptPo, BindingResult result) {
		return save(commonScriptDao, commonScriptPo, result);
	}

	@Override
	public APIResult<Object> validateScript(String script) {
		try {
			// Whatever the script returns is the success data; any exception, including one the
			// script throws, becomes a 500 result carrying its message.
			return success(groovyScriptRunner.run(script));
		} catch (Exception e) {
			return fail(e.getMessage());
		}
	}

	@Override
	public APIResult<APIPageList<CommonScriptPo>> query(APIRequest request) {
		return query(commonScriptDao, request);
	}

	@Override
	public APIResult<APIPageList<CommonScriptVo>> genTreeJson(APIRequest request) {
		// Paging and parameter filtering are the same as query; Page.map keeps page number, size
		// and total while turning each script into a view.
		return success(pageList(page(commonScriptDao, request, null).map(script -> {
			CommonScriptVo vo = new CommonScriptVo();
			// Copies the properties whose names and types match between entity and view.
			BeanUtils.copyProperties(script, vo);
			// One type lookup per row, keyed by typeId as text; typeName stays unset when no type
			// has that id.
			typeDao.findById(String.valueOf(script.getTypeId())).ifPresent(type -> vo.setTypeName(type.getName()));
			return vo;
		})));
	}

	@Override
	public APIResult<CommonScriptPo> get(String commonScriptId) {
		return success(commonScriptDao.findById(commonScriptId).orElse(null));
	}

	@Override
	public APIResult<Void> remove(String[] commonScriptIds) {
		commonScriptDao.deleteAllByIdInBatch(List.of(commonScriptIds));
		return success(null);
	}
}
