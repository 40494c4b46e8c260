/*
 * Stress-tests database access by having one launcher thread start 301 threads, each running the
 * same TrapDets INSERT through DatabaseUtilities.executeUpdate and printing any MDSException. The
 * test compares the active thread count of its group before and after a fixed two-minute sleep,
 * and expects the counts to match.
 */
package MDS.Database.DBInterface;

import MDS.Database.DBManagers.DatabaseManager;
import MDS.Exceptions.MDSException;
import MDS.Mediator.MDSMediator;

import junit.framework.TestCase;

/**
 * This class will attempt to perform many simultaneous calls to the database
 * through the DatabaseUtilities class.
 */

public class test_DatabaseExceptionHandling extends TestCase {

	/** DatabaseManager to be tested */
	private DatabaseManager man;
	
	static Object key = new Object();
	
	public test_DatabaseExceptionHandling(String name) {
		
		super(name);
		
	}

	public void setUp () {
		try {
			// An MDSException here is printed rather than failing setUp.
			man = new DatabaseManager(null);
		} catch (MDSException ex) {
			ex.printStackTrace();
		}
	}
	
	public void tearDown () {
		man = null;
	}
	
	/**
	 * This test will spawn 301 individual threads to call methods in 
	 * DatabaseUtilities.
	 */
	public void test_Exceptions() {
		Thread currentThread = Thread.currentThread();
		ThreadGroup group = currentThread.getThreadGroup();
		
		int startCount = group.activeCount();
		
		new MakeCallsThread();
		// The sleep is the only synchronisation, since no thread is joined. Inserts still running
		// after 120 seconds leave the end count higher and fail the assertion.
		try { Thread.sleep(120000L); } catch( InterruptedException ex) {};
		
		group = currentThread.getThreadGroup();

		int endCount = group.activeCount();
		
		System.err.println( MDSMediator.visit( group, 0 ));
		
		assertEquals( "Start with  " + startCount + " end with " + endCount, startCount, endCount );
	}
	
	private class MakeCallsThread extends Thread {
		
		public MakeCallsThread() {
			super( "Make Call Threads" );
			// Because start is called in the constructor, creating the object is enough to launch
			// it.
			start();
		}
		
		@Override
		public void run() {
			// The loop runs i from 0 to 300 inclusive, which gives 301 threads.
			for( int i = 0; i <= 300; i++ ) {
				new CallDatabaseThreads(i);
			}
		}
	}
	
	private class CallDatabaseThreads extends Thread {
		int threadNum ;
		
		public CallDatabaseThreads( int number ) {
			super( "Call Database " + number );
			threadNum = number;
			System.err.println( "Starting " + number);
			start();
		}
		
		@Override
		public void run() {
			String sQuery = "";
			sQuery = "INSERT INTO TrapDets (CollectionTime, Version, Source_Agent, Agent_Address, EnterpriseOID, "+
					"GenericTrap, SpecificTrap, Severity, VarBinds) VALUES ('09/26/2006 09:15:33 AM', 'SNMPv1', "+
					"'testhost.example', 'e3135', '1.3.6.1.6.3.1.1.5.3', 'linkDown', 'linkDown', 'CRITICAL', 'None');";
			
			try {
				DatabaseUtilities.executeUpdate( sQuery );
			} catch (MDSException ex) {
				System.err.println(ex.getMessage());
			}
			
			System.err.println( "Finished " + getName() );
		}
	}
}
