/*
 * JPA entity for a named script with a type id and a memo, where the script text is mapped as a
 * large object.
 */
package com.lc.ibps.common.script.persistence.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import lombok.Data;

@Data
@Entity
public class CommonScriptPo {
	@Id
	private String id;
	private String name;
	@Lob
	private String script;
	private String typeId;
	private String memo;
}
