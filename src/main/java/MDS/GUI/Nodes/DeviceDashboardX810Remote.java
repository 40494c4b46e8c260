/*
 * Builds the dashboard for an X810 remote node, with the same tabs, order and row labels as the
 * master dashboard but with several settings tagged SHOW_ONLY. The constructor creates each panel,
 * hands it to addTabedPanel, and ends with updateAllParameters once all tabs exist. There is no
 * actionPerformed override here, so every action, Hop Time included, is handled by
 * DeviceDashboard.
 */
package MDS.GUI.Nodes;

public class DeviceDashboardX810Remote extends DeviceDashboard {

	/**
	 * Create the X810 specific dashboard
	 * @param n The node we are making the dashboard for
	 */
	public DeviceDashboardX810Remote(MapNodeModel n) {
		super(n);
		// Make the Panel tabs
		createRadioStatus();
		createRadioInfo();
		createRadioSettings();
		createUserIO();
		createFrequencySettings();
		createPowerSettings();
		createProgramRadio();
		createNetworkSettings();
		// createZoneData is inherited and called last, as in the master dashboard.
		createZoneData();
		// Update them all
		updateAllParameters();
	}


	public void createRadioInfo(){
		// Identical to the master's identity rows, so keeping the two lists in step keeps both
		// X810 views aligned.
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Radio Information");
		pan.add("Equipment Type", DeviceDashboard.SHOW_ONLY);
		pan.add("Serial Number", DeviceDashboard.SHOW_ONLY);
		pan.add("Hardware Revision", DeviceDashboard.SHOW_ONLY);
		pan.add("Chained Unit Address", DeviceDashboard.SHOW_ONLY);
		pan.add("Software Revision ID", DeviceDashboard.SHOW_ONLY);
		pan.add("Software Revision Version Number", DeviceDashboard.SHOW_ONLY);
		pan.add("Diagnostics Equipped Status", DeviceDashboard.SHOW_ONLY);
		pan.add("Authorized Software Feature Options", DeviceDashboard.SHOW_ONLY);
		addTabedPanel(pan);
	}

	public void createFrequencySettings(){
		// Same two rows as the master and X790 frequency tabs, with no volatile pair.
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Frequency Settings");
		pan.add("Frequency Settings (active)", DeviceDashboard.SHOW_ONLY);
		pan.add("Set Frequency (Non-Volatile)", DeviceDashboard.SET_ONLY);
		addTabedPanel(pan);
	}

	public void createRadioSettings() {
		// The row list matches the master's, but Seamless Setting, Simplex Mode and TDD Mode are
		// SHOW_ONLY here. Seamless Timer Value stays SHOW_SET.
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Radio Settings");
		pan.add("Mode Setting", DeviceDashboard.SHOW_SET);
		pan.add("Device Behavior", DeviceDashboard.SHOW_SET);
		pan.add("CTS Settings", DeviceDashboard.SHOW_SET_BROADCAST);
		pan.add("CTSHOLD Setting", DeviceDashboard.SHOW_SET);
		pan.add("Seamless Setting", DeviceDashboard.SHOW_ONLY);
		pan.add("Seamless Timer Value", DeviceDashboard.SHOW_SET);
		pan.add("Simplex Mode", DeviceDashboard.SHOW_ONLY);
		pan.add("Time Division Duplex (TDD) Mode", DeviceDashboard.SHOW_ONLY);
		pan.add("Baud Rate and Attributes", DeviceDashboard.SHOW_SET_BROADCAST);
		pan.add("Diagnostic Type (DTYPE) value", DeviceDashboard.SHOW_ONLY);
		pan.add("Diagnostics Message Gap (DMGAP) value", DeviceDashboard.SHOW_SET_BROADCAST);
		pan.add("Embedded RTU Simulator Configuration", DeviceDashboard.SHOW_SET_BROADCAST);
		addTabedPanel(pan);
	}


	/**
	 * Create the panel for displaying/setting power related settings
	 */
	public void createPowerSettings() {
		DevicePanel pan = new DevicePanel(this);
		// Same single SHOW_SET power row as the master dashboard.
		pan.setName("Power Settings");
		pan.add("Power Settings", DeviceDashboard.SHOW_SET);
		addTabedPanel(pan);
	}

	public void createRadioStatus() {
		// Same nine SHOW_ONLY readings as the master, including TX reverse power.
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Radio Status");
		pan.add("Alarm Status Code", DeviceDashboard.SHOW_ONLY);
		pan.add("RSSI measurement", DeviceDashboard.SHOW_ONLY);
		pan.add("SNR measurement", DeviceDashboard.SHOW_ONLY);
		pan.add("TX Forward Power measurement", DeviceDashboard.SHOW_ONLY);
		pan.add("TX Reverse Power measurement", DeviceDashboard.SHOW_ONLY);
		pan.add("Temperature Sensor #1 measurement", DeviceDashboard.SHOW_ONLY);
		pan.add("Secondary Supply #1 measurement", DeviceDashboard.SHOW_ONLY);
		pan.add("Voltage In measurement", DeviceDashboard.SHOW_ONLY);
		pan.add("Time-out Timer status", DeviceDashboard.SHOW_ONLY);
		addTabedPanel(pan);
	}
	
	public void createUserIO() {
		DevicePanel pan = new DevicePanel(this);
		pan.setName("User IO");
		pan.add("Analog Input #1", DeviceDashboard.SHOW_ONLY);
		pan.add("Digital Input #1", DeviceDashboard.SHOW_ONLY);
		pan.add("Digital Output #1", DeviceDashboard.SHOW_ONLY);
		addTabedPanel(pan);
	}
	
	public void createNetworkSettings() {
		// Only the network address keeps a set row, tagged SET_ONLY. SYNC skip, hop pattern, hop
		// time and skip zones are SHOW_ONLY here, where the master tags them SHOW_SET.
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Network Settings");
		pan.add("Network Address", DeviceDashboard.SHOW_ONLY);
		pan.add("Set Network Address", DeviceDashboard.SET_ONLY);
		pan.add("SYNC Skip Setting", DeviceDashboard.SHOW_ONLY);
		pan.add("Hop Pattern", DeviceDashboard.SHOW_ONLY);
		pan.add("Hop Time", DeviceDashboard.SHOW_ONLY);
		pan.add("Skip Zones", DeviceDashboard.SHOW_ONLY);
		addTabedPanel(pan);
	}
}
