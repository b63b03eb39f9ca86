/*
 * Mail account settings of one user: the address and password, the SMTP host and port, and the
 * receive protocol, host and port.
 */
package com.lc.ibps.common.mail.persistence.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import lombok.Data;

@Data
@Entity
public class MailConfigPo {
	@Id
	private String id;
	private String userId;
	private String mailAddress;
	private String password;
	private String smtpHost;
	private Integer smtpPort;
	private String receiveProtocol;
	private String receiveHost;
	private Integer receivePort;
}
