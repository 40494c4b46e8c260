/*
 * Gives SNMPInterface v3 targets and PDUs for one USM user. The constructor and editProperties
 * both go through editProperties, which stores the user in props and registers it with the
 * program's shared SNMP session. Each request builds a fresh target from props, so an edit applies
 * to the next read or write.
 */
package MDS.Nodes;

import MDS.Exceptions.MDSException;
import MDS.MDSSnmpManager;

import org.snmp4j.Target;
import org.snmp4j.UserTarget;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.SecurityLevel;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.OctetString;
import org.snmp4j.util.DefaultPDUFactory;

/**
 * SNMP v3 access to a radio as a USM user, with MD5 authentication and DES privacy as the
 * security level asks.
 */
public class SNMPV3Interface extends SNMPInterface {

	private HardwarePropertiesV3 props = new HardwarePropertiesV3();

	public SNMPV3Interface(String ip, String securityName, String contextName, int securityLevel,
			String authPwd, String privPwd) {
		super(ip);
		HardwarePropertiesV3 p = new HardwarePropertiesV3();
		p.sSecurityName = securityName;
		p.sContextName = contextName;
		p.securityLevel = securityLevel;
		p.sAuthPwd = authPwd;
		p.sPrivPwd = privPwd;
		// Going through editProperties registers the user in the session; without it, v3 requests
		// would find no USM user for this name.
		editProperties(p);
	}

	/**
	 * The user this interface reads and writes as. The privacy password is kept only at the
	 * authentication and privacy level.
	 */
	public HardwareProperties getProperties() {
		// Returns a copy, so changing it does not change this interface until it is passed back to
		// editProperties.
		HardwarePropertiesV3 p = new HardwarePropertiesV3();
		p.sSecurityName = props.sSecurityName;
		p.sContextName = props.sContextName;
		p.securityLevel = props.securityLevel;
		p.sAuthPwd = props.sAuthPwd;
		p.sPrivPwd = props.sPrivPwd;
		return p;
	}

	/**
	 * Changes the user, and tells the SNMP session its passwords.
	 */
	public void editProperties(HardwareProperties hardwareProperties) {
		// Any other kind of HardwareProperties fails here with a ClassCastException.
		HardwarePropertiesV3 p = (HardwarePropertiesV3) hardwareProperties;
		props.sSecurityName = p.sSecurityName;
		props.sContextName = p.sContextName;
		props.securityLevel = p.securityLevel;
		// A level below AUTH_NO_PRIV keeps no authentication password, so the user registered
		// below has no MD5 protocol.
		props.sAuthPwd = p.securityLevel >= HardwarePropertiesV3.AUTH_NO_PRIV ? p.sAuthPwd : null;
		props.sPrivPwd = p.securityLevel >= HardwarePropertiesV3.AUTH_PRIV ? p.sPrivPwd : null;
		try {
			USM usm = MDSSnmpManager.getSnmp().getUSM();
			OctetString name = new OctetString(props.sSecurityName);
			// Old entries for the name are removed first, so passwords from an earlier edit do not
			// stay in the session.
			usm.removeAllUsers(name);
			usm.addUser(name, new UsmUser(name,
					props.sAuthPwd == null ? null : AuthMD5.ID, props.sAuthPwd == null ? null : new OctetString(props.sAuthPwd),
					props.sPrivPwd == null ? null : PrivDES.ID, props.sPrivPwd == null ? null : new OctetString(props.sPrivPwd)));
		} catch (MDSException ex) {
			// If the session cannot be had, the new user is not registered, though props already
			// hold it.
			System.err.println(ex.getMessage());
		}
	}

	protected Target getReadTarget() {
		UserTarget target = new UserTarget();
		target.setAddress(address(sIPAddress));
		target.setVersion(SnmpConstants.version3);
		target.setSecurityName(new OctetString(props.sSecurityName));
		// Any level other than AUTH_PRIV and AUTH_NO_PRIV is sent as no authentication and no
		// privacy.
		target.setSecurityLevel(props.securityLevel == HardwarePropertiesV3.AUTH_PRIV ? SecurityLevel.AUTH_PRIV
				: props.securityLevel == HardwarePropertiesV3.AUTH_NO_PRIV ? SecurityLevel.AUTH_NOPRIV
						: SecurityLevel.NOAUTH_NOPRIV);
		return timed(target);
	}

	protected Target getWriteTarget() {
		return getReadTarget();
	}

	protected DefaultPDUFactory getPDUFactory(int type) {
		DefaultPDUFactory factory = new DefaultPDUFactory(type);
		// A null context name is sent as an empty one.
		factory.setContextName(new OctetString(props.sContextName == null ? "" : props.sContextName));
		return factory;
	}
}
