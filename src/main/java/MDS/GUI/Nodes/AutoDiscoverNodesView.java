/*
 * Asks for a first and last IP address, and Search turns each into four octets and hands them,
 * with the map, to AutoDiscoverNodeManager, then closes. If either address is malformed, a message
 * shows and the window stays open.
 */
package MDS.GUI.Nodes;

import MDS.GUI.AutoDiscoverNodeManager;
import MDS.GUI.Maps.MapUI;
import MDS.GUI.Utilities.IPAddressField;
import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.WindowManager;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Asks for a range of IP addresses, then searches it for radios.
 */
public class AutoDiscoverNodesView extends MDSJFrame {

	private final IPAddressField start = new IPAddressField();

	private final IPAddressField end = new IPAddressField();

	/** The map the radios found may be placed on. */
	private final MapUI map;

	public AutoDiscoverNodesView(MapUI map) {
		super("Auto Discover Nodes");
		this.map = map;
		JPanel fields = new JPanel(new GridLayout(2, 2, 6, 6));
		fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		fields.add(new JLabel("First IP address:"));
		fields.add(start);
		fields.add(new JLabel("Last IP address:"));
		fields.add(end);
		JButton search = new JButton("Search");
		search.addActionListener(e -> search());
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel();
		buttons.add(search);
		buttons.add(cancel);
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		WindowManager.center(this, 320, 140);
		setVisible(true);
	}

	private static int[] octets(String address) {
		String[] parts = address.trim().split("\\.");
		if (parts.length != 4) {
			throw new NumberFormatException(address);
		}
		int[] octets = new int[4];
		for (int i = 0; i < 4; i++) {
			octets[i] = Integer.parseInt(parts[i]);
			if (octets[i] < 0 || octets[i] > 255) {
				throw new NumberFormatException(address);
			}
		}
		return octets;
	}

	private void search() {
		try {
			// Both addresses are parsed before the manager is built, so a bad one starts no
			// search.
			new AutoDiscoverNodeManager(octets(start.getText()), octets(end.getText()), map);
			dispose();
		} catch (NumberFormatException ex) {
			JOptionPane.showMessageDialog(this, "Enter two IP addresses, such as 10.0.0.1 and 10.0.0.20.",
					"Auto Discover Nodes", JOptionPane.ERROR_MESSAGE);
		}
	}
}
