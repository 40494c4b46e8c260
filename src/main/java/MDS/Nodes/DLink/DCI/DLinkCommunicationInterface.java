package MDS.Nodes.DLink.DCI;

import MDS.Exceptions.MDSConnectionFailed;
import MDS.Exceptions.MDSException;
import MDS.Nodes.DLink.DLinkTransportPacket;
import MDS.Nodes.DLink.DPI.DLinkProtocolInterface;
import MDS.Nodes.DLink.DTI.TransportInterface;
import MDS.Nodes.HardwarePropertiesDLink;
import MDS.Nodes.NodeCommand;
import MDS.Nodes.NodeMediator;
import MDS.Nodes.NodeMediatorColleague;
import MDS.Nodes.PollRequestDLink;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * A DLink connection (DCI) as the nodes see it: it sends their messages on its link and hands on
 * what the radios answer, to its listeners and to the node of the unit ("t" and the unit
 * address). An answer from a unit with no node goes to the network manager to make one.
 *
 * A request is sent active, with the active timeout and retries; the same request sent again
 * while the first is unanswered is sent passive, with the passive ones.
 */
public class DLinkCommunicationInterface implements NodeMediatorColleague {

	/**
	 * Milliseconds. A request is waited for timeout * (retry + 1): 500 * (3 + 1) = 2000 ms active,
	 * 2000 * 1 = 2000 ms passive.
	 */
	int nActiveTimeout = 500;
	int nActiveRetry = 3;
	int nPassiveTimeout = 2000;
	int nPassiveRetry = 0;

	private String name;

	private boolean bAllowIntrusive;

	private TransportInterface ti;

	private Vector<MessageActionListener> listeners = new Vector<MessageActionListener>();

	/** Requests sent and not answered yet, with when they stop being waited for. */
	private HashMap<String, Long> waiting = new HashMap<String, Long>();

	/**
	 * @param name "dci" and the index of the connection
	 * @param bAllowIntrusive the connection's intrusive setting
	 */
	public DLinkCommunicationInterface(String name, boolean bAllowIntrusive) {
		this.name = name;
		this.bAllowIntrusive = bAllowIntrusive;
	}

	public String getColleagueID() {
		return name;
	}

	public void setActiveTimeout(int ms) {
		nActiveTimeout = ms;
	}

	public void setActiveRetry(int retry) {
		nActiveRetry = retry;
	}

	public void registerTransportInterface(TransportInterface transport) {
		ti = transport;
		transport.registerDCI(this);
	}

	public TransportInterface getTransportInterface_TestONLY() {
		return ti;
	}

	public void addMessageListener(MessageActionListener listener) {
		listeners.add(listener);
	}

	public void removeAllMessageListeners() {
		listeners.clear();
	}

	/**
	 * Sends a message on the link.
	 */
	public void send(Message msg) {
		String key = key(msg);
		boolean passive;
		synchronized (waiting) {
			expire();
			// A request still waiting under the same key makes this one passive. It is not stored
			// again, so the first request's deadline stands.
			passive = waiting.containsKey(key);
			int timeout = passive ? nPassiveTimeout : nActiveTimeout;
			int retry = passive ? nPassiveRetry : nActiveRetry;
			// Only G, P and S messages wait for an answer, so only they can make a later one
			// passive.
			if (!passive && expectsAnswer(msg)) {
				waiting.put(key, System.currentTimeMillis() + (long) timeout * (retry + 1));
			}
		}
		sendPacket(new DLinkTransportPacket(DLinkTransportPacket.DLINK, msg.getMessageByteArray(),
				passive ? nPassiveTimeout : nActiveTimeout, passive ? nPassiveRetry : nActiveRetry));
	}

	private static boolean expectsAnswer(Message msg) {
		char type = msg.getType();
		return type == 'G' || type == 'P' || type == 'S';
	}

	/**
	 * Which answer a message waits for: the unit and the register.
	 */
	private static String key(Message msg) {
		if (msg instanceof GetMessage) {
			return msg.getUnitAddress() + "/" + ((GetMessage) msg).getRegister();
		} else if (msg instanceof PutMessage) {
			return msg.getUnitAddress() + "/" + ((PutMessage) msg).getRegister();
		} else if (msg instanceof ResponseMessage) {
			return msg.getUnitAddress() + "/" + ((ResponseMessage) msg).getRegister();
		}
		// Other messages are keyed by type, so two of the same type to one unit count as the same
		// request.
		return msg.getUnitAddress() + "/" + msg.getType();
	}

	/**
	 * The caller holds the lock on waiting.
	 */
	private void expire() {
		long now = System.currentTimeMillis();
		for (Iterator<Long> it = waiting.values().iterator(); it.hasNext();) {
			if (it.next().longValue() < now) {
				it.remove();
			}
		}
	}

