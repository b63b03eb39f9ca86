package com.lc.ibps.common.cat.persistence.dao;

import com.lc.ibps.common.cat.persistence.entity.DictionaryPo;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface DictionaryDao extends JpaRepository<DictionaryPo, String>, JpaSpecificationExecutor<DictionaryPo> {
}
