/*
 * JPA entity that links a source service id to a service id, where sn orders the links of one
 * source.
 */
package com.lc.ibps.common.serv.persistence.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import lombok.Data;

@Data
@Entity
public class PostpositionEventPo {
	@Id
	private String id;
	private String sourceServiceId;
	private String serviceId;
	private Integer sn;
}
