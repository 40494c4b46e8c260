package MDS.Nodes;

/**
 * The communities of an SNMP v2c radio.
 */
public class HardwarePropertiesV2 extends HardwareProperties {

	private static final long serialVersionUID = 1L;

	/**
	 * The usual SNMP defaults: public to read, private to write.
	 */
	public String sReadCommunity = "public";

	public String sWriteCommunity = "private";
}
