/*
 * Builds the tabbed dashboard for an X710 node. The constructor runs a fixed series of create
 * methods. Each one makes a DevicePanel owned by this dashboard, names it, adds labelled rows
 * tagged with a mode constant from DeviceDashboard, and passes the panel to addTabedPanel.
 * updateAllParameters runs once, after every panel has been built. The program radio and
 * throughput tabs come from inherited methods, not from this class.
 */
package MDS.GUI.Nodes;

public class DeviceDashboardX710 extends DeviceDashboard {

	/**
	 * Create the X710 specific dashboard
	 * @param n The node we are making the dashboard for
	 */
	public DeviceDashboardX710(MapNodeModel n) {
		super(n);
		// Make the Panel tabs
		createRadioStatus();
		createRadioInfo();
		createRadioSettings();
		createUserIO();
		createFrequencySettings();
		createPowerSettings();	
		// createProgramRadio and createThroughputData are inherited from DeviceDashboard, and the
		// other model dashboards call the same methods, so their rows are not specific to the
		// X710.
		createProgramRadio();
		createThroughputData();
		// Update them all
		updateAllParameters();
	}

	public void createRadioInfo(){
		// Every row is tagged SHOW_ONLY. Unlike the X790 and X810 versions, this list has no
		// Hardware Revision row, and its feature row is labelled as an options Map.
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Radio Information");
		pan.add("Equipment Type", DeviceDashboard.SHOW_ONLY);
		pan.add("Serial Number", DeviceDashboard.SHOW_ONLY);
		pan.add("Chained Unit Address", DeviceDashboard.SHOW_ONLY);
		pan.add("Software Revision ID", DeviceDashboard.SHOW_ONLY);
		pan.add("Software Revision Version Number", DeviceDashboard.SHOW_ONLY);
		pan.add("Diagnostics Equipped Status", DeviceDashboard.SHOW_ONLY);
		pan.add("Authorized Software Feature Options Map", DeviceDashboard.SHOW_ONLY);
		addTabedPanel(pan);
	}

	public void createFrequencySettings(){
		// Only the X710 splits frequency into a volatile pair and a non-volatile pair. In each
		// pair a SHOW_ONLY readout sits directly above its SET_ONLY row. The other dashboards keep
		// just the active readout and the non-volatile set row.
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Frequency Settings");
		pan.add("Frequency Settings (active)", DeviceDashboard.SHOW_ONLY);
		pan.add("Set Frequency (Volatile - not saved)", DeviceDashboard.SET_ONLY);
		pan.add("Frequency Settings (non-volatile)", DeviceDashboard.SHOW_ONLY);
		pan.add("Set Frequency (Non-Volatile)", DeviceDashboard.SET_ONLY);
		addTabedPanel(pan);
	}

	public void createRadioSettings() {
		// The rows use three tags: SHOW_SET for most settings, SHOW_SET_BROADCAST for the CTS,
		// Seamless, baud rate, DMGAP, ASENSE and RTU simulator rows, and SHOW_ONLY for DTYPE
		// alone. The SCD, TOT, DATAKEY, CKEY, Emphasis and ASENSE rows appear on no other
		// dashboard.
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Radio Settings");
		pan.add("Device Behavior", DeviceDashboard.SHOW_SET);
		pan.add("CTS Settings", DeviceDashboard.SHOW_SET_BROADCAST);
		pan.add("CTSHOLD Setting", DeviceDashboard.SHOW_SET);
		pan.add("PTT Setting", DeviceDashboard.SHOW_SET);
		pan.add("SCD Setting", DeviceDashboard.SHOW_SET);
		pan.add("TOT Setting", DeviceDashboard.SHOW_SET);
		pan.add("DATAKEY Setting", DeviceDashboard.SHOW_SET);
		pan.add("CKEY Setting", DeviceDashboard.SHOW_SET);
		pan.add("Emphasis Setting", DeviceDashboard.SHOW_SET);
		pan.add("Seamless Setting", DeviceDashboard.SHOW_SET_BROADCAST);
		pan.add("Seamless Timer Value", DeviceDashboard.SHOW_SET_BROADCAST);
		pan.add("Baud Rate and Attributes", DeviceDashboard.SHOW_SET_BROADCAST);
		pan.add("Diagnostic Type (DTYPE) value", DeviceDashboard.SHOW_ONLY);
		pan.add("Diagnostics Message Gap (DMGAP) value", DeviceDashboard.SHOW_SET_BROADCAST);
		pan.add("ASENSE Setting", DeviceDashboard.SHOW_SET_BROADCAST);
		pan.add("Embedded RTU Simulator Configuration", DeviceDashboard.SHOW_SET_BROADCAST);
		addTabedPanel(pan);
	}

	/**
	 * Create the panel for displaying/setting power related settings
	 */
	public void createPowerSettings() {
		// The TX and RX level rows sit beside the main power row, and all three are SHOW_SET. The
		// X810 dashboards keep only the Power Settings row.
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Power Settings");
		pan.add("Power Settings", DeviceDashboard.SHOW_SET);
		pan.add("TX Level Setting", DeviceDashboard.SHOW_SET);
		pan.add("RX Level Setting", DeviceDashboard.SHOW_SET);
		addTabedPanel(pan);
	}

	public void createRadioStatus() {
		// All rows are SHOW_ONLY readings. The list has no TX Reverse Power row, which the X810
		// status tabs add.
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Radio Status");
		pan.add("Alarm Status Code", DeviceDashboard.SHOW_ONLY);
		pan.add("RSSI measurement", DeviceDashboard.SHOW_ONLY);
		pan.add("SNR measurement", DeviceDashboard.SHOW_ONLY);
		pan.add("TX Forward Power measurement", DeviceDashboard.SHOW_ONLY);
		pan.add("Temperature Sensor #1 measurement", DeviceDashboard.SHOW_ONLY);
		pan.add("Secondary Supply #1 measurement", DeviceDashboard.SHOW_ONLY);
		pan.add("Voltage In measurement", DeviceDashboard.SHOW_ONLY);
		pan.add("Time-out Timer status", DeviceDashboard.SHOW_ONLY);
		addTabedPanel(pan);
	}
	
	public void createUserIO() {
		// The four input and output readings are SHOW_ONLY. Digital Input enable is the one row on
		// this tab tagged SHOW_SET.
		DevicePanel pan = new DevicePanel(this);
		pan.setName("User IO");
		pan.add("Analog Input #1", DeviceDashboard.SHOW_ONLY);
		pan.add("Digital Input #1", DeviceDashboard.SHOW_ONLY);
		pan.add("Digital Output #1", DeviceDashboard.SHOW_ONLY);
		pan.add("Digital Output #2", DeviceDashboard.SHOW_ONLY);
		pan.add("Digital Input enable", DeviceDashboard.SHOW_SET);
		addTabedPanel(pan);
	}
	
}
