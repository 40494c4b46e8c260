package MDS.Nodes;

/**
 * An EntraNET remote: its unit number and the access point it is reached through.
 */
public class HardwarePropertiesEntraNetRemote extends HardwareProperties {

	private static final long serialVersionUID = 1L;

	/**
	 * The index of this remote's values at its access point.
	 */
	public int nUnitID;

	public String sAPIPAddress;
}
