package MDS.GUI.Nodes;

import MDS.GUI.Maps.MapUIDocument;
import MDS.GUI.WindowManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The superclass of each panel within the NodePropertiesView.  The subclasses specify different aspects of the view,
 * depending on the device that is selected.
 */
public abstract class NodePanel extends JPanel {
	/** The creator of each panel in this view. */
	protected DevicePropertiesConfigurator configurator;

	// The following are different components located in the NodePropertiesView.
	protected JLabel AddressLabel;
	protected JLabel deviceNameLabel;
	protected JLabel deviceIconLabel;
	protected JTextField deviceNameText;
	protected JPanel advancedPanel;
	protected JPanel centerPanel;
	protected JPanel southPanel;
	protected JButton closeButton;
	protected JButton okButton;
	protected MapUIDocument myDoc;

	/** Saves any changes made to the node whose properties are being viewed. */
	protected abstract void save();

	/** Shows the node's current icon in the icon label, or an empty icon if there is no node. */
	public void setIcon() {
		// A node without an icon here would throw a NullPointerException; a missing node gives a
		// blank icon instead.
		ImageIcon icon;
		if (configurator.node != null) {
			icon = new ImageIcon (configurator.node.getIcon().getImage());
		} else {
			icon = new ImageIcon();
		}
		deviceIconLabel.setIcon(icon);
	}

	/** Creates the panel at the bottom of the NodePropertiesView that contains the OK and Close buttons. */
	public void createSouthPanel() {
		// Must run before the panel is added to its parent; subclasses read southPanel right after
		// calling this.
		southPanel = new JPanel();
		southPanel.setLayout( new GridBagLayout() );
		closeButton = new JButton("Close");
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Close discards unsaved edits; only OK calls save().
				configurator.frame.dispose();
			}
		});
		closeButton.setActionCommand("Close");
		WindowManager.setButtonSize(closeButton);

		okButton = new JButton("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				save();
			}
		});
		okButton.setActionCommand("OK");
		WindowManager.setButtonSize(okButton);

		// OK is in grid column 1 and Close in column 2, so OK is shown to the left even though
		// Close is added first.
		southPanel.add(closeButton,
				new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
						new Insets(0, 5, 15, 5), 0, 0));
		southPanel.add(okButton,
				new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
						new Insets(0, 5, 15, 5), 0, 0));
	}

	/** Sets the icon for the node to the node's default icon. */
	protected void defaultIcon() {
		// With no node yet, only the displayed icon is refreshed, to an empty one.
		if (configurator.node != null) {
			configurator.node.setDefaultIcon();
		}
		setIcon();
	}

}
