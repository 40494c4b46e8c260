/*
 * Checks the SQL text that DatabaseManager builds for insert, select, update and delete, then
 * exercises its performance-column lookups and a live query against the Perfstat table. Before
 * each test, setUp builds a DatabaseUtilities from the connection settings in JUnitDatabaseTests
 * and then a fresh manager, and tearDown drops both. The four query-builder tests only compare
 * strings. The column and SQL tests depend on what the connected database holds.
 */
package MDS.Database.DBManagers;

import MDS.Database.DBInterface.DBResults;
import MDS.Database.DBInterface.DatabaseUtilities;
import MDS.Database.JUnitDatabaseTests;
import MDS.Exceptions.MDSException;

import junit.framework.TestCase;

public class test_databaseManagerAbstract extends TestCase
{
	private DatabaseManager testDBMA;
	/**
	 * Static, yet reassigned by every setUp call and cleared in tearDown, so it lives only for one
	 * test.
	 */
	private static DatabaseUtilities dbUtilities;
	
	public test_databaseManagerAbstract(String name) 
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
			// The manager is built with a null argument; every test below calls it directly.
			testDBMA = new DatabaseManager(null);
		}
		catch (MDSException ex)
		{
			
		}
	}

	public void tearDown()
	{
		testDBMA = null;
		dbUtilities = null;
	}

	public void test_InsertQuery()
	{
		System.err.println("Test Insert");
		String sTable = "Perfstat";
		String[] valuesList = {"06/21/2006 11:47:03", "testIPManager", "-33"};	
		String sValueString = "";

		// Each value is wrapped in single quotes and joined with ", ", and the last one has no
		// trailing separator, so the expected list is '06/21/2006 11:47:03', 'testIPManager',
		// '-33'.
		sValueString += "\'" + valuesList[0] + "\', ";
		sValueString += "\'" + valuesList[1] + "\', ";
		sValueString += "\'" + valuesList[2] + "\'";
		// A null column list must leave out the column clause entirely, giving INSERT INTO
		// Perfstat VALUES (...);.
		String sQuery = testDBMA.createInsertQuery(sTable, null, valuesList);
		assertEquals("Query is correct", "INSERT INTO " + sTable + 
				" VALUES (" + sValueString + ");", sQuery);

		String[] paramsList = {"CollectionTime", "Address", "Param1"};
		String sParamString = "CollectionTime, Address, Param1";
		// When names are given they are joined with ", " inside parentheses ahead of VALUES, using
		// the same quoted value list as before.
		sQuery = testDBMA.createInsertQuery(sTable, paramsList, valuesList);
		assertEquals("Query is correct", "INSERT INTO " + sTable + 
				" (" + sParamString + ") VALUES (" + sValueString + ");", sQuery);
	}	// test_InsertQuery

	public void test_SelectQuery()
	{
		System.err.println("Test select");
		String sTable = "PerfStat";
		String sParams = "";
		String sWhereConds = "";
		// An empty column string is expected to become * and an empty condition to drop WHERE,
		// giving exactly "SELECT * FROM PerfStat;".
		String sQuery = testDBMA.createSelectQuery(sTable, sParams, sWhereConds);
		assertEquals("Query is correct", "SELECT * FROM " + sTable + 
				";", sQuery);

		sParams = "CollectionTime, Address";
		sQuery = testDBMA.createSelectQuery(sTable, sParams, sWhereConds);
		assertEquals("Query is correct", "SELECT " + sParams + " FROM " + sTable + 
				";", sQuery);

		sWhereConds = "Address LIKE \'testIPManager\'";
		sQuery = testDBMA.createSelectQuery(sTable, sParams, sWhereConds);
		assertEquals("Query is correct", "SELECT " + sParams + " FROM " + sTable + 
				" WHERE " + sWhereConds + ";", sQuery);
	}	// test_SelectQuery

	public void test_UpdateQuery()
	{
		System.err.println("Test update");
		String sTable = "Perfstat";
		String sSetConds = "Param1 = '-70'";
		String sWhereConds = "";
		// The SET text is passed through verbatim, and an empty condition leaves no WHERE clause
		// before the closing semicolon.
		String sQuery = testDBMA.createUpdateQuery(sTable, sSetConds, sWhereConds);
		assertEquals("Query is correct", "UPDATE " + sTable + " SET " + sSetConds + 
				";", sQuery);

		sWhereConds = "Address LIKE \'testIPManager\'";	
		sQuery = testDBMA.createUpdateQuery(sTable, sSetConds, sWhereConds);
		assertEquals("Query is correct", "UPDATE " + sTable + " SET " + sSetConds +
				" WHERE " + sWhereConds + ";", sQuery);
	}	// test_UpdateQuery

	public void test_DeleteQuery()
	{
		System.err.println("Test delete");
		String sTable = "Perfstat";
		String sConds = "";
		// An empty condition means a whole-table delete with no WHERE clause.
		String sQuery = testDBMA.createDeleteQuery(sTable, sConds);
		assertEquals("Query is correct", "DELETE FROM " + sTable + ";", sQuery);

		sConds = "Address LIKE \'testIPManager\'";
		sQuery = testDBMA.createDeleteQuery(sTable, sConds);
		assertEquals("Query is correct", "DELETE FROM " + sTable + 
				" WHERE " + sConds + ";", sQuery);
	}	// test_DeleteQuery

	public void test_loadColumns()
	{
		System.err.println("Test load columns");
		String[] expectedParams = {"RSSI", "SNR"};
		// updatePerfColumns runs before getPerfColValues so the list reflects the table; the first
		// two names are expected to be RSSI then SNR.
		testDBMA.updatePerfColumns();
		String[] loadedParams = testDBMA.getPerfColValues();
		assertTrue("More than one column", loadedParams.length > 1);
		assertEquals("First column correct", expectedParams[0], loadedParams[0]);
		assertEquals("Second column correct", expectedParams[1], loadedParams[1]);
	}	// test_loadColumns

	public void test_AddColumn()
	{
		System.err.println("Test add columns");
		// The order is add, reload, then read, and the new column is expected as the last entry.
		testDBMA.addPerfColumn("NewStat");
		testDBMA.updatePerfColumns();
		String[] loadedColumns = testDBMA.getPerfColValues();
		assertEquals("Contains new column", "NewStat", loadedColumns[loadedColumns.length - 1]);
	}	// test_AddColumn

	public void test_ColumnValueName()
	{
		System.err.println("Test column value name");
		// The two lookups are expected to be inverses: column Param1 maps to value name RSSI, and
		// RSSI maps back to Param1.
		String valueName = testDBMA.getValueName("Param1");
		String columnName = testDBMA.getTableColumnName("RSSI");
		assertEquals("correct value", "RSSI", valueName);
		assertEquals("correct column name", "Param1", columnName);
	}

	/**
	 * Test the ability to send a SQL query
	 */
	public void test_SendSQLQuery()
	{
		System.err.println("test send sql");
		try
		{
			String sAdd = "INSERT INTO PerfStat (CollectionTime, Address," +
			" Param1, Param2) VALUES(NOW(), '10.4.141.22', '-32', '-44');";
			// The row is inserted through the static executeUpdate rather than the manager; any
			// MDSException fails the test with its message, because assertFalse is given true.
			DatabaseUtilities.executeUpdate(sAdd);
		}
		catch (MDSException e)
		{
			assertFalse("SQL EXCEPTION: " + e.getMessage(), true);
		}
		
		String sQuery = "SELECT * FROM Perfstat;";
		DBResults rs = testDBMA.getQueryResults(sQuery);
		// Reading back through the manager should find at least the row just inserted, so both
		// counts must be above zero.
		assertTrue("ResultSet is positive", rs != null);
		assertTrue("ResultSet is not empty columns", rs.getColumnCount() > 0);
		assertTrue("ResultSet not empty rows", rs.getRowCount() > 0);
	}	// test_SendSQLQuery
}	// test_databaseManagerAbstract
