package MDS;

import MDS.Exceptions.MDSException;

import java.io.IOException;

import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.Snmp;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.MPv3;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.SecurityModels;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.smi.OctetString;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * The one SNMP session the program shares: SNMP v1, v2c and v3 (USM with MD5 and DES), over UDP.
 */
public class MDSSnmpManager {

	private static Snmp snmp;

	/**
	 * Opens the session; a second call keeps the open one.
	 */
	public static synchronized void setUp() throws MDSException {
		// Opened only once; after close() the next call opens a new session.
		if (snmp != null) {
			return;
		}
		try {
			SecurityProtocols protocols = SecurityProtocols.getInstance();
			protocols.addDefaultProtocols();
			// MD5 and DES are added explicitly on top of the default protocols.
			protocols.addAuthenticationProtocol(new AuthMD5());
			protocols.addPrivacyProtocol(new PrivDES());
			MessageDispatcherImpl dispatcher = new MessageDispatcherImpl();
			USM usm = new USM(protocols, new OctetString(MPv3.createLocalEngineID()), 0);
			SecurityModels.getInstance().addSecurityModel(usm);
			dispatcher.addMessageProcessingModel(new MPv1());
			dispatcher.addMessageProcessingModel(new MPv2c());
			dispatcher.addMessageProcessingModel(new MPv3(usm));
			snmp = new Snmp(dispatcher, new DefaultUdpTransportMapping());
			// Without listen() the session receives no responses to its requests.
			snmp.listen();
		} catch (IOException ex) {
			// Left null after a failure, so the next call tries again.
			snmp = null;
			throw new MDSException("Cannot start SNMP: " + ex.getMessage());
		}
	}

	/**
	 * The shared session; it is opened when it is not yet.
	 */
	public static synchronized Snmp getSnmp() throws MDSException {
		setUp();
		return snmp;
	}

	public static synchronized void close() {
		if (snmp != null) {
			try {
				snmp.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			// Cleared even when close fails, so getSnmp() then opens a new session.
			snmp = null;
		}
	}
}
