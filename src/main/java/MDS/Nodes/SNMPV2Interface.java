package MDS.Nodes;

import org.snmp4j.Target;
import org.snmp4j.util.DefaultPDUFactory;

/**
 * SNMP v2c access to a radio, with a read and a write community.
 */
public class SNMPV2Interface extends SNMPInterface {

	String sReadCommunity = "public";

	String sWriteCommunity = "private";

	public SNMPV2Interface(String ip) {
		super(ip);
	}

	public SNMPV2Interface(String ip, HardwarePropertiesV2 props) {
		this(ip);
		sReadCommunity = props.sReadCommunity;
		sWriteCommunity = props.sWriteCommunity;
	}

	protected Target getReadTarget() {
		return communityTarget(sReadCommunity, V2C);
	}

	protected Target getWriteTarget() {
		return communityTarget(sWriteCommunity, V2C);
	}

	protected DefaultPDUFactory getPDUFactory(int type) {
		return new DefaultPDUFactory(type);
	}
}
