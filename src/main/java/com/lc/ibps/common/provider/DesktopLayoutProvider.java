/*
 * Stores, pages, lists, reads and deletes desktop layouts through DesktopLayoutDao using the
 * BaseProvider helpers.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.api.IDesktopLayoutMgrService;
import com.lc.ibps.common.api.IDesktopLayoutService;
import com.lc.ibps.common.desktop.persistence.dao.DesktopLayoutDao;
import com.lc.ibps.common.desktop.persistence.entity.DesktopLayoutPo;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequiredArgsConstructor
public class DesktopLayoutProvider extends BaseProvider implements IDesktopLayoutService, IDesktopLayoutMgrService {
	private final DesktopLayoutDao desktopLayoutDao;

	@Override
	public APIResult<Void> save(DesktopLayoutPo desktopLayoutPo, BindingResult result) {
		// A body with errors answers 400 with the first error's message and saves nothing; a blank
		// id gets a new dash-free UUID.
		return save(desktopLayoutDao, desktopLayoutPo, result);
	}

	@Override
	public APIResult<APIPageList<DesktopLayoutPo>> query(APIRequest request) {
		return query(desktopLayoutDao, request);
	}

	@Override
	public APIResult<List<DesktopLayoutPo>> findAll() {
		// Returns every layout, unpaged and unfiltered.
		return success(desktopLayoutDao.findAll());
	}

	@Override
	public APIResult<DesktopLayoutPo> get(String desktopLayoutId) {
		// An unknown id answers success with null data rather than an error.
		return success(desktopLayoutDao.findById(desktopLayoutId).orElse(null));
	}

	@Override
	public APIResult<Void> remove(String[] desktopLayoutIds) {
		// List.of throws NullPointerException on a null array or a null element.
		desktopLayoutDao.deleteAllByIdInBatch(List.of(desktopLayoutIds));
		return success(null);
	}
}
