/*
 * JPA entity for a news item with a title, large-object content, a status, an author and a publish
 * date.
 */
package com.lc.ibps.common.system.persistence.entity;

import com.lc.ibps.common.constant.NewsStatus;
import java.util.Date;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Lob;
import lombok.Data;

@Data
@Entity
public class NewsPo {
	@Id
	private String id;
	private String title;
	@Lob
	private String content;
	/**
	 * Stored as the enum constant's name, so renaming a NewsStatus constant leaves existing rows
	 * unreadable as that status.
	 */
	@Enumerated(EnumType.STRING)
	private NewsStatus status;
	private String author;
	private Date publicDate;
}
