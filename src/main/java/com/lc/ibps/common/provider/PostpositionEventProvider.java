/*
 * Keeps, for each source service, an ordered list of follow-up services stored as postposition
 * events numbered by sn. add appends only services not yet linked, continuing the numbering after
 * the highest existing sn. saveSort leaves the reordering by the given id order to
 * XmlTreeHelper.sort.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.api.IPostpositionEventMgrService;
import com.lc.ibps.common.api.IPostpositionEventService;
import com.lc.ibps.common.serv.persistence.dao.PostpositionEventDao;
import com.lc.ibps.common.serv.persistence.entity.PostpositionEventPo;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequiredArgsConstructor
public class PostpositionEventProvider extends BaseProvider implements IPostpositionEventService, IPostpositionEventMgrService {
	private final PostpositionEventDao postpositionEventDao;
	private final XmlTreeHelper xmlTreeHelper;

	@Override
	public APIResult<Void> save(PostpositionEventPo postpositionEventPo, BindingResult bindingResult) {
		return save(postpositionEventDao, postpositionEventPo, bindingResult);
	}

	@Override
	public APIResult<APIPageList<PostpositionEventPo>> query(APIRequest apiRequest) {
		return query(postpositionEventDao, apiRequest);
	}

	@Override
	public APIResult<PostpositionEventPo> get(String postpositionEventId) {
		return success(postpositionEventDao.findById(postpositionEventId).orElse(null));
	}

	@Override
	public APIResult<Void> remove(String[] postpositionEventIds) {
		postpositionEventDao.deleteAllByIdInBatch(List.of(postpositionEventIds));
		return success(null);
	}

	@Override
	public APIResult<Void> add(String sourceServiceId, String[] serviceIds) {
		// The events come ordered by sn, so the last one holds the highest number.
		List<PostpositionEventPo> events = postpositionEventDao.findBySourceServiceIdOrderBySn(sourceServiceId);
		// Numbering continues from the last sn, or from 0 when there are no events or the last sn
		// is null. With sn 1 and 2 stored, two new services get 3 and 4.
		int sn = events.isEmpty() || events.get(events.size() - 1).getSn() == null ? 0 : events.get(events.size() - 1).getSn();
		for (String serviceId : serviceIds) {
			// A service already linked to this source is skipped.
			if (events.stream().noneMatch(event -> serviceId.equals(event.getServiceId()))) {
				PostpositionEventPo event = new PostpositionEventPo();
				event.setSourceServiceId(sourceServiceId);
				event.setServiceId(serviceId);
				event.setSn(++sn);
				// The saved event joins the list, so a repeated id later in the same array is also
				// skipped.
				events.add(saveEntity(postpositionEventDao, event));
			}
		}
		return success(null);
	}

	@Override
	public APIResult<Void> saveSort(String[] postpositionEventIds) {
		xmlTreeHelper.sort(postpositionEventDao, postpositionEventIds);
		return success(null);
	}
}
