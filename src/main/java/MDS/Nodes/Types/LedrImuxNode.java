package MDS.Nodes.Types;

import MDS.Nodes.DefinitionFactory;

/**
 * A LEDR radio with an iMux, reached by SNMP.
 */
public class LedrImuxNode extends Node {

	/**
	 * A type apart from LEDR: its definitions are assigned and looked up under this text.
	 */
	private static final String TYPE = "LEDR Imux";

	public LedrImuxNode(String address) {
		super(address, TYPE);
	}

	public static String getType() {
		return TYPE;
	}

	public static void registerMIBS() {
		DefinitionFactory.assignMib(TYPE, DefinitionFactory.getModule("mdsRadioMIB"));
	}
}
