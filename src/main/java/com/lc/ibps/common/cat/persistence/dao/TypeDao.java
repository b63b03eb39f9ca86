/*
 * Repository for type nodes, grouped by category key and nested by parentId. The derived finders
 * list a parent's children by sn or fetch one node by key, returning null when none matches.
 * findTree uses explicit JPQL to combine the owner test with the category filter; with a null
 * userId the equality never holds, so only public nodes come back.
 */
package com.lc.ibps.common.cat.persistence.dao;

import com.lc.ibps.common.cat.persistence.entity.TypePo;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface TypeDao extends JpaRepository<TypePo, String>, JpaSpecificationExecutor<TypePo> {
	List<TypePo> findByParentIdOrderBySn(String parentId);

	TypePo findFirstByTypeKey(String typeKey);

	TypePo findFirstByCategoryKeyAndTypeKey(String categoryKey, String typeKey);

	/** The category's public nodes (ownerId unset or "0") and those private to userId. */
	@Query("select t from TypePo t where t.categoryKey = :categoryKey and (t.ownerId is null or t.ownerId = '0' or t.ownerId = :userId) order by t.sn")
	List<TypePo> findTree(@Param("categoryKey") String categoryKey, @Param("userId") String userId);
}
