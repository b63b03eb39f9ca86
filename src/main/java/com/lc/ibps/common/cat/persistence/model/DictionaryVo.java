/*
 * Dictionary entry widened with its type key, its type name and a path name.
 */
package com.lc.ibps.common.cat.persistence.model;

import com.lc.ibps.common.cat.persistence.entity.DictionaryPo;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class DictionaryVo extends DictionaryPo {
	private String typeKey;
	private String typeName;
	private String pathName;
}
