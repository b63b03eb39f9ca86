/*
 * Spring Data repository for ServicePo rows that adds a listing of the whole table in sn order.
 */
package com.lc.ibps.common.serv.persistence.dao;

import com.lc.ibps.common.serv.persistence.entity.ServicePo;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface ServiceDao extends JpaRepository<ServicePo, String>, JpaSpecificationExecutor<ServicePo> {
	/**
	 * Returns every service row sorted ascending by sn, with no filter.
	 */
	List<ServicePo> findAllByOrderBySn();
}
