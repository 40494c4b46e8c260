/*
 * Stand-in for the javax.comm serial port API (not served), handing on to jSerialComm. Only the
 * members the program calls.
 */
package javax.comm;

/** Another program has the port. */
public class PortInUseException extends Exception {

	/** Who has the port. */
	public String currentOwner;

	public PortInUseException(String currentOwner) {
		super("Port in use by " + currentOwner);
		this.currentOwner = currentOwner;
	}
}
