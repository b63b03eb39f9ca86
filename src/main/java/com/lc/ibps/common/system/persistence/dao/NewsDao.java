/*
 * Spring Data repository for NewsPo rows keyed by string id, offering only the inherited CRUD,
 * paging and specification queries.
 */
package com.lc.ibps.common.system.persistence.dao;

import com.lc.ibps.common.system.persistence.entity.NewsPo;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface NewsDao extends JpaRepository<NewsPo, String>, JpaSpecificationExecutor<NewsPo> {
}
