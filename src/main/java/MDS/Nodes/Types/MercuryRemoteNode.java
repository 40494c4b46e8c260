/*
 * Node type for a Mercury remote, reached by SNMP at its own address.
 */
package MDS.Nodes.Types;

import MDS.Nodes.DefinitionFactory;

/**
 * A Mercury remote, reached by SNMP.
 */
public class MercuryRemoteNode extends Node {

	private static final String TYPE = "Mercury Remote";

	public MercuryRemoteNode(String address) {
		// Unlike the EntraNET remote, its colleague ID is just the address, taken from the base
		// node.
		super(address, TYPE);
	}

	public static String getType() {
		return TYPE;
	}

	public static void registerMIBS() {
		DefinitionFactory.assignMib(TYPE, DefinitionFactory.getModule("mdsRadioMIB"));
	}
}
