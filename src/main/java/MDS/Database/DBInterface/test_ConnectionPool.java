package MDS.Database.DBInterface;

import MDS.Database.JUnitDatabaseTests;

import java.sql.Connection;
import java.sql.SQLException;

import junit.framework.TestCase;

/**
 * This class will perform JUnit tests on methods contained in
 * the ConnectionPool class.
 */

public class test_ConnectionPool extends TestCase {

	/** ConnectionPool under test */
	ConnectionPool pool ;
	
	/* (non-Javadoc)
	 * @see junit.framework.TestCase#setUp()
	 */
	public void setUp() {
		try {
			// The pool starts with zero connections and may grow to nMaxConn; the final true lets
			// callers wait when every connection is busy.
			pool = new ConnectionPool(JUnitDatabaseTests.sDriverFile,
					JUnitDatabaseTests.sJDBCDriver,
					JUnitDatabaseTests.sURL,
					JUnitDatabaseTests.sUsername,
					JUnitDatabaseTests.sPassword,
					0,
					JUnitDatabaseTests.nMaxConn,
					true);
		} catch (SQLException ex) {
			fail();
		}
	}

	/* (non-Javadoc)
	 * @see junit.framework.TestCase#tearDown()
	 */
	public void tearDown() {
	}

	/**
	 * Test Case for getConnection
	 * 
	 * Test will try and fetch a Connection from the pool.
	 */
	public void test_getConnection() {
		
		Connection con = null;
		try {
			con = pool.getConnection();
		} catch (SQLException ex) {
			fail();
		}
			
		if( con == null )
			fail();
	}

	/**
	 * Test Case for free and busy connections
	 */
	public void test_free() {
		// Every slot in the pool is taken before one connection is freed, so the busy count is
		// known to be at its maximum.
		Connection [] con = new Connection[pool.getMaxConnections()];
		
		for( int i = 0; i < con.length; i++ ) {
			try {
				con[i] = pool.getConnection();
			} catch (SQLException ex) {
				fail();
			}
		}
		
		int nBusyBefore = pool.getBusyConnections();
		// Freeing one borrowed connection must lower the busy count by exactly one.
		pool.free( con[2] );
		assertEquals( nBusyBefore-1, pool.getBusyConnections() );
	}
	
	/**
	 * Test Case for closing all connections to the database 
	 */
	public void test_closeAllConnections() {
		Connection [] con = new Connection[pool.getMaxConnections()];
		
		for( int i = 0; i < con.length; i++ ) {
			try {
				con[i] = pool.getConnection();
			} catch (SQLException ex) {
				fail();
			}
		}
		
		pool.getBusyConnections();
		pool.closeAllConnections();
		// closeAllConnections must also clear connections that are still checked out, not only the
		// idle ones.
		assertEquals( 0, pool.getBusyConnections() );
	}

	
	/**
	 * Test Case for attempting to get more than the max connections.<br>
	 * 
	 * The ConnectionPool is set to not wait in this test to obtain a
	 * connection, allowing us to call for more connection than we are allowed.
	 * 
	 * <br>
	 * 
	 * The assert would fail if a connection is made while all connections are open.
	 * The error would be thrown in this test if no connection is made (this is good
	 * and what would be expected).
	 */
	public void test_getConnectionMaxed() {
		Connection [] con = new Connection[pool.getMaxConnections()];

		// With waiting turned off, an exhausted pool has to throw instead of blocking, which is
		// what the extra request below relies on.
		pool.setWaitIfBusy(false);
		
		for( int i = 0; i < con.length; i++ ) {
			try {
				con[i] = pool.getConnection();
			} catch (SQLException ex) {
				fail();
			}
		}
		
		try {
			// This is one request past the maximum; getting a connection back instead of an
			// SQLException counts as a failure.
			pool.getConnection();
			fail();
		} catch( SQLException ex ) {
		}
		// Waiting is switched back on here; this line is skipped if an earlier fail() throws.
		pool.setWaitIfBusy( true );
	}
}
