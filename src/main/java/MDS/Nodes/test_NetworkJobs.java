package MDS.Nodes;

import MDS.FileManager.FileManagerIO;
import MDS.GUI.GUIMessage;
import MDS.GUI.TFTPServer;
import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.Mediator.MDSMediator;
import MDS.NetViewRegisterDefinitions;
import MDS.PackageManager;
import MDS.Traps.TrapFactory;

import java.io.File;
import java.util.Properties;
import java.util.Vector;

import junit.framework.TestCase;

/**
 * The network side as the program runs it: a NetworkManager on a definitions file, driven through
 * MDSMediator with the commands the windows send, against the SNMP and DLink radio stand-ins the
 * test run starts (system properties mds.test.snmpAgent and mds.test.terminalServer).
 */
public class test_NetworkJobs extends TestCase {

	private static final String RADIO = System.getProperty("mds.test.snmpAgent", "127.0.0.2/1161");

	private static final String[] SERVER = System.getProperty("mds.test.terminalServer", "127.0.0.1:30011").split(":");

	private static NetworkManager network;

	private static Listener listener;

	/** Takes what the network side sends to the other managers. */
	private static class Listener extends PackageManager {

		final Vector<Object> received = new Vector<Object>();

		Listener() {
			MDSMediator.registerManager(this, new Class[] { PerfStats.class, MapNodeModelProperties.class,
					GUIMessage.class, NetAvailabilityObject.class });
		}

		public synchronized Object receive(Object message) {
			received.add(message);
			notifyAll();
			return null;
		}

		public void loadProperties(Properties props) {
		}

		/** The first object of a class received from a node, waiting up to 10 s. */
		synchronized Object next(Class kind, String node) throws InterruptedException {
			long end = System.currentTimeMillis() + 10000;
			while (System.currentTimeMillis() < end) {
				for (Object each : received) {
					if (kind.isInstance(each) && node.equals(from(each))) {
						received.remove(each);
						return each;
					}
				}
				wait(200);
			}
			return null;
		}

		private static String from(Object message) {
			if (message instanceof PerfStats) {
				return ((PerfStats) message).sAddress;
			} else if (message instanceof MapNodeModelProperties) {
				return ((MapNodeModelProperties) message).deviceIdentifier;
			} else if (message instanceof NetAvailabilityObject) {
				return ((NetAvailabilityObject) message).sAddress;
			}
			return ((GUIMessage) message).from;
		}
	}

	protected void setUp() throws Exception {
		if (network != null) {
			return;
		}
		// the definitions file as NetViewFileCreator writes it
		DefinitionFactory.compileDirectory(FileManagerIO.mibsDir);
		NetViewRegisterDefinitions.createAllDefinitions();
		Module transparent = new Module("Transparent");
		DataValue[] registers = NetViewRegisterDefinitions.getTransparentDefinitions();
		for (int i = 0; i < registers.length; i++) {
			transparent.addDataValue(registers[i]);
		}
		DefinitionFactory.addModule(transparent);
		DefinitionsFile definitions = DefinitionFactory.saveDefinitions();
		definitions.defs = TrapFactory.saveDefinitions();
		FileManagerIO.saveFile(FileManagerIO.definitionsFile, definitions);
		FileManagerIO.nodesFile.delete();
		FileManagerIO.pollThreadsFile.delete();

		Properties settings = new Properties();
		settings.setProperty(FileManagerIO.perfAvailPoll, "10");
		settings.setProperty(FileManagerIO.connPoll, "1");
		settings.setProperty(FileManagerIO.snmpTimeout, "2");
		network = new NetworkManager(settings);
		listener = new Listener();
		// performance polls every second, from when the first node is added
		command("", "GlobalIntervalSet", Integer.valueOf(1));
	}

	private static Object command(String node, String command, Object param) {
		return MDSMediator.sendAndReceive(new NodeCommand(node, "GUI", command, param), Object.class);
	}

