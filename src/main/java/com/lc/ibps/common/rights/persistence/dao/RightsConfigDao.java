/*
 * Spring Data repository for RightsConfigPo rows keyed by string id, with one derived lookup by
 * entity type.
 */
package com.lc.ibps.common.rights.persistence.dao;

import com.lc.ibps.common.rights.persistence.entity.RightsConfigPo;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface RightsConfigDao extends JpaRepository<RightsConfigPo, String>, JpaSpecificationExecutor<RightsConfigPo> {
	/**
	 * Derived query that returns the first matching row, or null when none matches.
	 */
	RightsConfigPo findFirstByEntityType(String entityType);
}
