/*
 * Stand-in for an SNMP radio (a device, not rebuilt): a plain SNMP agent on a loopback address.
 * It serves the objects of a values file, answers GET, GETNEXT and SET (a SET changes what the
 * next GET returns) over SNMP v1, v2c (communities "public" to read, "private" to write) and v3
 * (the USM users given), and sends a v1 or v2c trap when asked. Writing the TFTP command of the
 * program's MIB (mdsTftpCommand) makes it fetch the named file from, or send its event log or its
 * values to, the TFTP server named; writing mdsReboot makes it run that image. No other radio
 * logic.
 *
 *   java MDS.Stubs.SnmpRadio <address/port> <values file> [user:authPassword[:privPassword] ...]
 *   java MDS.Stubs.SnmpRadio trap <v1|v2c> <from address> <to address/port> <trap OID>
 *        [<oid> <type> <value> ...]
 *
 * Values file: one object a line, "<oid> <type> <value>", type i (Integer32), u (Gauge32),
 * c (Counter32), t (TimeTicks), a (IpAddress), o (object identifier) or s (text, the rest of the
 * line). A v1 trap OID is the enterprise and the specific number: <enterprise>.0.<specific>.
 */
package MDS.Stubs;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.net.tftp.TFTP;
import org.apache.commons.net.tftp.TFTPClient;
import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.CommunityTarget;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.Snmp;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.MPv3;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.SecurityModels;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class SnmpRadio implements CommandResponder {

	private final TreeMap<OID, Variable> values = new TreeMap<OID, Variable>();

	private final long start = System.currentTimeMillis();

	public static void main(String[] args) throws Exception {
		if (args[0].equals("trap")) {
			sendTrap(args);
			return;
		}
		SnmpRadio radio = new SnmpRadio();
		for (String line : Files.readAllLines(Paths.get(args[1]), StandardCharsets.UTF_8)) {
			String[] parts = line.trim().split("\\s+", 3);
			if (parts.length == 3 && !line.startsWith("#")) {
				radio.values.put(new OID(parts[0]), variable(parts[1], parts[2]));
			}
		}
		Snmp snmp = session(new UdpAddress(args[0]));
		for (int i = 2; i < args.length; i++) {
			String[] user = args[i].split(":");
			OctetString name = new OctetString(user[0]);
			snmp.getUSM().addUser(name, new UsmUser(name, AuthMD5.ID, new OctetString(user[1]),
					user.length > 2 ? PrivDES.ID : null, user.length > 2 ? new OctetString(user[2]) : null));
		}
		snmp.addCommandResponder(radio);
		snmp.listen();
		System.out.println("SNMP radio on " + args[0] + " with " + radio.values.size() + " objects");
		Thread.currentThread().join();
	}

	private static Snmp session(UdpAddress address) throws IOException {
		SecurityProtocols.getInstance().addDefaultProtocols();
		SecurityProtocols.getInstance().addAuthenticationProtocol(new AuthMD5());
		SecurityProtocols.getInstance().addPrivacyProtocol(new PrivDES());
		USM usm = new USM(SecurityProtocols.getInstance(), new OctetString(MPv3.createLocalEngineID()), 0);
		SecurityModels.getInstance().addSecurityModel(usm);
		MessageDispatcherImpl dispatcher = new MessageDispatcherImpl();
		dispatcher.addMessageProcessingModel(new MPv1());
		dispatcher.addMessageProcessingModel(new MPv2c());
		dispatcher.addMessageProcessingModel(new MPv3(usm));
		return new Snmp(dispatcher, new DefaultUdpTransportMapping(address));
	}

	static Variable variable(String type, String text) {
		switch (type.charAt(0)) {
		case 'i':
			return new Integer32(Integer.parseInt(text));
		case 'u':
			return new Gauge32(Long.parseLong(text));
		case 'c':
			return new Counter32(Long.parseLong(text));
		case 't':
			return new TimeTicks(Long.parseLong(text));
		case 'a':
			return new IpAddress(text);
		case 'o':
			return new OID(text);
		default:
			return new OctetString(text);
		}
	}

	public synchronized void processPdu(CommandResponderEvent event) {
		PDU request = event.getPDU();
		if (request == null) {
			return;
		}
		String community = new String(event.getSecurityName(), StandardCharsets.UTF_8);
		boolean v3 = event.getMessageProcessingModel() == MPv3.ID;
		if (!v3 && !(community.equals("private") || (community.equals("public") && request.getType() != PDU.SET))) {
			return;
		}
		PDU response = (PDU) request.clone();
		response.setType(PDU.RESPONSE);
		response.setErrorStatus(PDU.noError);
		response.setErrorIndex(0);
		values.put(new OID("1.3.6.1.2.1.1.3.0"), new TimeTicks((System.currentTimeMillis() - start) / 10));
		for (int i = 0; i < response.size(); i++) {
			VariableBinding vb = response.get(i);
			if (request.getType() == PDU.GET) {
				Variable value = values.get(vb.getOid());
				vb.setVariable(value != null ? value : noSuch(response, i, request));
			} else if (request.getType() == PDU.GETNEXT) {
				Map.Entry<OID, Variable> next = values.higherEntry(vb.getOid());
				if (next != null) {
					vb.setOid(next.getKey());
					vb.setVariable(next.getValue());
				} else {
					vb.setVariable(noSuch(response, i, request));
				}
			} else if (request.getType() == PDU.SET) {
				values.put(vb.getOid(), vb.getVariable());
				if (vb.getOid().equals(TFTP_COMMAND)) {
					// in progress from the answer on, so a read right after it never sees the last transfer's end
					values.put(new OID(MAINTENANCE_BASE + "4.5.0"), new Integer32(2));
					new Thread(() -> transfer(vb.getVariable().toInt())).start();
				} else if (vb.getOid().equals(REBOOT)) {
					values.put(new OID(MAINTENANCE_BASE + "1.8.0"), vb.getVariable());
				}
			}
		}
		try {
			event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(),
					event.getSecurityModel(), event.getSecurityName(), event.getSecurityLevel(), response,
					event.getMaxSizeResponsePDU(), event.getStateReference(), new StatusInformation());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		event.setProcessed(true);
	}

	private static final String MAINTENANCE_BASE = "1.3.6.1.4.1.4130.99.1.";

	private static final OID TFTP_COMMAND = new OID(MAINTENANCE_BASE + "4.4.0");

	private static final OID REBOOT = new OID(MAINTENANCE_BASE + "4.7.0");

	private synchronized Variable value(String oid) {
		return values.get(new OID(MAINTENANCE_BASE + oid));
	}

	/**
	 * Fetches (2 firmware, 3 configuration) or sends (4 its values, 5 its event log) the file named
	 * in mdsTftpFileName, and tells how it went in mdsTftpProgress.
	 */
	private void transfer(int command) {
		OID progress = new OID(MAINTENANCE_BASE + "4.5.0");
		TFTPClient tftp = new TFTPClient();
		boolean done = false;
		try {
			String file = value("4.3.0").toString();
			java.net.InetAddress server = java.net.InetAddress.getByName(value("4.1.0").toString());
			int port = value("4.2.0").toInt();
			tftp.open();
			tftp.setSoTimeout(java.time.Duration.ofSeconds(5));
			if (command == 2 || command == 3) {
				java.io.ByteArrayOutputStream fetched = new java.io.ByteArrayOutputStream();
				tftp.receiveFile(file, TFTP.BINARY_MODE, fetched, server, port);
				System.out.println("fetched " + file + ": " + fetched.size() + " bytes");
				done = true;
			} else if (command == 4 || command == 5) {
				String text = command == 5 ? value("4.6.0").toString() : values.toString();
				tftp.sendFile(file, TFTP.BINARY_MODE, new java.io.ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)),
						server, port);
				System.out.println("sent " + file);
				done = true;
			}
		} catch (Exception ex) {
			System.out.println("transfer failed: " + ex);
		} finally {
			tftp.close();
		}
		synchronized (this) {
			values.put(progress, new Integer32(done ? 4 : 3));
		}
	}

	/**
	 * What an object that is not there reads as: an error in v1, an exception value after.
	 */
	private static Variable noSuch(PDU response, int index, PDU request) {
		if (request instanceof PDUv1) {
			response.setErrorStatus(PDU.noSuchName);
			response.setErrorIndex(index + 1);
			return Null.instance;
		}
		return request.getType() == PDU.GETNEXT ? Null.endOfMibView : Null.noSuchObject;
	}

	private static void sendTrap(String[] args) throws IOException {
		Snmp snmp = session(new UdpAddress(args[2] + "/0"));
		snmp.listen();
		OID trapOid = new OID(args[4]);
		PDU pdu;
		CommunityTarget target = new CommunityTarget(GenericAddress.parse("udp:" + args[3]), new OctetString("public"));
		if (args[1].equals("v1")) {
			PDUv1 trap = new PDUv1();
			trap.setType(PDU.V1TRAP);
			trap.setEnterprise(trapOid.trim().trim());
			trap.setGenericTrap(PDUv1.ENTERPRISE_SPECIFIC);
			trap.setSpecificTrap(trapOid.last());
			trap.setAgentAddress(new IpAddress(args[2]));
			trap.setTimestamp(0);
			target.setVersion(SnmpConstants.version1);
			pdu = trap;
		} else {
			pdu = new PDU();
			pdu.setType(PDU.TRAP);
			pdu.add(new VariableBinding(SnmpConstants.sysUpTime, new TimeTicks(0)));
			pdu.add(new VariableBinding(SnmpConstants.snmpTrapOID, trapOid));
			target.setVersion(SnmpConstants.version2c);
		}
		for (int i = 5; i + 2 < args.length; i += 3) {
			pdu.add(new VariableBinding(new OID(args[i]), variable(args[i + 1], args[i + 2])));
		}
		snmp.send(pdu, target);
		snmp.close();
		System.out.println("Sent " + args[1] + " trap " + trapOid + " from " + args[2] + " to " + args[3]);
	}
}
