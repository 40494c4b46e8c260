package MDS.Nodes;

import org.snmp4j.Target;
import org.snmp4j.util.DefaultPDUFactory;

/**
 * SNMP v1 access to a radio, with a read and a write community.
 */
public class SNMPV1Interface extends SNMPInterface {

	/**
	 * These defaults are used when no properties are given.
	 */
	String sReadCommunity = "public";

	String sWriteCommunity = "private";

	public SNMPV1Interface(String ip) {
		super(ip);
	}

	public SNMPV1Interface(String ip, HardwarePropertiesV1 props) {
		this(ip);
		sReadCommunity = props.sReadCommunity;
		sWriteCommunity = props.sWriteCommunity;
	}

	/**
	 * The SNMP version the communities are sent with.
	 */
	protected int getVersion() {
		// SNMPV2Interface overrides this. Both targets take their version from here.
		return V1;
	}

	protected Target getReadTarget() {
		// Built anew on each request, so community and timeout changes apply at once.
		return communityTarget(sReadCommunity, getVersion());
	}

	protected Target getWriteTarget() {
		return communityTarget(sWriteCommunity, getVersion());
	}

	protected DefaultPDUFactory getPDUFactory(int type) {
		return new DefaultPDUFactory(type);
	}
}
