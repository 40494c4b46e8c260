package MDS.Nodes.Types;

import MDS.Exceptions.MDSException;
import MDS.Exceptions.MDSNotFoundException;
import MDS.GUI.GUIMessage;
import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.Nodes.DataValue;
import MDS.Nodes.DefinitionFactory;
import MDS.Nodes.HardwareProperties;
import MDS.Nodes.HardwarePropertiesV1;
import MDS.Nodes.HardwarePropertiesV2;
import MDS.Nodes.HardwarePropertiesV3;
import MDS.Nodes.NetAvailabilityObject;
import MDS.Nodes.NodeCommand;
import MDS.Nodes.NodeMediator;
import MDS.Nodes.NodeMediatorColleague;
import MDS.Nodes.NodeProperties;
import MDS.Nodes.PerfStats;
import MDS.Nodes.SNMPInterface;
import MDS.Nodes.SNMPV1Interface;
import MDS.Nodes.SNMPV2Interface;
import MDS.Nodes.SNMPV3Interface;
import MDS.Nodes.ValuesCollection;

import MDS.GUI.TFTPServer;
import MDS.Nodes.DataValueInteger;

import java.io.File;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

/**
 * A node of the network: a radio or other device reached by SNMP at its IP address. It polls the
 * values it is given, checks that it answers, reports its availability, and carries out the
 * commands sent to it. The node types reached another way override how values are read and
 * written.
 */
public class Node implements NodeMediatorColleague {

	/** The node types the user can choose from. */
	public static final String[] types = { GenericSNMPNode.getType(), FiveSeriesNode.getType(), LEDRNode.getType(),
			LedrImuxNode.getType(), EntraNetAPNode.getType(), EntraNetRemoteNode.getType(), GateNetNode.getType(),
			INetAPNode.getType(), INetStaNode.getType(), MercuryAPNode.getType(), MercuryRemoteNode.getType(),
			TransparentNode.getType(), X710Node.getType(), X790Node.getType(), X810Node.getType(),
			X810Master.getType(), X810Remote.getType(), TransNetNode.getType(), TransNetMaster.getType(),
			TransNetRemote.getType() };

	/** The type of the node made last. */
	private static String sType = GenericSNMPNode.getType();

	/** This node's type. */
	protected String sDeviceType;

	protected String sAddress;

	protected String sDisplayName;

	protected String sAccessPoint;

	protected File customIcon;

	protected HardwareProperties hardwareProperties = new HardwarePropertiesV1();

	protected Vector<String> pollParams = new Vector<String>();

	/** The values the node holds, by name. */
	public ValuesCollection valuesCollection = new ValuesCollection();

	private int attempts;

	private int successes;

	private Timestamp availabilityStart = new Timestamp(System.currentTimeMillis());

	public Node() {
		this("");
	}

	public Node(String address) {
		this(address, GenericSNMPNode.getType());
	}

	protected Node(String address, String type) {
		sAddress = address;
		sDeviceType = type;
		sType = type;
		valuesCollection.setValues(new Vector<DataValue>(Arrays.asList(DefinitionFactory.getAllDataDefinitions(type))));
	}

	/**
	 * The type of the node made last; each type has its own.
	 */
	public static String getType() {
		return sType;
	}

	/**
	 * This node's type.
	 */
	public String getDeviceType() {
		return sDeviceType;
	}

	/**
	 * Whether the type is a radio reached through a DLink connection.
	 */
	public static boolean isTransparent(String type) {
		return type.equals(TransparentNode.getType()) || type.contains(TransNetNode.getType())
				|| type.contains(X810Node.getType()) || type.equals(X710Node.getType()) || type.equals(X790Node.getType());
	}

	/**
	 * Whether the type is one of the program's own SNMP radios, which keep firmware images.
	 */
	public static boolean isMDSRadioNode(String type) {
		return !isTransparent(type) && !type.equals(GenericSNMPNode.getType())
				&& !type.equals(EntraNetRemoteNode.getType());
	}

	/**
	 * Whether the device at an address answers SNMP as one of the program's radios: its
	 * sysObjectID lies under the radios' enterprise, 1.3.6.1.4.1.4130.
	 */
	public static boolean identify(String address) {
		String objectID = new SNMPV1Interface(address).getValue("1.3.6.1.2.1.1.2.0");
		return objectID != null && objectID.startsWith("1.3.6.1.4.1.4130");
	}

