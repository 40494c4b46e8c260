/*
 * Node type for a Mercury base station, which uses the base node's SNMP access.
 */
package MDS.Nodes.Types;

import MDS.Nodes.DefinitionFactory;

/**
 * A Mercury base station, reached by SNMP.
 */
public class MercuryAPNode extends Node {

	private static final String TYPE = "Mercury AP";

	public MercuryAPNode(String address) {
		super(address, TYPE);
	}

	public static String getType() {
		return TYPE;
	}

	public static void registerMIBS() {
		// isMDSRadioNode is true for this type, since it is not transparent, not generic and not
		// an EntraNET remote.
		DefinitionFactory.assignMib(TYPE, DefinitionFactory.getModule("mdsRadioMIB"));
	}
}
