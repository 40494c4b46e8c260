/*
 * Builds the dashboard for an X810 master node and handles one extra user action. The constructor
 * builds the status, info, settings, IO, frequency, power, program, network and zone tabs in that
 * order, then calls updateAllParameters. actionPerformed catches only the Hop Time command, which
 * opens a dialog with four choices, and passes every other command to DeviceDashboard. This class
 * differs from the remote X810 dashboard mainly by tagging the mode, seamless and network rows
 * SHOW_SET instead of SHOW_ONLY.
 */
package MDS.GUI.Nodes;

import java.awt.event.ActionEvent;

public class DeviceDashboardX810Master extends DeviceDashboard {

	/**
	 * Create the X810 specific dashboard
	 * @param n The node we are making the dashboard for
	 */
	public DeviceDashboardX810Master(MapNodeModel n) {
		super(n);
		// Make the Panel tabs
		createRadioStatus();
		createRadioInfo();
		createRadioSettings();
		createUserIO();
		createFrequencySettings();
		createPowerSettings();
		createProgramRadio();
		// createNetworkSettings is defined here. createZoneData is inherited, and it is called by
		// both X810 dashboards but by neither the X710 nor the X790.
		createNetworkSettings();
		createZoneData();
		// Update them all
		updateAllParameters();
	}

	/**
	 * Process action events that may have come from the specific panel
	 */
	@Override
	public void actionPerformed(ActionEvent e){
		// The string compared here is the same Hop Time label used in createNetworkSettings and
		// passed to getLabel below. Any other command falls through to the base class handler.
		if(e.getActionCommand().equals("Hop Time")){
			// The field-name array and the choices array are parallel: one name pairs with one row
			// of four options. The label's current text is passed as the last argument, so a label
			// reading 40 ms is handed over unchanged.
			openTextOptionDialog(DeviceDashboard.SHOW_SET, node, "Hop Time", "Set the Hop Time",
					new String[]{"Hop Time"},
					new String[][]{{"10 ms", "40 ms", "80 ms", "160 ms"}},
					getLabel("Hop Time").getText());
		}
		else super.actionPerformed(e);
	}

	public void createRadioInfo(){
		// Same identity rows as the remote X810 dashboard, all SHOW_ONLY.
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
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Frequency Settings");
		pan.add("Frequency Settings (active)", DeviceDashboard.SHOW_ONLY);
		pan.add("Set Frequency (Non-Volatile)", DeviceDashboard.SET_ONLY);
		addTabedPanel(pan);
	}

	public void createRadioSettings() {
		// Mode Setting, Simplex Mode and TDD Mode appear only on the X810 dashboards. On this
		// master all three are SHOW_SET, while the remote tags Simplex, TDD and Seamless Setting
		// SHOW_ONLY.
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Radio Settings");
		pan.add("Mode Setting", DeviceDashboard.SHOW_SET);
		pan.add("Device Behavior", DeviceDashboard.SHOW_SET);
		pan.add("CTS Settings", DeviceDashboard.SHOW_SET_BROADCAST);
		pan.add("CTSHOLD Setting", DeviceDashboard.SHOW_SET);
		pan.add("Seamless Setting", DeviceDashboard.SHOW_SET);
		pan.add("Seamless Timer Value", DeviceDashboard.SHOW_SET);
		pan.add("Simplex Mode", DeviceDashboard.SHOW_SET);
		pan.add("Time Division Duplex (TDD) Mode", DeviceDashboard.SHOW_SET);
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
		// Keeps only the single Power Settings row, without the TX and RX level rows the X710 has.
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Power Settings");
		pan.add("Power Settings", DeviceDashboard.SHOW_SET);
		addTabedPanel(pan);
	}

	public void createRadioStatus() {
		// Adds a TX Reverse Power reading next to forward power; the X710 and X790 status tabs
		// have no such row.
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
		// Like frequency, the network address is split into a SHOW_ONLY readout and a SET_ONLY
		// row. The four hop and skip rows are SHOW_SET here. The Hop Time row shares its label
		// with the command that actionPerformed handles.
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Network Settings");
		pan.add("Network Address", DeviceDashboard.SHOW_ONLY);
		pan.add("Set Network Address", DeviceDashboard.SET_ONLY);
		pan.add("SYNC Skip Setting", DeviceDashboard.SHOW_SET);
		pan.add("Hop Pattern", DeviceDashboard.SHOW_SET);
		pan.add("Hop Time", DeviceDashboard.SHOW_SET);
		pan.add("Skip Zones", DeviceDashboard.SHOW_SET);
		addTabedPanel(pan);
	}
}