	/**
	 * An SNMP radio added as a plain SNMP device is asked its type, then polled now and on
	 * schedule; its poll values can be read and changed; removed, it leaves the nodes file.
	 */
	public void test_snmpNode() throws Exception {
		MapNodeModelProperties props = new MapNodeModelProperties();
		props.deviceIdentifier = RADIO;
		props.deviceAddress = RADIO;
		props.displayName = "radio 1";
		props.deviceType = "Generic";
		props.hardwareProperties = new HardwarePropertiesV1();
		MDSMediator.send(new NodeCommand(RADIO, "GUI", "AddNode", props));
		MapNodeModelProperties added = (MapNodeModelProperties) listener.next(MapNodeModelProperties.class, RADIO);
		assertEquals("INet Remote", added.deviceType);
		assertTrue(((Vector) command("", "AllParams", "INet Remote")).contains("iNetStaSNR"));

		Vector<String> params = new Vector<String>();
		params.add("iNetStaRssi");
		params.add("mdsDeviceUptime");
		command(RADIO, "UpdatePollParams", params);
		assertEquals(params, command(RADIO, "PollParams", null));
		command(RADIO, "poll", null);
		PerfStats polled = (PerfStats) listener.next(PerfStats.class, RADIO);
		assertEquals("-72", polled.getStat("iNetStaRssi"));
		// TimeTicks, as their count
		assertEquals("0", polled.getStat("mdsDeviceUptime"));
		assertNotNull(listener.next(GUIMessage.class, RADIO));

		// scheduled polls
		assertNotNull(listener.next(PerfStats.class, RADIO));
		assertNotNull(listener.next(PerfStats.class, RADIO));

		PerfStats set = (PerfStats) command(RADIO, "SetParameteriNetStaDwellTime", new String[] { "ms65" });
		assertEquals("ms65", set.getStat("iNetStaDwellTime"));

		command(RADIO, "AvailPoll", null);
		NetAvailabilityObject availability = (NetAvailabilityObject) listener.next(NetAvailabilityObject.class, RADIO);
		assertTrue(availability.getAttempts() >= 1);
		assertEquals(1.0, availability.availabilityPercentage(), 0.0);

		command(RADIO, "RemNode", null);
		assertFalse(NodeMediator.contains(RADIO));
		DeviceProperties[] saved = (DeviceProperties[]) FileManagerIO.openFile(FileManagerIO.nodesFile);
		for (int i = 0; i < saved.length; i++) {
			assertFalse(saved[i] instanceof NodeProperties && RADIO.equals(((NodeProperties) saved[i]).deviceAddress));
		}
	}

	/**
	 * A Mercury remote's dashboard values, one of each kind its objects have: text, truth value,
	 * counter and number.
	 */
	public void test_mercuryRemote() throws Exception {
		addRadio(RADIO, "Mercury Remote");
		String[][] values = { { "mercuryDeviceStatus", "operational" }, { "mercuryEthernetPort", "true" },
				{ "mercuryPiLanPktsRx", "1520" }, { "mercurywimaxRssi", "-68" } };
		for (int i = 0; i < values.length; i++) {
			assertEquals(values[i][1], ((PerfStats) command(RADIO, "GetValue", values[i][0])).getStat(values[i][0]));
		}
		command(RADIO, "RemNode", null);
	}

	/** Adds an SNMP radio as a node of a type. */
	private static void addRadio(String address, String type) {
		MapNodeModelProperties props = new MapNodeModelProperties();
		props.deviceIdentifier = address;
		props.deviceAddress = address;
		props.deviceType = type;
		props.hardwareProperties = new HardwarePropertiesV1();
		MDSMediator.send(new NodeCommand(address, "GUI", "AddNode", props));
	}

	/**
	 * A radio that does not answer: its transfer state is 0, which the batch window reports as a
	 * warning, and a fresh read of its firmware values answers nothing.
	 */
	public void test_silentRadio() {
		String silent = RADIO.substring(0, RADIO.indexOf('/') + 1) + "1199";
		addRadio(silent, "INet Remote");
		assertEquals(Integer.valueOf(0), command(silent, "GetProgress", null));
		assertNull(command(silent, "UpdateFirmwareParams", null));
		command(silent, "RemNode", null);
	}

	/** An import line that is no address is asked like any other, and gives a plain SNMP device. */
	public void test_importNoAddress() {
		assertEquals("Generic", NodeFactory.discoverSNMPType("this is not an address"));
	}

