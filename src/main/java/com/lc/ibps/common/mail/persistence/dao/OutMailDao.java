/*
 * Repository for stored mails. existsBySetIdAndMessageId tests whether a message is already stored
 * for a set, and the counts and the list filter on the deleted flag, a string that is compared
 * exactly.
 */
package com.lc.ibps.common.mail.persistence.dao;

import com.lc.ibps.common.mail.persistence.entity.OutMailPo;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface OutMailDao extends JpaRepository<OutMailPo, String>, JpaSpecificationExecutor<OutMailPo> {
	boolean existsBySetIdAndMessageId(String setId, String messageId);

	long countBySetIdAndTypeAndDeleted(String setId, String type, String deleted);

	long countBySetIdAndDeleted(String setId, String deleted);

	List<OutMailPo> findByUserIdAndDeleted(String userId, String deleted);
}
