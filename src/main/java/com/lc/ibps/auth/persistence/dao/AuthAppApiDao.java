/*
 * Repository for the API catalog; the finder matches one entry by app key, URI and method, and
 * returns null when none exists, which importApi treats as a new entry.
 */
package com.lc.ibps.auth.persistence.dao;

import com.lc.ibps.auth.persistence.entity.AuthAppApiPo;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface AuthAppApiDao extends JpaRepository<AuthAppApiPo, String>, JpaSpecificationExecutor<AuthAppApiPo> {
	AuthAppApiPo findFirstByAppKeyAndUriAndMethod(String appKey, String uri, String method);
}
