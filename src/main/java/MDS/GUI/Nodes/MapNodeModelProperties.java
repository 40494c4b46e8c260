package MDS.GUI.Nodes;

import MDS.Nodes.HardwareProperties;

import java.io.File;
import java.io.Serializable;

/**
 * What the user interface and the network side tell each other about a node: its name,
 * identifier ("t" and the unit for a transparent radio, "e" and the unit for an EntraNET
 * remote, else its IP address), address, type, access point, icon and how it is reached.
 */
public class MapNodeModelProperties implements Serializable {

	private static final long serialVersionUID = 1L;

	public String displayName;

	/**
	 * This is the same key as MapNodeViewProperties.deviceIdentifier, which ties a node in a map
	 * file to these properties.
	 */
	public String deviceIdentifier;

	public String deviceAddress;

	public String deviceType;

	public String sAccessPoint;

	public File customIcon;

	public HardwareProperties hardwareProperties;
}
