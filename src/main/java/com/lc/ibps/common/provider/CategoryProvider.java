/*
 * Saves, pages, reads and deletes categories through CategoryDao, keeping category keys unique
 * across records.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.api.ICategroryMgrService;
import com.lc.ibps.common.api.ICategroryService;
import com.lc.ibps.common.cat.persistence.dao.CategoryDao;
import com.lc.ibps.common.cat.persistence.entity.CategoryPo;

import java.util.Arrays;

import lombok.RequiredArgsConstructor;

import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequiredArgsConstructor
public class CategoryProvider extends BaseProvider implements ICategroryService, ICategroryMgrService {
	private final CategoryDao categoryDao;

	@Override
	public APIResult<Void> save(CategoryPo category, BindingResult result) {
		// Validation comes first, so an invalid body answers 400 before any key lookup is made.
		APIResult<Void> invalid = invalid(result);
		if (invalid != null) {
			return invalid;
		}
		CategoryPo same = categoryDao.findFirstByCategoryKey(category.getCategoryKey());
		// A stored record with the same key but another id blocks the save; for a new record with
		// a blank id any match blocks it.
		if (same != null && !same.getId().equals(category.getId())) {
			return fail("分类键已存在：" + category.getCategoryKey());
		}
		// saveEntity gives a blank id a new dash-free UUID, then inserts or updates.
		saveEntity(categoryDao, category);
		return success(null);
	}

	@Override
	public APIResult<APIPageList<CategoryPo>> query(APIRequest request) {
		return query(categoryDao, request);
	}

	@Override
	public APIResult<CategoryPo> get(String categoryId) {
		return success(categoryDao.findById(categoryId).orElse(null));
	}

	@Override
	public APIResult<Void> remove(String[] categoryIds) {
		// Arrays.asList accepts null elements, unlike the List.of used by the other providers.
		categoryDao.deleteAllByIdInBatch(Arrays.asList(categoryIds));
		return success(null);
	}
}
