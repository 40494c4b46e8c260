/*
 * Checks that DLinkCommunicationInterface turns each command call into the right outgoing
 * DLinkTransportPacket. Each test calls one method on dci, then reads the packet the stub
 * transport captured. It compares the packet's type flag, its payload text and, for send, its
 * timeout and retry values. The stub holds only the most recent packet, so each assertion reads
 * what the call just before it produced.
 */
package MDS.Nodes.DLink.DCI;

import MDS.Nodes.DLink.DLinkTransportPacket;
import MDS.Nodes.DLink.DTI.TransportInterface;

import junit.framework.Assert;
import junit.framework.TestCase;

public class test_DLinkCommunicationInterface extends TestCase {

	/**
	 * Stub transport that records packets instead of delivering them; JUnit 3 builds a fresh
	 * instance of this class for each test method, so captured packets do not carry over between
	 * tests.
	 */
	TestTransportInterface trans = new TestTransportInterface();
	DLinkCommunicationInterface dci = new DLinkCommunicationInterface("dci1", true);

	/**
	 * Registration happens here rather than in the empty setUp; it runs once per instance, before
	 * the test method.
	 */
	public test_DLinkCommunicationInterface() {
		dci.registerTransportInterface(trans);
	}

	protected void setUp() {
		
	}

	protected void tearDown() {
	}

	public void test_requestMode() {
		dci.requestMode();
	
		DLinkTransportPacket p = trans.getPacket();
		Assert.assertEquals(true, p.isGetModeMessage());
	}

	public void test_commandModeToTerminal() {
		dci.commandModeToTerminal();
	
		DLinkTransportPacket p = trans.getPacket();
		Assert.assertEquals(true, p.isSwitchModeMessage());
		// The switch-mode payload is expected to be the single character T, and D for diagnostics
		// below.
		byte[] b = new byte[1];
		b[0] = (byte)'T';
		Assert.assertEquals(new String(b), new String(p.getMessage()));
	}

	public void test_commandModeToDiagnostics() {
				dci.commandModeToDiagnostics();
	
			DLinkTransportPacket p = trans.getPacket();
			Assert.assertEquals(true, p.isSwitchModeMessage());
			byte[] b = new byte[1];
			b[0] = (byte)'D';
			Assert.assertEquals(new String(b), new String(p.getMessage()));
		}

	public void test_requestSelfDiscovery() {
		dci.requestSelfDiscovery(0, 65000);
		DLinkTransportPacket p = trans.getPacket();
		Assert.assertEquals(true, p.isSelfDiscoveryMessage());
		// Each bound is written as four uppercase hex digits and the two are joined: 0 gives 0000
		// and 65000 (0xFDE8) gives FDE8.
		byte[] b = new String("0000FDE8").getBytes();
		Assert.assertEquals(new String(b), new String(p.getMessage()));
	}

	public void test_send() {
		//Create a Message
		Message msg = null;
		try {
			msg = MessageFactory.createGetMessage(1010, 100);
		} catch (Exception ex) {
			Assert.fail("Message Factory Error. " + ex.getMessage());
		}
		//Send the message
		dci.send(msg);
		DLinkTransportPacket p = trans.getPacket();
		Assert.assertEquals(true, p.isDLinkMessage());
		byte[] b = msg.getMessageByteArray();
System.err.println(new String(b) + " = " + new String(p.getMessage()));		
		Assert.assertEquals(new String(b), new String(p.getMessage()));
		Assert.assertEquals(dci.nActiveTimeout, p.getTimeout());
		Assert.assertEquals(dci.nActiveRetry, p.getRetry());
		try {
				msg = MessageFactory.createGetMessage(1010, 100);
		} catch (Exception ex) {
				Assert.fail("Message Factory Error. " + ex.getMessage());
		}
		// A second send of an equal get message is expected to carry the passive timeout and retry
		// rather than the active pair asserted above, so these two sends must stay in this order
		// on the same dci.
		dci.send(msg);
		p = trans.getPacket();
		Assert.assertEquals(true, p.isDLinkMessage());
		Assert.assertEquals(new String(msg.getMessageByteArray()), new String(p.getMessage()));
		Assert.assertEquals(dci.nPassiveTimeout, p.getTimeout());
		Assert.assertEquals(dci.nPassiveRetry, p.getRetry());
	}

	public void test_receivePacket() {
	}
	
	/**
	 * Both directions overwrite the one packet field, so getPacket returns whatever was sent last,
	 * or null if nothing has been sent.
	 */
	private class TestTransportInterface extends TransportInterface
	{
		private DLinkCommunicationInterface myDCI;		
		public DLinkTransportPacket packet;
		
		public DLinkTransportPacket getPacket() { return packet; }
		
		@Override
		public void registerDCI(DLinkCommunicationInterface commInterface) 
		{ 
			myDCI = commInterface;
		}
		
		@Override
		public void sendToDPI(DLinkTransportPacket p) 
		{
			packet = p;
		}
		
		@Override
		public void sendToDCI(DLinkTransportPacket p) 
		{
			packet = p;
		}

	}	

}
