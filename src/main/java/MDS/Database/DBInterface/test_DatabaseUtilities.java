package MDS.Database.DBInterface;

import MDS.Database.JUnitDatabaseTests;
import MDS.Exceptions.MDSException;

import java.sql.Connection;
import java.sql.SQLException;

import junit.framework.TestCase;

/**
 * This class will perform JUnit tests on methods contained in
 * the DatabaseUtilities class.
 */
public class test_DatabaseUtilities extends TestCase {
	/**
	 * JUnit 3 creates one instance of this class per test method, so this setup and cleanup run
	 * again before every test.
	 */
	public test_DatabaseUtilities() {
		try{
			
			new DatabaseUtilities(JUnitDatabaseTests.sDriverFile,
					JUnitDatabaseTests.sJDBCDriver,
					JUnitDatabaseTests.sURL,
					JUnitDatabaseTests.sUsername,
					JUnitDatabaseTests.sPassword,
					JUnitDatabaseTests.nMaxConn);
			
			// remove any leftover test row from an earlier run
			String sQuery = "DELETE FROM Device WHERE Address = '" +
				sAddr + "'";
			
			// Deleting the row beforehand lets the insert below succeed when an earlier run left
			// the row with sAddr behind.
			DatabaseUtilities.executeUpdate(sQuery);
			
		} catch (MDSException ex){
			fail (ex.getMessage() );
		}
	}
	
	/**
	 * This field is assigned before the constructor body runs, so sAddr is already set when the
	 * DELETE is built above.
	 */
	String sAddr = "203.0.113.99";
	
	/* (non-Javadoc)
	 * @see junit.framework.TestCase#setUp()
	 */
	public void setUp() {
		
	}

	/* (non-Javadoc)
	 * @see junit.framework.TestCase#tearDown()
	 */
	public void tearDown() {
	}

	/**
	 * Inserts a Device row and reads it back.
	 */
	public void test_executeUpdateAndGetResults() {
		
		String sUnit = "Howdy";
		String sDisplay = "Howdy";
		String sType = "MyType";
		String sRead = "public";
		String sWrite = "private";
		String sSerial = "999999";
		
		String sQuery = "INSERT INTO Device (Address, UnitName, DisplayName, RadioType, ReadCommunity, WriteCommunity, SerialNumber)";
		// The values are joined directly into the SQL, so any of them containing a single quote
		// would break the statement.
		sQuery = sQuery + " VALUES ('" +
		sAddr + "','" +
		sUnit + "', '" +
		sDisplay + "', '" +
		sType + "', '" +
		sRead + "', '" +
		sWrite + "', '" +
		sSerial + "')";
		
		try {
			DatabaseUtilities.executeUpdate( sQuery );
		} catch (MDSException ex) {
			// An insert that fails usually means the row with sAddr is still present, which is why
			// the message says to clear the table.
			fail(ex.getMessage() + " - Try to delete entries in the Device Table");
		}
		
		sQuery = "SELECT * FROM Device WHERE Address = '"+sAddr+"'";
		try {
			
			DBResults res = DatabaseUtilities.getQueryResults(sQuery);
			// Only the first row is checked; it is assumed to be the one just inserted.
			String [] row = res.getRow(0);
			
			// The column checks follow the order of the INSERT column list, so they depend on the
			// table's columns being in that same order.
			assertEquals( sAddr, row[0] );
			assertEquals( sUnit, row[1] );
			assertEquals( sDisplay, row[2] );
			assertEquals( sType, row[3] );
			assertEquals( sRead, row[4] );
			assertEquals( sWrite, row[5] );
			assertEquals( sSerial, row[6] );
			
		} catch ( SQLException ex ) {
			fail();
		}
	}
	
	/**
	 * Times the same queries with pool sizes of 1, 2 and 3 and reports
	 * when larger pools are slower.
	 */
	public void test_multipleConnections() throws SQLException {
		
		// The pool size changes before each batch, and each batch runs the same three queries one
		// after another; a connection in use stays open through a change.
		ConnectionPool connections = DatabaseUtilities.pool();
		Connection held = connections.getConnection();
		DatabaseUtilities.setMaxConnections( 1 );
		assertFalse( held.isClosed() );
		connections.free( held );
		
		String [] sQuery = new String[3];
		
		sQuery[0] = "SELECT * FROM Device";
		sQuery[1] = "SELECT * FROM PerfCols";
		sQuery[2] = "SELECT * FROM PerfStat";
		
		DBResults [] res = new DBResults[3];
		
		// Timing uses wall-clock milliseconds, so caching and load can easily reverse the results.
		long startWithOne = System.currentTimeMillis();
		for( int i = 0; i < sQuery.length; i++ ) {
			try {
				res[i] = DatabaseUtilities.getQueryResults( sQuery[i] );
			} catch (SQLException ex) {
				fail(ex.getMessage());
			}
		}
		long endWithOne = System.currentTimeMillis();

		DatabaseUtilities.setMaxConnections( 2 );
		
		long startWithTwo = System.currentTimeMillis();
		for( int i = 0; i < sQuery.length; i++ ) {
			try {
				res[i] = DatabaseUtilities.getQueryResults( sQuery[i] );
			} catch (SQLException ex) {
				fail(ex.getMessage());
			}
		}
		long endWithTwo = System.currentTimeMillis();
		
		DatabaseUtilities.setMaxConnections( 3 );
		
		long startWithThree = System.currentTimeMillis();
		for( int i = 0; i < sQuery.length; i++ ) {
			try {
				res[i] = DatabaseUtilities.getQueryResults( sQuery[i] );
			} catch (SQLException ex) {
				fail(ex.getMessage());
			}
		}
		long endWithThree = System.currentTimeMillis();

		long timeOne = endWithOne-startWithOne;
		long timeTwo = endWithTwo-startWithTwo; 
		long timeThree = endWithThree-startWithThree; 
		
		System.out.println("ONE="+timeOne);
		System.out.println("TWO="+timeTwo);
		System.out.println("THREE="+timeThree);
		
		// A larger pool being slower, for example ONE=40 and TWO=55, is only reported, since
		// sequential timings vary; the message marks this as possibly not a real error.
		if( timeOne < timeTwo || timeOne < timeThree )
			System.out.println( "May Not Be Error - Pool Size of 1: " + timeOne + " Pool Size of 2: " + timeTwo + " Pool Size of 3: " + timeThree );
		if( timeTwo < timeThree )
			System.out.println( "May Not Be Error - Pool Size of 2: " + timeTwo + " Pool Size of 3: " + timeThree );
	}
}
