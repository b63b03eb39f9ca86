/*
 * Repository for app records, with a lookup that returns the first app having a given key, or
 * null.
 */
package com.lc.ibps.auth.persistence.dao;

import com.lc.ibps.auth.persistence.entity.AuthAppPo;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface AuthAppDao extends JpaRepository<AuthAppPo, String>, JpaSpecificationExecutor<AuthAppPo> {
	AuthAppPo findFirstByAppKey(String appKey);
}
