package MDS.Nodes.Types;

import MDS.Nodes.DefinitionFactory;

/**
 * The master x810 radio of a group, reached through a DLink connection.
 */
public class X810Master extends TransparentNode {

	/**
	 * Contains the x810 text, which is how Node.isTransparent counts this type as reached through
	 * DLink.
	 */
	private static final String TYPE = "x810 Master";

	public X810Master(String unit, int dciIndex) {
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
