/*
 * Spring Data repository for ConditionScriptPo rows keyed by string id, offering only the
 * inherited CRUD, paging and specification queries.
 */
package com.lc.ibps.common.script.persistence.dao;

import com.lc.ibps.common.script.persistence.entity.ConditionScriptPo;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface ConditionScriptDao extends JpaRepository<ConditionScriptPo, String>, JpaSpecificationExecutor<ConditionScriptPo> {
}
