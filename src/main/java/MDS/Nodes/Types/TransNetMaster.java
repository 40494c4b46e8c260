package MDS.Nodes.Types;

import MDS.Nodes.DefinitionFactory;

/**
 * The master TransNET radio of a group, reached through a DLink connection.
 */
public class TransNetMaster extends TransparentNode {

	private static final String TYPE = "TransNet Master";

	public TransNetMaster(String unit, int dciIndex) {
		super(unit, dciIndex, TYPE);
	}

	public static String getType() {
		return TYPE;
	}

	/**
	 * Assigns the DLink registers every transparent type shares, then the TransNET ones.
	 */
	public static void registerMIBS() {
		DefinitionFactory.assignMib(TYPE, DefinitionFactory.getModule("Transparent"));
		DefinitionFactory.assignMib(TYPE, DefinitionFactory.getModule("TransNet"));
	}
}
