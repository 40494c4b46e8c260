package MDS.Nodes;

/**
 * The communities of an SNMP v1 radio.
 */
public class HardwarePropertiesV1 extends HardwareProperties {

	private static final long serialVersionUID = 1L;

	/**
	 * The usual SNMP defaults: public to read, private to write.
	 */
	public String sReadCommunity = "public";

	public String sWriteCommunity = "private";
}
