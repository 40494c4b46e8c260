/*
 * Node type for a LEDR radio reached by SNMP. It is a separate type from the LEDR iMux one, though
 * the two names share a prefix.
 */
package MDS.Nodes.Types;

import MDS.Nodes.DefinitionFactory;

/**
 * A LEDR radio, reached by SNMP.
 */
public class LEDRNode extends Node {

	private static final String TYPE = "LEDR";

	public LEDRNode(String address) {
		super(address, TYPE);
	}

	public static String getType() {
		return TYPE;
	}

	public static void registerMIBS() {
		DefinitionFactory.assignMib(TYPE, DefinitionFactory.getModule("mdsRadioMIB"));
	}
}
