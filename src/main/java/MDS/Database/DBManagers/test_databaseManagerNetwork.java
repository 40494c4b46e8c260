/*
 * Tests the network-wide operations of DatabaseManager against a live database: listing traps,
 * purging the trap, availability and performance tables, and adding and removing a node. setUp
 * builds a DatabaseUtilities from the JUnitDatabaseTests settings and then a fresh manager, and
 * tearDown discards both. Each purge test runs twice, once with a cutoff date and once with an
 * empty string. After each run it checks the result with a plain SELECT through getQueryResults,
 * so the test passes only when no matching rows remain.
 */
package MDS.Database.DBManagers;

import MDS.Database.DBInterface.DBResults;
import MDS.Database.DBInterface.DatabaseUtilities;
import MDS.Database.JUnitDatabaseTests;
import MDS.Exceptions.MDSException;
import MDS.Traps.MDSTrapInfo;

import junit.framework.TestCase;

public class test_databaseManagerNetwork extends TestCase
{
	private DatabaseManager testNetwork;
	private DatabaseUtilities dbUtilities;
	/**
	 * Cutoff date in MM/dd/yyyy form, shared by every dated purge check.
	 */
	private String sBeforeDate = "08/31/2006";
	
	public test_databaseManagerNetwork(String name)
	{
		super(name);
	}

	public void setUp()
	{
		try
		{
			dbUtilities = new DatabaseUtilities(JUnitDatabaseTests.sDriverFile,
					JUnitDatabaseTests.sJDBCDriver,
					JUnitDatabaseTests.sURL,
					JUnitDatabaseTests.sUsername,
					JUnitDatabaseTests.sPassword,
					JUnitDatabaseTests.nMaxConn);

			testNetwork = new DatabaseManager(null);
		}
		catch (MDSException ex)
		{
			
		}
	}

	public void tearDown()
	{
		testNetwork = null;
		dbUtilities = null;
	}
	
	public void test_GetTrapsOnNetwork()
	{
		System.err.println("Getting Traps on Network");
		// Empty start and end strings ask for traps with no date bounds, and at least one is
		// expected to exist; the 2006 range that follows is expected to return an empty, non-null
		// array.
		MDSTrapInfo[] traps = testNetwork.getTrapsOnNetwork("", "");
		assertTrue(traps != null);
		assertTrue(traps.length > 0);
		traps = testNetwork.getTrapsOnNetwork("06/21/2006", "06/24/2006");
		assertTrue(traps != null);
		assertFalse(traps.length > 0);
	}

	public void test_PurgeTrapsTable()
	{
		System.err.println("Purge Traps Table");

		// After a dated purge, no row with CollectionTime earlier than the cutoff may remain; the
		// cutoff literal comes from the same formatStartDateString helper.
		testNetwork.purgeTrapData(sBeforeDate);
		String datedCheck = "SELECT * FROM TrapDets WHERE CollectionTime < " +
		DatabaseUtilities.formatStartDateString(sBeforeDate);
		DBResults result = testNetwork.getQueryResults(datedCheck);
		assertTrue("NO data should be in resulset", result.getRowCount() == 0);

		// An empty cutoff is expected to empty the whole table.
		testNetwork.purgeTrapData("");
		String checkStatement = "SELECT * from TrapDets;";
		DBResults rs = testNetwork.getQueryResults(checkStatement);
		assertTrue("No data should be in resultset", rs.getRowCount() == 0);
	}	// test_PurgeTrapsTable

	public void test_PurgeAvailabilityTable()
	{
		System.err.println("Purge Availability");
		testNetwork.purgeAvailData(sBeforeDate);
		// NetAvail rows are compared on EndTime, not CollectionTime as in the other two tables.
		String datedCheck = "SELECT * FROM NetAvail WHERE EndTime < " + 
		DatabaseUtilities.formatStartDateString(sBeforeDate);
		System.out.println(datedCheck);
		DBResults result = testNetwork.getQueryResults(datedCheck);
		assertTrue("NO data should be in resulset", result.getRowCount() == 0);

		testNetwork.purgeAvailData("");
		String checkStatement = "SELECT * from NetAvail;";
		DBResults rs = testNetwork.getQueryResults(checkStatement);
		assertTrue("No data should be in resultset", rs.getRowCount() == 0);
	}	// test_PurgeAvailabilityTable

