/*
 * JUnit 3 tests for an INetStaNode built against the SNMP agent address taken from the system
 * property mds.test.snmpAgent. JUnit creates one instance per test method, so the constructor
 * loads device definitions and registers the MIBs before each test. setUp then registers a fresh
 * colleague with NodeMediator, which empties the shared static incoming list, and builds the node.
 * The asynchronous tests trigger the node, wait briefly and inspect the first message the mediator
 * delivered. The other tests check poll parameters, property round-trips, cached values and
 * per-class type strings.
 */
package MDS.Nodes.Types;

import MDS.Exceptions.MDSException;
import MDS.Exceptions.MDSNotFoundException;
import MDS.FileManager.FileManagerIO;
import MDS.Nodes.DataValue;
import MDS.Nodes.DefinitionFactory;
import MDS.Nodes.DefinitionsFile;
import MDS.Nodes.NetAvailabilityObject;
import MDS.Nodes.NodeCommand;
import MDS.Nodes.NodeFactory;
import MDS.Nodes.NodeMediator;
import MDS.Nodes.NodeMediatorColleague;
import MDS.Nodes.NodeProperties;
import MDS.Nodes.PerfStats;

import java.util.LinkedList;
import java.util.Vector;

import junit.framework.TestCase;

public class test_Node extends TestCase {
	private INetStaNode testNode;
	/**
	 * Falls back to a fixed address when the property is unset. test_identify reads the same
	 * property with a different default, so the two tests use the same agent only when the
	 * property is given.
	 */
	private String ip = System.getProperty("mds.test.snmpAgent", "10.4.141.22");
	/**
	 * Static so the static nested colleague can append to it. Each new colleague replaces the
	 * list, so messages from an earlier test are not kept.
	 */
	private static LinkedList incoming;
	
