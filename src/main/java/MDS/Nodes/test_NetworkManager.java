/*
 * Tests NetworkManager by calling it directly and catching what it sends out through a
 * TestMediator, which registers with MDSMediator for PerfStats. setUp builds a new manager and a
 * new mediator before every test. The collected messages sit in a static list shared by every
 * TestMediator instance, so a test that reads it without calling clearIncoming first can see
 * messages from earlier tests. The polling tests sleep 10 or 100 ms before reading the list.
 */
package MDS.Nodes;

import MDS.Exceptions.MDSException;
import MDS.Exceptions.MDSNotFoundException;
import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.Types.Node;
import MDS.PackageManager;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Properties;

import junit.framework.TestCase;

public class test_NetworkManager extends TestCase
{
	private NetworkManager manager = null;
	private TestMediator test = null;
	private MapNodeModelProperties props = new MapNodeModelProperties();
	
	public test_NetworkManager(String title)
	{
		super(title);
	}
	
	public void setUp()
	{
		Class[] classes = {NodeCommand.class, NodeProperties.class};
		// If the constructor throws MDSException, the exception is swallowed and manager stays
		// null, so each test then fails with a NullPointerException.
		try
		{
			manager = new NetworkManager(null);
		}
		catch (MDSException ex) {}
		
		test = new TestMediator();
	}
	
	public void tearDown()
	{
		manager = null;
	}
	
	public void test_receive()
	{
		NodeCommand accept = new NodeCommand("10.4.141.27", "", "AddNode", null);
		Object expected = new Object();
		manager.receiveFromNodeMediator(accept);
		System.err.println("Finished first test");
	}
	
	public void test_create()
	{
		try
		{
			String address = "10.4.141.21";
			manager.newNode(address, props);
			assertTrue("Node isn't null", manager.isNodeExists(address));
		}
		catch(MDSNotFoundException e)
		{
			assertTrue("Node not found", false);
		}
	}
	
	public void test_load()
	{
		NodeProperties[] nodeData = new NodeProperties[1];
		NodeProperties data = new NodeProperties();
		data.sID = "LEDR";
		data.deviceAddress = "10.4.141.25";
		nodeData[0] = data;
		
		manager.loadAllNodes(nodeData);
		assertTrue("Node exists", manager.isNodeExists("10.4.141.25"));
	}
	
	public void test_addNode()
	{
		Node testNode = new Node("10.2.121.22");
		manager.addNode(testNode);
		assertTrue("Node exists", manager.isNodeExists("10.2.121.22"));
	}
	
	public void test_removeNode()
	{
		manager.removeNode("10.2.121.22");
		assertFalse("Node doesn't exist", manager.isNodeExists("10.2.121.22"));
	}
	
	public void test_pollNodes()
	{
		try
		{
			manager.newNode("10.4.141.23", props);
			manager.newNode("10.4.141.25", props);
			manager.newNode("10.4.141.27", props);
			manager.newNode("10.4.142.70", props);
		}
		catch (MDSNotFoundException ex)
		{
			ex.printStackTrace();
			assertTrue("Could create nodes", false);
		}
		
		manager.pollNodes();
		
		try
		{
			Thread.currentThread().sleep(10);
		}
		catch (InterruptedException e) {}
		
		// The list is not cleared first in this test, so it can also hold messages from earlier
		// tests.
		LinkedList results = test.getIncoming();
		
		Iterator resultIter = results.iterator();
		
		// Every collected message must be a PerfStats. An empty list passes this loop, so the test
		// does not prove that polling produced anything.
		while (resultIter.hasNext())
		{
			Object next = resultIter.next();
			assertTrue("Received PerfStats", next instanceof PerfStats);
		}
	}
	
	public void test_livePoll()
	{
		test.clearIncoming();
		Node testNode = new Node("10.4.141.23");
		manager.livePoll(testNode);
		
		try
		{
			Thread.currentThread().sleep(100);
		}
		catch (InterruptedException e) {}
		
		LinkedList results = test.getIncoming();
		System.err.println("Link size "+results.size());
		// get(0) throws IndexOutOfBoundsException if nothing arrived within the 100 ms sleep, so
		// this case needs at least one message.
		Object res = results.get(0);
		
		assertTrue("Received PerfStats", res instanceof PerfStats);
	}
	
	public void test_saveNode()
	{
		Node node = new Node("10.4.141.30");
		manager.saveNodesToFile();
	}
	
	public void test_executeCommand()
	{
		NodeCommand command = new NodeCommand("10.4.141.23", "", "UploadConfigFile", null);
		
		manager.executeCommand(command);
		assertTrue("Handled message", true);
	}
	
	public void test_sendPortList()
	{
		test.clearIncoming();
		manager.getPortList();
		LinkedList ll = this.test.getIncoming();
		System.err.println("This size="+ll.size());
	}
	
	public void test_loadFiles()
	{
		manager.loadNodes();
		System.err.println("Size="+NodeMediator.getAllRegisteredNodes().length);
	}
	
	private static class TestMediator extends PackageManager
	{
		/**
		 * Static, so every TestMediator instance and the static send, clearIncoming and
		 * getIncoming methods share this one list across all tests.
		 */
		private static LinkedList incoming = new LinkedList();
		
		public TestMediator()
		{
			Class[] classes = {PerfStats.class};
			// Registers this instance with MDSMediator together with the PerfStats class. Messages
			// passed to receive are appended to incoming.
			MDSMediator.registerManager(this, classes);
		}
		
		public Object receive(Object message) { incoming.add(message); return null; }
		
		/**
		 * Ignores man and appends obj to the same static list that receive uses.
		 */
		public static void send(Object obj, PackageManager man) { incoming.add(obj); }
		
		public static void clearIncoming()
		{
			if(incoming.isEmpty() != true) incoming.clear();
		}
		
		public static LinkedList getIncoming() { return incoming; }
		
		public void loadProperties(Properties props) {}
	}
}
