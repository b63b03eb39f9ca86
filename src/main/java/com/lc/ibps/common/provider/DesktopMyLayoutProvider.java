/*
 * Stores each user's desktop layouts and builds the markup of the user's desktop. saveLayout
 * replaces everything the caller holds for a system alias with a single record. getMyLayout falls
 * back to the alias's default desktop when the caller has no layout stored. getMyDesktop takes the
 * markup from getMyLayout and has DesktopColumnProvider fill it with the aliases of the columns
 * that findHashRightsColumn returns.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.api.IDesktopMyLayoutMgrService;
import com.lc.ibps.common.api.IDesktopMyLayoutService;
import com.lc.ibps.common.context.CurrentUser;
import com.lc.ibps.common.desktop.persistence.dao.DesktopManageDao;
import com.lc.ibps.common.desktop.persistence.dao.DesktopMyLayoutDao;
import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;
import com.lc.ibps.common.desktop.persistence.entity.DesktopManagePo;
import com.lc.ibps.common.desktop.persistence.entity.DesktopMyLayoutPo;

import java.util.List;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequiredArgsConstructor
public class DesktopMyLayoutProvider extends BaseProvider implements IDesktopMyLayoutService, IDesktopMyLayoutMgrService {
	private final DesktopMyLayoutDao desktopMyLayoutDao;
	private final DesktopManageDao desktopManageDao;
	private final DesktopColumnProvider desktopColumnProvider;

	@Override
	public APIResult<Void> save(DesktopMyLayoutPo desktopMyLayoutPo, BindingResult result) {
		return save(desktopMyLayoutDao, desktopMyLayoutPo, result);
	}

	@Override
	public APIResult<Void> saveLayout(DesktopMyLayoutPo desktopMyLayoutPo, BindingResult result) {
		// The owner comes from the current session, not the request body, so a layout is stored
		// against the caller.
		desktopMyLayoutPo.setUserId(CurrentUser.getUserId());
		// Every layout the caller already has for this system alias is deleted before the save, so
		// the caller keeps at most one per alias.
		desktopMyLayoutDao.deleteAll(desktopMyLayoutDao.findByUserIdAndSystemAlias(CurrentUser.getUserId(), desktopMyLayoutPo.getSystemAlias()));
		// The id sent by the client is dropped, so the record is saved without it.
		desktopMyLayoutPo.setId(null);
		return save(desktopMyLayoutDao, desktopMyLayoutPo, result);
	}

	@Override
	public APIResult<APIPageList<DesktopMyLayoutPo>> query(APIRequest apiRequest) {
		return query(desktopMyLayoutDao, apiRequest);
	}

	@Override
	public APIResult<DesktopMyLayoutPo> get(String desktopMyLayoutId) {
		return success(desktopMyLayoutDao.findById(desktopMyLayoutId).orElse(null));
	}

	@Override
	public APIResult<DesktopMyLayoutPo> getLayout(List<DesktopColumnPo> columnList) {
		// This lookup takes the caller's first layout without filtering by system alias.
		DesktopMyLayoutPo layout = desktopMyLayoutDao.findFirstByUserId(CurrentUser.getUserId());
		if (layout != null) {
			// String.valueOf turns a null designHtml into the text null before the parser sees it;
			// the parsed markup then replaces the stored one on the returned object.
			layout.setDesignHtml(desktopColumnProvider.parserDesignHtml(String.valueOf(layout.getDesignHtml()), columnList).getData());
		}
		return success(layout);
	}

	@Override
	public APIResult<Void> deleteLayout(String desktopMyLayoutId) {
		// A single removal reuses the batch removal with a one-element array.
		return remove(new String[] { desktopMyLayoutId });
	}

	@Override
	public APIResult<Void> remove(String[] desktopMyLayoutIds) {
		// List.of throws NullPointerException when the array or any id in it is null.
		desktopMyLayoutDao.deleteAllByIdInBatch(List.of(desktopMyLayoutIds));
		return success(null);
	}

	@Override
	public APIResult<DesktopMyLayoutPo> getMyLayout(String systemAlias) {
		List<DesktopMyLayoutPo> mine = desktopMyLayoutDao.findByUserIdAndSystemAlias(CurrentUser.getUserId(), systemAlias);
		// When several layouts match, the first one is returned.
		if (!mine.isEmpty()) {
			return success(mine.get(0));
		}
		// The fallback layout is built only in memory and is never saved here.
		DesktopMyLayoutPo layout = new DesktopMyLayoutPo();
		layout.setUserId(CurrentUser.getUserId());
		layout.setSystemAlias(systemAlias);
		// The desktop flagged "Y" is the default for the alias; when there is none, the layout
		// goes back without a layout id or markup.
		DesktopManagePo desktop = desktopManageDao.findFirstBySystemAliasAndIsDefault(systemAlias, "Y");
		if (desktop != null) {
			layout.setLayoutId(desktop.getLayoutId());
			layout.setDesignHtml(desktop.getDesignHtml());
		}
		return success(layout);
	}

	@Override
	public APIResult<String> getMyDesktop(String systemAlias) {
		// getMyLayout always returns a layout object, since it builds one when none is stored, so
		// getData() is not null here.
		String designHtml = getMyLayout(systemAlias).getData().getDesignHtml();
		// Only the aliases of the columns that findHashRightsColumn returns are handed to fill.
		List<String> usable = desktopColumnProvider.findHashRightsColumn().getData().stream().map(DesktopColumnPo::getAlias).collect(Collectors.toList());
		// A layout without markup yields null instead of calling fill.
		return success(designHtml == null ? null : desktopColumnProvider.fill(designHtml, usable));
	}
}
