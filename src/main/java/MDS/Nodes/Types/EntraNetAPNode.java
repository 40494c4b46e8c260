/*
 * Node type for an EntraNET access point. It keeps the base node's SNMP reads, writes and checks,
 * and it counts as one of the program's own radios.
 */
package MDS.Nodes.Types;

import MDS.Nodes.DefinitionFactory;

/**
 * An EntraNET access point, reached by SNMP.
 */
public class EntraNetAPNode extends Node {

	private static final String TYPE = "EntraNET AP";

	public EntraNetAPNode(String address) {
		super(address, TYPE);
	}

	public static String getType() {
		return TYPE;
	}

	public static void registerMIBS() {
		DefinitionFactory.assignMib(TYPE, DefinitionFactory.getModule("mdsRadioMIB"));
	}
}
