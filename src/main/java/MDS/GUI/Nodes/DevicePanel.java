package MDS.GUI.Nodes;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * One tab of a dashboard: a row a value, with its name, what it reads, and buttons to set it
 * (and to set it on every radio) as the row's mode allows.
 */
public class DevicePanel extends JPanel {

	private final DeviceDashboard dashboard;

	/**
	 * The next free grid row; each add fills one row and moves it on.
	 */
	private int rows;

	public DevicePanel(DeviceDashboard dashboard) {
		super(new GridBagLayout());
		this.dashboard = dashboard;
	}

	/**
	 * A row for a value named as the radio names it.
	 */
	public void add(String label, int mode) {
		add(label, label, mode);
	}

	/**
	 * A row shown as label for the value the radio calls valueName.
	 */
	public void add(String label, String valueName, int mode) {
		Insets insets = new Insets(2, 6, 2, 6);
		add(new JLabel(label + ":"), new GridBagConstraints(0, rows, 1, 1, 0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, insets, 0, 0));
		// Only the reading column has a horizontal weight, so it takes any extra width. SET_ONLY
		// rows leave that column empty.
		if (mode != DeviceDashboard.SET_ONLY) {
			add(dashboard.newValueLabel(valueName), new GridBagConstraints(1, rows, 1, 1, 1, 0,
					GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));
		}
		// SHOW_ONLY rows get no Set button, and only SHOW_SET_BROADCAST rows get Set All.
		if (mode != DeviceDashboard.SHOW_ONLY) {
			add(button("Set", valueName, DeviceDashboard.SET), new GridBagConstraints(2, rows, 1, 1, 0, 0,
					GridBagConstraints.EAST, GridBagConstraints.NONE, insets, 0, 0));
		}
		if (mode == DeviceDashboard.SHOW_SET_BROADCAST) {
			add(button("Set All", valueName, DeviceDashboard.BROADCAST), new GridBagConstraints(3, rows, 1, 1, 0, 0,
					GridBagConstraints.EAST, GridBagConstraints.NONE, insets, 0, 0));
		}
		rows++;
	}

	private JButton button(String text, String valueName, String command) {
		JButton button = new JButton(text);
		// The command is the action prefix followed by the value name, so the one dashboard
		// listener can tell every button apart.
		button.setActionCommand(command + valueName);
		button.addActionListener(dashboard);
		return button;
	}
}
