package MDS.Nodes.DLink.DPI;

import MDS.Exceptions.MDSConnectionFailed;
import MDS.Nodes.DLink.DLinkTransportPacket;
import MDS.Nodes.DLink.DTI.TransportInterface;
import MDS.Nodes.HardwarePropertiesDLink;

import java.io.DataInputStream;
import java.io.PrintStream;

/**
 * A link to DLink radios: bytes to and from a serial port or a terminal server. Packets to send
 * wait in the send thread; lines that come in are handed to the transport interface.
 */
public abstract class DLinkProtocolInterface {

	protected PrintStream outStream;

	protected byte[] lastMessage;

	protected SendAndReceiveThread sendThread;

	protected InputThread inputThread;

	private DataInputStream inputStream;

	private TransportInterface ti;

	public DLinkProtocolInterface() {
	}

	void setInputStream(DataInputStream in) {
		inputStream = in;
	}

	/**
	 * Starts reading what the link receives.
	 */
	protected void converseThreads() {
		// setInputStream must be called first; the thread reads whatever stream is set at this
		// moment.
		inputThread = new InputThread(this, inputStream);
		inputThread.start();
	}

	public void registerTransportInterface(TransportInterface transport) {
		ti = transport;
		// Links both ways, so the transport interface can send out on this link.
		transport.registerDPI(this);
	}

	public void unregisterTransportInterface() {
		if (ti != null) {
			// Detaches this link from the transport interface, so packets sent through it
			// afterwards are dropped.
			ti.registerDPI(null);
		}
		ti = null;
	}

	/**
	 * Queues a packet to be sent.
	 */
	public void send(DLinkTransportPacket packet) {
		// Needs sendThread to be set by the subclass before the first packet is sent.
		sendThread.queue(packet);
	}

	/**
	 * A line came in: it may answer the request being sent, and goes to the DCI.
	 */
	public synchronized void messageReceived(byte[] msg) {
		// The send thread sees the line first, so a waiting request is released even when no DCI
		// is attached.
		if (sendThread != null) {
			sendThread.responseReceived(msg);
		}
		// Read into a local once, so an unregister on another thread cannot clear it between the
		// check and the call.
		TransportInterface transport = ti;
		if (transport != null) {
			// Every line goes to the DCI, answers to requests included; timeout and retry are zero
			// because nothing waits on it.
			transport.sendToDCI(new DLinkTransportPacket(DLinkTransportPacket.DLINK, msg, 0, 0));
		}
	}

	protected abstract void sendMessage(byte[] msg);

	protected abstract void errorDetected();

	public abstract HardwarePropertiesDLink getDCIProperties();

	public abstract void edit(HardwarePropertiesDLink props) throws MDSConnectionFailed;

	public abstract void close();
}
