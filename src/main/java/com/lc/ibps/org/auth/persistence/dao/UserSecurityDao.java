package com.lc.ibps.org.auth.persistence.dao;

import com.lc.ibps.org.auth.persistence.entity.UserSecurityPo;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface UserSecurityDao extends JpaRepository<UserSecurityPo, String>, JpaSpecificationExecutor<UserSecurityPo> {
}