	/**
	 * Gives the type the modules of definitions it uses; a plain node has none.
	 */
	public static void registerMIBS() {
	}

	public String getAddress() {
		return sAddress;
	}

	public void setAddress(String address) {
		sAddress = address;
	}

	/**
	 * A node is known by its IP address.
	 */
	public String getColleagueID() {
		return sAddress;
	}

	public MapNodeModelProperties getMapNodeModelProperties() {
		MapNodeModelProperties props = new MapNodeModelProperties();
		props.displayName = sDisplayName;
		props.deviceIdentifier = getColleagueID();
		props.deviceAddress = sAddress;
		props.deviceType = sDeviceType;
		props.sAccessPoint = sAccessPoint;
		props.customIcon = customIcon;
		props.hardwareProperties = hardwareProperties;
		return props;
	}

	/**
	 * Takes the name, icon, access point and, when given, the access properties the user set.
	 */
	public void editNodeProperties(MapNodeModelProperties props) {
		sDisplayName = props.displayName;
		customIcon = props.customIcon;
		sAccessPoint = props.sAccessPoint;
		if (props.hardwareProperties != null) {
			setHardwareProperties(props.hardwareProperties);
		}
	}

	/**
	 * Takes how the node is reached.
	 */
	protected void setHardwareProperties(HardwareProperties props) {
		hardwareProperties = props;
	}

	public NodeProperties getNodeProperties() {
		NodeProperties props = new NodeProperties();
		props.sID = sDeviceType;
		props.deviceAddress = sAddress;
		props.deviceIdentifier = getColleagueID();
		props.displayName = sDisplayName;
		props.sAccessPoint = sAccessPoint;
		props.customIcon = customIcon;
		props.hardwareProperties = hardwareProperties;
		props.pollParams = new Vector<String>(pollParams);
		return props;
	}

	public void extractNodeProperties(NodeProperties props) {
		sAddress = props.deviceAddress;
		sDisplayName = props.displayName;
		sAccessPoint = props.sAccessPoint;
		customIcon = props.customIcon;
		if (props.hardwareProperties != null) {
			setHardwareProperties(props.hardwareProperties);
		}
		pollParams = new Vector<String>();
		if (props.pollParams != null) {
			for (Object param : props.pollParams) {
				pollParams.add((String) param);
			}
		}
	}

	public void addPollParam(String name) {
		if (!pollParams.contains(name)) {
			pollParams.add(name);
		}
	}

	public void removePollParam(String name) {
		pollParams.remove(name);
	}

	public boolean hasParameter(String name) {
		return pollParams.contains(name);
	}

	/**
	 * The value of that name as last read.
	 */
	public DataValue getKnownValue(String name) throws MDSNotFoundException {
		return valuesCollection.get(name);
	}

	/**
	 * The SNMP access the node's properties give.
	 */
	public SNMPInterface snmp() {
		if (hardwareProperties instanceof HardwarePropertiesV3) {
			HardwarePropertiesV3 v3 = (HardwarePropertiesV3) hardwareProperties;
			return new SNMPV3Interface(sAddress, v3.sSecurityName, v3.sContextName, v3.securityLevel, v3.sAuthPwd,
					v3.sPrivPwd);
		} else if (hardwareProperties instanceof HardwarePropertiesV2) {
			return new SNMPV2Interface(sAddress, (HardwarePropertiesV2) hardwareProperties);
		} else if (hardwareProperties instanceof HardwarePropertiesV1) {
			return new SNMPV1Interface(sAddress, (HardwarePropertiesV1) hardwareProperties);
		}
		return new SNMPV1Interface(sAddress);
	}

	/**
	 * Reads a value from the device, as the text its kind of value takes; null when it does not
	 * answer.
	 */
	protected String readValue(DataValue definition) {
		return snmp().getValue(definition.getIdentifier() + ".0");
	}

	/**
	 * Writes a value to the device, the value's text given as parameters.
	 */
	protected void writeValue(DataValue definition, String[] params) {
		DataValue value = definition.copy();
		value.setValue(params[0]);
		snmp().putValue(definition.getIdentifier() + ".0", value);
	}

	/**
	 * Whether the device answers.
	 */
	protected boolean reachable() {
		return snmp().ping();
	}

	/**
	 * The definition of a value this node holds, by name.
	 */
	protected DataValue definition(String name) throws MDSNotFoundException {
		return DefinitionFactory.getDefinition(this, name);
	}

