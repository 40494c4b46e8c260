/*
 * Builds the dashboard for an X790 node. Alongside the main radio tabs, it shows separate status
 * tabs for two units labelled A and B. The constructor builds each panel in a fixed order and
 * hands it to addTabedPanel, then calls updateAllParameters once after all panels exist. Here the
 * throughput tab is built before the frequency and power tabs. No zone data tab is created, unlike
 * on the X810 dashboards.
 */
package MDS.GUI.Nodes;

public class DeviceDashboardX790 extends DeviceDashboard {

	/**
	 * Create the X790 specific dashboard
	 * @param n The node we are making the dashboard for
	 */
	public DeviceDashboardX790(MapNodeModel n) {
		super(n);
		// Make the Panel tabs
		createRadioStatus();
		createRadioInfo();
		createRadioSettings();
		createUserIO();
		// createThroughputData is inherited. Here it runs right after the User IO tab, whereas the
		// X710 constructor calls it last.
		createThroughputData();
		createFrequencySettings();
		createPowerSettings();
		createProgramRadio();
		// createUnitA and createUnitB are defined only in this class, and they run after the
		// inherited program radio tab, so the unit tabs come last.
		createUnitA();
		createUnitB();
		// Update them all
		updateAllParameters();
	}
	
	public void createRadioInfo(){
		// Identity rows list the main radio first, then four rows each for Unit A and Unit B. Both
		// unit blocks follow the same order: Equipment Type, Serial Number, Revision ID, Revision
		// Version. All rows are SHOW_ONLY.
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Radio Information");
		pan.add("Equipment Type", DeviceDashboard.SHOW_ONLY);
		pan.add("Serial Number", DeviceDashboard.SHOW_ONLY);
		pan.add("Hardware Revision", DeviceDashboard.SHOW_ONLY);
		pan.add("Chained Unit Address", DeviceDashboard.SHOW_ONLY);
		pan.add("Standby Equipped Status", DeviceDashboard.SHOW_ONLY);
		pan.add("Software Revision ID", DeviceDashboard.SHOW_ONLY);
		pan.add("Software Revision Version Number", DeviceDashboard.SHOW_ONLY);
		pan.add("Diagnostics Equipped Status", DeviceDashboard.SHOW_ONLY);
		pan.add("Unit A Equipment Type", DeviceDashboard.SHOW_ONLY);
		pan.add("Unit A Serial Number", DeviceDashboard.SHOW_ONLY);
		pan.add("Unit A Software Revision ID", DeviceDashboard.SHOW_ONLY);
		pan.add("Unit A Software Revision Version", DeviceDashboard.SHOW_ONLY);
		pan.add("Unit B Equipment Type", DeviceDashboard.SHOW_ONLY);
		pan.add("Unit B Serial Number", DeviceDashboard.SHOW_ONLY);
		pan.add("Unit B Software Revision ID", DeviceDashboard.SHOW_ONLY);
		pan.add("Unit B Software Revision Version", DeviceDashboard.SHOW_ONLY);
		addTabedPanel(pan);
	}

	public void createFrequencySettings(){
		// Only the active readout and a non-volatile set row are added; there is no volatile pair
		// as on the X710.
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Frequency Settings");
		pan.add("Frequency Settings (active)", DeviceDashboard.SHOW_ONLY);
		pan.add("Set Frequency (Non-Volatile)", DeviceDashboard.SET_ONLY);
		addTabedPanel(pan);
	}
	
	public void createRadioSettings() {
		// Seamless Setting and Seamless Timer Value are SHOW_SET here, whereas the X710 tags them
		// SHOW_SET_BROADCAST. The CTS, baud rate, DMGAP and RTU simulator rows keep the broadcast
		// tag.
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Radio Settings");
		pan.add("Device Behavior", DeviceDashboard.SHOW_SET);
		pan.add("CTS Settings", DeviceDashboard.SHOW_SET_BROADCAST);
		pan.add("CTSHOLD Setting", DeviceDashboard.SHOW_SET);
		pan.add("PTT Setting", DeviceDashboard.SHOW_SET);
		pan.add("Seamless Setting", DeviceDashboard.SHOW_SET);
		pan.add("Seamless Timer Value", DeviceDashboard.SHOW_SET);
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
		pan.setName("Power Settings");
		pan.add("Power Settings", DeviceDashboard.SHOW_SET);
		pan.add("TX Audio Gain enabled", DeviceDashboard.SHOW_SET);
		pan.add("TX Audio Gain enabled", DeviceDashboard.SHOW_SET);
		addTabedPanel(pan);
	}

