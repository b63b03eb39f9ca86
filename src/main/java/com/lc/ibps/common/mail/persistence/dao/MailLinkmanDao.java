/*
 * Repository for mail contacts. A contact is found by user and address, and a user's contacts are
 * listed with the most-sent first, ordered by sendTimes.
 */
package com.lc.ibps.common.mail.persistence.dao;

import com.lc.ibps.common.mail.persistence.entity.MailLinkmanPo;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface MailLinkmanDao extends JpaRepository<MailLinkmanPo, String>, JpaSpecificationExecutor<MailLinkmanPo> {
	MailLinkmanPo findFirstByUserIdAndLinkAddress(String userId, String linkAddress);

	List<MailLinkmanPo> findByUserIdOrderBySendTimesDesc(String userId);
}
