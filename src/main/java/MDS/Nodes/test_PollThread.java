package MDS.Nodes;

import java.util.LinkedList;

import junit.framework.TestCase;

/** 
 * This test suite tests the operation of the PerformancePollThread class
 */
public class test_PollThread extends TestCase
{
private PerformancePollThread testThread;
	
	private test_NodeMediator testNM;
	
	private static LinkedList incoming;

    public test_PollThread(String name)
	{
        super(name);
    }
    
    public void setUp()
	{
        // Constructing the mimic replaces the static incoming list with a fresh empty one before
        // each test.
        testNM = new test_NodeMediator();
        // Starts at interval 10000 with an empty node list, which test_setInterval checks before
        // changing it.
        testThread = new PerformancePollThread(10000, new LinkedList());
    }
    
    public void tearDown()
	{
        testNM = null;
        testThread = null;
    }
    
    /**
     * Ensures a proper set and return of the interval
     */
    public void test_setInterval()
    {
    	assertEquals("Get is correct", 10000, testThread.getInterval());
    	int interval = 200;
 		testThread.setInterval(interval);
 		assertEquals("Interval is correct", 200, testThread.getInterval());
    }
    
    /**
     * Tests the add and remove capabilities
     */
    public void test_addRemoveNode()
    {
 		String toAdd = "toAdd";
    	testThread.addNode(toAdd);
    	LinkedList<String> check = testThread.getNodeList();

    	assertTrue("Node has been added", check.contains(toAdd));
    	
        testThread.removeNode(toAdd);
        check = testThread.getNodeList();
        assertFalse("Node has been removed", check.contains(toAdd));
    }
    
    /**
     * Static send and broadcast here hide NodeMediator's versions, so only calls made through this
     * class's name are recorded.
     */
    private static class test_NodeMediator extends NodeMediator
	{
		
		public test_NodeMediator()
		{
			incoming = new LinkedList();
		}
		
		/**
	     * Captures a broadcast message in the incoming LinkedList
	     * 
	     * @param message Message to be broadcasted
	     */
		public static void broadcastAllNodes(Object message)
		{
			incoming.add("Broadcast");
			incoming.add(message);
		}
		
		/**
	     * Captures a sent message and its recipient in the incoming LinkedList
	     * 
	     * @param key Recepient who should get the message
	     * @param message Any object that is to be sent to that recepient
	     */
		public static void send(String key, Object message)
		{
			// Records the key and then the message as two consecutive entries.
			incoming.add(key);
			incoming.add(message);
		}
		
		public void clearIncoming()
		{
			if (!(incoming.isEmpty()))
			{
				incoming.clear();
			}
		}
		
		public LinkedList getIncoming()
		{
			return incoming;
		}
	}

}
