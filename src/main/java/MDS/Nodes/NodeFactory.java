package MDS.Nodes;

import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.Nodes.DLink.DCI.Message;
import MDS.Nodes.DLink.DCI.ResponseSuccessActiveMessage;
import MDS.Nodes.Types.EntraNetAPNode;
import MDS.Nodes.Types.EntraNetRemoteNode;
import MDS.Nodes.Types.FiveSeriesNode;
import MDS.Nodes.Types.GateNetNode;
import MDS.Nodes.Types.GenericSNMPNode;
import MDS.Nodes.Types.INetAPNode;
import MDS.Nodes.Types.INetStaNode;
import MDS.Nodes.Types.LEDRNode;
import MDS.Nodes.Types.LedrImuxNode;
import MDS.Nodes.Types.MercuryAPNode;
import MDS.Nodes.Types.MercuryRemoteNode;
import MDS.Nodes.Types.Node;
import MDS.Nodes.Types.TransNetMaster;
import MDS.Nodes.Types.TransNetNode;
import MDS.Nodes.Types.TransNetRemote;
import MDS.Nodes.Types.TransparentNode;
import MDS.Nodes.Types.X710Node;
import MDS.Nodes.Types.X790Node;
import MDS.Nodes.Types.X810Master;
import MDS.Nodes.Types.X810Node;
import MDS.Nodes.Types.X810Remote;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Makes nodes: of a type, from what the user entered, from the device itself (its type found
 * by asking it), from a DLink answer, and from the nodes file.
 */
public class NodeFactory {

	public NodeFactory() {
	}

	/**
	 * A node from what the user entered. A node entered as a plain SNMP device is asked which
	 * type it is.
	 */
	public static Node createNode(String id, MapNodeModelProperties prop) {
		// A null or Generic type leaves the type to the device, so it is asked. DLink units are
		// never asked and keep the given type.
		String type = prop.deviceType;
		if ((type == null || type.equals(GenericSNMPNode.getType())) && !(prop.hardwareProperties instanceof HardwarePropertiesDLink)) {
			// With no hardware properties, a new HardwarePropertiesV1 is used to ask the device.
			return createNode(id, prop.hardwareProperties == null ? new HardwarePropertiesV1() : prop.hardwareProperties);
		}
		// The address drops the "t" or "e" prefix of the identifier.
		return newNodeFromType(type, address(id), prop.hardwareProperties);
	}

	/**
	 * A node reached the way the properties say; an SNMP device is asked which type it is.
	 *
	 * @throws IllegalStateException when the SNMP device does not answer
	 */
	public static Node createNode(String id, HardwareProperties props) {
		// DLink units and EntraNET remotes are made without asking. A DLink unit becomes
		// transparent, and a remote's address is its unit number.
		if (props instanceof HardwarePropertiesDLink) {
			return newNodeFromType(TransparentNode.getType(), address(id), props);
		} else if (props instanceof HardwarePropertiesEntraNetRemote) {
			return newNodeFromType(EntraNetRemoteNode.getType(), Integer.toString(((HardwarePropertiesEntraNetRemote) props).nUnitID), props);
		}
		// The device is reached with the full identifier, not address(id). Its system description
		// decides the type.
		Node probe = new GenericSNMPNode(id);
		probe.editNodeProperties(properties(props));
		String description = probe.snmp().getValue("1.3.6.1.2.1.1.1.0");
		// Without a description no type can be told, so nothing is created.
		if (description == null) {
			throw new IllegalStateException("The device at " + id + " does not answer");
		}
		return newNodeFromType(typeFromDescription(description), id, props);
	}

	private static MapNodeModelProperties properties(HardwareProperties props) {
		MapNodeModelProperties prop = new MapNodeModelProperties();
		prop.hardwareProperties = props;
		return prop;
	}

	/**
	 * The address part of an identifier: the unit of "t" and "e" identifiers, else all of it.
	 */
	private static String address(String id) {
		// "t12" and "e5" give "12" and "5". "test" stays whole because its second character is not
		// a digit, and a single character stays whole too.
		return id.length() > 1 && (id.startsWith("t") || id.startsWith("e")) && Character.isDigit(id.charAt(1))
				? id.substring(1) : id;
	}

	/**
	 * The type of an SNMP device: the longest type name its system description holds; Generic
	 * when it holds none.
	 */
	static String typeFromDescription(String description) {
		// Cloned so the sort leaves Node.types in its own order.
		String[] types = Node.types.clone();
		// Longest names first. When one type name contains another, the longer one is tried first
		// and wins.
		Arrays.sort(types, new Comparator<String>() {
			public int compare(String a, String b) {
				return b.length() - a.length();
			}
		});
		for (int i = 0; i < types.length; i++) {
			// Transparent types are never chosen from a description. The match ignores case.
			if (!Node.isTransparent(types[i]) && description.toLowerCase().contains(types[i].toLowerCase())) {
				return types[i];
			}
		}
		return GenericSNMPNode.getType();
	}

	/**
	 * The type of the SNMP device at an address, asked with the public community; Generic when it
	 * does not tell.
	 */
	public static String discoverSNMPType(String address) {
		// Asked with the v1 interface's default communities.
		String description = new SNMPV1Interface(address).getValue("1.3.6.1.2.1.1.1.0");
		return description == null ? GenericSNMPNode.getType() : typeFromDescription(description);
	}

