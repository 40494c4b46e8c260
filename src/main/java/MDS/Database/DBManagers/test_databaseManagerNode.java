/*
 * Tests how DatabaseManager saves and reads back data for a single node: performance stats,
 * availability records and their comments, and traps. Each save test writes a record, then queries
 * from today's date with an empty end date, for the same address, and compares fields. setUp
 * creates a DatabaseUtilities from the JUnitDatabaseTests settings before a fresh manager, and
 * tearDown releases both. The get tests only require non-null arrays, both with empty date bounds
 * and with the fixed startDate and endDate range.
 */
package MDS.Database.DBManagers;

import MDS.Database.DBInterface.DatabaseUtilities;
import MDS.Database.JUnitDatabaseTests;
import MDS.Exceptions.MDSException;
import MDS.Nodes.NetAvailabilityObject;
import MDS.Nodes.PerfStats;
import MDS.Traps.MDSTrapInfo;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import junit.framework.Assert;
import junit.framework.TestCase;

public class test_databaseManagerNode extends TestCase
{
	private DatabaseManager testNode;
	private DatabaseUtilities dbUtilities;
	private String startDate = "06/21/2006";
	private String endDate = "06/30/2007";
	/**
	 * Turns timestamps into MM/dd/yyyy strings, the date form passed to the query methods as a
	 * start date.
	 */
	private SimpleDateFormat myFormat = new SimpleDateFormat("MM/dd/yyyy");
	
	public test_databaseManagerNode(String name)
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

