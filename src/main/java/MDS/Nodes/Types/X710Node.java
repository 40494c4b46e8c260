/*
 * Defines the x710 node type: a TransparentNode created under the type name "x710", whose MIB
 * registration gives it the Transparent module and then the X710 module.
 */
package MDS.Nodes.Types;

import MDS.Nodes.DefinitionFactory;

/**
 * An x710 radio, reached through a DLink connection.
 */
public class X710Node extends TransparentNode {

	private static final String TYPE = "x710";

	public X710Node(String unit, int dciIndex) {
		super(unit, dciIndex, TYPE);
	}

	public static String getType() {
		return TYPE;
	}

	public static void registerMIBS() {
		DefinitionFactory.assignMib(TYPE, DefinitionFactory.getModule("Transparent"));
		DefinitionFactory.assignMib(TYPE, DefinitionFactory.getModule("X710"));
	}
}
