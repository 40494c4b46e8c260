/*
 * Opens a URL in the desktop browser through Desktop.browse when the platform supports it,
 * otherwise through xdg-open, and shows any failure in an error dialog.
 */
package MDS.GUI.Utilities;

import java.awt.Desktop;
import java.net.URI;

import javax.swing.JOptionPane;

/**
 * Opens an address in the machine's web browser.
 */
public class BrowserControl {

	public static void displayURL(String url) {
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(new URI(url));
			} else {
				// The xdg-open process is not waited for, so only a failure to launch it is
				// reported.
				new ProcessBuilder("xdg-open", url).start();
			}
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(null, "Could not open " + url + "\n" + ex.getMessage(),
					"Web Browser", JOptionPane.ERROR_MESSAGE);
		}
	}
}
