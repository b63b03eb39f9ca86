/*
 * Manages desktops through DesktopManageDao: when a saved desktop is marked default, every other
 * desktop with the same systemAlias is set to non-default. getLayout asks DesktopColumnProvider to
 * fill a desktop's designHtml with rendered columns.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.api.IDesktopManageMgrService;
import com.lc.ibps.common.api.IDesktopManageService;
import com.lc.ibps.common.desktop.persistence.dao.DesktopManageDao;
import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;
import com.lc.ibps.common.desktop.persistence.entity.DesktopManagePo;

import java.util.List;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequiredArgsConstructor
public class DesktopManageProvider extends BaseProvider implements IDesktopManageService, IDesktopManageMgrService {
	private final DesktopManageDao desktopManageDao;
	private final DesktopColumnProvider desktopColumnProvider;

	@Override
	public APIResult<Void> save(DesktopManagePo desktopManagePo, BindingResult result) {
		APIResult<Void> saved = save(desktopManageDao, desktopManagePo, result);
		// Runs only after a successful save (state 200). The id is read after saving because
		// saveEntity writes a new id into this same object, which lets a new desktop leave itself
		// out of the others.
		if (saved.getState() == 200 && "Y".equals(desktopManagePo.getIsDefault())) {
			List<DesktopManagePo> others = desktopManageDao.findBySystemAlias(desktopManagePo.getSystemAlias()).stream()
					.filter(desktop -> !desktop.getId().equals(desktopManagePo.getId())).collect(Collectors.toList());
			// Every other desktop of the system is saved with "N", including ones already "N".
			others.forEach(desktop -> desktop.setIsDefault("N"));
			desktopManageDao.saveAll(others);
		}
		return saved;
	}

	@Override
	public APIResult<APIPageList<DesktopManagePo>> query(APIRequest request) {
		return query(desktopManageDao, request);
	}

	@Override
	public APIResult<APIPageList<DesktopManagePo>> queryList(APIRequest request) {
		// Gives the same result as query.
		return query(request);
	}

	@Override
	public APIResult<DesktopManagePo> getLayout(String desktopManageId, List<DesktopColumnPo> columnList) {
		DesktopManagePo desktop = desktopManageDao.findById(desktopManageId).orElseThrow(() -> new IllegalArgumentException("桌面不存在：" + desktopManageId));
		// columnList picks which alias placeholders are filled; a null designHtml is passed on as
		// the text "null", and the entity is returned carrying the filled HTML.
		desktop.setDesignHtml(desktopColumnProvider.parserDesignHtml(String.valueOf(desktop.getDesignHtml()), columnList).getData());
		return success(desktop);
	}

	@Override
	public APIResult<DesktopManagePo> get(String desktopManageId) {
		return success(desktopManageDao.findById(desktopManageId).orElse(null));
	}

	@Override
	public APIResult<Void> remove(String[] desktopManageIds) {
		desktopManageDao.deleteAllByIdInBatch(List.of(desktopManageIds));
		return success(null);
	}
}
