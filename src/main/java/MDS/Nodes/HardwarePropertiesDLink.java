package MDS.Nodes;

/**
 * A DLink connection (DCI): a local serial port or a remote terminal server, and whether the
 * program may send on it. Transparent nodes name the DCI they sit behind by its index.
 */
public class HardwarePropertiesDLink extends HardwareProperties {

	private static final long serialVersionUID = 1L;

	/**
	 * Changing it detaches the transparent nodes that name this connection.
	 */
	public int dciIndex;

	public boolean local;

	public boolean bAllowIntrusive;

	// local serial port
	public String portID;

	public int baudRate;

	public int databits;

	public char parity;

	public int stopbits;

	// remote terminal server
	public String sIPAddress;

	public int nPort;

	/** Seconds without anything heard before the connection is made again. */
	public int tcpTimeout = 60;

	public String toString() {
		// A local port reads e.g. "dci2: COM1 9600 8N1 (intrusive)".
		return "dci" + dciIndex + ": " + (local ? portID + " " + baudRate + " " + databits + parity + stopbits
				: sIPAddress + "/" + nPort) + (bAllowIntrusive ? " (intrusive)" : "");
	}
}