	public void test_PurgePerformanceTable()
	{
		System.err.println("Purge Performance");
		testNetwork.purgePerfData(sBeforeDate);
		String datedCheck = "SELECT * FROM Perfstat WHERE CollectionTime < " +
		DatabaseUtilities.formatStartDateString(sBeforeDate);
		DBResults result = testNetwork.getQueryResults(datedCheck);
		assertTrue("NO data should be in resulset", result.getRowCount() == 0);

		testNetwork.purgePerfData("");
		String checkStatement = "SELECT * from PerfStat;";
		DBResults rs = testNetwork.getQueryResults(checkStatement);
		assertTrue("No data should be in resultset", rs.getRowCount() == 0);
	}

	public void test_PurgeAllTables()
	{
		System.err.println("Purge ALL");
		// purgeAllTables is expected to apply one cutoff to all three tables, and each table is
		// checked on its own time column.
		testNetwork.purgeAllTables(sBeforeDate);
		String datedCheck = "SELECT * FROM TrapDets WHERE CollectionTime < " +
		DatabaseUtilities.formatStartDateString(sBeforeDate);
		DBResults result = testNetwork.getQueryResults(datedCheck);
		assertTrue("NO data should be in resulset", result.getRowCount() == 0);
		datedCheck = "SELECT * FROM NetAvail WHERE EndTime < " + 
		DatabaseUtilities.formatStartDateString(sBeforeDate);
		result = testNetwork.getQueryResults(datedCheck);
		assertTrue("NO data should be in resulset", result.getRowCount() == 0);
		datedCheck = "SELECT * FROM Perfstat WHERE CollectionTime < " +
		DatabaseUtilities.formatStartDateString(sBeforeDate);
		result = testNetwork.getQueryResults(datedCheck);
		assertTrue("NO data should be in resulset", result.getRowCount() == 0);

		System.out.println("Finished dated checks");

		// An empty cutoff is expected to clear PerfStat, NetAvail and TrapDets alike.
		testNetwork.purgeAllTables("");
		System.out.println("Test that it's all gone!");
		String checkStatement = "SELECT * from PerfStat;";
		System.out.println(checkStatement);
		DBResults rs = testNetwork.getQueryResults(checkStatement);
		assertTrue("No data should be in resultset", rs.getRowCount() == 0);
		System.out.println("Perfstat clear");
		checkStatement = "SELECT * from NetAvail;";
		System.out.println(checkStatement);
		rs = testNetwork.getQueryResults(checkStatement);
		assertTrue("No data should be in resultset", rs.getRowCount() == 0);
		System.out.println("NetAvail clear");
		checkStatement = "SELECT * from TrapDets;";
		System.out.println(checkStatement);
		rs = testNetwork.getQueryResults(checkStatement);
		assertTrue("No data should be in resultset", rs.getRowCount() == 0);
		System.out.println("finished checking");
	}	// test_PurgeAllTables

	public void test_addNode()
	{
		// The seven values go in this order, and getNode must return each one at the same index.
		String[] nodeValues = {"10.4.141.65", "UnitName", "DisplayName", "RadioType", "Read", "Write", "Serial"};

		testNetwork.addNode(nodeValues);

		String[] results = testNetwork.getNode("10.4.141.65");
		assertEquals("Node Test", nodeValues[0], results[0]);
		assertEquals("Node Test", nodeValues[1], results[1]);
		assertEquals("Node Test", nodeValues[2], results[2]);
		assertEquals("Node Test", nodeValues[3], results[3]);
		assertEquals("Node Test", nodeValues[4], results[4]);
		assertEquals("Node Test", nodeValues[5], results[5]);
		assertEquals("Node Test", nodeValues[6], results[6]);
	}
	
	public void test_removeNode()
	{
		// After removal, getNode is expected to return null rather than an empty array.
		testNetwork.removeNode("10.4.141.65");
		String[] results = testNetwork.getNode("10.4.141.65");
		assertTrue("No results", results == null);
	}
}	// test_databaseManagerNetwork
