/*
 * Stand-in for the javax.comm serial port API (not served), handing on to jSerialComm. Only the
 * members the program calls.
 */
package javax.comm;

/** The port does not take those settings. */
public class UnsupportedCommOperationException extends Exception {

	public UnsupportedCommOperationException(String message) {
		super(message);
	}
}
