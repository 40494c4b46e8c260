/*
 * Builds a dashboard for one node from seven panel builders followed by updateAllParameters. It
 * adds rows by label only, in the same style as the TransNet dashboards, but has no zone,
 * extension, TransNet or network panels. In their place it adds a Frequency Settings panel. Its
 * status, information and user I/O panels carry a different, shorter set of rows.
 */
package MDS.GUI.Nodes;

public class DeviceDashboardTransparent extends DeviceDashboard
{
	public DeviceDashboardTransparent(MapNodeModel n)
	{
		super(n);
		
		createRadioStatus();
		createRadioInfo();
		createRadioSettings();
		createUserIO();
		createFrequencySettings();
		createPowerSettings();
		createProgramRadio();
		
		// Runs only after all seven panels have been handed to addTabedPanel.
		updateAllParameters();
	}

	public void createRadioInfo()
	{
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Radio Information");
		pan.add("Equipment Type", SHOW_ONLY);
		pan.add("Serial Number", SHOW_ONLY);
		// This panel shows Hardware Revision where the TransNet dashboards show OEM status. The
		// other six rows match theirs.
		pan.add("Hardware Revision", SHOW_ONLY);
		pan.add("Chained Unit Address", SHOW_ONLY);
		pan.add("Software Revision ID", SHOW_ONLY);
		pan.add("Software Revision Version Number", SHOW_ONLY);
		pan.add("Diagnostics Equipped Status", SHOW_ONLY);
		addTabedPanel(pan);
	}
	
	public void createFrequencySettings()
	{
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Frequency Settings");
		// Reading and writing the frequency use two separate rows. The active value is SHOW_ONLY,
		// and changes go through the SET_ONLY Non-Volatile row.
		pan.add("Frequency Settings (active)", SHOW_ONLY);
		pan.add("Set Frequency (Non-Volatile)", SET_ONLY);
		addTabedPanel(pan);
	}
	
	public void createRadioSettings()
	{
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Radio Settings");
		// There is no Mode Setting row, and none of the Seamless, Simplex, TDD or RXD rows. The
		// three SHOW_SET_BROADCAST rows are the same ones the TransNet dashboards have.
		pan.add("Device Behavior", SHOW_SET);
		pan.add("CTS Settings", SHOW_SET_BROADCAST);
		pan.add("CTSHOLD Setting", SHOW_SET);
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
		// Secondary Supply and the Time-out Timer replace the two synchronization rows shown on
		// the TransNet dashboards.
		pan.add("Secondary Supply #1 measurement", SHOW_ONLY);
		pan.add("Time-out Timer status", SHOW_ONLY);
		addTabedPanel(pan);
	}
	
	public void createUserIO()
	{
		DevicePanel pan = new DevicePanel(this);
		pan.setName("User IO");
		pan.add("Analog Input #1", SHOW_ONLY);
		pan.add("Digital Input #1", SHOW_ONLY);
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
}
