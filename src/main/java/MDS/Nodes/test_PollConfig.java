package MDS.Nodes;

import java.util.Iterator;
import java.util.LinkedList;

import junit.framework.TestCase;

/**
 * The following test will check to ensure correct operation
 * of the PollEngineSupervisor class
 */
public class test_PollConfig extends TestCase
{
	private PollEngineSupervisor testPC;
	private test_NodeMediator testNM;
	
	/**
	 * Static because the mimic's static send and broadcast methods write into it.
	 */
	private static LinkedList incoming;

    public test_PollConfig(String name)
	{
        super(name);
    }
    
    /**
     * Ten performance threads at interval 20 are created before each test, so the supervisor
     * always has existing threads to place nodes into and to retune globally.
     */
    public void setUp()
	{
        new NodeMediator();
        testPC = new PollEngineSupervisor();
        // Constructing the mimic resets the shared static incoming list, so messages from a
        // previous test do not leak into this one.
        testNM = new test_NodeMediator();
        int i = 0;
        while (i < 10)
        {
        	testPC.newPerfThread(20);
        	i++;
        }
    }
    
    public void tearDown()
	{
        testNM = null;
        testPC = null;
    }

	/**
	 * Checks the IP address validity
	 */
	public void test_isIPAddress()
	{
		String addr = "1.1.1.1";
		assertEquals(true, testPC.isIPAddress(addr));
		System.out.println(testPC.isIPAddress(addr));
		addr ="1010";
		assertEquals(false,testPC.isIPAddress(addr));
		System.out.println(testPC.isIPAddress(addr));
	}
    
    /**
     * Tests the setInterval and getInterval methods
     */
    public void test_setInterval()
    {
    	testNM.clearIncoming();
    	
    	// The address only needs to be a key here; the thread found for it must report the
    	// interval just set.
    	testPC.setInterval(10000, "NodeAddress");
    	// result represents the polling thread serving NodeAddress
    	PerformancePollThread result = testPC.getThreadContainingAddress("NodeAddress");
		
		assertEquals("Interval is correct", 10000, result.getInterval());
    }
    
    /**
     * Tests the setGlobalInterval operation
     */
    public void test_setGlobalInterval()
    {
     	testNM.clearIncoming();
     	// Every thread the supervisor holds must come back with the new interval, including the
     	// ten made in setUp.
     	testPC.setGlobalInterval(50000, true);
		
		LinkedList<PerformancePollThread> results = testPC.getAllPerformanceThreads();
		Iterator resultsIter = results.iterator();
		while (resultsIter.hasNext())
		{
			assertEquals("Interval correct",
				50000, ((PerformancePollThread)resultsIter.next()).getInterval());
		}
    }
    
    /**
     * Tests the newPerfThread function
     */
    public void test_newPerfThread()
    {
    	//test regular poll
    	int interval = 40000;
    	PerformancePollThread regularTest = testPC.newPerfThread(interval);
		assertEquals("regular interval",
						interval, regularTest.getInterval());
    }
    
    /**
     * Tests the add and remove node functions
     */
    public void test_addNodeToPoll()
    {
    	// After adding, the address must map to some thread; after removal the lookup must return
    	// null, so removal has to take it out of every thread that held it.
    	testPC.addNodeToPoll("10.4.141.23");
    	PerformancePollThread result = testPC.getThreadContainingAddress("10.4.141.23");
    	assertTrue("Node was added", result !=null);
    	
    	testPC.removeNodeFromPoll("10.4.141.23");
    	result = testPC.getThreadContainingAddress("10.4.141.23");
    	assertTrue("Node was removed", result==null);
    }
    
    /**
     * Sends an AddPollParam NodeCommand to the PollEngine.
     */
    public void test_SendToPollEngine()
	{
    	DataValue dv = new DataValueInteger();
    	dv.setName("Test DataValue");
    	NodeCommand nc = new NodeCommand("", "", "AddPollParam", dv);
    	NodeMediator.send("PollEngine", nc);
    }
	
	/**
     * A mimic of the NodeMediator can be put in to catch messages that
     * originate from this Object.  Note that this is not a test of NodeMediator
     * but rather of NodeMediatorColleague-based objects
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
			// Each capture adds two entries, a key or the marker "Broadcast" followed by the
			// message, so the list length is always even.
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
