/*
 * Declares the endpoints for post events attached to services under /serv/postpositionEvent: paged
 * query, lookup by id, removal by ids, linking service ids to a source service, and saving an
 * order of event ids. Saving a single event is declared in IPostpositionEventMgrService under the
 * same prefix. add requires both a non-empty sourceServiceId and a non-empty serviceIds array, so
 * sourceServiceId "" or serviceIds=[] is rejected before the call proceeds.
 */
package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.serv.persistence.entity.PostpositionEventPo;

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
 * 描述：后置事件 服务接口
 * </pre>
 */
@Validated
@RequestMapping("/serv/postpositionEvent")
@RestController
public interface IPostpositionEventService {

	/**
	 * 分页查询列表。
	 * @param apiRequest
	 * @return
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	public APIResult<APIPageList<PostpositionEventPo>> query(@RequestBody(required = true) APIRequest apiRequest);
	
	/**
	 * 获取明细信息。
	 * @param postpositionEventId
	 * @return
	 */
	@RequestMapping(value = "/get", method = RequestMethod.GET)
	public APIResult<PostpositionEventPo> get(@NotBlank(message = "{com.lc.ibps.common.provider.PostpositionEventProvider.postpositionEventId}") @RequestParam(name = "postpositionEventId", required = true) String postpositionEventId);

	/**
	 * 删除。
	 * @param postpositionEventIds
	 */
	@RequestMapping(value = "/remove", method = RequestMethod.POST)
	public APIResult<Void> remove(@NotEmpty(message = "{com.lc.ibps.common.provider.PostpositionEventProvider.postpositionEventIds}") @RequestParam(name = "postpositionEventIds", required = true) String[] postpositionEventIds );

	/**
	 *  后置事件关联服务
	 * @param sourceServiceId 服务id
	 * @param serviceIds 要关联的服务id
	 * @return
	 */
	@RequestMapping(value = "/add", method = RequestMethod.POST)
	public APIResult<Void> add(@NotEmpty(message = "{com.lc.ibps.common.provider.PostpositionEventProvider.sourceServiceId}") @RequestParam(name = "sourceServiceId", required = true) String sourceServiceId, @NotEmpty(message = "{com.lc.ibps.common.provider.PostpositionEventProvider.serviceIds}") @RequestParam(name = "serviceIds", required = true) String[] serviceIds );

	@RequestMapping(value = "/saveSort", method = RequestMethod.POST)
	public APIResult<Void> saveSort(@NotEmpty(message = "{com.lc.ibps.common.provider.PostpositionEventProvider.postpositionEventIds}") @RequestParam(name = "postpositionEventIds", required = true) String[] postpositionEventIds  );
}
