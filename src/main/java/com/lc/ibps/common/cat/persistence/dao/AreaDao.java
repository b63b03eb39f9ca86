/*
 * Repository for areas. Children of a parent come back sorted by sn, and existsByParentId tells
 * whether an area has any children, which findTreeData uses to set isParent.
 */
package com.lc.ibps.common.cat.persistence.dao;

import com.lc.ibps.common.cat.persistence.entity.AreaPo;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface AreaDao extends JpaRepository<AreaPo, String>, JpaSpecificationExecutor<AreaPo> {
	AreaPo findFirstByAreaKey(String areaKey);

	List<AreaPo> findByParentIdOrderBySn(String parentId);

	boolean existsByParentId(String parentId);
}
