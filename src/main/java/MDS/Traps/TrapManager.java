/*
 * Listens on UDP port 162 through the shared MDSSnmpManager session, acknowledges informs, turns
 * each v1 trap, v2c trap or inform into an MDSTrapInfo and sends it to the managers registered for
 * that class. toTrapInfo maps v2 notifications onto v1 fields, so a single TrapFactory lookup by
 * enterprise and specific number names both kinds. Unmatched traps fall back to the standard
 * generic names or to a name built from their OID. TrapCommands are answered from TrapFactory.
 */
package MDS.Traps;

import MDS.Exceptions.MDSException;
import MDS.MDSSnmpManager;
import MDS.Mediator.MDSMediator;
import MDS.PackageManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * Receives the SNMP v1 traps and v2c notifications sent to UDP port 162 of this machine, names
 * each by its definition (TrapFactory) and sends it as an MDSTrapInfo to every manager registered
 * for traps. It answers TrapCommands.
 */
public class TrapManager extends PackageManager implements CommandResponder {

	public static final int TRAP_PORT = 162;

	/**
	 * Indexed by the v1 generic trap number 0 to 5; number 6, enterprise-specific, has no entry
	 * here.
	 */
	private static final String[] GENERIC_NAMES = { "coldStart", "warmStart", "linkDown", "linkUp",
			"authenticationFailure", "egpNeighborLoss" };

	/**
	 * Parallel to GENERIC_NAMES; linkUp maps to CLEAR, a severity of 10 or more.
	 */
	private static final int[] GENERIC_SEVERITIES = { MDSTrapInfo.INFORMATIONAL, MDSTrapInfo.INFORMATIONAL,
			MDSTrapInfo.MAJOR, MDSTrapInfo.CLEAR, MDSTrapInfo.WARNING, MDSTrapInfo.MINOR };

	/**
	 * The v2 snmpTraps subtree; its children .1 to .6 are the standard traps, for example .3 is
	 * linkDown, generic 2.
	 */
	private static final OID SNMP_TRAPS = new OID("1.3.6.1.6.3.1.1.5");

	public TrapManager(Properties props) throws MDSException {
		super("TrapManager");
		try {
			// If binding fails, for example because the port is taken, the constructor throws and
			// the manager never registers with the mediator.
			DefaultUdpTransportMapping transport = new DefaultUdpTransportMapping(new UdpAddress("0.0.0.0/" + TRAP_PORT));
			MDSSnmpManager.getSnmp().addTransportMapping(transport);
			// The responder is added before listen(), so the first datagram already finds it.
			MDSSnmpManager.getSnmp().addCommandResponder(this);
			transport.listen();
		} catch (IOException ex) {
			throw new MDSException("Cannot receive traps on UDP port " + TRAP_PORT + ": " + ex.getMessage());
		}
		MDSMediator.registerManager(this, new Class[] { TrapCommand.class });
		loadProperties(props);
	}

	public void loadProperties(Properties props) {
	}

	public Object receive(Object message) throws MDSException {
		if (message instanceof TrapCommand) {
			if (((TrapCommand) message).nCommand == TrapCommand.GET_TRAP_NAMES) {
				return TrapFactory.getTrapNames();
			}
			// Any other command number is answered with null.
			return null;
		}
		// Properties go to loadProperties; any other class is refused by the base class.
		return super.receive(message);
	}

