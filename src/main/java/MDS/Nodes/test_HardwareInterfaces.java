/*
 * Tests that talk to live hardware interfaces. setUp builds a new SNMP interface before each test,
 * taking the agent address from the mds.test.snmpAgent system property or a default, along with
 * new DLink and EntraNet interfaces. The SNMP get expects one OID to read back as the text "70",
 * while the ping tests only print their results. isReachable is a static helper that the
 * workaround test calls with a timeout in milliseconds.
 */
package MDS.Nodes;

import java.net.InetAddress;
import java.net.NetworkInterface;

import junit.framework.TestCase;

public class test_HardwareInterfaces extends TestCase
{
	private SNMPV1Interface snmp = null;
	private DLinkInterface dlink = null;
	private EntraNetRemInterface eNet = null;

	public test_HardwareInterfaces(String title)
	{
		super(title);
	}
	
	public void setUp()
	{
		snmp = new SNMPV1Interface(System.getProperty("mds.test.snmpAgent", "10.4.141.25"));
		dlink = new DLinkInterface("4948", 0);
		eNet = new EntraNetRemInterface("",0);
	}
	
	public void tearDown()
	{
	}
	
	public void test_snmpGet()
	{
		String result = snmp.getValue("1.3.6.1.4.1.4130.2.1.4.4.2.4.0");
		
		assertEquals("Correct value ", "70",result);
	}

	public void test_snmpPing()
	{
		// Both pings read the same property, so when it is set they reach one agent; only their
		// defaults differ.
		SNMPV1Interface snmp1 = new SNMPV1Interface(System.getProperty("mds.test.snmpAgent", "10.4.141.23"));
		boolean result1 = snmp1.ping();
		
		SNMPV1Interface snmp2 = new SNMPV1Interface(System.getProperty("mds.test.snmpAgent", "10.4.141.20"));
		boolean result2 = snmp2.ping();
		
		System.err.println("Result1 = "+result1);
		System.err.println("Result2 = "+result2);
	}
	
	public void test_workaroundPing()
	{
		try
		{
			System.err.println("23="+isReachable("10.4.141.23", 3000));
		}
		catch(Exception e) { e.printStackTrace(); }
		
		try
		{
			System.err.println("20="+isReachable("10.4.141.20", 3000));
		}
		catch(Exception e) { e.printStackTrace(); }
	}
	
	/**
	 * Checks reachability through the network interface bound to the local host address.
	 */
	public static boolean isReachable( String hostname, int timeout )
		throws Exception
	{
		NetworkInterface local = NetworkInterface.getByInetAddress( InetAddress.getLocalHost() );
		// A ttl of 0 lets the JDK use its default hop limit. If no interface holds the local host
		// address, getByInetAddress returns null, and isReachable then uses any interface.
		return InetAddress.getByName( hostname ).isReachable( local, 0, timeout );
	}
	
	public void test_dlinkGet()
	{
		dlink.getValue("");
		assertTrue(false);
	}
	
	public void test_dlinkPut()
	{
		dlink.putValue("", null);
		assertTrue(false);
	}
	
	public void test_dlinkPing()
	{
		dlink.ping();
		assertTrue(false);
	}
	
	public void test_dlinkSignal()
	{
		assertTrue(false);
	}
	
	public void test_enetGet()
	{
		eNet.getValue("");
		assertTrue(false);
	}
	
	public void test_enetPut()
	{
		eNet.putValue("", null);
		assertTrue(false);
	}
	
	public void test_enetPing()
	{
		eNet.ping();
		assertTrue(false);
	}
}