	/**
	 * The node of a radio unit that answered on a DLink connection. An answer with its equipment
	 * type (register 102) tells the radio family.
	 */
	public static Node createNodeFromMessage(Message msg) {
		HardwarePropertiesDLink props = new HardwarePropertiesDLink();
		// A DCI name is "dci" and a number, so "dci3" gives index 3, and no DCI gives 0. A name
		// not in that form throws NumberFormatException.
		props.dciIndex = msg.getDCI() == null ? 0 : Integer.parseInt(msg.getDCI().substring(3));
		String type = TransparentNode.getType();
		// Only an answer from register 102 names the family. Any other message makes a transparent
		// node.
		if (msg instanceof ResponseSuccessActiveMessage && ((ResponseSuccessActiveMessage) msg).getRegister() == 102) {
			String equipment = ((ResponseSuccessActiveMessage) msg).getData().getDataString();
			// Tested in this order, so text holding both "TransNET" and "810" is TransNET, and
			// "810" wins over "790" and "710". Unmatched text stays transparent.
			if (equipment.toUpperCase().contains("TRANSNET")) {
				type = TransNetNode.getType();
			} else if (equipment.contains("810")) {
				type = X810Node.getType();
			} else if (equipment.contains("790")) {
				type = X790Node.getType();
			} else if (equipment.contains("710")) {
				type = X710Node.getType();
			}
		}
		// The node's address is the DLink unit number.
		return newNodeFromType(type, Integer.toString(msg.getUnitAddress()), props);
	}

	/**
	 * A node from what the nodes file kept of it.
	 */
	public static Node loadNode(NodeProperties props) {
		// sID holds the type name here.
		Node node = newNodeFromType(props.sID, props.deviceAddress, props.hardwareProperties);
		// Saved values are applied after the type's defaults and the hardware properties.
		node.extractNodeProperties(props);
		return node;
	}

	/**
	 * A node of a type; an unknown type gives a plain SNMP node.
	 */
	public static Node newNodeFromType(String type, String address, HardwareProperties props) {
		// Only DLink properties carry a DCI index; with any other properties it is 0.
		int dci = props instanceof HardwarePropertiesDLink ? ((HardwarePropertiesDLink) props).dciIndex : 0;
		Node node;
		if (type.equals(FiveSeriesNode.getType())) {
			node = new FiveSeriesNode(address);
		} else if (type.equals(LEDRNode.getType())) {
			node = new LEDRNode(address);
		} else if (type.equals(LedrImuxNode.getType())) {
			node = new LedrImuxNode(address);
		} else if (type.equals(EntraNetAPNode.getType())) {
			node = new EntraNetAPNode(address);
		} else if (type.equals(EntraNetRemoteNode.getType())) {
			node = new EntraNetRemoteNode(address);
		} else if (type.equals(GateNetNode.getType())) {
			node = new GateNetNode(address);
		} else if (type.equals(INetAPNode.getType())) {
			node = new INetAPNode(address);
		} else if (type.equals(INetStaNode.getType())) {
			node = new INetStaNode(address);
		} else if (type.equals(MercuryAPNode.getType())) {
			node = new MercuryAPNode(address);
		} else if (type.equals(MercuryRemoteNode.getType())) {
			node = new MercuryRemoteNode(address);
		} else if (type.equals(TransparentNode.getType())) {
			node = new TransparentNode(address, dci);
		} else if (type.equals(X710Node.getType())) {
			node = new X710Node(address, dci);
		} else if (type.equals(X790Node.getType())) {
			node = new X790Node(address, dci);
		} else if (type.equals(X810Node.getType())) {
			node = new X810Node(address, dci);
		} else if (type.equals(X810Master.getType())) {
			node = new X810Master(address, dci);
		} else if (type.equals(X810Remote.getType())) {
			node = new X810Remote(address, dci);
		} else if (type.equals(TransNetNode.getType())) {
			node = new TransNetNode(address, dci);
		} else if (type.equals(TransNetMaster.getType())) {
			node = new TransNetMaster(address, dci);
		} else if (type.equals(TransNetRemote.getType())) {
			node = new TransNetRemote(address, dci);
		} else {
			// Any name not listed above, Generic included, gives a plain SNMP node.
			node = new GenericSNMPNode(address);
		}
		// Null properties leave the node with what its constructor set.
		if (props != null) {
			node.editNodeProperties(properties(props));
		}
		return node;
	}

	/**
	 * Gives every node type the modules of definitions it uses.
	 */
	public static void registerMDSMibs() {
		// A type left out of this list gets no modules from this method.
		Node.registerMIBS();
		GenericSNMPNode.registerMIBS();
		FiveSeriesNode.registerMIBS();
		LEDRNode.registerMIBS();
		LedrImuxNode.registerMIBS();
		EntraNetAPNode.registerMIBS();
		EntraNetRemoteNode.registerMIBS();
		GateNetNode.registerMIBS();
		INetAPNode.registerMIBS();
		INetStaNode.registerMIBS();
		MercuryAPNode.registerMIBS();
		MercuryRemoteNode.registerMIBS();
		TransparentNode.registerMIBS();
		X710Node.registerMIBS();
		X790Node.registerMIBS();
		X810Node.registerMIBS();
		X810Master.registerMIBS();
		X810Remote.registerMIBS();
		TransNetNode.registerMIBS();
		TransNetMaster.registerMIBS();
		TransNetRemote.registerMIBS();
	}
}
