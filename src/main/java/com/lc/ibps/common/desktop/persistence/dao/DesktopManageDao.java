/*
 * Repository for designed desktops per system alias; findFirstBySystemAliasAndIsDefault returns
 * one desktop for the given default-flag string, or null, even when several rows match.
 */
package com.lc.ibps.common.desktop.persistence.dao;

import com.lc.ibps.common.desktop.persistence.entity.DesktopManagePo;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface DesktopManageDao extends JpaRepository<DesktopManagePo, String>, JpaSpecificationExecutor<DesktopManagePo> {
	List<DesktopManagePo> findBySystemAlias(String systemAlias);

	DesktopManagePo findFirstBySystemAliasAndIsDefault(String systemAlias, String isDefault);
}
