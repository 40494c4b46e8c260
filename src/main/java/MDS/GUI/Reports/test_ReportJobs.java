package MDS.GUI.Reports;

import MDS.Database.JUnitDatabaseTests;
import MDS.Database.DBInterface.DatabaseUtilities;
import MDS.Database.DBManagers.DatabaseManager;
import MDS.GUI.GUIManager;
import MDS.GUI.Maps.test_MapJobs;
import MDS.Traps.MDSTrapInfo;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import junit.framework.TestCase;

/**
 * Report jobs in the Report Manager window, logged in as admin as a user is (a display and the
 * database are needed).
 */
public class test_ReportJobs extends TestCase {

	/** Get Info after a sort shows every trap of the node chosen, whether it has fewer or more. */
	public void test_trapsAfterSort() throws Exception {
		// The instance is not kept; it is built with the test connection settings before the
		// static executeUpdate call below is used.
		new DatabaseUtilities(JUnitDatabaseTests.sDriverFile, JUnitDatabaseTests.sJDBCDriver, JUnitDatabaseTests.sURL,
				JUnitDatabaseTests.sUsername, JUnitDatabaseTests.sPassword, JUnitDatabaseTests.nMaxConn);
		DatabaseManager database = new DatabaseManager(null);
		// Clears the traps of both agents left by earlier runs, so the counts checked below start
		// from zero and a rerun still expects 3 and 1.
		DatabaseUtilities.executeUpdate("DELETE FROM TrapDets WHERE Agent_Address IN (?, ?)", new Object[] { "127.0.0.11", "127.0.0.12" });
		// One trap for .12 and three for .11 give the two row counts asserted below, 1 and 3.
		for (String agent : new String[] { "127.0.0.12", "127.0.0.11", "127.0.0.11", "127.0.0.11" }) {
			MDSTrapInfo trap = new MDSTrapInfo();
			trap.sArriveTime = "";
			trap.sVersion = "SNMPv2c";
			// Agent and source are the same address. Get Info looks traps up by the panel's
			// sIPAddress, which getInfo sets to one of these.
			trap.sSourceAddress = trap.sAgentAddress = agent;
			trap.sEnterpriseOid = "1.3.6.1.4.1.4130.99";
			database.saveTrap(trap);
		}
		test_MapJobs.answer("NETview Login", "admin", "Login");
		new GUIManager(null).showReportsWindow();
		TrapReportPanel panel = null;
		// Walks the parts of the Report Manager window; if more than one TrapReportPanel were
		// found, the last one would be kept.
		for (Component part : test_MapJobs.parts("Report Manager")) {
			if (part instanceof TrapReportPanel) {
				panel = (TrapReportPanel) part;
			}
		}
		getInfo(panel, "127.0.0.12");
		// The first Get Info has already installed a row sorter through setTableHeader, so
		// getRowSorter is not null here.
		panel.table.getRowSorter().toggleSortOrder(1);
		getInfo(panel, "127.0.0.11");
		assertEquals(3, panel.table.getRowCount());
		getInfo(panel, "127.0.0.12");
		assertEquals(1, panel.table.getRowCount());
		// Column 2 of the only row holds the agent address expected for the .12 trap.
		assertEquals("127.0.0.12", panel.table.getValueAt(0, 2));
	}

	private static void getInfo(final TrapReportPanel panel, String address) throws Exception {
		panel.sIPAddress = address;
		// invokeAndWait runs Get Info on the Swing event thread and returns only after it has
		// finished, so the assertions read the updated table.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				panel.actionPerformed(new ActionEvent(panel, 0, "Get Info"));
			}
		});
	}
}
