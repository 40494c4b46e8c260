package MDS.Nodes;

import java.io.Serializable;

/**
 * A command for a node, or for the network manager, poll engine or a DCI: the colleague it is
 * for (a node's identifier), who sent it, the command and its parameter.
 */
public class NodeCommand implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nodeAddress;

	private String from;

	private String command;

	private Object parameter;

	/**
	 * nodeAddress is the colleague name, such as "e" and the unit for an EntraNET remote.
	 */
	public NodeCommand(String nodeAddress, String from, String command, Object parameter) {
		this.nodeAddress = nodeAddress;
		this.from = from;
		this.command = command;
		this.parameter = parameter;
	}

	public String getNodeAddress() {
		return nodeAddress;
	}

	public String getFrom() {
		return from;
	}

	public String getCommand() {
		return command;
	}

	public Object getParameter() {
		return parameter;
	}

	/**
	 * The parameter is written with its own toString.
	 */
	public String toString() {
		return "NodeCommand(" + nodeAddress + ", " + from + ", " + command + ", " + parameter + ")";
	}
}
