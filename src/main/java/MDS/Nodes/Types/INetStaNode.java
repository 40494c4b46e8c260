/*
 * Node type for an iNET remote station, which uses the base node's SNMP access.
 */
package MDS.Nodes.Types;

import MDS.Nodes.DefinitionFactory;

/**
 * An iNET remote station, reached by SNMP.
 */
public class INetStaNode extends Node {

	/**
	 * Users pick node types by this text from Node.types, and the type is registered under it.
	 */
	private static final String TYPE = "INet Remote";

	public INetStaNode(String address) {
		super(address, TYPE);
	}

	public static String getType() {
		return TYPE;
	}

	public static void registerMIBS() {
		DefinitionFactory.assignMib(TYPE, DefinitionFactory.getModule("mdsRadioMIB"));
	}
}
