/*
 * Gathers the JUnit tests for the DLink DCI message fields and for definitions, hardware
 * interfaces, nodes, mediation and polling into one suite, and runs it with the text runner.
 * Running main only constructs the class, and the constructor starts the run itself, so creating
 * an instance anywhere runs every test once.
 */
package MDS.Nodes;

import MDS.Nodes.DLink.DCI.test_DLinkCommunicationInterface;
import MDS.Nodes.DLink.DCI.test_Data;
import MDS.Nodes.DLink.DCI.test_EventCode;
import MDS.Nodes.DLink.DCI.test_ExceptionCode;
import MDS.Nodes.DLink.DCI.test_Length;
import MDS.Nodes.DLink.DCI.test_RegisterLong;
import MDS.Nodes.DLink.DCI.test_RegisterShort;
import MDS.Nodes.DLink.DCI.test_UnitAddress;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Test suite for Network Infrastructure.
 */

public class NetworkTestSuite{

	
  /**
   * The run starts here rather than in main, so any caller that builds this object runs the whole
   * suite and prints its results to the console.
   */
  public NetworkTestSuite(){
  	TestRunner.run( suite() );
	}
		
	public static void main( String[] args ){
		new NetworkTestSuite();
	}


  /**
   * Each addTestSuite call adds every test method of that class, and the tests run in the order
   * they are added here.
   */
  public static Test suite(){
  	TestSuite suite = new TestSuite();

  	suite.addTestSuite( test_Data.class );
  	suite.addTestSuite( test_DLinkCommunicationInterface.class );
  	suite.addTestSuite( test_EventCode.class );
  	suite.addTestSuite( test_ExceptionCode.class );
  	suite.addTestSuite( test_Length.class );
  	suite.addTestSuite( test_RegisterLong.class );
  	suite.addTestSuite( test_RegisterShort.class );
  	suite.addTestSuite( test_UnitAddress.class );
    suite.addTestSuite( test_DataValue.class );
    suite.addTestSuite( test_DefinitionFactory.class );
    suite.addTestSuite( test_HardwareInterfaces.class );
    suite.addTestSuite( test_NetworkManager.class );
    suite.addTestSuite( test_NodeFactory.class );
    suite.addTestSuite( test_NodeMediator.class );
    suite.addTestSuite( test_PollConfig.class );
    suite.addTestSuite( test_polling.class );
    suite.addTestSuite( test_PollThread.class );
		
		return suite;
	}


}
