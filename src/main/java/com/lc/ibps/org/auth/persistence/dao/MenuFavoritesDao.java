/*
 * Spring Data repository for MenuFavoritesPo rows, which adds lookups by user and by the resources
 * the favorites point at.
 */
package com.lc.ibps.org.auth.persistence.dao;

import com.lc.ibps.org.auth.persistence.entity.MenuFavoritesPo;

import java.util.Collection;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface MenuFavoritesDao extends JpaRepository<MenuFavoritesPo, String>, JpaSpecificationExecutor<MenuFavoritesPo> {
	/**
	 * Lists one user's favorites in ascending sn order.
	 */
	List<MenuFavoritesPo> findByUserIdOrderBySn(String userId);

	/**
	 * Returns the favorites whose resId is any of the given ids.
	 */
	List<MenuFavoritesPo> findByResIdIn(Collection<String> resIds);
}