	/**
	 * Reads a value and keeps it; null when it is unknown or the device does not answer.
	 */
	protected DataValue read(String name) {
		try {
			DataValue definition = definition(name);
			String text = readValue(definition);
			if (text != null) {
				valuesCollection.put(name, text);
				return valuesCollection.get(name);
			}
		} catch (MDSNotFoundException ex) {
			System.err.println(getColleagueID() + ": " + ex.getMessage());
		} catch (RuntimeException ex) {
			System.err.println(getColleagueID() + ": cannot read " + name + ": " + ex);
		}
		return null;
	}

	/**
	 * Reads the values it polls and reports them to the network manager.
	 */
	public synchronized void poll() {
		PerfStats stats = new PerfStats(getColleagueID());
		for (String name : new Vector<String>(pollParams)) {
			DataValue value = read(name);
			if (value != null) {
				stats.addStat(name, value.toDisplayString());
			}
		}
		NodeMediator.send("Network", stats);
		NodeMediator.send("Network", new GUIMessage(getColleagueID(), GUIMessage.POLLCOMPLETE, GUIMessage.PERFORMANCE,
				"Performance Poll Complete " + getColleagueID() + ": " + pollParams.size() + " parameters polled - "
						+ stats.stats.size() + " parameters retrieved"));
	}

	/**
	 * Checks that the device answers, and counts it toward its availability.
	 */
	public synchronized boolean ping() {
		boolean answered = reachable();
		attempts++;
		if (answered) {
			successes++;
		}
		NodeMediator.send("Network", new GUIMessage(getColleagueID(), GUIMessage.POLLCOMPLETE,
				GUIMessage.CONNECTIVITY, getColleagueID() + (answered ? " connected" : " not connected")));
		return answered;
	}

	/**
	 * Reports how many checks the device answered since the last report.
	 */
	public synchronized void availabilityPoll() {
		ping();
		Timestamp now = new Timestamp(System.currentTimeMillis());
		NetAvailabilityObject availability = new NetAvailabilityObject(getColleagueID(), availabilityStart, now,
				attempts, successes);
		NodeMediator.send("Network", availability);
		NodeMediator.send("Network", new GUIMessage(getColleagueID(), GUIMessage.POLLCOMPLETE,
				GUIMessage.AVAILABILITY, "Availability since " + availabilityStart + ": " + successes + " of " + attempts
						+ " checks answered by " + getColleagueID()));
		attempts = 0;
		successes = 0;
		availabilityStart = now;
	}

	/**
	 * Reads one value now and reports it.
	 */
	protected PerfStats getValue(String name) {
		PerfStats stats = new PerfStats(getColleagueID());
		DataValue value = read(name);
		if (value != null) {
			stats.addStat(name, value.toDisplayString());
		}
		NodeMediator.send("Network", stats);
		return stats;
	}

	/**
	 * Writes a value, then reads it back and reports it.
	 */
	protected PerfStats setParameter(String name, String[] params) {
		try {
			writeValue(definition(name), params);
		} catch (MDSNotFoundException ex) {
			System.err.println(getColleagueID() + ": " + ex.getMessage());
		}
		return getValue(name);
	}

	/**
	 * Reads the firmware of both images and which is active into the node's values.
	 *
	 * @return 1 when all three were read, else 0
	 */
	public int updateFirmwareParams() {
		return read("mdsDeviceFirmwareImage1") != null && read("mdsDeviceFirmwareImage2") != null
				&& read("mdsDeviceActiveImage") != null ? 1 : 0;
	}

	/** The transfer commands and what they ask the radio's TFTP transfer to do (mdsTftpCommand). */
	private static final HashMap<String, String> TRANSFERS = new HashMap<String, String>();

	static {
		TRANSFERS.put("DownFirmware", "downloadFirmware");
		TRANSFERS.put("DownConfig", "downloadConfig");
		TRANSFERS.put("UpConfig", "uploadConfig");
		TRANSFERS.put("UpEventLog", "uploadEventLog");
	}

	/**
	 * The text of a value as last read, or "" when it was not.
	 */
	private String text(String name) {
		DataValue value = (DataValue) valuesCollection.getValue(name);
		return value == null ? "" : value.toDataString();
	}

