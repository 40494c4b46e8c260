/*
 * Checks the trap path end to end: SnmpRadio.main sends v1 or v2c traps to TrapManager.TRAP_PORT
 * on loopback, and a Listener registered with MDSMediator for MDSTrapInfo collects what is
 * delivered. Each test sends, then blocks in next(). The managers and listener are built once and
 * kept across tests, so traps queue in one shared Vector and each test must take every trap it
 * causes, or a later test reads a stale one.
 */
package MDS.Traps;

import MDS.Alerts.AlertCommand;
import MDS.Alerts.AlertManager;
import MDS.FileManager.FileManagerIO;
import MDS.MDSSnmpManager;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.DefinitionFactory;
import MDS.PackageManager;
import MDS.Stubs.SnmpRadio;

import java.util.Properties;
import java.util.Vector;

import javax.mail.Folder;
import javax.mail.Session;
import javax.mail.Store;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

import junit.framework.TestCase;

/**
 * Traps from the SNMP radio stand-in reach the managers named by their definitions, and an alert
 * on a trap mails its e-mail profile through the mail server the test run starts (system property
 * mds.test.smtpServer, IMAP on port 3143).
 */
public class test_TrapsAndAlerts extends TestCase {

	/**
	 * Defaults to loopback when the property is unset; the same host is the e-mail profile's
	 * server and the IMAP store's host.
	 */
	private static final String MAIL_SERVER = System.getProperty("mds.test.smtpServer", "127.0.0.1");

	private static Listener listener;

	private static class Listener extends PackageManager {

		final Vector<MDSTrapInfo> traps = new Vector<MDSTrapInfo>();

		Listener() {
			// Registering for MDSTrapInfo has the mediator hand each such message to receive.
			MDSMediator.registerManager(this, new Class[] { MDSTrapInfo.class });
		}

		/**
		 * Synchronized so that notifyAll can wake a caller waiting in next(); returns null because
		 * nothing is answered.
		 */
		public synchronized Object receive(Object message) {
			traps.add((MDSTrapInfo) message);
			notifyAll();
			return null;
		}

		public void loadProperties(Properties props) {
		}

		/**
		 * Waits in 100 ms slices for about 5 s and returns null if nothing arrived, so a missing
		 * trap ends the test with an error instead of hanging.
		 */
		synchronized MDSTrapInfo next() throws InterruptedException {
			long end = System.currentTimeMillis() + 5000;
			while (traps.isEmpty() && System.currentTimeMillis() < end) {
				wait(100);
			}
			return traps.isEmpty() ? null : traps.remove(0);
		}
	}

	protected void setUp() throws Exception {
		// Runs only for the first test; later tests reuse the same managers and listener.
		if (listener == null) {
			// one manager of each kind, as the program runs them
			MDSMediator.reset();
			MDSSnmpManager.setUp();
			DefinitionFactory.compileDirectory(FileManagerIO.mibsDir);
			new TrapManager(null);
			new AlertManager(null);
			listener = new Listener();
		}
	}

	private static void trap(String version, String oid) throws Exception {
		SnmpRadio.main(new String[] { "trap", version, "127.0.0.2", "127.0.0.1/" + TrapManager.TRAP_PORT, oid,
				"1.3.6.1.4.1.4130.99.1.1.1.0", "s", "Radio 1" });
	}

	public void test_trapsAreNamed() throws Exception {
		trap("v2c", "1.3.6.1.4.1.4130.99.0.1");
		MDSTrapInfo alarm = listener.next();
		assertEquals("mdsRadioAlarm", alarm.sTrapName);
		assertEquals("MAJOR", MDSTrapInfo.getSeverity(alarm.nTrapSev));
		assertEquals("127.0.0.2", alarm.sAgentAddress);
		assertEquals("Radio 1", ((MDSVarBind) alarm.vVarBinds.get(0)).getVariable());

		// As v1, SnmpRadio trims ".0.2" into enterprise 1.3.6.1.4.1.4130.99 and specific number 2,
		// which must still resolve to the clear's name.
		trap("v1", "1.3.6.1.4.1.4130.99.0.2");
		MDSTrapInfo clear = listener.next();
		assertEquals("mdsRadioAlarmClear", clear.sTrapName);
		assertTrue(clear.nTrapSev >= MDSTrapInfo.CLEAR);

		trap("v2c", "1.3.6.1.6.3.1.1.5.3");
		assertEquals("linkDown", listener.next().sTrapName);

		String[] names = (String[]) MDSMediator.sendAndReceive(new TrapCommand(TrapCommand.GET_TRAP_NAMES), String[].class);
		assertTrue(java.util.Arrays.asList(names).contains("mdsRadioAlarm"));
	}

	public void test_informIsAnswered() throws Exception {
		Snmp snmp = new Snmp(new DefaultUdpTransportMapping());
		snmp.listen();
		CommunityTarget target = new CommunityTarget(new UdpAddress("127.0.0.1/" + TrapManager.TRAP_PORT),
				new OctetString("public"));
		target.setVersion(SnmpConstants.version2c);
		PDU inform = new PDU();
		inform.setType(PDU.INFORM);
		inform.add(new VariableBinding(SnmpConstants.snmpTrapOID, new OID("1.3.6.1.6.3.1.1.5.3")));
		// getResponse is null when the inform times out unanswered.
		assertNotNull("the inform is answered", snmp.send(inform, target).getResponse());
		snmp.close();
		assertEquals("linkDown", listener.next().sTrapName);
	}

	public void test_alertMailsOnItsTrap() throws Exception {
		// The timestamp gives each run a fresh mailbox, so the count of 1 is not spoiled by
		// earlier runs.
		String to = "ops" + System.currentTimeMillis() + "@netview.test";
		MDSMediator.send(new AlertCommand(AlertCommand.ADD_EMAIL,
				new String[] { to, "netview@netview.test", "Radio alarm", MAIL_SERVER }));
		MDSMediator.send(new AlertCommand(AlertCommand.ADD_ALERT,
				new String[] { "Radio alarms", "", "mdsRadioAlarm", "", to + ";" }));

		// The clear goes first and the alarm second; only the alarm's name matches the alert, so
		// one mail is expected, and both next() calls drain these traps from the queue.
		trap("v2c", "1.3.6.1.4.1.4130.99.0.2");
		trap("v2c", "1.3.6.1.4.1.4130.99.0.1");
		listener.next();
		listener.next();

		Store store = Session.getInstance(new Properties()).getStore("imap");
		store.connect(MAIL_SERVER, 3143, to, "any");
		Folder inbox = store.getFolder("INBOX");
		inbox.open(Folder.READ_ONLY);
		assertEquals(1, inbox.getMessageCount());
		String body = (String) inbox.getMessage(1).getContent();
		// The body is the failure message, so a failed check shows the mail text.
		assertTrue(body, body.contains("Radio alarms") && body.contains("mdsRadioAlarm") && body.contains("127.0.0.2"));
		store.close();
	}
}
