package MDS.Nodes.Types;

import MDS.Nodes.DataValue;
import MDS.Nodes.DefinitionFactory;
import MDS.Nodes.EntraNetRemInterface;
import MDS.Nodes.HardwareProperties;
import MDS.Nodes.HardwarePropertiesEntraNetRemote;

/**
 * An EntraNET remote, known by its unit number ("e" and the unit to the other colleagues) and
 * reached through its access point.
 */
public class EntraNetRemoteNode extends Node {

	private static final String TYPE = "EntraNet Remote";

	public EntraNetRemoteNode(String unitID) {
		super(unitID, TYPE);
		HardwarePropertiesEntraNetRemote props = new HardwarePropertiesEntraNetRemote();
		// The unit must be a decimal number, else NumberFormatException. The access point stays
		// empty until properties arrive.
		props.nUnitID = Integer.parseInt(unitID);
		props.sAPIPAddress = "";
		hardwareProperties = props;
	}

	public static String getType() {
		return TYPE;
	}

	public static void registerMIBS() {
		DefinitionFactory.assignMib(TYPE, DefinitionFactory.getModule("mdsRadioMIB"));
	}

	public String getColleagueID() {
		// Matches the "e" prefix that NodeFactory strips back off the identifier.
		return "e" + sAddress;
	}

	/**
	 * Takes the unit and access point of the remote; other properties do not reach it.
	 */
	protected void setHardwareProperties(HardwareProperties props) {
		// Other kinds are ignored, which keeps hardwareProperties a remote's properties for
		// remote().
		if (props instanceof HardwarePropertiesEntraNetRemote) {
			hardwareProperties = props;
			sAccessPoint = ((HardwarePropertiesEntraNetRemote) props).sAPIPAddress;
		}
	}

	private HardwarePropertiesEntraNetRemote remote() {
		return (HardwarePropertiesEntraNetRemote) hardwareProperties;
	}

	private EntraNetRemInterface accessPoint() {
		// Built on each call, so a new access point address applies at the next read.
		return new EntraNetRemInterface(remote().sAPIPAddress, remote().nUnitID);
	}

	protected String readValue(DataValue definition) {
		return accessPoint().getValue(definition.getIdentifier());
	}

	protected void writeValue(DataValue definition, String[] params) {
		// A copy, so the shared definition keeps its value. Only the first parameter is written.
		DataValue value = definition.copy();
		value.setValue(params[0]);
		accessPoint().putValue(definition.getIdentifier(), value);
	}

	protected boolean reachable() {
		return accessPoint().ping();
	}
}
