package MDS.GUI.Utilities;

import javax.swing.JOptionPane;

/**
 * Runs the tool that imports a 4.x database. The tool's command is the system property
 * mds.dbImportTool (default "DBImportTool").
 */
public class DBImportToolControl implements Runnable {

	public void run() {
		String command = System.getProperty("mds.dbImportTool", "DBImportTool");
		try {
			// The property is split on single spaces, so no argument may contain one; this blocks
			// until the tool exits.
			new ProcessBuilder(command.split(" ")).inheritIO().start().waitFor();
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(null, "Could not start the database import tool (" + command + ")\n"
					+ ex.getMessage(), "Database Import", JOptionPane.ERROR_MESSAGE);
		}
	}
}
