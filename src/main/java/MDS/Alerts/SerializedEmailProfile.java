/*
 * Serializable field copy of an EmailProfile without its manager link, used when alerts are saved
 * and reloaded.
 */
package MDS.Alerts;

import java.io.Serializable;

public class SerializedEmailProfile implements Serializable{

	static final long serialVersionUID = -4089452354807353502L;

	public String toAddress;
	
	public String fromAddress;

	public String subject;

	public String SMTP_Server;

	public boolean authenticate;
	
	public String username;
	
	public String password;

}
