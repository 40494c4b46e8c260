/*
 * Defines the plain x810 node type, a TransparentNode named "x810"; its MIB registration assigns
 * the same Transparent and X810 modules as the x810 master and remote types.
 */
package MDS.Nodes.Types;

import MDS.Nodes.DefinitionFactory;

/**
 * An x810 radio, reached through a DLink connection.
 */
public class X810Node extends TransparentNode {

	private static final String TYPE = "x810";

	public X810Node(String unit, int dciIndex) {
		super(unit, dciIndex, TYPE);
	}

	public static String getType() {
		return TYPE;
	}

	public static void registerMIBS() {
		DefinitionFactory.assignMib(TYPE, DefinitionFactory.getModule("Transparent"));
		DefinitionFactory.assignMib(TYPE, DefinitionFactory.getModule("X810"));
	}
}
