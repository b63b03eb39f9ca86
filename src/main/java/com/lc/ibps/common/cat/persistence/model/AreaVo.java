/*
 * Area plus an isParent flag, which findTreeData sets when the area has children.
 */
package com.lc.ibps.common.cat.persistence.model;

import com.lc.ibps.common.cat.persistence.entity.AreaPo;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class AreaVo extends AreaPo {
	private Boolean isParent;
}
