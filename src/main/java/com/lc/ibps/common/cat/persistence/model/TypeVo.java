/*
 * Type node extended with its parent's name; equals and hashCode also compare the inherited
 * fields.
 */
package com.lc.ibps.common.cat.persistence.model;

import com.lc.ibps.common.cat.persistence.entity.TypePo;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class TypeVo extends TypePo {
	private String parentName;
}
