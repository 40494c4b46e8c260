package MDS.Nodes;

import junit.framework.TestCase;

/**
 * <p>JUnit test for SNMPInterface</p>
 * <p>Notes!
 *  THESE TEST ASSUME THERE IS A DEVICE AT INDICATED ADDRESS!!!
 *
 * <p>These tests hit some devices not others *
 */

public class test_SNMPInterface extends TestCase{

	private SNMPInterface snmp;

	public test_SNMPInterface(String title){
		super(title);
		// The interface is created in the constructor, so each test needs a device answering at
		// this address for ping to succeed.
		this.snmp = new SNMPV1Interface(System.getProperty("mds.test.snmpAgent", "10.4.141.25"));
	}

	public void setUp(){}

	public void tearDown(){}

	public void test_snmpPing()
	{
		boolean result = snmp.ping();
		System.err.println("pinged = " + result);
		assertTrue("Ping successsfull = " + result, result);
	}

}
