package MDS.Nodes;

import MDS.Exceptions.MDSException;
import MDS.Nodes.DLink.DCI.DLinkCommunicationInterface;
import MDS.Nodes.Types.Node;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Delivers objects between the nodes, the DCIs, the network manager and the poll engine, by the
 * name each colleague gives. Delivery is synchronous; a failure in the colleague is reported and
 * does not reach the sender.
 */
public class NodeMediator {

	/**
	 * Keyed by colleague name. Insertion order is kept, so broadcasts reach colleagues in the
	 * order first registered, and a re-registered name keeps its place. Every access locks the
	 * map.
	 */
	private static final LinkedHashMap<String, NodeMediatorColleague> colleagues = new LinkedHashMap<String, NodeMediatorColleague>();

	/**
	 * Registers a colleague under its name, in place of one of the same name.
	 *
	 * @throws MDSException when the colleague has no name
	 */
	public static void registerColleague(NodeMediatorColleague colleague) throws MDSException {
		String id = colleague.getColleagueID();
		if (id == null || id.length() == 0) {
			throw new MDSException("A colleague needs a name to be registered");
		}
		synchronized (colleagues) {
			// A second colleague of the same name replaces the first, which then receives nothing.
			colleagues.put(id, colleague);
		}
	}

	public static void unregisterColleague(String id) {
		synchronized (colleagues) {
			colleagues.remove(id);
		}
	}

	public static boolean contains(String id) {
		synchronized (colleagues) {
			return colleagues.containsKey(id);
		}
	}

	static NodeMediatorColleague get(String id) {
		synchronized (colleagues) {
			return colleagues.get(id);
		}
	}

	static List<NodeMediatorColleague> all() {
		synchronized (colleagues) {
			// A copy, so delivery runs outside the lock, and a colleague may register or
			// unregister others while receiving.
			return new ArrayList<NodeMediatorColleague>(colleagues.values());
		}
	}

	/**
	 * Hands an object to the colleague of that name; nothing happens when there is none.
	 */
	public static void send(String id, Object message) {
		// The answer is dropped.
		sendAndReceive(id, message);
	}

	/**
	 * Hands an object to the colleague of that name and gives back its answer; null when there is
	 * no such colleague or it failed.
	 */
	public static Object sendAndReceive(String id, Object message) {
		// Looked up under the lock but called outside it, so a colleague unregistered meanwhile
		// may still receive this message.
		NodeMediatorColleague colleague = get(id);
		if (colleague == null) {
			System.err.println("NodeMediator: no colleague " + id + " for " + message);
			return null;
		}
		try {
			return colleague.receiveFromNodeMediator(message);
		} catch (Exception ex) {
			// Any exception from the colleague is printed and becomes null, so null cannot tell a
			// failure from an empty answer.
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Like sendAndReceive, for a colleague asking another.
	 */
	public static Object sendToNodeAndReceive(String id, Object message, String from) {
		return sendAndReceive(id, message);
	}

	/**
	 * Hands an object to a DCI; "dciAll" is every DCI.
	 */
	public static void sendToDCI(String id, Object message) {
		// "dciAll" is matched exactly. Any other name goes to that one colleague, DCI or not.
		if (id.equals("dciAll")) {
			for (NodeMediatorColleague colleague : all()) {
				// DCIs are told apart by class, not by their "dci" names.
				if (colleague instanceof DLinkCommunicationInterface) {
					send(colleague.getColleagueID(), message);
				}
			}
		} else {
			send(id, message);
		}
	}

	/**
	 * The node of that identifier, or null.
	 */
	public static Node getNode(String id) {
		NodeMediatorColleague colleague = get(id);
		// Also null when the name belongs to a DCI or a manager.
		return colleague instanceof Node ? (Node) colleague : null;
	}

	public static Node[] getAllRegisteredNodes() {
		List<Node> nodes = new ArrayList<Node>();
		for (NodeMediatorColleague colleague : all()) {
			if (colleague instanceof Node) {
				nodes.add((Node) colleague);
			}
		}
		return nodes.toArray(new Node[nodes.size()]);
	}

	/**
	 * Hands an object to every node.
	 */
	public static void broadcastAllNodes(Object message) {
		Node[] nodes = getAllRegisteredNodes();
		for (int i = 0; i < nodes.length; i++) {
			send(nodes[i].getColleagueID(), message);
		}
	}

	/**
	 * Tells the network manager, and through it the managers, the properties of every node.
	 */
	public static void sendNodes() {
		Node[] nodes = getAllRegisteredNodes();
		for (int i = 0; i < nodes.length; i++) {
			// One message per node, each a MapNodeModelProperties, sent to the colleague named
			// "Network".
			send("Network", nodes[i].getMapNodeModelProperties());
		}
	}

	/**
	 * The properties of every DCI that has a link.
	 */
	public static HardwarePropertiesDLink[] getAllDCIProperties() {
		List<HardwarePropertiesDLink> props = new ArrayList<HardwarePropertiesDLink>();
		for (NodeMediatorColleague colleague : all()) {
			if (colleague instanceof DLinkCommunicationInterface) {
				HardwarePropertiesDLink p = ((DLinkCommunicationInterface) colleague).getDCIProperties();
				// A DCI with no link gives null and is left out.
				if (p != null) {
					props.add(p);
				}
			}
		}
		return props.toArray(new HardwarePropertiesDLink[props.size()]);
	}
}
