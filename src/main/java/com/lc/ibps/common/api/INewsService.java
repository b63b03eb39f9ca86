package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.system.persistence.entity.NewsPo;

import org.hibernate.validator.constraints.NotBlank;
import org.hibernate.validator.constraints.NotEmpty;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre>
 * 描述：新闻 web类。
 * </pre>
 */
@Validated
@RequestMapping("/system/news")
@RestController
public interface INewsService {

	/**
	 * 分页查询列表。
	 * @param apiRequest
	 * @return
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	public APIResult<APIPageList<NewsPo>> query(@RequestBody(required = true) APIRequest apiRequest);
	
	/**
	 * 获取明细信息。
	 * @param newsId
	 * @return
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	public APIResult<NewsPo> get(@NotBlank(message = "{com.lc.ibps.common.provider.NewsProvider.newsId}") @RequestParam(name = "newsId", required = true) String newsId);

	/**
	 * 删除。
	 * @param newsIds
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	public APIResult<Void> remove(@NotEmpty(message = "{com.lc.ibps.common.provider.NewsProvider.newsIds}") @RequestParam(name = "newsIds", required = true) String[] newsIds );
	
}
