/*
 * Stand-in for the javax.comm serial port API (not served), handing on to jSerialComm. Only the
 * members the program calls.
 */
package javax.comm;


import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** An open serial port. Parity: 0 none, 1 odd, 2 even, 3 mark, 4 space; stop bits 1, 2, 3 (1.5). */
public class SerialPort extends CommPort {

	private final com.fazecast.jSerialComm.SerialPort port;

	SerialPort(com.fazecast.jSerialComm.SerialPort port) {
		this.port = port;
		port.setComPortTimeouts(com.fazecast.jSerialComm.SerialPort.TIMEOUT_READ_BLOCKING, 0, 0);
	}

	public String getName() {
		return port.getSystemPortName();
	}

	public void setSerialPortParams(int baud, int dataBits, int stopBits, int parity)
			throws UnsupportedCommOperationException {
		// Stop bit values other than 2 or 3 silently become one stop bit here, whereas javax.comm
		// rejects unsupported settings.
		int stop = stopBits == 2 ? com.fazecast.jSerialComm.SerialPort.TWO_STOP_BITS
				: stopBits == 3 ? com.fazecast.jSerialComm.SerialPort.ONE_POINT_FIVE_STOP_BITS
						: com.fazecast.jSerialComm.SerialPort.ONE_STOP_BIT;
		if (!port.setComPortParameters(baud, dataBits, stop, parity)) {
			throw new UnsupportedCommOperationException(baud + " " + dataBits + " " + stopBits + " " + parity);
		}
	}

	public InputStream getInputStream() throws IOException {
		return port.getInputStream();
	}

	public OutputStream getOutputStream() throws IOException {
		return port.getOutputStream();
	}

	public void close() {
		port.closePort();
	}
}
