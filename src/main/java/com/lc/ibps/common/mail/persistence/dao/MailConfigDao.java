/*
 * Repository for mail account settings; findByUserId lists every configuration that belongs to one
 * user.
 */
package com.lc.ibps.common.mail.persistence.dao;

import com.lc.ibps.common.mail.persistence.entity.MailConfigPo;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface MailConfigDao extends JpaRepository<MailConfigPo, String>, JpaSpecificationExecutor<MailConfigPo> {
	List<MailConfigPo> findByUserId(String userId);
}
