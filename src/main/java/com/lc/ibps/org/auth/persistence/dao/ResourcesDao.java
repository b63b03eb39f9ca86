/*
 * Spring Data repository for ResourcesPo tree nodes, with lookups by system, type, parent, id set,
 * alias and default URL.
 */
package com.lc.ibps.org.auth.persistence.dao;

import com.lc.ibps.org.auth.persistence.entity.ResourcesPo;

import java.util.Collection;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface ResourcesDao extends JpaRepository<ResourcesPo, String>, JpaSpecificationExecutor<ResourcesPo> {
	List<ResourcesPo> findBySystemIdOrderBySn(String systemId);

	List<ResourcesPo> findBySystemIdAndTypeOrderBySn(String systemId, String type);

	List<ResourcesPo> findByParentIdOrderBySn(String parentId);

	/**
	 * Children of one parent limited to one system, sorted by sn.
	 */
	List<ResourcesPo> findByParentIdAndSystemIdOrderBySn(String parentId, String systemId);

	/**
	 * Results come back in sn order, not in the order of the given ids, and ids with no row are
	 * left out.
	 */
	List<ResourcesPo> findByIdInOrderBySn(Collection<String> ids);

	/**
	 * Returns the first match or null, and its alias is looked up only within one system.
	 */
	ResourcesPo findFirstBySystemIdAndAlias(String systemId, String alias);

	/**
	 * Returns the first resource with this exact defaultUrl, or null.
	 */
	ResourcesPo findFirstByDefaultUrl(String defaultUrl);
}
