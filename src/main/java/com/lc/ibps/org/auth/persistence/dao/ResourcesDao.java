package com.lc.ibps.org.auth.persistence.dao;

import com.lc.ibps.org.auth.persistence.entity.ResourcesPo;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface ResourcesDao extends JpaRepository<ResourcesPo, String>, JpaSpecificationExecutor<ResourcesPo> {
}
