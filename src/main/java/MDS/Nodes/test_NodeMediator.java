/*
 * Exercises the NodeMediator registry, which is reached only through static calls. Colleagues are
 * registered, then addressed by their colleague ID through send, or through sendToNodeAndReceive
 * when a reply is wanted. The inner TestNode registers itself when it is built and answers every
 * NodeCommand with its own ID plus "-75", so one colleague can ask another for a value through the
 * mediator.
 */
package MDS.Nodes;

import MDS.Exceptions.MDSException;
import MDS.Nodes.Types.FiveSeriesNode;
import MDS.Nodes.Types.Node;

import junit.framework.TestCase;

public class test_NodeMediator extends TestCase{
public test_NodeMediator() {
}
public void setUp(){
}
public void tearDown(){
}
/**
 * Only the first and third blocks can fail. Each fails only if registering or sending throws
 * MDSException.
 */
public void test_registerColleague() {

		try {
			NetworkManager netman =new NetworkManager(null);
			NodeMediator.registerColleague(netman);
			NodeMediator.send(netman.getColleagueID(),"foo");

		} catch (MDSException ex) {
			assertTrue("network manager wasn't registered", false);
		}

		// Because the catch asserts true, this block passes whether or not a node with an empty
		// address is accepted.
		Node node = new Node("");
		try {
			NodeMediator.registerColleague(node);
			NodeMediator.send(node.getColleagueID(),"foo");

		} catch (MDSException ex) {
			assertTrue(true);
		}
		// The same node is registered again once it has an address, and here an MDSException fails
		// the test.
		node.setAddress("1.2.3.4");
		try {
			NodeMediator.registerColleague(node);
			NodeMediator.send(node.getColleagueID(),"foo");

		} catch (MDSException ex) {
			assertTrue("Node wasn't registered", false);
		}
}
  public void test_sendToNodeType(){
		try {
			// Any MDSException is printed and then accepted, so this test passes either way.
			FiveSeriesNode n = new FiveSeriesNode("1.1.1.1");
			NodeMediator.registerColleague(n);
			NodeMediator.send(n.getColleagueID(),"foo");
		} catch (MDSException ex1) {
            ex1.printStackTrace();
			assertTrue(true);
		}
	}

  public void test_sendMultiple(){
	}

     /**
      * Builds an integer DataValue named "RSSI measurement" and sends it to the "PollEngine" key
      * inside an AddPollParam NodeCommand. Nothing is asserted, so the test passes unless an
      * exception escapes.
      */
     public void test_PollEngine(){
         PollEngineSupervisor poll = new PollEngineSupervisor();
         DataValue paramValue = null;
         String paramName = "RSSI measurement";
         paramValue = new DataValueInteger();
         paramValue.setName(paramName);
         System.err.println("paramValue = "+paramValue.getName());
         if (paramValue != null) {
             System.err.println("paramValue != null");
             NodeCommand paramComm = new NodeCommand("","","AddPollParam",paramValue);
             NodeMediator.send("PollEngine",paramComm);
         }
     }

     public void test_send(){

     }


     public void test_broadcastAllNodes(){}
     
     /**
      * Trace for the first check: a sends to "2", the mediator hands the command to colleague "2",
      * and its receiveFromNodeMediator returns "2" + "-75" = "2-75".
      */
     public void test_sendAndReceive(){
         TestNode a = new TestNode("1");
         TestNode b = new TestNode("2");
         TestNode c = new TestNode("3");

         assertEquals("2-75",a.getValueFromOtherDevice("2"));
         assertEquals("3-75",a.getValueFromOtherDevice("3"));
         assertEquals("1-75",b.getValueFromOtherDevice("1"));
     }

     class TestNode extends Node implements NodeMediatorColleague{
         String colID;
         private TestNode(String id){
             super();
             this.colID = id;
             try {
                 // An MDSException is ignored, so construction always completes.
                 NodeMediator.registerColleague(this);
             } catch (MDSException ex) {
             }
         }

         private String getValueFromOtherDevice(String otherDevice){
             System.err.println(colID+".GetValueFromOtherDevice("+otherDevice+")");
             // The sender's ID goes into the command and is also passed as the third argument. The
             // reply is cast to String because TestNode replies with a String.
             return (String)(NodeMediator.sendToNodeAndReceive(otherDevice,new NodeCommand("",this.colID,"",null),this.colID));
         }

         /**
          * The command's contents are never read. Any NodeCommand gets colID + "-75", and anything
          * else gets null.
          */
         public Object receiveFromNodeMediator(Object rec){
             if (rec instanceof NodeCommand){
                 System.err.println(colID+".receiveFromNodEMediator("+rec+")");
                 //let's pretend we did something to that NodeCommand...
                 NodeCommand nc = (NodeCommand)rec;

                 //and that we came up with an Object we need to return.
                 return this.colID+"-75";
             }else{
                 return null;
             }
         }

         public String getColleagueID(){
             return this.colID;
         }
     }
     public void test_sendNodes(){
     }
}