	/**
	 * How many requests are waiting for their answer.
	 */
	public int getWaitingCount() {
		synchronized (waiting) {
			expire();
			return waiting.size();
		}
	}

	private void sendPacket(DLinkTransportPacket packet) {
		// Without a transport the packet is dropped.
		if (ti != null) {
			ti.sendToDPI(packet);
		}
	}

	/**
	 * Asks the link which mode it is in; the answer is reported when it comes.
	 */
	public void requestMode() {
		sendPacket(new DLinkTransportPacket(DLinkTransportPacket.GET_MODE, new byte[0], nActiveTimeout, nActiveRetry));
	}

	public void commandModeToTerminal() {
		// Mode switches and discovery go with no timeout or retry.
		sendPacket(new DLinkTransportPacket(DLinkTransportPacket.SWITCH_MODE, "T".getBytes(), 0, 0));
	}

	public void commandModeToDiagnostics() {
		sendPacket(new DLinkTransportPacket(DLinkTransportPacket.SWITCH_MODE, "D".getBytes(), 0, 0));
	}

	/**
	 * Asks the units with addresses from start to end to report; each that does is discovered.
	 */
	public void requestSelfDiscovery(int start, int end) {
		// Each address takes four hex digits: 1 to 255 gives 000100FF.
		String range = HexField.hex(start, 4) + HexField.hex(end, 4);
		sendPacket(new DLinkTransportPacket(DLinkTransportPacket.SELF_DISCOVERY, range.getBytes(), 0, 0));
	}

	/**
	 * A line that came in on the link.
	 */
	public void receivePacket(DLinkTransportPacket packet) {
		String line = new String(packet.getMessage()).trim();
		// A mode report ends in T for terminal; anything else is reported as diagnostics.
		if (line.startsWith("M")) {
			System.err.println(name + ": link mode " + (line.endsWith("T") ? "terminal" : "diagnostics"));
			return;
		}
		Message msg;
		try {
			msg = MessageFactory.createMessage(packet.getMessage());
		} catch (MDSException ex) {
			System.err.println(name + ": " + ex.getMessage());
			return;
		}
		// Stamped with this DCI's name before any listener or node sees it.
		msg.sDCI = name;
		if (msg instanceof ResponseSuccessActiveMessage) {
			ResponseSuccessActiveMessage response = (ResponseSuccessActiveMessage) msg;
			System.err.println(name + ": unit " + response.getUnitAddress() + " register " + response.getRegister()
					+ " = " + response.getData());
		}
		synchronized (waiting) {
			// An incoming message with the same key ends the wait, whatever its type.
			waiting.remove(key(msg));
		}
		// A copy, so a listener may change the listener list.
		for (MessageActionListener listener : new Vector<MessageActionListener>(listeners)) {
			listener.performAction(msg);
		}
		// Nodes are named t plus the unit address in decimal: unit 26 is t26.
		String node = "t" + msg.getUnitAddress();
		if (NodeMediator.contains(node)) {
			NodeMediator.send(node, msg);
		} else if (msg.isResponseMessage()) {
			// Only an answer from a unit with no node asks the network manager to make one; other
			// messages are dropped.
			NodeMediator.send("Network", new NodeCommand(node, name, "DiscDLink", msg));
		}
	}

	/**
	 * Messages and polls to send, and an edit of the link.
	 */
	public Object receiveFromNodeMediator(Object message) throws MDSException {
		if (message instanceof Message) {
			send((Message) message);
		} else if (message instanceof PollRequestDLink) {
			send(((PollRequestDLink) message).getMessage());
		} else if (message instanceof NodeCommand) {
			NodeCommand command = (NodeCommand) message;
			DLinkProtocolInterface dpi = ti == null ? null : ti.getDPI();
			// Edit and delete need a link; without one they are ignored.
			if (command.getCommand().equals("Edit_Dlink") && dpi != null) {
				HardwarePropertiesDLink props = (HardwarePropertiesDLink) command.getParameter();
				// The intrusive setting changes even when the edit then fails.
				bAllowIntrusive = props.bAllowIntrusive;
				try {
					dpi.edit(props);
				} catch (MDSConnectionFailed ex) {
					throw new MDSException("Cannot connect " + name + " to " + props);
				}
			} else if (command.getCommand().equals("Delete_Dlink") && dpi != null) {
				dpi.close();
			}
		}
		// Always null: nothing is answered here.
		return null;
	}

	/**
	 * The properties of the link, or null when the DCI has none.
	 */
	public HardwarePropertiesDLink getDCIProperties() {
		DLinkProtocolInterface dpi = ti == null ? null : ti.getDPI();
		if (dpi == null) {
			return null;
		}
		HardwarePropertiesDLink props = dpi.getDCIProperties();
		// The name must be dci followed by a number: dci2 gives index 2.
		props.dciIndex = Integer.parseInt(name.substring(3));
		props.bAllowIntrusive = bAllowIntrusive;
		return props;
	}
}
