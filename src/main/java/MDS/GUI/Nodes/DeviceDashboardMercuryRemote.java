/*
 * Builds a read-only dashboard for one map node. The constructor passes the node to
 * DeviceDashboard, calls seven panel builders in a fixed order, and then calls
 * updateAllParameters. Each builder creates a DevicePanel tied to this dashboard and names it. It
 * then adds rows that pair a visible label with a parameter key string and hands the panel to
 * addTabedPanel. Every row in this class is marked SHOW_ONLY, so the class has no action handling
 * of its own.
 */
package MDS.GUI.Nodes;

public class DeviceDashboardMercuryRemote extends DeviceDashboard
{
	public DeviceDashboardMercuryRemote(MapNodeModel n)
	{
		// Java requires super(n) to come first. The builders below also pass this to DevicePanel,
		// so the base part must be set up before any panel exists.
		super(n);
		// The order of these calls decides the order in which panels reach addTabedPanel. The
		// order of the method declarations does not matter. Security is handed over last, after
		// GPS Status.
		createInformation();
		createRadioStatus();
		createNetwork();
		createPacketStatistics();
		createRadioConfiguration();
		createGPSStatus();
		
		createSecurity();
		
		// Called last, after all seven panels have been added. Moving it above a builder would run
		// it before that builder's rows exist.
		updateAllParameters();
	}

	public void createInformation()
	{
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Device Information");
		// Rows here use the two-argument add, which gives the parameter key (for example
		// mdsDeviceUnitName) separately from the visible label. The TransNet and Transparent
		// dashboards pass only a label.
		pan.add("Device Name", "mdsDeviceUnitName", SHOW_ONLY);
		pan.add("Device Status", "mercuryDeviceStatus", SHOW_ONLY);
		pan.add("Connection Status", "mercuryRwConnectionStatus", SHOW_ONLY);
		pan.add("Uptime", "mdsDeviceUptime", SHOW_ONLY);
		pan.add("Firmware Version", "mdsDeviceFirmwareVersion", SHOW_ONLY);
		pan.add("Hardware Version", "mdsDeviceHardwareVersion", SHOW_ONLY);
		addTabedPanel(pan);
	}
	
	public void createNetwork()
	{
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Network Information");
		pan.add("Ethernet Port Enable", "mercuryEthernetPort", SHOW_ONLY);
		pan.add("Eth Port Follows Association", "mercuryEthPortFollowsAssoc", SHOW_ONLY);
		pan.add("Bridge Priority", "mercuryBridgePriority", SHOW_ONLY);
		pan.add("Bridge Hello Time", "mercuryBridgeHelloTime", SHOW_ONLY);
		pan.add("Bridge Forward Delay", "mercuryBridgeForwardDelay", SHOW_ONLY);
		pan.add("VLAN Enable", "mercuryVLanEnable", SHOW_ONLY);		
		pan.add("Data VLAN ID", "mercuryVLanManagement", SHOW_ONLY);
		addTabedPanel(pan);
	}
	
	public void createSecurity()
	{
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Security Configuration");
		pan.add("Telnet Access", "mercuryDsTelnetAccess", SHOW_ONLY);
		pan.add("SSH Access", "mercuryDsSSHAccess", SHOW_ONLY);
		pan.add("HTTP Access", "mercuryDsHttpAccess", SHOW_ONLY);
		pan.add("HTTP Auth Mode", "mercuryDsHttpAuthMode", SHOW_ONLY);
		pan.add("User Auth Method", "mercuryDsUserAuthMethod", SHOW_ONLY);
		pan.add("User Auth Fallback", "mercuryDsUserAuthFallback", SHOW_ONLY);
		addTabedPanel(pan);
	}
	
	public void createRadioConfiguration()
	{
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Radio Configuration");
		pan.add("Network Name", "mercuryNetworkName", SHOW_ONLY);
		pan.add("Transmit Power", "mercuryRcTransmitPower", SHOW_ONLY);
		addTabedPanel(pan);
	}
	
	public void createPacketStatistics()
	{
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Packet Statistics");
		// The Ethernet counters take seven rows: packets and bytes in each direction, drops,
		// receive errors and lost carrier. The wireless counters below take six rows and have no
		// lost-carrier entry.
		pan.add("Ethernet Packets Received", "mercuryPiLanPktsRx", SHOW_ONLY);
		pan.add("Ethernet Packets Sent", "mercuryPiLanPktsTx", SHOW_ONLY);
		pan.add("Ethernet Bytes Received", "mercuryPiLanBytesRx", SHOW_ONLY);
		pan.add("Ethernet Bytes Sent", "mercuryPiLanBytesTx", SHOW_ONLY);
		pan.add("Ethernet Packets Dropped", "mercuryPiLanPktsDropped", SHOW_ONLY);
		pan.add("Ethernet Receive Errors", "mercuryPiLanRxErrors", SHOW_ONLY);
		pan.add("Ethernet Lost Carrier Detected", "mercuryPiLanLostCarrier", SHOW_ONLY);
		pan.add("Wireless Packets Received", "mercuryPiWirelessPktsRx", SHOW_ONLY);
		pan.add("Wirelsss Packets Sent", "mercuryPiWirelessPktsTx", SHOW_ONLY);
		pan.add("Wireless Bytes Received", "mercuryPiWirelessBytesRx", SHOW_ONLY);
		pan.add("Wireless Bytes Sent", "mercuryPiWirelessBytesTx", SHOW_ONLY);
		pan.add("Wireless Packets Dropped", "mercuryPiWirelessPktsDropped", SHOW_ONLY);
		pan.add("Wireless Receive Errors", "mercuryPiWirelessRxErrors", SHOW_ONLY);
		addTabedPanel(pan);
	}
	
	public void createRadioStatus()
	{
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Radio Status");
		pan.add("Current Frequency", "mercurywimaxCurrFreq", SHOW_ONLY);
		pan.add("RSSI", "mercurywimaxRssi", SHOW_ONLY);
		pan.add("SNR", "mercurywimaxSNR", SHOW_ONLY);
		pan.add("Total FEC Count", "mercuryTotalFECCnt", SHOW_ONLY);
		pan.add("FEC Correctable Errors", "mercuryCorrectedFECCnt", SHOW_ONLY);
		pan.add("FEC Uncorrectable Errors", "mercuryUncorrectedFECCnt", SHOW_ONLY);
		addTabedPanel(pan);
	}
	
	public void createGPSStatus()
	{
		DevicePanel pan = new DevicePanel(this);
		pan.setName("GPS Status");
		// All five GPS rows are display-only. Latitude, longitude and altitude each have their own
		// row and their own key.
		pan.add("Satellite Fix", "mercurygpsFix", SHOW_ONLY);
		pan.add("Number of Satellites", "mercurygpsNumSatellites", SHOW_ONLY);
		pan.add("Latitude", "mercurygpsLatitude", SHOW_ONLY);
		pan.add("Longitude", "mercurygpsLongitude", SHOW_ONLY);
		pan.add("Altitude", "mercurygpsAltitude", SHOW_ONLY);
		addTabedPanel(pan);
	}
}