			testNode = new DatabaseManager(null);
		}
		catch (MDSException ex)
		{
			
		}
	}

	public void tearDown()
	{
		testNode = null;
		dbUtilities = null;
	}

	/**
	 * Test the ability to add performance stats to the tables
	 */
	public void test_AddPerfStats()
	{
		System.err.println("Adding Perf Stats");
		PerfStats[] results = null;
		PerfStats toAdd = new PerfStats("10.4.146.144");
		Timestamp current = new Timestamp(System.currentTimeMillis());
		String[] params = {"RSSI", "SNR"};
		String[] values = {"-43", "-30"};
		// pollTime takes Timestamp.toString form, including fractional seconds.
		toAdd.pollTime = current.toString();
		toAdd.addStat(params[0], values[0]);
		toAdd.addStat(params[1], values[1]);
		testNode.savePerfStats(toAdd);

		// The query starts at today's date with no end date, and the first row returned is
		// expected to carry the stats just saved.
		results = testNode.getPerfStats(myFormat.format(current), "", "10.4.146.144");
		assertEquals("Param 1 is correct", "-43", results[0].getStat("RSSI"));
		assertEquals("Param 2 is correct", "-30", results[0].getStat("SNR"));
	}	// test_AddPerfStats
	
	/**
	 * Tests the ability to retrieve perf info
	 */
	public void test_GetPerfStats()
	{
		System.err.println("Getting Perf Stats");
		String[] params = {"Address", "RSSI", "SNR"};
		Object[] results = testNode.getPerfStats("", "", null);
		assertTrue("Results should not be null", results != null);
		results = testNode.getPerfStats(startDate, endDate, "10.4.146.144");
		assertTrue("Results should not be null", results != null);
	}	// test_GetPerfStats

	/**
	 * Tests the ability to add a new net avail object to database
	 */
	public void test_AddNetAvailStats()
	{
		System.err.println("Save avail stats");
		Timestamp current = new Timestamp(System.currentTimeMillis());
		// With counts 4 and 3, the stored availability works out to 3/4 = 0.75, which the query
		// result must reproduce.
		NetAvailabilityObject toAdd = new NetAvailabilityObject("10.4.146.144", current, current, 4, 3);
		testNode.saveAvailStats(toAdd);
		NetAvailabilityObject[] results = null;
		try
		{
			results = testNode.getAvailStats(myFormat.format(current), "", "10.4.146.144");
			// The last saved record for this address need not be the first row returned from
			// today's date.
			assertEquals("Percentage correct", new Double(0.75), new Double(results[0].availabilityPercentage()));	
		}
		catch (MDSException ex)
		{
			Assert.fail(ex.getMessage());
		}
	}	// test_AddNetAvailStats
	
	/**
	 * Tests the ability to retrieve stored availability information
	 */
	public void test_GetNetAvailStats()
	{
		System.err.println("Getting avail stats");
		Object[] results = null;
		try
		{
			results = testNode.getAvailStats("", "", "10.4.146.144");
		}
		catch (MDSException ex)
		{
			Assert.fail(ex.getMessage());
		}
		assertTrue("Results should not be null", results != null);
		try
		{
			results = testNode.getAvailStats(startDate, endDate, "10.4.146.144");
		}
		catch (MDSException ex)
		{
			Assert.fail(ex.getMessage());
		}
		assertTrue("Results should not be null", results != null);
	}	// test_GetNetAvailStats

	/**
	 * A comment sent as the availability report sends it, with the row's times read to the second,
	 * reaches that row.
	 */
	public void test_UpdateAvailComments() throws Exception
	{
		// Both stored times carry milliseconds, .514 and .733.
		Timestamp begin = Timestamp.valueOf("2026-12-12 15:21:51.514");
		Timestamp end = Timestamp.valueOf("2026-12-12 15:36:51.733");
		testNode.saveAvailStats(new NetAvailabilityObject("127.0.0.9", begin, end, 4, 3));
		SimpleDateFormat toParse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The command times are parsed to whole seconds, dropping .514 and .733, so the update has
		// to find the row at second precision.
		DBCommand update = new DBCommand("127.0.0.9", toParse.parse("2026-12-12 15:21:51"),
				toParse.parse("2026-12-12 15:36:51"), DBCommand.AVAILABILITY, DBCommand.UPDATE);
		// The column array holds the column name first, then its new value.
		update.column = new String[] { "Comments", "link down for service" };
		testNode.receive(update);
		// The newest row for this address, the last in the array, must hold the comment.
		NetAvailabilityObject[] results = testNode.getAvailStats("", "", "127.0.0.9");
		assertEquals("link down for service", results[results.length - 1].comments);
	}

	/**
	 * Tests the ability to add trap info information to the DB
	 */
	public void test_AddTrapInformation()
	{
		System.err.println("saving Traps info");
		MDSTrapInfo[] results = null;
		Timestamp current = new Timestamp(System.currentTimeMillis());
		MDSTrapInfo trap = new MDSTrapInfo();		
		
		// The arrive time is set through formatDateDate, the same helper the database layer
		// provides for dates.
		trap.sArriveTime = DatabaseUtilities.formatDateDate(current);
		trap.sVersion = "SNMPv1";
		trap.sSourceAddress = "10.4.147.227";
		trap.sAgentAddress = "10.4.141.23";
		trap.sEnterpriseOid = "linkdown";
		trap.sGenericTrap = "linkdown";
		trap.sSpecificTrap = "";
		trap.nTrapSev = 5;
		
		testNode.saveTrap(trap);
		
		try
		{
			// Reads from today's date for the agent address and checks the last row, which is
			// expected to be the trap just saved.
			results = testNode.getTraps(myFormat.format(current), "", "10.4.141.23");
			int latest = results.length-1;
			MDSTrapInfo testVal = results[latest];
			
			System.out.println("Date: " + testVal.sArriveTime);
			assertEquals("Trap is same", trap.sVersion, testVal.sVersion);
			assertEquals("Trap is same", trap.sSourceAddress, testVal.sSourceAddress);
			assertEquals("Trap is same", trap.sAgentAddress, testVal.sAgentAddress);
			assertEquals("Trap is same", trap.sEnterpriseOid, testVal.sEnterpriseOid);
			assertEquals("Trap is same", trap.sGenericTrap, testVal.sGenericTrap);
			// An empty specific trap must come back as an empty string, not null.
			assertEquals("Trap is same", "", testVal.sSpecificTrap);
			assertEquals("Trap is same", trap.nTrapSev, testVal.nTrapSev);
		}
		catch(MDSException ex)
		{
			Assert.fail(ex.getMessage());
		}

	}	// test_AddTrapInformation
	
	/**
	 * Tests ability to retrieve stored trap info from MDS
	 */
	public void test_GetTrapInformation()
	{
		System.err.println("Getting Traps info");
		MDSTrapInfo[] results = null;
		try
		{
			// Both calls, with empty bounds and with the fixed range, must return non-null arrays.
			results = testNode.getTraps("", "", "10.4.141.23");
		}
		catch (MDSException ex)
		{
			
		}
		assertTrue("Results should not be null", results != null);
		try
		{
			results = testNode.getTraps(startDate, endDate, "10.4.141.23");
		}
		catch (MDSException ex)
		{
			
		}
		assertTrue("Results should not be null", results != null);
	}	// test_GetTrapInformation

}	// test_databaseManagerNode
