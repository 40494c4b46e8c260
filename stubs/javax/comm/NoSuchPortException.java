/*
 * Stand-in for the javax.comm serial port API (not served), handing on to jSerialComm. Only the
 * members the program calls.
 */
package javax.comm;

/** The port is not there. */
public class NoSuchPortException extends Exception {

	public NoSuchPortException(String message) {
		super(message);
	}
}
