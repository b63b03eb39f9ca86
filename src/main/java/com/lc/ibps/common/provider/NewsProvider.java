/*
 * Saves, lists, fetches and deletes news items, filling in a default status and author on save.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.api.INewsMgrService;
import com.lc.ibps.common.api.INewsService;
import com.lc.ibps.common.constant.NewsStatus;
import com.lc.ibps.common.context.CurrentUser;
import com.lc.ibps.common.system.persistence.dao.NewsDao;
import com.lc.ibps.common.system.persistence.entity.NewsPo;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.util.StringUtils;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequiredArgsConstructor
public class NewsProvider extends BaseProvider implements INewsService, INewsMgrService {
	private final NewsDao newsDao;

	@Override
	public APIResult<Void> save(NewsPo newsPo, BindingResult bindingResult) {
		// Only a new item (blank id) that has no status starts as DRAFT. An existing item keeps
		// the status it is sent with, even null.
		if (!StringUtils.hasText(newsPo.getId()) && newsPo.getStatus() == null) {
			newsPo.setStatus(NewsStatus.DRAFT);
		}
		if (!StringUtils.hasText(newsPo.getAuthor())) {
			// A blank author is replaced with the current user's id.
			newsPo.setAuthor(CurrentUser.getUserId());
		}
		return save(newsDao, newsPo, bindingResult);
	}

	@Override
	public APIResult<APIPageList<NewsPo>> query(APIRequest apiRequest) {
		return query(newsDao, apiRequest);
	}

	@Override
	public APIResult<NewsPo> get(String newsId) {
		return success(newsDao.findById(newsId).orElse(null));
	}

	@Override
	public APIResult<Void> remove(String[] newsIds) {
		// List.of throws NullPointerException for a null array or a null id.
		newsDao.deleteAllByIdInBatch(List.of(newsIds));
		return success(null);
	}
}
