/*
 * Checks EmailProfile by sending one message through the SMTP server named in the
 * mds.test.smtpServer system property, or smtp.example by default. It also builds two profiles
 * from one SerializedEmailProfile and expects them to be equal.
 */
package MDS.Alerts;

import junit.framework.TestCase;

public class test_EmailProfile extends TestCase {

	private EmailProfile test_Email;
	
	public test_EmailProfile(String name) {
		super(name);
	}
	
	public void setUp() {
		test_Email = new EmailProfile("alice@corp.example", "alice@corp.example", 
									  "Testing email", System.getProperty("mds.test.smtpServer", "smtp.example"), null);
	}
	
	public void tearDown() {
		test_Email = null;
	}
	
	/**
	 * This test passes whenever sendEmail returns without throwing; delivery itself is not
	 * checked.
	 */
	public void test_SendEmail() {
		test_Email.sendEmail("Test Email has been successfully received");
	}
	
	public void test_loadEmail() {
		SerializedEmailProfile testSerial = new SerializedEmailProfile();
		testSerial.toAddress = "toAddress";
		testSerial.fromAddress = "FromAddress";
		testSerial.subject = "Subject";
		testSerial.SMTP_Server = "Server";
		testSerial.authenticate = false;
		test_Email = new EmailProfile(testSerial, null);
		EmailProfile otherTest = new EmailProfile(testSerial, null);
		
		assertEquals("Profiles are equal", test_Email, otherTest);
		
	}

}
