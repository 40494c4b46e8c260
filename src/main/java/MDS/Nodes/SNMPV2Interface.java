package MDS.Nodes;

/**
 * SNMP v2c access to a radio, with a read and a write community.
 */
public class SNMPV2Interface extends SNMPV1Interface {

	public SNMPV2Interface(String ip) {
		super(ip);
	}

	public SNMPV2Interface(String ip, HardwarePropertiesV2 props) {
		// The v2 properties are copied here, since the v1 constructor takes only v1 properties.
		super(ip);
		sReadCommunity = props.sReadCommunity;
		sWriteCommunity = props.sWriteCommunity;
	}

	protected int getVersion() {
		return V2C;
	}
}
