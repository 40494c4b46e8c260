/*
 * Overrides GUIManager's window actions so that each show, quit or logout call only records a
 * short label, which a test reads back through getCommand instead of checking for opened windows.
 */
package MDS.GUI.Tester;

import MDS.GUI.GUIManager;

public class test_GUIManager extends GUIManager {

	/**
	 * Starts empty and is overwritten by each call, so it holds only the most recent action.
	 */
	private String command = "";
	
	public test_GUIManager() {
		super(null);
	}
	
	public void showMapSelectionDialog() {
		command = "Maps";
	}
	
	public void showTrapDisplay() {
		command = "Traps";
	}
	
	public void quit() {
		command = "Quit";
	}
	
	public void logout() {
		command = "Logout";
	}
	
	public void showSettings() {
		command = "Settings";
	}
	
	public void showMessageWindow() {
		command = "Messages";
	}
	
	public void showReportsWindow() {
		command = "Reports";
	}
	
	public void showUserSettings() {
		command = "Users";
	}

	public String getCommand() {
		return command;
	}
}
