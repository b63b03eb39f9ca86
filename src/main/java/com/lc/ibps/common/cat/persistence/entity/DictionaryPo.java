/*
 * Dictionary entry within a type, nested through parentId and ordered by sn.
 */
package com.lc.ibps.common.cat.persistence.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import lombok.Data;

@Data
@Entity
public class DictionaryPo {
	@Id
	private String id;
	private String typeId;
	/**
	 * The column is named dict_key, but derived queries still use the field name key.
	 */
	@Column(name = "dict_key")
	private String key;
	private String name;
	private String parentId;
	private Integer sn;
}