	public void createX790Settings(){
		DevicePanel pan = new DevicePanel(this);
		pan.setName("X710 Settings");
		pan.add("Battery Equipped setting", DeviceDashboard.SHOW_SET);
		pan.add("Standby Equipped setting", DeviceDashboard.SHOW_SET);
		pan.add("Radio Module Setting", DeviceDashboard.SHOW_SET);
		pan.add("Repeater Setting", DeviceDashboard.SHOW_SET);
		pan.add("Date/Time", DeviceDashboard.SHOW_SET);
		pan.add("RX Mute Setting", DeviceDashboard.SHOW_SET);
		pan.add("Master Address for Code-Operated-Switch", DeviceDashboard.SHOW_SET);
	}
	
	public void createRadioStatus() {
		// This list starts with Radio Module Inquiry, where the X710 and X810 start with Alarm
		// Status Code. It ends with supply current and LNA current readings. Every row is
		// SHOW_ONLY.
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Radio Status");
		pan.add("Radio Module Inquiry", DeviceDashboard.SHOW_ONLY);
		pan.add("RSSI measurement", DeviceDashboard.SHOW_ONLY);
		pan.add("SNR measurement", DeviceDashboard.SHOW_ONLY);
		pan.add("TX Forward Power measurement", DeviceDashboard.SHOW_ONLY);
		pan.add("Temperature Sensor #1 measurement", DeviceDashboard.SHOW_ONLY);
		pan.add("Secondary Supply #1 measurement", DeviceDashboard.SHOW_ONLY);
		pan.add("Voltage In measurement", DeviceDashboard.SHOW_ONLY);
		pan.add("Time-out Timer status", DeviceDashboard.SHOW_ONLY);
		pan.add("Supply Current measurement", DeviceDashboard.SHOW_ONLY);
		pan.add("LNA Current measurement", DeviceDashboard.SHOW_ONLY);
		addTabedPanel(pan);
	}
	
	public void createUserIO() {
		// Only two SHOW_ONLY readings are added. Unlike the X710 tab, there are no digital output
		// rows and no row tagged for setting.
		DevicePanel pan = new DevicePanel(this);
		pan.setName("User IO");
		pan.add("Analog Input #1", DeviceDashboard.SHOW_ONLY);
		pan.add("Digital Input #1", DeviceDashboard.SHOW_ONLY);
		addTabedPanel(pan);
	}
	
	public void createUnitA() {
		// The seven SHOW_ONLY rows match createUnitB one for one, with the prefix Unit A. Unlike
		// the main status tab, this tab has an alarm code row but no TX power, temperature or
		// time-out rows. A row added to one unit tab usually needs its twin in the other.
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Unit A");
		pan.add("Unit A Alarm Status Code", DeviceDashboard.SHOW_ONLY);
		pan.add("Unit A RSSI measurement", DeviceDashboard.SHOW_ONLY);
		pan.add("Unit A SNR measurement", DeviceDashboard.SHOW_ONLY);
		pan.add("Unit A Secondary Supply #1", DeviceDashboard.SHOW_ONLY);
		pan.add("Unit A Voltage In measurement", DeviceDashboard.SHOW_ONLY);
		pan.add("Unit A Supply Current measurement", DeviceDashboard.SHOW_ONLY);
		pan.add("Unit A LNA Current Measurement", DeviceDashboard.SHOW_ONLY);
		addTabedPanel(pan);
	}
	
	public void createUnitB() {
		// Adds the same seven SHOW_ONLY rows as the Unit A tab, each prefixed Unit B. The
		// constructor calls this right after createUnitA, as its final tab.
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Unit B");
		pan.add("Unit B Alarm Status Code", DeviceDashboard.SHOW_ONLY);
		pan.add("Unit B RSSI measurement", DeviceDashboard.SHOW_ONLY);
		pan.add("Unit B SNR measurement", DeviceDashboard.SHOW_ONLY);
		pan.add("Unit B Secondary Supply #1", DeviceDashboard.SHOW_ONLY);
		pan.add("Unit B Voltage In measurement", DeviceDashboard.SHOW_ONLY);
		pan.add("Unit B Supply Current measurement", DeviceDashboard.SHOW_ONLY);
		pan.add("Unit B LNA Current Measurement", DeviceDashboard.SHOW_ONLY);
		addTabedPanel(pan);
	}
	
	
}
