/*
 * Repository for dictionary entries, with every list finder sorted by sn. Entries belong to a type
 * through typeId and nest through parentId; findFirstByTypeIdAndKey returns one entry for a key
 * within a type, or null.
 */
package com.lc.ibps.common.cat.persistence.dao;

import com.lc.ibps.common.cat.persistence.entity.DictionaryPo;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface DictionaryDao extends JpaRepository<DictionaryPo, String>, JpaSpecificationExecutor<DictionaryPo> {
	List<DictionaryPo> findByTypeIdOrderBySn(String typeId);

	List<DictionaryPo> findByParentIdOrderBySn(String parentId);

	List<DictionaryPo> findByTypeIdAndParentIdOrderBySn(String typeId, String parentId);

	DictionaryPo findFirstByTypeIdAndKey(String typeId, String key);
}
