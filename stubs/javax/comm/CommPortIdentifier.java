/*
 * Stand-in for the javax.comm serial port API (not served), handing on to jSerialComm. Only the
 * members the program calls.
 */
package javax.comm;

import java.util.Enumeration;
import java.util.Vector;

/** A serial port of this machine, by name. */
public class CommPortIdentifier {

	private final com.fazecast.jSerialComm.SerialPort port;

	private CommPortIdentifier(com.fazecast.jSerialComm.SerialPort port) {
		this.port = port;
	}

	/** The serial ports of this machine; none where it has none. */
	public static Enumeration getPortIdentifiers() {
		Vector<CommPortIdentifier> ports = new Vector<CommPortIdentifier>();
		for (com.fazecast.jSerialComm.SerialPort port : com.fazecast.jSerialComm.SerialPort.getCommPorts()) {
			ports.add(new CommPortIdentifier(port));
		}
		return ports.elements();
	}

	public static CommPortIdentifier getPortIdentifier(String name) throws NoSuchPortException {
		for (com.fazecast.jSerialComm.SerialPort port : com.fazecast.jSerialComm.SerialPort.getCommPorts()) {
			if (port.getSystemPortName().equalsIgnoreCase(name) || port.getSystemPortPath().equalsIgnoreCase(name)) {
				return new CommPortIdentifier(port);
			}
		}
		throw new NoSuchPortException("No serial port " + name);
	}

	public String getName() {
		return port.getSystemPortName();
	}

	/** Opens the port for an owner, waiting up to the given milliseconds. */
	public CommPort open(String owner, int timeout) throws PortInUseException {
		long end = System.currentTimeMillis() + timeout;
		while (!port.openPort()) {
			if (System.currentTimeMillis() >= end) {
				// The owner is always reported as "another program", unlike javax.comm, which
				// names the owning application.
				throw new PortInUseException("another program");
			}
			try {
				Thread.sleep(500);
			} catch (InterruptedException ex) {
				throw new PortInUseException("another program");
			}
		}
		return new SerialPort(port);
	}
}
