package MDS.GUI.Nodes;

import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.WindowManager;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.NodeCommand;
import MDS.Nodes.PerfStats;
import MDS.Nodes.Types.MercuryRemoteNode;
import MDS.Nodes.Types.TransNetMaster;
import MDS.Nodes.Types.TransNetNode;
import MDS.Nodes.Types.TransNetRemote;
import MDS.Nodes.Types.TransparentNode;
import MDS.Nodes.Types.X710Node;
import MDS.Nodes.Types.X790Node;
import MDS.Nodes.Types.X810Master;
import MDS.Nodes.Types.X810Node;
import MDS.Nodes.Types.X810Remote;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * The window of a radio's values, a tab a group. Rows show values, set them on the radio, or set
 * them on every radio of its connection. It reads every value when it opens, and shows the values
 * polls bring while it is open.
 */
public abstract class DeviceDashboard extends MDSJFrame implements ActionListener {

	/**
	 * Row modes for DevicePanel.add. In openTextOptionDialog, only SHOW_SET_BROADCAST sets the
	 * value on every radio.
	 */
	public static final int SHOW_ONLY = 0;
	public static final int SET_ONLY = 1;
	public static final int SHOW_SET = 2;
	public static final int SHOW_SET_BROADCAST = 3;

	/**
	 * A Set button's command is one of these prefixes followed by the value name. "SetAll:Access
	 * Level" sets Access Level on every radio.
	 */
	static final String SET = "Set:";
	static final String BROADCAST = "SetAll:";

	protected MapNodeModel node;

	private final JTabbedPane tabs = new JTabbedPane();

	/**
	 * Labels by value name. A second label under the same name replaces the first in every lookup.
	 */
	private final HashMap<String, JLabel> labels = new HashMap<String, JLabel>();

	public DeviceDashboard(MapNodeModel node) {
		super("Dashboard - " + node.getDeviceName());
		this.node = node;
		getContentPane().add(tabs, BorderLayout.CENTER);
	}

	/**
	 * Opens the dashboard of a node's radio type; a type with none gets a message.
	 */
	public static DeviceDashboard createDashboard(MapNodeModel node) {
		String type = node.getDeviceType();
		DeviceDashboard dashboard;
		// Some types share a dashboard: X810Node uses the X810 master's and TransNetNode the
		// TransNet master's.
		if (type.equals(X710Node.getType())) {
			dashboard = new DeviceDashboardX710(node);
		} else if (type.equals(X790Node.getType())) {
			dashboard = new DeviceDashboardX790(node);
		} else if (type.equals(X810Master.getType()) || type.equals(X810Node.getType())) {
			dashboard = new DeviceDashboardX810Master(node);
		} else if (type.equals(X810Remote.getType())) {
			dashboard = new DeviceDashboardX810Remote(node);
		} else if (type.equals(TransNetMaster.getType()) || type.equals(TransNetNode.getType())) {
			dashboard = new DeviceDashboardTransNetMaster(node);
		} else if (type.equals(TransNetRemote.getType())) {
			dashboard = new DeviceDashboardTransNetRemote(node);
		} else if (type.equals(TransparentNode.getType())) {
			dashboard = new DeviceDashboardTransparent(node);
		} else if (type.equals(MercuryRemoteNode.getType())) {
			dashboard = new DeviceDashboardMercuryRemote(node);
		} else {
			JOptionPane.showMessageDialog(null, "There is no dashboard for " + type + " radios.", "Dashboard",
					JOptionPane.INFORMATION_MESSAGE);
			// Callers get null when the type has no dashboard.
			return null;
		}
		WindowManager.center(dashboard, 520, 480);
		dashboard.setVisible(true);
		return dashboard;
	}

	public void windowClosing(WindowEvent e) {
		node.closeDashboard();
	}

	/**
	 * The label that shows a value.
	 */
	JLabel newValueLabel(String valueName) {
		// Starts as " " rather than "" so the label keeps a line's height before its first value
		// arrives.
		JLabel label = new JLabel(" ");
		labels.put(valueName, label);
		return label;
	}

	public JLabel getLabel(String valueName) {
		return labels.get(valueName);
	}

	public void addTabedPanel(DevicePanel panel) {
		tabs.add(panel.getName(), panel);
	}

	/**
	 * Shows a value the radio reported.
	 */
	public void updateInfo(String valueName, String value) {
		JLabel label = labels.get(valueName);
		// A value with no label here is ignored, so reports may hold more values than the
		// dashboard shows.
		if (label != null) {
			label.setText(value);
		}
	}

