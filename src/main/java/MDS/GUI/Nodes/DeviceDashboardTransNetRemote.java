/*
 * Builds the dashboard for a TransNet remote node. It uses the same ten panel builders, call order
 * and row labels as the master dashboard, then calls updateAllParameters. The panels differ only
 * in mode: several radio, TransNet and network rows that the master marks SHOW_SET are SHOW_ONLY
 * here. There is no actionPerformed override, so every command, Hop Time included, is handled by
 * DeviceDashboard.
 */
package MDS.GUI.Nodes;

public class DeviceDashboardTransNetRemote extends DeviceDashboard
{
	public DeviceDashboardTransNetRemote(MapNodeModel n)
	{
		super(n);
		
		createRadioStatus();
		createRadioInfo();
		createRadioSettings();
		createUserIO();
		createPowerSettings();
		createProgramRadio();
		createTransNetSettings();
		createNetworkSettings();
		// This class defines no zone panel, so the inherited builder runs.
		createZoneData();
		
		createExtension();
		
		// Called after all ten builders, in the same position as on the master dashboard.
		updateAllParameters();
	}

	public void createRadioInfo()
	{
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Radio Information");
		pan.add("Equipment Type", SHOW_ONLY);
		pan.add("Serial Number", SHOW_ONLY);
		pan.add("OEM status", SHOW_ONLY);
		pan.add("Chained Unit Address", SHOW_ONLY);
		pan.add("Software Revision ID", SHOW_ONLY);
		pan.add("Software Revision Version Number", SHOW_ONLY);
		pan.add("Diagnostics Equipped Status", SHOW_ONLY);
		addTabedPanel(pan);
	}
	
	
	public void createExtension()
	{
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Extension");
		pan.add("Extension Address (XADDR)", SHOW_SET);
		pan.add("Primary Extension Address (XPRI)", SHOW_SET);
		pan.add("Synchronization Qualifier List (XMAP)", SHOW_SET);
		addTabedPanel(pan);
	}
	
	public void createRadioSettings()
	{
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Radio Settings");
		pan.add("Mode Setting", SHOW_SET);
		pan.add("Device Behavior", SHOW_SET);
		pan.add("CTS Settings", SHOW_SET_BROADCAST);
		pan.add("CTSHOLD Setting", SHOW_SET);
		// The Seamless, Simplex and TDD rows are SHOW_ONLY here, while the master marks them
		// SHOW_SET. RXD Setting and the broadcast rows keep the same modes as on the master.
		pan.add("Seamless Setting", SHOW_ONLY);
		pan.add("Seamless Mode", SHOW_ONLY);
		pan.add("Simplex Mode", SHOW_ONLY);
		pan.add("Time Division Duplex (TDD) Mode", SHOW_ONLY);
		pan.add("RXD Setting", SHOW_SET);
		pan.add("Baud Rate and Attributes", SHOW_SET_BROADCAST);
		pan.add("Diagnostic Type (DTYPE) value", SHOW_ONLY);
		pan.add("Embedded RTU Simulator Configuration", SHOW_SET_BROADCAST);
		addTabedPanel(pan);
	}
	
	public void createPowerSettings()
	{
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Power Settings");
		pan.add("Power Settings", SHOW_SET);
		addTabedPanel(pan);
	}
	
	public void createRadioStatus()
	{
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Radio Status");
		pan.add("RSSI measurement", SHOW_ONLY);
		pan.add("TX Forward Power measurement", SHOW_ONLY);
		pan.add("Temperature Sensor #1 measurement", SHOW_ONLY);
		pan.add("Synchronization Status", SHOW_ONLY);
		pan.add("Synchronized Master Mode status", SHOW_ONLY);
		addTabedPanel(pan);
	}
	
	public void createUserIO()
	{
		DevicePanel pan = new DevicePanel(this);
		pan.setName("User IO");
		pan.add("Analog Input #1", SHOW_ONLY);
		pan.add("Digital Input #1", SHOW_ONLY);
		pan.add("Digital Input #2", SHOW_ONLY);
		pan.add("Digital Output #1", SHOW_ONLY);
		pan.add("Digital Output #2", SHOW_ONLY);
		pan.add("Digital I/O Data Direction", SHOW_ONLY);
		pan.add("Digital Output #1 Default", SHOW_ONLY);
		pan.add("Digital Output #2 Default", SHOW_ONLY);
		pan.add("TransNET Analog Input #1", SHOW_ONLY);
		addTabedPanel(pan);
	}
	
	/**
	 * The constructor's createProgramRadio call dispatches here, not to the DeviceDashboard
	 * version.
	 */
	@Override
	public void createProgramRadio()
	{
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Program Radio");
		pan.add("Force Reboot", SHOW_SET);
		pan.add("Authorization Key", SHOW_SET);
		pan.add("Access Level", SHOW_SET);
		addTabedPanel(pan);
	}
	
	public void createTransNetSettings()
	{
		DevicePanel pan = new DevicePanel(this);
		pan.setName("TransNet Settings");
		// Five of the fourteen rows stay SHOW_SET: Serial Port Interface, XRSSI, LPMHOLD, Output
		// Trigger and Hop Trigger. The rest are display-only, including CSADDR, which the master
		// lets be set.
		pan.add("Forward Error Correction Setting", SHOW_ONLY);
		pan.add("Store and Forward Setting (SAF)", SHOW_ONLY);
		pan.add("AT Command Mode Setting", SHOW_ONLY);
		pan.add("Connected UNIT Address (for AT dialing)", SHOW_ONLY);
		pan.add("Low Power Mode Setting (LPM)", SHOW_ONLY);
		pan.add("Data Link Layer Method", SHOW_ONLY);
		pan.add("Repeat Transmission Count", SHOW_ONLY);
		pan.add("Encryption Setting (CODE)", SHOW_ONLY);
		pan.add("Serial Port Interface Setting", SHOW_SET);
		pan.add("RSSI synchronization qualifier (XRSSI)", SHOW_SET);
		pan.add("Clock SYNC Address (CSADDR)", SHOW_ONLY);
		pan.add("Low Power Mode Hold Setting (LPMHOLD)", SHOW_SET);
		pan.add("Output Trigger (OT)", SHOW_SET);
		pan.add("Hop Trigger (HT)", SHOW_SET);
		addTabedPanel(pan);
	}
	
	public void createNetworkSettings()
	{
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Network Settings");
		pan.add("Network Address", SHOW_ONLY);
		// Set Network Address stays SET_ONLY, so the remote can still be given a network address.
		// Hop Time and Skip Zones below are read-only.
		pan.add("Set Network Address", SET_ONLY);
		pan.add("Band/Channel Selection", SHOW_ONLY);
		pan.add("Hop Time", SHOW_ONLY);
		pan.add("Skip Zones", SHOW_ONLY);
		addTabedPanel(pan);
	}
}
