/*
 * Repository for client records that offers only the inherited CRUD, paging and Specification
 * queries.
 */
package com.lc.ibps.auth.persistence.dao;

import com.lc.ibps.auth.persistence.entity.AuthClientPo;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface AuthClientDao extends JpaRepository<AuthClientPo, String>, JpaSpecificationExecutor<AuthClientPo> {
}
