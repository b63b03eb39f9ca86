/*
 * JPA entity holding a rightsTypes string for one entity type, with Lombok accessors.
 */
package com.lc.ibps.common.rights.persistence.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import lombok.Data;

@Data
@Entity
public class RightsConfigPo {
	@Id
	private String id;
	private String entityType;
	private String rightsTypes;
}