	public test_Node(String name) {
	    super(name);
	    try {
	    	// Failures while opening or loading definitions are only printed, and the constructor
	    	// continues on to register the MIBs.
	    	DefinitionsFile dFile = (DefinitionsFile)FileManagerIO.openFile(FileManagerIO.definitionsFile);
	        DefinitionFactory.loadDefinitions(dFile);
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
	    NodeFactory.registerMDSMibs();
	}
	
	public void setUp() {
		// The instance is not kept; building it resets incoming and registers it with NodeMediator
		// under the ID "Network".
		new test_NodeColleague();
		this.testNode = new INetStaNode(this.ip);
	}
	
	public void tearDown() {
		this.testNode = null;
	}
	
	public void test_addPollParam() {
		this.testNode.addPollParam("iNetStaDwellTime");
		assertTrue("Param added", this.testNode.hasParameter("iNetStaDwellTime"));
		this.testNode.removePollParam("iNetStaDwellTime");
		assertFalse("param removed", this.testNode.hasParameter("iNetStaDwellTime"));
	}
	
	public void test_executeCommand() {
		// Only the command name "AvailPoll" is set. The first reply delivered is expected to be a
		// NetAvailabilityObject.
		NodeCommand cmd = new NodeCommand("","","AvailPoll", null);
		this.testNode.executeCommand(cmd);
		try {
            // The 10 ms wait gives the node's reply time to reach the colleague. If nothing has
            // arrived, incoming.get(0) throws and the test fails.
            Thread.currentThread().sleep(10);
        } catch (InterruptedException ex2) {
           
        }
		if(test_Node.incoming.size() > 0)
			System.err.println("SIZE: " + test_Node.incoming.size());
		else
			System.err.println("ZERO");
		Object result  = incoming.get(0);
		assertTrue("Result is a NETAvailt", result instanceof NetAvailabilityObject);
	}
	
	public void test_extractNodeProperties() {
		NodeProperties props = new NodeProperties();
		props.deviceAddress = this.ip;
		props.sID = "INet Remote";
		props.pollParams = new Vector();
		props.values = new Vector();
		// The poll parameter and value vectors are empty, so only the address and type are checked
		// after extraction.
		this.testNode.extractNodeProperties(props);
		assertEquals("Right address", props.deviceAddress, this.testNode.getAddress());
		assertEquals("Type", props.sID, this.testNode.getType());
	}
	
	public void test_getAddress() {
		String result = this.testNode.getAddress();
		assertEquals("Address correct", this.ip, result);
	}
	
	public void test_getKnownValue() throws MDSNotFoundException{
		// Writes straight into the value cache, so getKnownValue is exercised without polling a
		// device.
		this.testNode.valuesCollection.put("iNetStaRssi", "-99");
		// Three nodes with distinct addresses each hold their own cached value: -99, -100 and -101
		// must come back unmixed.
		INetStaNode nodeB = new INetStaNode("10.4.141.25");
		nodeB.valuesCollection.put("iNetStaRssi", "-100");

		INetStaNode nodeC = new INetStaNode("10.4.141.26");
		nodeC.valuesCollection.put("iNetStaRssi", "-101");
		
		DataValue dvA = this.testNode.getKnownValue("iNetStaRssi"); 
		DataValue dvB = nodeB.getKnownValue("iNetStaRssi");
		DataValue dvC = nodeC.getKnownValue("iNetStaRssi");
		assertFalse("Result created", dvA == null);
		assertTrue("result returned", dvA.getValue() != null);
	
		assertEquals("Result valid", "-99", dvA.getValue());
		assertEquals("Result valid", "-100", dvB.getValue());
		assertEquals("Result valid", "-101", dvC.getValue());

	}
	
	public void test_getNodeProperties() {
		NodeProperties props = this.testNode.getNodeProperties();
		assertEquals("Address", this.testNode.getAddress(), props.deviceAddress);
		assertEquals("Type", this.testNode.getType(), props.sID);
	}

	public void test_getType() {
		String unitID = "1138";
		// == compares references, so each instance's getType must return the very same String
		// object as its class's static getType.
		Node testNode = new GenericSNMPNode(ip);
		
		assertTrue(testNode.getType() == GenericSNMPNode.getType());
		testNode = new FiveSeriesNode(ip);
		assertTrue(testNode.getType() == FiveSeriesNode.getType());
		testNode = new LEDRNode(ip);
		assertTrue(testNode.getType() == LEDRNode.getType());
		testNode = new LedrImuxNode(ip);
		assertTrue(testNode.getType() == LedrImuxNode.getType());
		testNode = new EntraNetAPNode(ip);
		assertTrue(testNode.getType() == EntraNetAPNode.getType());
		// The EntraNetRemoteNode, TransNet and X810 classes take the unit ID "1138" instead of an
		// IP address. The four master and remote classes also take a second argument, here 0.
		testNode = new EntraNetRemoteNode(unitID);
		assertTrue(testNode.getType() == EntraNetRemoteNode.getType());
		testNode = new GateNetNode(ip);
		assertTrue(testNode.getType() == GateNetNode.getType());
		testNode = new INetAPNode(ip);
		assertTrue(testNode.getType() == INetAPNode.getType());
		testNode = new INetStaNode(ip);
		assertTrue(testNode.getType() == INetStaNode.getType());
		testNode = new TransNetMaster(unitID, 0);
		assertTrue(testNode.getType() == TransNetMaster.getType());
		testNode = new X810Master(unitID, 0);
		assertTrue(testNode.getType() == X810Master.getType());
		testNode = new TransNetRemote(unitID, 0); 
		assertTrue(testNode.getType() == TransNetRemote.getType());
		testNode = new X810Remote(unitID, 0); 
		assertTrue(testNode.getType() == X810Remote.getType());
	}
	
	public void test_identify() {
		// Needs a live agent; it passes only if Node.identify returns true for that address.
		boolean identified = Node.identify(System.getProperty("mds.test.snmpAgent", "10.4.146.144"));
		assertTrue("Identified", identified);
	}
	
	public void test_poll() {
		this.testNode.poll();
		try {
            Thread.currentThread().sleep(10);
        } catch (InterruptedException ex2) {
           
        }
        // A poll is expected to deliver a PerfStats as the first message.
        Object result = incoming.get(0);
        assertTrue("Got perfStats", result instanceof PerfStats);
	}
	
	public void test_updateFirmwareParams() {
		int result = this.testNode.updateFirmwareParams();
		// updateFirmwareParams is expected to report success as 1.
		assertEquals("Success", 1, result);
	}
	
	/**
	 * Colleague that records, in arrival order, each object the mediator hands it in the shared
	 * incoming list.
	 */
	private static class test_NodeColleague implements NodeMediatorColleague {
		
		public String getColleagueID() {
            return "Network";
        }
        
        public Object receiveFromNodeMediator(Object message) throws MDSException {
        	System.out.println("RECEIVED MESSAGE");
            incoming.add(message);
            System.err.println(incoming.size());
            return null;
        }
        
        public test_NodeColleague() {
            super();
            incoming = new LinkedList();
            try {
                NodeMediator.registerColleague(this);
            } catch (MDSException ex) {
                ex.printStackTrace();
            }
        }
        
        /**
         * broadcastAllNodes and send each add two entries: a tag, either "Broadcast" or the key,
         * followed by the message.
         */
        public static void broadcastAllNodes(Object message) {
            incoming.add("Broadcast");
            incoming.add(message);
        }
        
        public static void send(String key, Object message) {
            incoming.add(key);
            incoming.add(message);
        }
        
        public void clearIncoming() {
            if (!incoming.isEmpty()) {
                incoming.clear();
            }
        }
        
        public LinkedList getIncoming() {
            return incoming;
        }
    }
}
