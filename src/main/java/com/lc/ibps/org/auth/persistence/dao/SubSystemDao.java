/*
 * Spring Data repository for SubSystemPo rows, which adds listings in sn order that can be
 * narrowed by enabled flag, parent or id set.
 */
package com.lc.ibps.org.auth.persistence.dao;

import com.lc.ibps.org.auth.persistence.entity.SubSystemPo;

import java.util.Collection;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface SubSystemDao extends JpaRepository<SubSystemPo, String>, JpaSpecificationExecutor<SubSystemPo> {
	List<SubSystemPo> findAllByOrderBySn();

	/**
	 * The enabled flag is a string, so the argument must match the stored value exactly.
	 */
	List<SubSystemPo> findByEnabledOrderBySn(String enabled);

	List<SubSystemPo> findByParentIdOrderBySn(String parentId);

	/**
	 * Keeps only rows whose id is in the set and whose enabled string matches, sorted by sn.
	 */
	List<SubSystemPo> findByIdInAndEnabledOrderBySn(Collection<String> ids, String enabled);
}
