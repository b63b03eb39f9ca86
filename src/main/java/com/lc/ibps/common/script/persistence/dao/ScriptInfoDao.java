/*
 * Spring Data repository for ScriptInfoPo rows keyed by string id, offering only the inherited
 * CRUD, paging and specification queries.
 */
package com.lc.ibps.common.script.persistence.dao;

import com.lc.ibps.common.script.persistence.entity.ScriptInfoPo;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface ScriptInfoDao extends JpaRepository<ScriptInfoPo, String>, JpaSpecificationExecutor<ScriptInfoPo> {
}
