/*
 * Tests NodeFactory by creating nodes from a live address, from saved NodeProperties and from a
 * type name, then checking each node's address and type. Before each test, setUp compiles a fixed
 * MIB directory into DefinitionFactory and prints any MDSException instead of stopping.
 * Node.getType is called on the class, so it is static, and each assertion reads whatever it
 * returns after the preceding factory call.
 */
package MDS.Nodes;

import MDS.Exceptions.MDSException;
import MDS.Nodes.Types.GateNetNode;
import MDS.Nodes.Types.INetAPNode;
import MDS.Nodes.Types.INetStaNode;
import MDS.Nodes.Types.Node;

import java.io.File;

import junit.framework.TestCase;

public class test_NodeFactory extends TestCase
{
	
	private HardwarePropertiesV1 v1Props = new HardwarePropertiesV1();
	private NodeFactory testFactory;
	
	public test_NodeFactory(String title)
	{
		super(title);
	}
	
	public void setUp()
	{
		File dir = new File("D:\\MIBS\\ALL MIBS");
		try
		{
			DefinitionFactory.compileDirectory(dir);
		}
		catch(MDSException ex) { ex.printStackTrace(); }
		testFactory = new NodeFactory();
	}
	
	public void tearDown()
	{
		testFactory = null;
	}
	
	public void test_createNode()
	{
		
		// Each of the four addresses must give a non-null node that keeps its address, with the
		// types expected in order: LEDR, then INetAPNode, INetStaNode and GateNetNode.
		Node node = testFactory.createNode("10.4.142.70",v1Props);
		assertTrue(node != null);
		assertEquals(node.getAddress()+" equals "+"10.4.142.70", node.getAddress(), "10.4.142.70");
		System.out.println(Node.getType());
		assertTrue("Node Type", Node.getType().equals("LEDR"));
		
		node = testFactory.createNode("10.4.141.23",v1Props);
		assertTrue(node != null);
		assertEquals(node.getAddress()+" equals "+"10.4.141.23", node.getAddress(), "10.4.141.23");
		System.out.println(Node.getType());
		assertEquals("Node Type",INetAPNode.getType(), Node.getType());
		
		node = testFactory.createNode("10.4.141.25",v1Props);
		assertTrue(node != null);
		assertEquals(node.getAddress()+" equals "+"10.4.141.25", node.getAddress(), "10.4.141.25");
		System.out.println(Node.getType());
		assertEquals("Node Type", INetStaNode.getType(), Node.getType());
		
		node = testFactory.createNode("10.4.141.27",v1Props);
		assertTrue(node != null);
		assertEquals(node.getAddress()+" equals "+"10.4.141.27", node.getAddress(), "10.4.141.27");
		System.out.println(Node.getType());
		assertEquals("Node Type", GateNetNode.getType(), Node.getType());
		
	}
	
	public void test_loadNode()
	{
		NodeProperties np = new NodeProperties();
		np.sID = "FiveSeries";
		np.deviceAddress = "1.1.1.1";
		// The type read back must equal sID, and the node must keep deviceAddress unchanged.
		Node node = testFactory.loadNode(np);
		assertTrue(node != null);
		assertEquals(np.sID+" equals "+Node.getType(), np.sID, Node.getType());
		assertEquals(np.deviceAddress+" equals "+node.getAddress(), np.deviceAddress, node.getAddress());
	}
	
	public void test_loadNodeFromType()
	{
		String types[] = {"Five Series", "LEDR Imux", "LEDR", "EntraNET AP", "EntraNet Remote",
		                  "GateNet", "INet AP", "INet Remote", "x790", "x710", "x810", "x810 Master",
		                  "x810 Remote", "TransNet Master", "TransNet Remote", "TransNet", "Generic"};
		// Each of the 17 display names is passed with the same "155" argument and must give a node
		// whose type equals that name exactly, spacing and case included.
		for(int i = 0; i < types.length; i++)
		{
			Node node = testFactory.newNodeFromType(types[i], "155", v1Props);
			assertTrue("Node shouldn't be null", node != null);
			assertEquals(types[i]+" equals "+Node.getType(), types[i], Node.getType());
		}
	}
}
