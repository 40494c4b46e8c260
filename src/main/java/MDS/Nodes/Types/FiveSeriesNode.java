/*
 * Node type for a Five Series radio, reached through the base node's SNMP access.
 */
package MDS.Nodes.Types;

import MDS.Nodes.DefinitionFactory;

/**
 * A Five Series radio, reached by SNMP.
 */
public class FiveSeriesNode extends Node {

	private static final String TYPE = "Five Series";

	public FiveSeriesNode(String address) {
		// The base constructor also makes this the last type made, which Node.getType reports.
		super(address, TYPE);
	}

	public static String getType() {
		return TYPE;
	}

	public static void registerMIBS() {
		DefinitionFactory.assignMib(TYPE, DefinitionFactory.getModule("mdsRadioMIB"));
	}
}
