/*
 * Spring Data repository for AppresPo tree nodes, with lookups by system, by parent and by alias
 * within a system.
 */
package com.lc.ibps.org.app.persistence.dao;

import com.lc.ibps.org.app.persistence.entity.AppresPo;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface AppresDao extends JpaRepository<AppresPo, String>, JpaSpecificationExecutor<AppresPo> {
	List<AppresPo> findBySystemIdOrderBySn(String systemId);

	/**
	 * Lists the direct children of one parent only, not deeper descendants.
	 */
	List<AppresPo> findByParentIdOrderBySn(String parentId);

	/**
	 * Returns the first row with this system and alias, or null when there is none.
	 */
	AppresPo findFirstBySystemIdAndAlias(String systemId, String alias);
}
