/*
 * JPA entity for a service entry with a parentId and an sn order.
 */
package com.lc.ibps.common.serv.persistence.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import lombok.Data;

@Data
@Entity
public class ServicePo {
	@Id
	private String id;
	private String name;
	private String parentId;
	/**
	 * Mapped to column serv_type instead of a column named type.
	 */
	@Column(name = "serv_type")
	private String type;
	private String url;
	private String method;
	private String namespace;
	private Integer sn;
}
