/*
 * Repository for desktop layouts that offers only the inherited CRUD, paging and Specification
 * queries.
 */
package com.lc.ibps.common.desktop.persistence.dao;

import com.lc.ibps.common.desktop.persistence.entity.DesktopLayoutPo;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface DesktopLayoutDao extends JpaRepository<DesktopLayoutPo, String>, JpaSpecificationExecutor<DesktopLayoutPo> {
}
