package com.lc.ibps.common.provider;

import com.lc.ibps.auth.constants.ClientStatus;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.persistence.criteria.Predicate;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.core.convert.support.DefaultConversionService;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.util.StringUtils;
import org.springframework.validation.BindingResult;

/** Shared helpers of the providers: results, ids, the APIRequest query and the BindingResult check. */
public abstract class BaseProvider {

	/**
	 * State 200, with the data and no message.
	 */
	protected <T> APIResult<T> success(T data) {
		return new APIResult<>(200, null, data);
	}

	/**
	 * State 500, with the message and no data.
	 */
	protected <T> APIResult<T> fail(String message) {
		return new APIResult<>(500, message, null);
	}

	/** The 400 answer for the first error of a failed @Valid body, or null when it has none. */
	protected APIResult<Void> invalid(BindingResult result) {
		// Only the first error's message is reported, even when the body has several.
		return result != null && result.hasErrors() ? new APIResult<>(400, result.getAllErrors().get(0).getDefaultMessage(), null) : null;
	}

	/** A new record id: a UUID without dashes. */
	protected static String newId() {
		// 32 hex characters, for example 9f1c…e2 with the four dashes removed.
		return UUID.randomUUID().toString().replace("-", "");
	}

	/** Inserts when the id is blank (with a new id), updates otherwise. */
	protected <T> T saveEntity(JpaRepository<T, String> dao, T po) {
		BeanWrapper bean = new BeanWrapperImpl(po);
		// The entity must have a String property named id; another id type fails this cast.
		if (!StringUtils.hasText((String) bean.getPropertyValue("id"))) {
			bean.setPropertyValue("id", newId());
		}
		return dao.save(po);
	}

	/** Saves po (insert or update) unless the @Valid body has errors. */
	protected <T> APIResult<Void> save(JpaRepository<T, String> dao, T po, BindingResult result) {
		APIResult<Void> invalid = invalid(result);
		if (invalid == null) {
			saveEntity(dao, po);
		}
		return invalid == null ? success(null) : invalid;
	}

	/** Sets status and cause on the records with these ids (clients and API grants). */
	protected <T> APIResult<Void> audit(JpaRepository<T, String> dao, List<String> ids, Object status, String cause) {
		// Unknown ids are skipped without error, and only the records found are updated.
		List<T> records = dao.findAllById(ids);
		for (T record : records) {
			BeanWrapper bean = new BeanWrapperImpl(record);
			bean.setPropertyValue("status", status);
			bean.setPropertyValue("cause", cause);
		}
		dao.saveAll(records);
		return success(null);
	}

	/** nopass non-blank refuses the records with cause; blank passes them and clears the cause. */
	protected <T> APIResult<Void> auditBatch(JpaRepository<T, String> dao, String[] ids, String nopass, String cause) {
		boolean refused = StringUtils.hasText(nopass);
		// A passed record never keeps an earlier refusal cause.
		return audit(dao, List.of(ids), refused ? ClientStatus.NOPASS : ClientStatus.PASS, refused ? cause : null);
	}

	protected String param(APIRequest request, String key) {
		// A null request, null parameters or a missing key all give null.
		Object value = request == null || request.getParameters() == null ? null : request.getParameters().get(key);
		return value == null ? null : value.toString();
	}

	/** Each parameter whose key names a field of the entity matches by equality; the others are ignored. */
	protected <T> Specification<T> filter(APIRequest request) {
		return (root, query, cb) -> {
			List<Predicate> predicates = new ArrayList<>();
			Map<String, Object> parameters = request == null ? null : request.getParameters();
			if (parameters != null) {
				parameters.forEach((key, value) -> {
					// Null values and keys that are not entity attributes are skipped, so unknown
					// parameters never fail the query.
					if (value != null && root.getModel().getAttributes().stream().anyMatch(a -> a.getName().equals(key))) {
						Class<?> type = root.get(key).getJavaType();
						// The value is converted to the attribute's type, for example "3" to
						// Integer 3 for an Integer field.
						predicates.add(cb.equal(root.get(key), DefaultConversionService.getSharedInstance().convert(value, type)));
					}
				});
			}
			// With no predicates, the empty conjunction matches every row.
			return cb.and(predicates.toArray(new Predicate[0]));
		};
	}

	protected <T> Page<T> page(JpaSpecificationExecutor<T> dao, APIRequest request, Specification<T> extra) {
		APIRequest.RequestPage requestPage = request == null || request.getRequestPage() == null ? new APIRequest.RequestPage() : request.getRequestPage();
		// extra may be null, which leaves the parameter filter unchanged.
		Specification<T> spec = this.<T>filter(request).and(extra);
		// pageNo is 1-based and Spring's page index 0-based. pageNo 3 with limit 20 reads rows
		// 40–59. Values below 1 become 1, so pageNo 0 reads the first page.
		return dao.findAll(spec, PageRequest.of(Math.max(requestPage.getPageNo(), 1) - 1, Math.max(requestPage.getLimit(), 1)));
	}

	protected <T> APIPageList<T> pageList(Page<T> page) {
		// The page number goes back to 1-based for the caller.
		return new APIPageList<>(page.getContent(), new APIPageList.PageResult(page.getNumber() + 1, page.getSize(), page.getTotalElements()));
	}

	protected <T> APIResult<APIPageList<T>> query(JpaSpecificationExecutor<T> dao, APIRequest request) {
		return success(pageList(page(dao, request, null)));
	}
}
