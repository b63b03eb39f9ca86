/*
 * JPA entity that links one entity, given by type and id, to a rights holder given by type, id and
 * name.
 */
package com.lc.ibps.common.rights.persistence.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import lombok.Data;

@Data
@Entity
public class RightsDefPo {
	@Id
	private String id;
	private String entityType;
	private String entityId;
	private String rightsType;
	private String rightsId;
	private String rightsName;
}
