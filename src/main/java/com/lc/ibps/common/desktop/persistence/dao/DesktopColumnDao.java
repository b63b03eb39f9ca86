/*
 * Repository for desktop columns, which can be found by alias, by enabled flag or by a set of
 * aliases. The flag is a string, so callers must pass the exact stored value.
 */
package com.lc.ibps.common.desktop.persistence.dao;

import com.lc.ibps.common.desktop.persistence.entity.DesktopColumnPo;

import java.util.Collection;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface DesktopColumnDao extends JpaRepository<DesktopColumnPo, String>, JpaSpecificationExecutor<DesktopColumnPo> {
	DesktopColumnPo findFirstByAlias(String alias);

	List<DesktopColumnPo> findByIsEnabled(String isEnabled);

	List<DesktopColumnPo> findByAliasIn(Collection<String> aliases);
}
