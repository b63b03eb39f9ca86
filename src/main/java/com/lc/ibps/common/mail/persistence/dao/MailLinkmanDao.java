package com.lc.ibps.common.mail.persistence.dao;

import com.lc.ibps.common.mail.persistence.entity.MailLinkmanPo;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface MailLinkmanDao extends JpaRepository<MailLinkmanPo, String>, JpaSpecificationExecutor<MailLinkmanPo> {
}