	public void processPdu(CommandResponderEvent event) {
		PDU pdu = event.getPDU();
		// Other PDU types are left unprocessed for the session's other responders.
		if (pdu == null || (pdu.getType() != PDU.V1TRAP && pdu.getType() != PDU.TRAP && pdu.getType() != PDU.INFORM)) {
			return;
		}
		event.setProcessed(true);
		if (pdu.getType() == PDU.INFORM) {
			// An inform is acknowledged with a copy of itself as an error-free RESPONSE, so the
			// sender stops retrying; a failed reply is only logged and the trap is still sent on.
			PDU response = (PDU) pdu.clone();
			response.setType(PDU.RESPONSE);
			response.setErrorStatus(PDU.noError);
			response.setErrorIndex(0);
			try {
				event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(),
						event.getSecurityModel(), event.getSecurityName(), event.getSecurityLevel(), response,
						event.getMaxSizeResponsePDU(), event.getStateReference(), new StatusInformation());
			} catch (MessageException ex) {
				System.err.println("Cannot answer inform: " + ex.getMessage());
			}
		}
		MDSTrapInfo trap = toTrapInfo(pdu, ((UdpAddress) event.getPeerAddress()).getInetAddress().getHostAddress());
		System.err.println("Trap received: " + trap);
		send(trap);
	}

	/**
	 * A trap as the program keeps it, named by its definition.
	 */
	static MDSTrapInfo toTrapInfo(PDU pdu, String source) {
		MDSTrapInfo trap = new MDSTrapInfo();
		// The arrival time is the local clock when the trap is parsed, not the agent's uptime.
		trap.sArriveTime = new SimpleDateFormat(MDSTrapInfo.ARRIVE_TIME_FORMAT).format(new Date());
		trap.sSourceAddress = source;
		trap.nPacketLength = pdu.getBERLength();
		if (pdu instanceof PDUv1) {
			PDUv1 v1 = (PDUv1) pdu;
			trap.sVersion = "SNMPv1";
			trap.sAgentAddress = v1.getAgentAddress().toString();
			trap.sEnterpriseOid = v1.getEnterprise().toString();
			trap.nGenericTrap = v1.getGenericTrap();
			trap.nSpecificTrap = v1.getSpecificTrap();
			trap.sSysUpTime = Long.toString(v1.getTimestamp());
			addVarBinds(trap, pdu);
		} else {
			// an SNMPv2 notification as SNMPv1 sees it (RFC 3584); its agent is its sender
			trap.sVersion = "SNMPv2c";
			trap.sAgentAddress = source;
			// Stays empty when no snmpTrapOID binding is present.
			OID trapOid = new OID();
			for (VariableBinding vb : pdu.getVariableBindings()) {
				if (vb.getOid().equals(SnmpConstants.sysUpTime)) {
					trap.sSysUpTime = vb.getVariable().toString();
				} else if (vb.getOid().equals(SnmpConstants.snmpTrapOID)) {
					trapOid = (OID) vb.getVariable();
				}
			}
			if (trapOid.startsWith(SNMP_TRAPS) && trapOid.size() == SNMP_TRAPS.size() + 1) {
				// Example: 1.3.6.1.6.3.1.1.5.3 has last sub-identifier 3, giving generic 2
				// (linkDown); the specific number stays 0.
				trap.nGenericTrap = trapOid.last() - 1;
				trap.sEnterpriseOid = SNMP_TRAPS.toString();
			} else {
				trap.nGenericTrap = PDUv1.ENTERPRISE_SPECIFIC;
				trap.nSpecificTrap = trapOid.last();
				// Example: 1.3.6.1.4.1.99.0.7 gives specific 7; trimming leaves 1.3.6.1.4.1.99.0,
				// and dropping the trailing 0 gives enterprise 1.3.6.1.4.1.99, the v1 form.
				OID enterprise = trapOid.trim();
				if (enterprise.size() > 0 && enterprise.last() == 0) {
					enterprise = enterprise.trim();
				}
				trap.sEnterpriseOid = enterprise.toString();
			}
			addVarBinds(trap, pdu);
		}
		trap.sGenericTrap = Integer.toString(trap.nGenericTrap);
		trap.sSpecificTrap = Integer.toString(trap.nSpecificTrap);
		// Only enterprise-specific traps are looked up; generic ones take the names below.
		MDSTrapInfo definition = trap.nGenericTrap == PDUv1.ENTERPRISE_SPECIFIC
				? TrapFactory.getDefinition(trap.sEnterpriseOid, trap.nSpecificTrap) : null;
		if (definition != null) {
			trap.sTrapName = definition.sTrapName;
			trap.sDescription = definition.sDescription;
			trap.nTrapSev = definition.nTrapSev;
		} else if (trap.nGenericTrap >= 0 && trap.nGenericTrap < GENERIC_NAMES.length) {
			trap.sTrapName = GENERIC_NAMES[trap.nGenericTrap];
			trap.nTrapSev = GENERIC_SEVERITIES[trap.nGenericTrap];
		} else {
			// An enterprise trap with no definition is named from its OID and given WARNING
			// severity.
			trap.sTrapName = trap.sEnterpriseOid + "." + trap.nSpecificTrap;
			trap.nTrapSev = MDSTrapInfo.WARNING;
		}
		return trap;
	}

	private static void addVarBinds(MDSTrapInfo trap, PDU pdu) {
		for (VariableBinding vb : pdu.getVariableBindings()) {
			// These two bindings are already held in sSysUpTime and in the generic and specific
			// fields.
			if (!vb.getOid().equals(SnmpConstants.sysUpTime) && !vb.getOid().equals(SnmpConstants.snmpTrapOID)) {
				trap.vVarBinds.add(new MDSVarBind(vb.getOid().toString(), vb.getVariable().toString()));
			}
		}
	}
}
