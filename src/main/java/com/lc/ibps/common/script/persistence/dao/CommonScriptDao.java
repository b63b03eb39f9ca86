/*
 * Spring Data repository for CommonScriptPo rows keyed by string id, offering only the inherited
 * CRUD, paging and specification queries.
 */
package com.lc.ibps.common.script.persistence.dao;

import com.lc.ibps.common.script.persistence.entity.CommonScriptPo;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface CommonScriptDao extends JpaRepository<CommonScriptPo, String>, JpaSpecificationExecutor<CommonScriptPo> {
}
