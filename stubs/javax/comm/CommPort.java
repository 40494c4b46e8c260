/*
 * Stand-in for the javax.comm serial port API (not served), handing on to jSerialComm. Only the
 * members the program calls.
 */
package javax.comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** An open port. */
public abstract class CommPort {

	public abstract String getName();

	public abstract InputStream getInputStream() throws IOException;

	public abstract OutputStream getOutputStream() throws IOException;

	public abstract void close();
}
