package com.lc.ibps.common.desktop.persistence.dao;

import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface DesktopColumnDao extends JpaRepository<DesktopColumnPo, String>, JpaSpecificationExecutor<DesktopColumnPo> {
}
