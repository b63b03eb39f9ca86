/*
 * Spring Data repository for API grants with string ids, whose finders are derived from their
 * method names, so renaming a method or an entity field changes the query. The single-result
 * finder returns null when nothing matches, and the providers read that null as "no grant for this
 * key and URI".
 */
package com.lc.ibps.auth.persistence.dao;

import com.lc.ibps.auth.constants.ApiGrantType;
import com.lc.ibps.auth.constants.ClientStatus;
import com.lc.ibps.auth.persistence.entity.AuthApiGrantPo;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface AuthApiGrantDao extends JpaRepository<AuthApiGrantPo, String>, JpaSpecificationExecutor<AuthApiGrantPo> {
	List<AuthApiGrantPo> findByGrantTypeAndGrantKey(ApiGrantType grantType, String grantKey);

	AuthApiGrantPo findFirstByGrantTypeAndGrantKeyAndUri(ApiGrantType grantType, String grantKey, String uri);

	List<AuthApiGrantPo> findByGrantKeyAndStatus(String grantKey, ClientStatus status);
}
