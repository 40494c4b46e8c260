package MDS.Database;

import MDS.Database.DBInterface.test_ConnectionPool;
import MDS.Database.DBInterface.test_DatabaseUtilities;
import MDS.Database.DBManagers.test_databaseManagerAbstract;
import MDS.Database.DBManagers.test_databaseManagerNetwork;
import MDS.Database.DBManagers.test_databaseManagerNode;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * This class will perform JUnit tests on classes in the
 * MDS.Database package and its sub-packages.
 */
public class JUnitDatabaseTests {
	
	/**
	 * Building an instance runs the whole suite immediately, so main needs nothing more than this
	 * constructor call.
	 */
	public JUnitDatabaseTests() {
		TestRunner.run(suite());
	}
	
	// compiles several of the test cases that exist in this package and runs them.
	static public void main( String[] args ) {
		new JUnitDatabaseTests() ;
	}
	
	/** Maximum Number of database connections */
	public static int nMaxConn = 10;
	/** JDBC Driver to use to connect to the Database */
	public static String sJDBCDriver = "org.postgresql.Driver";
	/** Database driver File Location and Name */
	public static String sDriverFile = "";
	/** URL String of Database */
	public static String sURL = "jdbc:postgresql://localhost/nvdb";
	/** Username to Connect to the Database */
	public static String sUsername = "admin";
	/** Password used to Connect to the Database. */
	public static String sPassword = "admin";
	
	/**
	 * Returns a test suite filled with all of the necessary Test cases. 
	 * 
	 * @return	Test Suite
	 */
	public static Test suite() {
		// The suites run in the order they are added; test_DatabaseExceptionHandling is not part
		// of this suite.
		TestSuite suite = new TestSuite();

		suite.addTestSuite( test_DatabaseUtilities.class );
		suite.addTestSuite( test_ConnectionPool.class );
		suite.addTestSuite( test_databaseManagerAbstract.class );
		suite.addTestSuite( test_databaseManagerNode.class );
		suite.addTestSuite( test_databaseManagerNetwork.class );
		
		return suite;
	}
}
