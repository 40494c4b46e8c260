/*
 * JUnit test that checks polling an INetStaNode delivers a PerfStats object to a mediator
 * colleague. setUp first creates and registers a colleague with NodeMediator, then compiles MIB
 * definitions from a directory, builds the node and assigns named MIB modules to it. The colleague
 * appends every message it receives to a static list, which test_poll reads after a short pause.
 * The colleague must exist before polling, because its constructor creates that list.
 */
package MDS.Nodes;

import MDS.Exceptions.MDSException;
import MDS.Nodes.Types.INetStaNode;

import java.io.File;
import java.util.LinkedList;

import junit.framework.TestCase;

public class test_polling extends TestCase {
	private INetStaNode testNode;
    private test_NodeColleague colleague;
	/**
	 * Static so the static helpers in the colleague can append to it; replaced by a new empty list
	 * each time a colleague is built.
	 */
	private static LinkedList incoming;

	public test_polling()
	{
		super();
	}

	public void setUp()
	{
	   // Created first so the incoming list exists and the colleague is registered before the node
	   // is built and polled.
	   colleague = new test_NodeColleague();
       File dir = new File("D:\\MIBS\\ALL MIBS");
       try
       {
       // The directory must be compiled before getModule can look modules up; an MDSException at
       // any step prints a trace and skips the remaining steps, possibly leaving testNode unset.
       DefinitionFactory.compileDirectory(dir);
       testNode = new INetStaNode(System.getProperty("mds.test.snmpAgent", "10.4.141.25"));
       DefinitionFactory.assignMib(testNode, DefinitionFactory.getModule("mdsGlobalRegModule"));
       DefinitionFactory.assignMib(testNode, DefinitionFactory.getModule("mdsCommon"));
       DefinitionFactory.assignMib(testNode, DefinitionFactory.getModule("snmpMIB"));
       DefinitionFactory.assignMib(testNode, DefinitionFactory.getModule("mdsINet2"));
       DefinitionFactory.assignMib(testNode, DefinitionFactory.getModule("mdsINetV2Traps"));
       DefinitionFactory.assignMib(testNode, DefinitionFactory.getModule("mdsINetCommon"));
       DefinitionFactory.assignMib(testNode, DefinitionFactory.getModule("mdsINetRegModule"));
       DefinitionFactory.assignMib(testNode, DefinitionFactory.getModule("mdsINetSecurity"));
       DefinitionFactory.assignMib(testNode, DefinitionFactory.getModule("mdsINetStation"));
       }
       catch(MDSException ex)
       {
          ex.printStackTrace();
       }
	}

	public void tearDown()
	{


	}

    public void test_poll()
    {
        testNode.addPollParam("iNetStaRssi");
        assertTrue("Param added", testNode.hasParameter("iNetStaRssi"));

        testNode.addPollParam("iNetStaSNR");
	    assertTrue("Param added", testNode.hasParameter("iNetStaSNR"));

        // After a 10 ms pause only the first list entry is checked; if nothing arrived yet, get(0)
        // throws IndexOutOfBoundsException.
        testNode.poll();

        try {
      		Thread.currentThread().sleep(10L);
      	} catch( InterruptedException ex )
      	{
      	}

        Object result = incoming.get(0);
        assertTrue("Got perfStats", result instanceof PerfStats);
        System.out.println(result.toString());
    }

  private static class test_NodeColleague implements NodeMediatorColleague {
    public test_NodeColleague()
    {
      incoming = new LinkedList();

      try {
        NodeMediator.registerColleague(this);
      }
      catch (MDSException ex)
      {
        ex.printStackTrace();
      }
    }

    public String getColleagueID() {
      return "Network";
    }

    public Object receiveFromNodeMediator(Object message) throws MDSException
    {
        System.err.println("RECEIVED MESSAGE");
        // Every mediator message is appended in arrival order and null is returned to the
        // mediator.
        incoming.add(message);
        System.err.println(incoming.size());
        return null;
    }

    public static void broadcastAllNodes(Object message)
    {
        // Both static helpers add two entries per call, a marker or key and then the message, so
        // entries from them arrive in pairs.
        incoming.add("Broadcast");
        incoming.add(message);
    }

    public static void send(String key, Object message)
    {
        incoming.add(key);
        incoming.add(message);
    }

    public void clearIncoming()
    {
        // Empties the shared static list, which is the same list seen by every colleague instance.
        if (!incoming.isEmpty())
            incoming.clear();
    }

    public LinkedList getIncoming()
    {
        return incoming;
    }
  }
}
