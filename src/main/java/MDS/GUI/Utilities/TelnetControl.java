package MDS.GUI.Utilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Opens a telnet session to a device in a terminal window. The terminal command is the system
 * property mds.telnet (default "x-terminal-emulator -e telnet"); the address is added to it.
 */
public class TelnetControl {

	public static void displayTelNet(String address) {
		// The property is split on single spaces, and the address is added as its own argument.
		// The default runs x-terminal-emulator -e telnet with the address.
		List<String> command = new ArrayList<String>(Arrays.asList(
				System.getProperty("mds.telnet", "x-terminal-emulator -e telnet").split(" ")));
		command.add(address);
		try {
			// Not waited for: the terminal keeps running after this returns.
			new ProcessBuilder(command).start();
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(null, "Could not start telnet to " + address + "\n" + ex.getMessage(),
					"Telnet", JOptionPane.ERROR_MESSAGE);
		}
	}
}
