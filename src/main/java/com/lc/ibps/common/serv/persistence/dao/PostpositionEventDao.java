/*
 * Spring Data repository for PostpositionEventPo rows, which adds a lookup of the rows hanging off
 * one source service.
 */
package com.lc.ibps.common.serv.persistence.dao;

import com.lc.ibps.common.serv.persistence.entity.PostpositionEventPo;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface PostpositionEventDao extends JpaRepository<PostpositionEventPo, String>, JpaSpecificationExecutor<PostpositionEventPo> {
	/**
	 * Matches on sourceServiceId and sorts ascending by sn, and gives an empty list when nothing
	 * matches.
	 */
	List<PostpositionEventPo> findBySourceServiceIdOrderBySn(String sourceServiceId);
}
