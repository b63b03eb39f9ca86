/*
 * JPA entity that names a method by class, instance name, method name and description, with its
 * argument held as one string.
 */
package com.lc.ibps.common.script.persistence.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import lombok.Data;

@Data
@Entity
public class ConditionScriptPo {
	@Id
	private String id;
	private String className;
	private String classInsName;
	private String methodName;
	private String methodDesc;
	private String argument;
}