	/**
	 * Has the radio send a file to, or fetch one from, the program's TFTP server.
	 *
	 * @return 1 when the radio took the request, else 0
	 */
	protected int transfer(String command, String file) {
		try {
			String host = sAddress.indexOf('/') >= 0 ? sAddress.substring(0, sAddress.indexOf('/')) : sAddress;
			DatagramSocket probe = new DatagramSocket();
			probe.connect(InetAddress.getByName(host), 161);
			String server = probe.getLocalAddress().getHostAddress();
			probe.close();
			String[] names = { "mdsTftpServerAddress", "mdsTftpServerPort", "mdsTftpFileName", "mdsTftpCommand" };
			String[] texts = { server, Integer.toString(TFTPServer.PORT), file, command };
			String[] oids = new String[names.length];
			DataValue[] values = new DataValue[names.length];
			for (int i = 0; i < names.length; i++) {
				values[i] = definition(names[i]).copy();
				values[i].setValue(texts[i]);
				oids[i] = values[i].getIdentifier() + ".0";
			}
			if (!snmp().putValue(oids, values)) {
				return 0;
			}
			DataValue taken = read("mdsTftpFileName");
			return taken != null && file.equals(taken.getValue()) ? 1 : 0;
		} catch (Exception ex) {
			System.err.println(getColleagueID() + ": cannot " + command + " " + file + ": " + ex);
			return 0;
		}
	}

	/**
	 * Reboots the radio into a firmware image; null is the image it does not run.
	 */
	protected String reboot(Integer image) {
		try {
			if (image == null) {
				DataValue active = read("mdsDeviceActiveImage");
				image = Integer.valueOf(active != null && ((Integer) active.getValue()).intValue() == 1 ? 2 : 1);
			}
			writeValue(definition("mdsReboot"), new String[] { image.toString() });
			return getColleagueID() + " is rebooting into image " + image;
		} catch (MDSNotFoundException ex) {
			return getColleagueID() + " cannot reboot: " + ex.getMessage();
		}
	}

	/**
	 * Carries out a command and gives its answer, if any.
	 */
	public Object executeCommand(NodeCommand command) {
		String name = command.getCommand();
		Object param = command.getParameter();
		if (name.equals("poll")) {
			poll();
		} else if (name.equals("ping")) {
			return Boolean.valueOf(ping());
		} else if (name.equals("AvailPoll")) {
			availabilityPoll();
		} else if (name.equals("EditNode")) {
			editNodeProperties((MapNodeModelProperties) param);
			NodeMediator.send("Network", getMapNodeModelProperties());
			NodeMediator.send("Network", new NodeCommand("Network", getColleagueID(), "SaveNodes", null));
		} else if (name.equals("PollParams")) {
			return new Vector<String>(pollParams);
		} else if (name.equals("UpdatePollParams")) {
			pollParams = new Vector<String>();
			for (Object each : (Vector) param) {
				pollParams.add((String) each);
			}
			NodeMediator.send("Network", new NodeCommand("Network", getColleagueID(), "SaveNodes", null));
		} else if (name.equals("GetFirmwareParams") || name.equals("UpdateFirmwareParams")) {
			// a fresh read answers null when the radio does not answer; the first answers what is known
			if (updateFirmwareParams() == 0 && name.equals("UpdateFirmwareParams")) {
				return null;
			}
			return new String[] { text("mdsDeviceFirmwareImage1"), text("mdsDeviceFirmwareImage2"),
					((DataValueInteger) valuesCollection.getValue("mdsDeviceActiveImage")).getValue() + "" };
		} else if (TRANSFERS.containsKey(name)) {
			return Integer.valueOf(transfer(TRANSFERS.get(name), (String) param));
		} else if (name.equals("GetProgress")) {
			DataValue progress = read("mdsTftpProgress");
			// 0, no transfer state, when the radio does not answer
			return progress == null ? Integer.valueOf(0) : progress.getValue();
		} else if (name.equals("ActFirmware")) {
			return reboot((Integer) param);
		} else if (name.equals("GetValue")) {
			return getValue((String) param);
		} else if (name.startsWith("SetParameter")) {
			return setParameter(name.substring("SetParameter".length()), (String[]) param);
		} else {
			System.err.println(getColleagueID() + ": command " + name + " is not handled by " + sDeviceType);
		}
		return null;
	}

	public Object receiveFromNodeMediator(Object message) throws MDSException {
		if (message instanceof NodeCommand) {
			return executeCommand((NodeCommand) message);
		} else if ("poll".equals(message)) {
			poll();
		}
		return null;
	}

	public String toString() {
		return sDeviceType + " " + getColleagueID();
	}
}
