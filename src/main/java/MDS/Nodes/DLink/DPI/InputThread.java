package MDS.Nodes.DLink.DPI;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads a link line by line and hands each line to its DPI. When the link ends without being
 * stopped, the DPI is told of the error.
 */
class InputThread extends Thread {

	private final DLinkProtocolInterface dpi;

	private final DataInputStream in;

	private volatile boolean running = true;

	InputThread(DLinkProtocolInterface dpi, DataInputStream in) {
		super("DLink input");
		// A daemon thread, so an open link does not keep the program running.
		setDaemon(true);
		this.dpi = dpi;
		this.in = in;
	}

	void stopThread() {
		running = false;
	}

	public void run() {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		try {
			int b;
			while (running && (b = in.read()) >= 0) {
				// Carriage returns are dropped, so CR LF and LF endings give the same line.
				if (b == '\r') {
					continue;
				}
				line.write(b);
				if (b == '\n') {
					// A bare line feed is skipped; each other line is handed on with its line
					// feed, and a partial line at the end is never handed on.
					if (line.size() > 1 && running) {
						dpi.messageReceived(line.toByteArray());
					}
					line.reset();
				}
			}
		} catch (IOException ex) {
			// the link is gone
		}
		// Only an end that was not asked for counts as an error; after stopThread the link ending
		// is expected.
		if (running) {
			running = false;
			dpi.errorDetected();
		}
	}
}
