package com.lc.ibps.common.mail.persistence.dao;

import com.lc.ibps.common.mail.persistence.entity.OutMailPo;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface OutMailDao extends JpaRepository<OutMailPo, String>, JpaSpecificationExecutor<OutMailPo> {
}