	private void show(PerfStats stats) {
		if (stats != null) {
			// Null stats, when no reply came, show nothing. Each label changes through invokeLater
			// because show runs on a worker thread.
			for (Iterator it = stats.getAllStats().iterator(); it.hasNext();) {
				final String name = (String) it.next();
				final String value = stats.getStat(name);
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						updateInfo(name, value);
					}
				});
			}
		}
	}

	/**
	 * Reads every value shown from the radio, away from the window's thread.
	 */
	public void updateAllParameters() {
		// The names are copied before the thread starts, so the thread never walks labels itself.
		// Values are then asked for one at a time, in turn.
		final List<String> names = new ArrayList<String>(labels.keySet());
		new Thread("Dashboard " + node.getDeviceIdentifier()) {
			public void run() {
				for (String name : names) {
					show((PerfStats) MDSMediator.sendAndReceive(
							new NodeCommand(node.getDeviceIdentifier(), "GUI", "GetValue", name), PerfStats.class));
				}
			}
		}.start();
	}

	/**
	 * Sets a value on the radio, or on every radio of its connection, and shows what it reads
	 * after.
	 */
	protected void setParameter(String valueName, final String[] values, boolean everyRadio) {
		// The operation and the value name run together, as in "SetParameterAccess Level" or
		// "BroadcastParameterAccess Level".
		final String command = (everyRadio ? "BroadcastParameter" : "SetParameter") + valueName;
		new Thread("Dashboard " + node.getDeviceIdentifier()) {
			public void run() {
				show((PerfStats) MDSMediator.sendAndReceive(
						new NodeCommand(node.getDeviceIdentifier(), "GUI", command, values), PerfStats.class));
			}
		}.start();
	}

	/**
	 * A Set button: asks for the new value, its fields separated by commas.
	 */
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		// A command that lacks the BROADCAST prefix is taken to carry SET, so 4 characters are cut
		// instead of 7.
		boolean everyRadio = command.startsWith(BROADCAST);
		String valueName = command.substring(everyRadio ? BROADCAST.length() : SET.length());
		String value = JOptionPane.showInputDialog(this, "New value of " + valueName
				+ (everyRadio ? " for every radio" : "") + " (fields separated by commas):", "Set " + valueName,
				JOptionPane.QUESTION_MESSAGE);
		// Cancel gives null and nothing is set. "1, 2 ,3" splits into "1", "2" and "3", and an
		// empty entry gives one empty field.
		if (value != null) {
			setParameter(valueName, value.split("\\s*,\\s*"), everyRadio);
		}
	}

	/**
	 * Asks for a value by choosing each of its fields from a list, and sets it.
	 */
	public void openTextOptionDialog(int mode, MapNodeModel node, String valueName, String title, String[] fieldNames,
			String[][] options, String current) {
		// One row shows the current value, then one row per field. options[i] holds the choices
		// for fieldNames[i], so options needs at least that many rows.
		JPanel panel = new JPanel(new java.awt.GridLayout(fieldNames.length + 1, 2, 4, 4));
		panel.add(new JLabel("Now:"));
		panel.add(new JLabel(current));
		JComboBox[] boxes = new JComboBox[fieldNames.length];
		for (int i = 0; i < fieldNames.length; i++) {
			boxes[i] = new JComboBox(options[i]);
			panel.add(new JLabel(fieldNames[i]));
			panel.add(boxes[i]);
		}
		if (JOptionPane.showConfirmDialog(this, panel, title, JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
			String[] values = new String[boxes.length];
			for (int i = 0; i < boxes.length; i++) {
				values[i] = (String) boxes[i].getSelectedItem();
			}
			setParameter(valueName, values, mode == SHOW_SET_BROADCAST);
		}
	}

	/**
	 * The registers that program the radio.
	 */
	public void createProgramRadio() {
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Program Radio");
		pan.add("Force Reboot", SHOW_SET);
		pan.add("Authorization Key", SHOW_SET);
		pan.add("Access Level", SHOW_SET);
		addTabedPanel(pan);
	}

	/**
	 * The traffic data kept for each zone.
	 */
	public void createZoneData() {
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Zone Data");
		pan.add("Zone Data Command Register", SET_ONLY);
		pan.add("Zone Data Sequence", SHOW_ONLY);
		// Zones 1 to 8, one buffer row each.
		for (int zone = 1; zone <= 8; zone++) {
			pan.add("Zone " + zone + " Data Contents (buffer register)", SHOW_ONLY);
		}
		addTabedPanel(pan);
	}

	/**
	 * The frames and packets the radio has sent and received.
	 */
	public void createThroughputData() {
		DevicePanel pan = new DevicePanel(this);
		pan.setName("Throughput");
		pan.add("Performance Data Sequence", SHOW_ONLY);
		pan.add("Transmit Data Frames", SHOW_ONLY);
		pan.add("Transmit Control Frames", SHOW_ONLY);
		pan.add("Transmit Control Packets", SHOW_ONLY);
		pan.add("Receive Data Frames", SHOW_ONLY);
		pan.add("Receive Control Frames", SHOW_ONLY);
		pan.add("Receive Control Packets", SHOW_ONLY);
		pan.add("Receive Control Packets containing errors", SHOW_ONLY);
		addTabedPanel(pan);
	}
}
