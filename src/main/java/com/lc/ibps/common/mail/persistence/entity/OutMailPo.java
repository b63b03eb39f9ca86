/*
 * Mail message stored for a user and a set, with its message id, sender and receivers as strings,
 * content as a large object, and a string deleted flag.
 */
package com.lc.ibps.common.mail.persistence.entity;

import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import lombok.Data;

@Data
@Entity
public class OutMailPo {
	@Id
	private String id;
	private String setId;
	private String userId;
	private String messageId;
	private String subject;
	private String sender;
	private String receivers;
	@Lob
	private String content;
	private Date sendDate;
	/**
	 * The field type is stored in column mail_type, but queries use the field name.
	 */
	@Column(name = "mail_type")
	private String type;
	private String deleted;
}
