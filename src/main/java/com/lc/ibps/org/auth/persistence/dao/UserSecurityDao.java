/*
 * Spring Data repository for UserSecurityPo rows, with lookups of a user's codes.
 */
package com.lc.ibps.org.auth.persistence.dao;

import com.lc.ibps.org.auth.persistence.entity.UserSecurityPo;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface UserSecurityDao extends JpaRepository<UserSecurityPo, String>, JpaSpecificationExecutor<UserSecurityPo> {
	List<UserSecurityPo> findByUserId(String userId);

	/**
	 * The two flags are strings matched exactly, and the call returns null when no row matches all
	 * three values.
	 */
	UserSecurityPo findFirstByUserIdAndIsDefaultAndIsUse(String userId, String isDefault, String isUse);
}
