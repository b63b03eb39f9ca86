/*
 * Type node in a category tree that satisfies TreeType through Lombok getters; an ownerId that is
 * unset or "0" makes it public in findTree, and any other value makes it private to that user.
 */
package com.lc.ibps.common.cat.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.TreeType;
import javax.persistence.Entity;
import javax.persistence.Id;
import lombok.Data;

@Data
@Entity
public class TypePo implements TreeType {
	@Id
	private String id;
	private String categoryKey;
	private String typeKey;
	private String name;
	private String parentId;
	private Integer sn;
	private String ownerId;
}
