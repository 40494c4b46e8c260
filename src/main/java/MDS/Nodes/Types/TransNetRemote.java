package MDS.Nodes.Types;

import MDS.Nodes.DataValueSpecialFunctionBuffer;
import MDS.Nodes.DefinitionFactory;

/**
 * A remote TransNET radio of a group, reached through a DLink connection.
 */
public class TransNetRemote extends TransparentNode {

	private static final String TYPE = "TransNet Remote";

	public TransNetRemote(String unit, int dciIndex) {
		super(unit, dciIndex, TYPE);
	}

	public static String getType() {
		return TYPE;
	}

	public static void registerMIBS() {
		DefinitionFactory.assignMib(TYPE, DefinitionFactory.getModule("Transparent"));
		DefinitionFactory.assignMib(TYPE, DefinitionFactory.getModule("TransNet"));
	}

	/**
	 * Has the radio carry out the command of a special function buffer, with the numbers given
	 * for its fields.
	 */
	public void setSpecialFucntionBufferParameter(DataValueSpecialFunctionBuffer buffer, String[] params) {
		// The command code goes first in the data; params start at the first field after it, and
		// missing fields are sent as 0.
		writeValue(buffer, params);
	}
}
