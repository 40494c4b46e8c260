package MDS.Nodes;

/**
 * How a node is reached: SNMP credentials, or the DLink connection it sits behind.
 */
public abstract class HardwareProperties extends DeviceProperties {

	/**
	 * Fixed like DeviceProperties, so saved nodes files keep loading.
	 */
	private static final long serialVersionUID = 1L;
}
