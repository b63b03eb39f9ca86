package com.lc.ibps.org.auth.persistence.dao;

import com.lc.ibps.org.auth.persistence.entity.SubSystemPo;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface SubSystemDao extends JpaRepository<SubSystemPo, String>, JpaSpecificationExecutor<SubSystemPo> {
}
