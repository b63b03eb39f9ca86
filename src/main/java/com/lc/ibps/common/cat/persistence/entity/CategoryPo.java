/*
 * Category with a key, a name, a sort number and a structure kind, tree or flat, stored by enum
 * name.
 */
package com.lc.ibps.common.cat.persistence.entity;

import com.lc.ibps.common.constant.StruType;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import lombok.Data;

@Data
@Entity
public class CategoryPo {
	@Id
	private String id;
	private String categoryKey;
	private String name;
	@Enumerated(EnumType.STRING)
	private StruType struType;
	private Integer sn;
}
