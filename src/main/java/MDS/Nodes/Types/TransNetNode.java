/*
 * Node type for a TransNET radio reached through a DLink connection. The transparent base class
 * gives it the colleague ID "t" plus the unit.
 */
package MDS.Nodes.Types;

import MDS.Nodes.DefinitionFactory;

/**
 * A TransNET radio, reached through a DLink connection.
 */
public class TransNetNode extends TransparentNode {

	/**
	 * Node.isTransparent accepts any type that contains this text, so the TransNET master and
	 * remote types count as transparent too.
	 */
	private static final String TYPE = "TransNet";

	public TransNetNode(String unit, int dciIndex) {
		// The transparent base constructor creates the DLink interface for this DCI index.
		super(unit, dciIndex, TYPE);
	}

	public static String getType() {
		return TYPE;
	}

	public static void registerMIBS() {
		// Both modules are assigned, the shared transparent one first.
		DefinitionFactory.assignMib(TYPE, DefinitionFactory.getModule("Transparent"));
		DefinitionFactory.assignMib(TYPE, DefinitionFactory.getModule("TransNet"));
	}
}
