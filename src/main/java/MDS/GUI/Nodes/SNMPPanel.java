/*
 * Builds the properties form for an IP/SNMP device: address and name fields, an icon box, SNMP
 * version radio buttons with a Configure button, and the OK/Close row inherited from NodePanel.
 * The hardwareProps field is shared state. It is read from the node at construction, replaced by
 * Configure, and compared with the selected version when OK runs save(). save() then edits the
 * existing node, rejects an address already on the map, or builds a new MapNodeModel and places
 * it. The address field's editable flag is what tells editing apart from adding.
 */
package MDS.GUI.Nodes;

import MDS.GUI.GUIManager;
import MDS.GUI.Utilities.IPAddressField;
import MDS.GUI.Utilities.MDSImageFilter;
import MDS.GUI.WindowManager;
import MDS.Nodes.HardwareProperties;
import MDS.Nodes.HardwarePropertiesV1;
import MDS.Nodes.HardwarePropertiesV2;
import MDS.Nodes.HardwarePropertiesV3;
import MDS.Nodes.Types.GenericSNMPNode;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class SNMPPanel extends NodePanel {

	/**
	 * Left editable when adding a node; the two-argument constructor makes it read-only, and
	 * save() reads that as "editing an existing node".
	 */
	protected IPAddressField ip;
	/**
	 * The three version buttons join one ButtonGroup in createAdvancedPanel, so exactly one stays
	 * selected; V1 starts selected.
	 */
	final JRadioButton btnV1 = new JRadioButton("SNMP V1", true);
	final JRadioButton btnV2 = new JRadioButton("SNMP V2");
	final JRadioButton btnV3 = new JRadioButton("SNMP V3");

	/**
	 * SNMP settings currently held for the device. They are null when the configurator has no
	 * node, and their class (V1, V2 or V3) decides which radio button starts selected.
	 */
	private HardwareProperties hardwareProps;

	public SNMPPanel(DevicePropertiesConfigurator conf) {
		// initialize
		this.configurator = conf;
		this.setName("IP/SNMP Device");
		this.setLayout(new BorderLayout());

		// With no node on the configurator, conf.node.getHardwareProperties() throws
		// NullPointerException; catching it leaves hardwareProps null, which later selects V1 by
		// default.
		try {
			this.hardwareProps = conf.node.getHardwareProperties();
			System.err.println("Setting hardware properties from node model = " + hardwareProps);
		} catch (NullPointerException e) {
			System.err.println("Setting hardware Props to null");
			this.hardwareProps = null;
		}

		this.AddressLabel = new JLabel("IP Address:");
		this.deviceNameLabel = new JLabel("Device Name:");
		this.ip = new IPAddressField();
		WindowManager.setTextBoxSize(ip);
		this.deviceNameText = new JTextField();
		WindowManager.setTextBoxSize(deviceNameText);

		// create subpanel layout and buttons
		createCenterPanel();
		// createCenterPanel has already created centerPanel, which createAdvancedPanel adds into;
		// calling createAdvancedPanel first would find centerPanel still null.
		createSouthPanel();
		createAdvancedPanel();

		this.add(centerPanel, BorderLayout.CENTER);
		this.add(southPanel, BorderLayout.SOUTH);
	}

	public SNMPPanel(DevicePropertiesConfigurator conf, MapNodeModel mod) {
		this(conf);
		System.err.println("Setting hardware properties from model = " + mod.getHardwareProperties());
		// The radio selection was already set from conf.node's properties inside this(conf); this
		// assignment only changes what save() and Configure compare against.
		this.hardwareProps = mod.getHardwareProperties();
		ip.setText(mod.getDeviceAddress());
		// A read-only address sends save() down the edit branch, so the address of an existing
		// node cannot be changed here.
		ip.setEditable(false);
		deviceNameText.setText(mod.getDeviceName());
	}

	@Override
	protected void save() {
		myDoc = configurator.map.getDocument();
		MapNodeView foundNode = myDoc.findNode(ip.getText());

		// An empty address shows an error and saves nothing; the form stays open.
		if (ip.getText().length() <= 0) {
			JOptionPane.showMessageDialog(SNMPPanel.this, "Please fill the IP address field", "IP Address",
					JOptionPane.ERROR_MESSAGE);
		} else {
			if (deviceNameText.getText().length() <= 0) { // autofill device name with IP if field is blank:
				deviceNameText.setText(ip.getText());
			}

			// Edits skip the duplicate check; a cancelled options box aborts the edit.
			if (!ip.isEditable()) { // Editing Node
				// Reuses the current properties if they match the selected version, otherwise
				// opens the matching options box; null from it is treated as a cancel.
				HardwareProperties editedProps = checkHardwareProperties();
				if (editedProps == null) {
					return;
				}
				configurator.node.setDeviceName(deviceNameText.getText());
				configurator.node.setHardwareProperties(editedProps);
				GUIManager.editNode(configurator.node.getMapNodeModelProperties());
				configurator.frame.dispose();
			} else if (foundNode != null) {
				JOptionPane.showMessageDialog(SNMPPanel.this,
						"The IP address you entered already exists on the map", "IP Address already exists",
						JOptionPane.ERROR_MESSAGE);
				ip.grabFocus();
			} else if (configurator.node == null) { // Adding Node
				MapNodeModelProperties prop = new MapNodeModelProperties();
				prop.deviceAddress = ip.getText();
				prop.deviceIdentifier = ip.getText();
				prop.displayName = deviceNameText.getText();
				prop.deviceType = GenericSNMPNode.getType();
				prop.hardwareProperties = checkHardwareProperties();

				if (prop.hardwareProperties == null) {
					System.err.println("USER CANCELED BOX!");
					return;
				}

				// The new node is keyed by the address text, which also serves as its identifier
				// and, unless the user typed a name, its display name.
				configurator.node = new MapNodeModel(ip.getText(), prop);
				GUIManager.addNode(configurator.node);
				MapNodeView nodeView = new MapNodeView(configurator.node);

				// Without a preset point the view switches to a crosshair cursor and holds the
				// node until the user clicks where to place it; with a point it is placed at once.
				if (configurator.point == null) {
					Cursor c = new Cursor(Cursor.CROSSHAIR_CURSOR);
					configurator.map.getView().setDefaultCursor(c);
					configurator.map.getView().setNodeToPlace(nodeView);
				} else {
					configurator.map.getView().placeNode(nodeView, configurator.point);
				}
				configurator.frame.dispose();
			}
		}
	}

	/**
	 * Example: stored props are V2 and the user selects V1, so no branch matches and a fresh V1
	 * options box opens; if V2 is still selected the stored V2 props are returned unchanged and no
	 * box appears.
	 */
	private HardwareProperties checkHardwareProperties() {
		HardwareProperties hardwareProperties;
		// keep the current properties if they match the selected version; otherwise let the user configure new ones.
		if (hardwareProps instanceof HardwarePropertiesV1 && btnV1.isSelected()) {
			hardwareProperties = hardwareProps;
		} else if (hardwareProps instanceof HardwarePropertiesV2 && btnV2.isSelected()) {
			hardwareProperties = hardwareProps;
		} else if (hardwareProps instanceof HardwarePropertiesV3 && btnV3.isSelected()) {
			hardwareProperties = hardwareProps;
		} else {
			hardwareProperties = configureHardwareInterfaceAction();
		}
		return hardwareProperties;
	}

	public void createAdvancedPanel() {

		advancedPanel = new JPanel();
		advancedPanel.setLayout(new BoxLayout(advancedPanel, BoxLayout.Y_AXIS));

		JLabel infoLabel = new JLabel("SNMP Configuration Settings:");
		infoLabel.setFont(new Font("Sans serif", Font.BOLD, 11));

		ButtonGroup group = new ButtonGroup();
		group.add(btnV1);
		group.add(btnV2);
		group.add(btnV3);

		System.err.println("Current HWP = " + hardwareProps);
		// The selection mirrors the class of hardwareProps; null or any other class falls back to
		// V1.
		if (hardwareProps instanceof HardwarePropertiesV1) {
			btnV1.setSelected(true);
		} else if (hardwareProps instanceof HardwarePropertiesV2) {
			btnV2.setSelected(true);
		} else if (hardwareProps instanceof HardwarePropertiesV3) {
			btnV3.setSelected(true);
		} else {
			System.err.println("Default HW");
			btnV1.setSelected(true);
			btnV2.setSelected(false);
			btnV3.setSelected(false);
		}

		final JButton btnConfig = new JButton("Configure");
		btnConfig.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				// Whatever the box returns, null included, replaces hardwareProps. If it is null,
				// the next save() finds no match and opens the options box again.
				hardwareProps = configureHardwareInterfaceAction();

			}

		});

		advancedPanel.add(infoLabel);
		advancedPanel.add(btnV1);
		advancedPanel.add(btnV2);
		advancedPanel.add(btnV3);
		advancedPanel.add(btnConfig);
		centerPanel.add(advancedPanel,
				new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
						new Insets(10, 5, 5, 5), 0, 0));
	}

	/**
	 * For the selected version, opens that version's options box prefilled with hardwareProps when
	 * their class matches, or a blank one when it does not; the box's result is returned as is.
	 */
	private HardwareProperties configureHardwareInterfaceAction() {
		HardwareProperties myProps = null;
		if (btnV1.isSelected() && hardwareProps instanceof HardwarePropertiesV1) {
			myProps = SNMPV1OptionsBox.showHardwarePropertiesWindow(configurator, (HardwarePropertiesV1) this.hardwareProps);
		} else if (btnV1.isSelected() && !(hardwareProps instanceof HardwarePropertiesV1)) {
			myProps = SNMPV1OptionsBox.showHardwarePropertiesWindow(configurator);
		} else if (btnV2.isSelected() && hardwareProps instanceof HardwarePropertiesV2) {
			myProps = SNMPV2OptionsBox.showHardwarePropertiesWindow(configurator, (HardwarePropertiesV2) this.hardwareProps);
		} else if (btnV2.isSelected() && !(hardwareProps instanceof HardwarePropertiesV2)) {
			myProps = SNMPV2OptionsBox.showHardwarePropertiesWindow(configurator);
		} else if (btnV3.isSelected() && hardwareProps instanceof HardwarePropertiesV3) {
			myProps = SNMPV3OptionsBox.showHardwarePropertiesWindow(configurator, (HardwarePropertiesV3) this.hardwareProps);
		} else if (btnV3.isSelected() && !(hardwareProps instanceof HardwarePropertiesV3)) {
			myProps = SNMPV3OptionsBox.showHardwarePropertiesWindow(configurator);
		}
		return myProps;
	}

	public void createCenterPanel() {

		// initialize
		this.centerPanel = new JPanel();
		JPanel basicPanel = new JPanel();
		JPanel basicLeftPanel = new JPanel();
		basicLeftPanel.setLayout(new GridBagLayout());
		centerPanel.setLayout(new GridBagLayout());
		basicPanel.setLayout(new GridBagLayout());

		// IP label and text box
		basicLeftPanel.add(AddressLabel,
				new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
						new Insets(10, 20, 5, 2), 0, 0));
		basicLeftPanel.add(ip, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.NONE, new Insets(10, 2, 5, 20), 0, 0));

		// device name label and text box
		basicLeftPanel.add(deviceNameLabel,
				new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
						new Insets(5, 20, 5, 2), 0, 0));
		basicLeftPanel.add(deviceNameText,
				new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
						new Insets(5, 2, 5, 20), 0, 0));

		// add fields to basic panel
		basicPanel.add(basicLeftPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));

		JPanel basicRight = new JPanel();
		basicRight.setLayout(new GridBagLayout());

		// device icon
		deviceIconLabel = new JLabel();
		// setIcon reads configurator.node, so with no node yet the label shows an empty icon.
		setIcon();
		deviceIconLabel.setPreferredSize(new Dimension(70, 70));
		deviceIconLabel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLoweredBevelBorder(), "Icon"));

		// default icon button
		JButton defaultIconButton = new JButton("Set Default Icon");
		defaultIconButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				defaultIcon();
			}
		});

		// A custom icon can be set only for an existing node, because the click handler calls
		// setCustomIcon on configurator.node.
		if (configurator.node != null) {
			deviceIconLabel.setToolTipText("Click image to set custom icon");
			deviceIconLabel.addMouseListener(new MouseListener() {
				@Override
				public void mouseClicked(MouseEvent e) {

					JFileChooser imageFileChooser = new JFileChooser();
					// Removing the accept-all filter leaves only the files MDSImageFilter accepts
					// in the list.
					imageFileChooser.removeChoosableFileFilter(imageFileChooser.getAcceptAllFileFilter());
					imageFileChooser.addChoosableFileFilter(new MDSImageFilter());
					File f = new File(System.getProperty("user.dir")); // Opens the file dialog in the working directory.
					imageFileChooser.setCurrentDirectory(f);
					imageFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
					int returnVal = imageFileChooser.showOpenDialog(configurator.frame);

					if (returnVal == JFileChooser.APPROVE_OPTION) {
						File file = imageFileChooser.getSelectedFile();
						configurator.node.setCustomIcon(file);
					}
					// Refreshes the label whether or not a file was chosen.
					setIcon();
				}

				@Override
				public void mousePressed(MouseEvent e) {
				}

				@Override
				public void mouseReleased(MouseEvent e) {
				}

				@Override
				public void mouseEntered(MouseEvent e) {
				}

				@Override
				public void mouseExited(MouseEvent e) {
				}
			});
		}

		// add to right panel
		basicRight.add(deviceIconLabel,
				new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
						new Insets(5, 5, 5, 5), 0, 0));
		basicRight.add(defaultIconButton,
				new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
						new Insets(5, 5, 5, 5), 0, 0));

		// add icon panel to basic panel
		basicPanel.add(basicRight, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTH,
				GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));

		// basicPanel takes row 0 of centerPanel; createAdvancedPanel later puts the SNMP settings
		// in row 1 beneath it.
		centerPanel.add(basicPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
	}
	
}
