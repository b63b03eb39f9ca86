/*
 * Spring Data repository for RoleResourcesPo grant rows, which it finds by role and system, by a
 * set of roles or by a set of resources.
 */
package com.lc.ibps.org.auth.persistence.dao;

import com.lc.ibps.org.auth.persistence.entity.RoleResourcesPo;

import java.util.Collection;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface RoleResourcesDao extends JpaRepository<RoleResourcesPo, String>, JpaSpecificationExecutor<RoleResourcesPo> {
	/**
	 * Gives the grants of one role within one system.
	 */
	List<RoleResourcesPo> findByRoleIdAndSystemId(String roleId, String systemId);

	/**
	 * Gives the grants held by any of the given roles across all systems.
	 */
	List<RoleResourcesPo> findByRoleIdIn(Collection<String> roleIds);

	/**
	 * Gives every grant that points at any of the given resources.
	 */
	List<RoleResourcesPo> findByResIdIn(Collection<String> resIds);
}
