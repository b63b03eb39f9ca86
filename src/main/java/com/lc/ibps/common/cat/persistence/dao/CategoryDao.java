/*
 * Repository for categories, with a lookup of the first category having a given key that returns
 * null when none matches.
 */
package com.lc.ibps.common.cat.persistence.dao;

import com.lc.ibps.common.cat.persistence.entity.CategoryPo;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface CategoryDao extends JpaRepository<CategoryPo, String>, JpaSpecificationExecutor<CategoryPo> {
	CategoryPo findFirstByCategoryKey(String categoryKey);
}
