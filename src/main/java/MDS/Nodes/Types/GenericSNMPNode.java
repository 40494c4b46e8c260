/*
 * The plain SNMP node type, which is also the default for the base node's constructors.
 */
package MDS.Nodes.Types;

/**
 * Any device that answers SNMP.
 */
public class GenericSNMPNode extends Node {

	private static final String TYPE = "Generic";

	public GenericSNMPNode(String address) {
		super(address, TYPE);
	}

	public static String getType() {
		return TYPE;
	}

	/**
	 * This assigns no module, so this type gets no radio definitions.
	 */
	public static void registerMIBS() {
	}
}
