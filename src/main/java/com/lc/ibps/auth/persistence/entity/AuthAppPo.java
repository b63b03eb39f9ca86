/*
 * App record with a key and a name, stored under a string id.
 */
package com.lc.ibps.auth.persistence.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import lombok.Data;

@Data
@Entity
public class AuthAppPo {
	@Id
	private String id;
	private String appKey;
	private String name;
}
