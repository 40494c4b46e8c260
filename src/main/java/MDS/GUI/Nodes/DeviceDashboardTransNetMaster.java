/*
 * Builds the dashboard for a TransNet master node. The constructor passes the node to
 * DeviceDashboard, calls ten panel builders, and then calls updateAllParameters. Rows are added by
 * label only, each with a mode constant: SHOW_ONLY, SHOW_SET, SET_ONLY or SHOW_SET_BROADCAST. More
 * rows are SHOW_SET here than on the remote dashboard, including Hop Time. actionPerformed
 * intercepts the Hop Time command to open a two-choice dialog, and every other command falls
 * through to the base class.
 */
package MDS.GUI.Nodes;

import java.awt.event.ActionEvent;

public class DeviceDashboardTransNetMaster extends DeviceDashboard
{
	public DeviceDashboardTransNetMaster(MapNodeModel n)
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
		// createZoneData is not defined in this class, so the inherited version runs. The
		// Extension panel is added after it.
		createZoneData();
		
		createExtension();
		
		// Called only after all ten builders have added their rows.
		updateAllParameters();
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The match uses equals, so it is exact and case-sensitive. Only the command string Hop
		// Time takes this branch. Any other command, including those from other SHOW_SET rows,
		// goes to DeviceDashboard.actionPerformed.
		if(e.getActionCommand().equals("Hop Time"))
		{
			// The dialog receives one field name, Hop Time, and one option list with two entries,
			// 7 ms and 28 ms. The current text of the Hop Time label is passed as the last
			// argument, alongside SHOW_SET and node.
			openTextOptionDialog(SHOW_SET, node, "Hop Time", "Set the Hop Time", new String[]{"Hop Time"}, new String[][]{{"7 ms", "28 ms"}}, getLabel("Hop Time").getText());
		}
		else
			super.actionPerformed(e);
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
	
	public void createRadioSettings()
	{
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Radio Settings");
		pan.add("Mode Setting", SHOW_SET);
		pan.add("Device Behavior", SHOW_SET);
		// CTS Settings, Baud Rate and Attributes, and the RTU simulator row use
		// SHOW_SET_BROADCAST. They are the only rows in this class with that mode.
		pan.add("CTS Settings", SHOW_SET_BROADCAST);
		pan.add("CTSHOLD Setting", SHOW_SET);
		pan.add("Seamless Setting", SHOW_SET);
		pan.add("Seamless Mode", SHOW_SET);
		pan.add("Simplex Mode", SHOW_SET);
		pan.add("Time Division Duplex (TDD) Mode", SHOW_SET);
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
	
	public void createExtension()
	{
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Extension");
		pan.add("Extension Address (XADDR)", SHOW_SET);
		pan.add("Primary Extension Address (XPRI)", SHOW_SET);
		pan.add("Synchronization Qualifier List (XMAP)", SHOW_SET);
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
		pan.add("Forward Error Correction Setting", SHOW_SET);
		pan.add("Store and Forward Setting (SAF)", SHOW_SET);
		pan.add("AT Command Mode Setting", SHOW_SET);
		pan.add("Connected UNIT Address (for AT dialing)", SHOW_SET);
		pan.add("Low Power Mode Setting (LPM)", SHOW_SET);
		pan.add("Data Link Layer Method", SHOW_SET);
		pan.add("Repeat Transmission Count", SHOW_SET);
		// Encryption Setting is the one SHOW_ONLY row among the fourteen TransNet settings.
		pan.add("Encryption Setting (CODE)", SHOW_ONLY);
		pan.add("Serial Port Interface Setting", SHOW_SET);
		pan.add("RSSI synchronization qualifier (XRSSI)", SHOW_SET);
		pan.add("Clock SYNC Address (CSADDR)", SHOW_SET);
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
		// Network Address is split into a SHOW_ONLY row for reading and a separate SET_ONLY row
		// for writing, instead of a single SHOW_SET row.
		pan.add("Set Network Address", SET_ONLY);
		pan.add("Band/Channel Selection", SHOW_ONLY);
		// SHOW_SET here pairs with the Hop Time branch in actionPerformed. The remote dashboard
		// marks this row SHOW_ONLY and has no such branch.
		pan.add("Hop Time", SHOW_SET);
		pan.add("Skip Zones", SHOW_SET);
		addTabedPanel(pan);
	}
}
