/*
 * CommonScriptPo with a typeName added, whose equals and hashCode also compare the inherited
 * fields.
 */
package com.lc.ibps.common.script.persistence.model;

import com.lc.ibps.common.script.persistence.entity.CommonScriptPo;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class CommonScriptVo extends CommonScriptPo {
	private String typeName;
}
