/*
 * Node type for a GateNet radio, which uses the base node's SNMP access unchanged.
 */
package MDS.Nodes.Types;

import MDS.Nodes.DefinitionFactory;

/**
 * A GateNet radio, reached by SNMP.
 */
public class GateNetNode extends Node {

	private static final String TYPE = "GateNet";

	public GateNetNode(String address) {
		super(address, TYPE);
	}

	public static String getType() {
		return TYPE;
	}

	public static void registerMIBS() {
		// Gives this type the same radio module that the other SNMP radio types use.
		DefinitionFactory.assignMib(TYPE, DefinitionFactory.getModule("mdsRadioMIB"));
	}
}
