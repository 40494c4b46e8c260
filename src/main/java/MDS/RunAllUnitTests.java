/*
 * Collects the project's JUnit 3 test classes into one suite and runs it with the text runner.
 * runAll builds a fresh TestSuite and adds 32 test classes in a fixed order, grouped by package:
 * alerts, database, mediator, nodes and the DCI classes. main hands that suite to TestRunner,
 * which runs every test and prints the results to the console.
 */
package MDS;

import MDS.Alerts.test_Alert;
import MDS.Alerts.test_AlertManager;
import MDS.Alerts.test_EmailProfile;
import MDS.Database.DBInterface.test_ConnectionPool;
import MDS.Database.DBInterface.test_DatabaseExceptionHandling;
import MDS.Database.DBInterface.test_DatabaseUtilities;
import MDS.Database.DBManagers.test_databaseManagerAbstract;
import MDS.Database.DBManagers.test_databaseManagerNetwork;
import MDS.Database.DBManagers.test_databaseManagerNode;
import MDS.Mediator.test_MDSMediator;
import MDS.Nodes.DLink.DCI.test_DLinkCommunicationInterface;
import MDS.Nodes.DLink.DCI.test_DLinkSystem;
import MDS.Nodes.DLink.DCI.test_Data;
import MDS.Nodes.DLink.DCI.test_EventCode;
import MDS.Nodes.DLink.DCI.test_ExceptionCode;
import MDS.Nodes.DLink.DCI.test_Length;
import MDS.Nodes.DLink.DCI.test_RegisterLong;
import MDS.Nodes.DLink.DCI.test_RegisterShort;
import MDS.Nodes.DLink.DCI.test_UnitAddress;
import MDS.Nodes.test_DataValue;
import MDS.Nodes.test_DefinitionFactory;
import MDS.Nodes.test_HardwareInterfaces;
import MDS.Nodes.test_NetworkManager;
import MDS.Nodes.test_NodeFactory;
import MDS.Nodes.test_NodeMediator;
import MDS.Nodes.test_PollConfig;
import MDS.Nodes.test_PollThread;
import MDS.Nodes.test_SNMPInterface;
import MDS.Nodes.test_SNMPV1Interface;
import MDS.Nodes.test_SNMPV2Interface;
import MDS.Nodes.test_SNMPV3Interface;
import MDS.Nodes.test_polling;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * runAll is static and returns a new suite, so no instance of this class is created when main
 * runs.
 */
public class RunAllUnitTests extends TestSuite{
	
	 /**
	 * This method is solely for running tests.
	 */
	public static Test runAll() {
	        // addTestSuite builds a suite from each class by reflection, with one test per public
	        // method whose name starts with test. A class with no such method yields a failing
	        // warning test. To include a new test class, add a line here.
	        TestSuite retVal = new TestSuite();
	        retVal.addTestSuite(test_Alert.class);
	        retVal.addTestSuite(test_AlertManager.class);
	        retVal.addTestSuite(test_EmailProfile.class);
	        retVal.addTestSuite(test_ConnectionPool.class);
	        retVal.addTestSuite(test_DatabaseExceptionHandling.class);
	        retVal.addTestSuite(test_DatabaseUtilities.class);
	        retVal.addTestSuite(test_databaseManagerAbstract.class);
	        retVal.addTestSuite(test_databaseManagerNetwork.class);
	        retVal.addTestSuite(test_databaseManagerNode.class);
	        retVal.addTestSuite(test_MDSMediator.class);
	        retVal.addTestSuite(test_DataValue.class);
	        retVal.addTestSuite(test_DefinitionFactory.class);
	        retVal.addTestSuite(test_HardwareInterfaces.class);
	        retVal.addTestSuite(test_NetworkManager.class);
	        retVal.addTestSuite(test_NodeFactory.class);
	        retVal.addTestSuite(test_NodeMediator.class);
	        retVal.addTestSuite(test_PollConfig.class);
	        retVal.addTestSuite(test_polling.class);
	        retVal.addTestSuite(test_PollThread.class);
	        retVal.addTestSuite(test_SNMPInterface.class);
	        retVal.addTestSuite(test_SNMPV1Interface.class);
	        retVal.addTestSuite(test_SNMPV2Interface.class);
	        retVal.addTestSuite(test_SNMPV3Interface.class);
	        retVal.addTestSuite(test_Data.class);
	        retVal.addTestSuite(test_DLinkCommunicationInterface.class);
	        retVal.addTestSuite(test_DLinkSystem.class);
	        retVal.addTestSuite(test_EventCode.class);
	        retVal.addTestSuite(test_ExceptionCode.class);
	        retVal.addTestSuite(test_Length.class);
	        retVal.addTestSuite(test_RegisterLong.class);
	        retVal.addTestSuite(test_RegisterShort.class);
	        retVal.addTestSuite(test_UnitAddress.class);
	        
	        // The tests run in the order in which their classes were added above.
	        return retVal;
	    }

	  /**
	   * Runs all the tests with the text runner.
	   */
	  public static void main(String[] args)
	  {
	    // TestRunner.run returns a TestResult that main ignores, so failures show only in the
	    // printed report.
	    TestRunner.run(runAll());
	  }
}
