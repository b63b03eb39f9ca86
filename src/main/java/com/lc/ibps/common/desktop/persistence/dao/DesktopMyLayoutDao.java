package com.lc.ibps.common.desktop.persistence.dao;

import com.lc.ibps.common.desktop.persistence.entity.DesktopMyLayoutPo;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface DesktopMyLayoutDao extends JpaRepository<DesktopMyLayoutPo, String>, JpaSpecificationExecutor<DesktopMyLayoutPo> {
}
