package MDS.Nodes.DLink.DTI;

import MDS.Nodes.DLink.DCI.DLinkCommunicationInterface;
import MDS.Nodes.DLink.DLinkTransportPacket;
import MDS.Nodes.DLink.DPI.DLinkProtocolInterface;

/**
 * Joins a DCI to the link (DPI) its packets go out on and come in from.
 */
public class TransportInterface {

	private DLinkCommunicationInterface dci;

	private DLinkProtocolInterface dpi;

	public TransportInterface() {
	}

	public void registerDCI(DLinkCommunicationInterface commInterface) {
		dci = commInterface;
	}

	/**
	 * Joins a link; null leaves the DCI without one.
	 */
	public void registerDPI(DLinkProtocolInterface protocolInterface) {
		// Called by the DPI when it registers or unregisters itself.
		dpi = protocolInterface;
	}

	public DLinkProtocolInterface getDPI() {
		return dpi;
	}

	/**
	 * Sends a packet on the link; with no link it is dropped.
	 */
	public void sendToDPI(DLinkTransportPacket packet) {
		// Read into a local once, so a concurrent unregister cannot clear it between the check and
		// the send.
		DLinkProtocolInterface link = dpi;
		if (link != null) {
			link.send(packet);
		} else {
			System.err.println("DTI: no link, packet dropped: " + new String(packet.getMessage()).trim());
		}
	}

	/**
	 * Hands a packet that came in on the link to the DCI.
	 */
	public void sendToDCI(DLinkTransportPacket packet) {
		// With no DCI registered, incoming packets are dropped without notice.
		if (dci != null) {
			dci.receivePacket(packet);
		}
	}
}
