/*
 * Spring Data repository for RightsDefPo rows that can also list every rights row attached to one
 * entity.
 */
package com.lc.ibps.common.rights.persistence.dao;

import com.lc.ibps.common.rights.persistence.entity.RightsDefPo;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface RightsDefDao extends JpaRepository<RightsDefPo, String>, JpaSpecificationExecutor<RightsDefPo> {
	/**
	 * Both values must match, and the result is an empty list when no row does.
	 */
	List<RightsDefPo> findByEntityTypeAndEntityId(String entityType, String entityId);
}
