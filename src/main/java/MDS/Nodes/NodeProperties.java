package MDS.Nodes;

import java.io.File;
import java.util.Vector;

/**
 * What the nodes file keeps of a node: its type (sID), address, identifier, name, icon, how it is
 * reached, the values it polls and the values it last held.
 */
public class NodeProperties extends DeviceProperties {

	private static final long serialVersionUID = 1L;

	/**
	 * The type name as newNodeFromType takes it. An unknown name loads as a plain SNMP node.
	 */
	public String sID;

	public String deviceAddress;

	public String deviceIdentifier;

	public String displayName;

	public String sAccessPoint;

	public File customIcon;

	public HardwareProperties hardwareProperties;

	public Vector pollParams = new Vector();

	public Vector values = new Vector();
}
