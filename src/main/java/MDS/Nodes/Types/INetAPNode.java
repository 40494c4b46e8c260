/*
 * Node type for an iNET access point, reached through the base node's SNMP access.
 */
package MDS.Nodes.Types;

import MDS.Nodes.DefinitionFactory;

/**
 * An iNET access point, reached by SNMP.
 */
public class INetAPNode extends Node {

	private static final String TYPE = "INet AP";

	public INetAPNode(String address) {
		super(address, TYPE);
	}

	public static String getType() {
		return TYPE;
	}

	public static void registerMIBS() {
		// Modules are assigned per type text, so each type registers its own module.
		DefinitionFactory.assignMib(TYPE, DefinitionFactory.getModule("mdsRadioMIB"));
	}
}
