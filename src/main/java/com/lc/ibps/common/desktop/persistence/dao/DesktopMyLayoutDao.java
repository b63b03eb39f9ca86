/*
 * Repository for users' own desktop layouts, listed per user and system alias; findFirstByUserId
 * returns one of a user's layouts, or null, whatever its system alias.
 */
package com.lc.ibps.common.desktop.persistence.dao;

import com.lc.ibps.common.desktop.persistence.entity.DesktopMyLayoutPo;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface DesktopMyLayoutDao extends JpaRepository<DesktopMyLayoutPo, String>, JpaSpecificationExecutor<DesktopMyLayoutPo> {
	List<DesktopMyLayoutPo> findByUserIdAndSystemAlias(String userId, String systemAlias);

	DesktopMyLayoutPo findFirstByUserId(String userId);
}
