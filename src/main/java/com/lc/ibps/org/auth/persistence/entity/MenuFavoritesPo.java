/*
 * JPA entity linking a user to one favorite resource id, with sn ordering that user's favorites.
 */
package com.lc.ibps.org.auth.persistence.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import lombok.Data;

@Data
@Entity
public class MenuFavoritesPo {
	@Id
	private String id;
	private String userId;
	private String resId;
	private Integer sn;
}
