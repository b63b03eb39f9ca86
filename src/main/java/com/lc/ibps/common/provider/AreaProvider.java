/*
 * REST provider for the area tree, in which parentId "0" marks the top level. Save, query and
 * remove work on the area repository, while the picker, the grouped view and the lazy tree read
 * children by parent, sorted by sn.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.api.IAreaMgrService;
import com.lc.ibps.common.api.IAreaService;
import com.lc.ibps.common.cat.persistence.dao.AreaDao;
import com.lc.ibps.common.cat.persistence.entity.AreaPo;
import com.lc.ibps.common.cat.persistence.model.AreaVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.springframework.beans.BeanUtils;
import org.springframework.data.domain.Sort;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequiredArgsConstructor
public class AreaProvider extends BaseProvider implements IAreaService, IAreaMgrService {
	private final AreaDao areaDao;

	@Override
	public APIResult<Void> save(AreaPo area, BindingResult result) {
		return save(areaDao, area, result);
	}

	@Override
	public APIResult<APIPageList<AreaPo>> query(APIRequest request) {
		return query(areaDao, request);
	}

	@Override
	public APIResult<Map<String, Object>> getPickerData(APIRequest request) {
		// Without areaKey, or with an unknown key, area is null and the picker shows the top
		// level, the children of "0".
		String areaKey = param(request, "areaKey");
		AreaPo area = areaKey == null ? null : areaDao.findFirstByAreaKey(areaKey);
		Map<String, Object> data = new HashMap<>();
		data.put("area", area);
		data.put("children", areaDao.findByParentIdOrderBySn(area == null ? "0" : area.getId()));
		return success(data);
	}

	@Override
	@SuppressWarnings("unchecked")
	public APIResult<Map<String, Object>> getData(APIRequest request) {
		// Groups the filtered areas by parentId in sn order, with groups kept in order of first
		// appearance; for example, A(parent 0), B(parent A), C(parent 0) give {0:[A,C], A:[B]}.
		List<AreaPo> areas = areaDao.findAll(filter(request), Sort.by("sn"));
		Map<String, Object> data = new LinkedHashMap<>();
		areas.forEach(area -> ((List<AreaPo>) data.computeIfAbsent(area.getParentId(), k -> new ArrayList<AreaPo>())).add(area));
		return success(data);
	}

	@Override
	public APIResult<List<AreaVo>> findTreeData(APIRequest request) {
		String parentId = param(request, "parentId");
		// Each child costs one extra exists query to set isParent, so a lazy tree knows which
		// nodes can expand.
		return success(areaDao.findByParentIdOrderBySn(parentId == null ? "0" : parentId).stream().map(area -> {
			AreaVo vo = new AreaVo();
			BeanUtils.copyProperties(area, vo);
			vo.setIsParent(areaDao.existsByParentId(area.getId()));
			return vo;
		}).collect(Collectors.toList()));
	}

	@Override
	public APIResult<AreaPo> get(String areaId) {
		return success(areaDao.findById(areaId).orElse(null));
	}

	@Override
	public APIResult<AreaPo> getByAreaKey(String key) {
		return success(areaDao.findFirstByAreaKey(key));
	}

	@Override
	public APIResult<Void> remove(String[] areaIds) {
		// Deletes the given ids in one batch statement without loading the entities first.
		areaDao.deleteAllByIdInBatch(Arrays.asList(areaIds));
		return success(null);
	}
}
