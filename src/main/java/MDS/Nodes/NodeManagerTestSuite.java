/*
 * Prepares MIB definitions, then runs a JUnit suite of polling, node, mediator and DLink DCI tests
 * with the text runner. main first compiles each file in a fixed folder through DefinitionFactory
 * and then registers the MDS MIBs with NodeFactory, so that tests which build nodes can find their
 * definitions. Only after that does it run suite(). Unlike NetworkTestSuite, this suite adds
 * test_Node and leaves out the data value, definition factory and hardware interface tests.
 */
package MDS.Nodes;

import MDS.Exceptions.MDSException;
import MDS.Nodes.DLink.DCI.test_DLinkCommunicationInterface;
import MDS.Nodes.DLink.DCI.test_Data;
import MDS.Nodes.DLink.DCI.test_EventCode;
import MDS.Nodes.DLink.DCI.test_ExceptionCode;
import MDS.Nodes.DLink.DCI.test_Length;
import MDS.Nodes.DLink.DCI.test_RegisterLong;
import MDS.Nodes.DLink.DCI.test_RegisterShort;
import MDS.Nodes.DLink.DCI.test_UnitAddress;
import MDS.Nodes.Types.test_Node;

import java.io.File;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class NodeManagerTestSuite{
  public static void main( String[] args ){
    //compiles all MIBs in a fixed local folder before running the tests
    File dir = new File( "D:\\MIBS\\ALL MIBS" );
    File[] files = dir.listFiles();
    // The folder must exist and be readable, because listFiles returns null otherwise and this
    // loop would throw before any test runs.
    for( int i = 0; i < files.length; i++ ){
      try{
        DefinitionFactory.compileMib( files[i] );
      }
      catch( MDSException ex2 ){
      }
    }
    NodeFactory.registerMDSMibs();
    // No constructor is declared in this class, so this line only creates the object, and the
    // tests start on the next line.
    new NodeManagerTestSuite();
		TestRunner.run( suite() );
	}

  public static Test suite(){
    TestSuite suite = new TestSuite();

    suite.addTestSuite( test_PollThread.class );
    suite.addTestSuite( test_PollConfig.class );
    suite.addTestSuite( test_polling.class );
    suite.addTestSuite( test_Node.class );
    suite.addTestSuite( test_NodeFactory.class );
    suite.addTestSuite( test_NodeMediator.class );
    suite.addTestSuite( test_NetworkManager.class );
  	suite.addTestSuite( test_Data.class );
  	suite.addTestSuite( test_DLinkCommunicationInterface.class );
  	suite.addTestSuite( test_EventCode.class );
  	suite.addTestSuite( test_ExceptionCode.class );
  	suite.addTestSuite( test_Length.class );
  	suite.addTestSuite( test_RegisterLong.class );
  	suite.addTestSuite( test_RegisterShort.class );
  	suite.addTestSuite( test_UnitAddress.class );

		return suite;
	}
}
