/*
 * Contact of a user, with an address, a send count and a send time.
 */
package com.lc.ibps.common.mail.persistence.entity;

import java.util.Date;
import javax.persistence.Entity;
import javax.persistence.Id;
import lombok.Data;

@Data
@Entity
public class MailLinkmanPo {
	@Id
	private String id;
	private String userId;
	private String linkName;
	private String linkAddress;
	private Integer sendTimes;
	private Date sendTime;
}
