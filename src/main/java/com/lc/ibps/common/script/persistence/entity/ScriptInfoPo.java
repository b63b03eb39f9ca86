/*
 * JPA entity that describes a method by its class, instance name, method name, return type and
 * argument, plus a memo.
 */
package com.lc.ibps.common.script.persistence.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import lombok.Data;

@Data
@Entity
public class ScriptInfoPo {
	@Id
	private String id;
	private String className;
	private String methodName;
	private String classInsName;
	private String returnType;
	private String argument;
	private String memo;
}
