package com.lc.ibps.auth.persistence.dao;

import com.lc.ibps.auth.persistence.entity.AuthApiGrantPo;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface AuthApiGrantDao extends JpaRepository<AuthApiGrantPo, String>, JpaSpecificationExecutor<AuthApiGrantPo> {
}