	/**
	 * The firmware and TFTP jobs of an SNMP radio: its images are read, it reboots into the other
	 * one, fetches firmware from the program's TFTP server, and sends it its event log.
	 */
	public void test_maintenance() throws Exception {
		addRadio(RADIO, "INet Remote");
		new TFTPServer(null).start();

		String[] images = (String[]) command(RADIO, "GetFirmwareParams", null);
		assertEquals("1.0.0", images[0]);
		assertEquals("1", images[2]);
		command(RADIO, "ActFirmware", null);
		assertEquals("2", ((String[]) command(RADIO, "UpdateFirmwareParams", null))[2]);

		FileManagerIO.tftpDir.mkdirs();
		FileManagerIO.writeTextFile("firmware image", new File(FileManagerIO.tftpDir, "inet-1.2.0.ipk"));
		assertEquals(Integer.valueOf(1), command(RADIO, "DownFirmware", "inet-1.2.0.ipk"));
		assertEquals(Integer.valueOf(4), progress());

		File log = new File(FileManagerIO.tftpDir, "ev_test.log");
		log.delete();
		assertEquals(Integer.valueOf(1), command(RADIO, "UpEventLog", "ev_test.log"));
		assertEquals(Integer.valueOf(4), progress());
		assertTrue(FileManagerIO.readTextFile(log).contains("power on"));
		// a request the radio refuses starts nothing, though the radio still names the file last taken
		((HardwarePropertiesV1) NodeMediator.getNode(RADIO).getNodeProperties().hardwareProperties).sWriteCommunity = "wrong";
		assertEquals(Integer.valueOf(0), command(RADIO, "UpEventLog", "ev_test.log"));
		command(RADIO, "RemNode", null);
	}

	/** The progress of the radio's transfer once it has ended. */
	private static Object progress() throws InterruptedException {
		Object progress = null;
		for (int i = 0; i < 50; i++) {
			progress = command(RADIO, "GetProgress", null);
			if (!Integer.valueOf(2).equals(progress)) {
				break;
			}
			Thread.sleep(200);
		}
		return progress;
	}

	/** A saved connection whose terminal server does not answer at start stays in the nodes file. */
	public void test_unreachableConnectionKept() throws Exception {
		HardwarePropertiesDLink down = new HardwarePropertiesDLink();
		down.sIPAddress = "127.0.0.1";
		down.nPort = 1;
		down.dciIndex = 7;
		FileManagerIO.saveFile(FileManagerIO.nodesFile, new DeviceProperties[] { down });
		network.loadNodes();
		DeviceProperties[] saved = (DeviceProperties[]) FileManagerIO.openFile(FileManagerIO.nodesFile);
		assertEquals(1, ((HardwarePropertiesDLink) saved[0]).nPort);
	}

	/**
	 * A radio behind a terminal server: the connection is added, a node on it polled, and the
	 * connection and node kept in the nodes file.
	 */
	public void test_transparentNode() throws Exception {
		HardwarePropertiesDLink dci = new HardwarePropertiesDLink();
		dci.sIPAddress = SERVER[0];
		dci.nPort = Integer.parseInt(SERVER[1]);
		dci.bAllowIntrusive = true;
		command("", "AddDCI", dci);
		HardwarePropertiesDLink[] dcis = (HardwarePropertiesDLink[]) command("", "GetDCIList", null);
		assertEquals(1, dcis.length);

		MapNodeModelProperties props = new MapNodeModelProperties();
		props.deviceIdentifier = "t5570";
		props.deviceAddress = "5570";
		props.deviceType = "Transparent";
		props.hardwareProperties = dcis[0];
		MDSMediator.send(new NodeCommand("t5570", "GUI", "AddNode", props));
		assertNotNull(listener.next(MapNodeModelProperties.class, "t5570"));
		Vector<String> params = new Vector<String>();
		params.add("Temperature Sensor #1 measurement");
		command("t5570", "UpdatePollParams", params);
		command("t5570", "poll", null);
		assertEquals("34", ((PerfStats) listener.next(PerfStats.class, "t5570")).getStat("Temperature Sensor #1 measurement"));

		network.saveNodesToFile();
		DeviceProperties[] saved = (DeviceProperties[]) FileManagerIO.openFile(FileManagerIO.nodesFile);
		assertTrue(saved[0] instanceof HardwarePropertiesDLink);
		assertEquals("5570", ((NodeProperties) saved[saved.length - 1]).deviceAddress);

		// the connection is deleted: it is closed and leaves the list
		command("t5570", "RemNode", null);
		command("", "Delete_Dlink", "dci" + dcis[0].dciIndex);
		assertEquals(0, ((HardwarePropertiesDLink[]) command("", "GetDCIList", null)).length);
	}
}
