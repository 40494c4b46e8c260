package MDS.GUI.Nodes;

import MDS.GUI.GUIManager;
import MDS.GUI.Maps.MapUIDocument;
import MDS.GUI.Utilities.MDSImageFilter;
import MDS.GUI.WindowManager;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.HardwarePropertiesDLink;
import MDS.Nodes.NodeCommand;
import MDS.Nodes.Types.TransparentNode;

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
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 ** 
 ** This panel will be inserted into the DevicePropertiesConfigurator to allow
 ** user's to set the properties of a MDSTransparent map node.
 **/
public class TransPanel extends NodePanel implements ActionListener {
	// GUI variables
	/**Stores the user-entered mDS unit address.**/
	protected JTextField addr;
	
	/** Store the list of DCIs we can use **/
	protected JComboBox jcbDCIList;
	
	/**Add Button **/
	protected JButton jbtnDlinkAdd;
	
	/**Edit/Delete Button **/
	protected JButton jbtnDlinkEditDelete;
	
	/**A reference to the DevicePropertiesConfigurator that this is within.**/
	protected DevicePropertiesConfigurator configurator;

	/** "Unit Address:" label. **/
	protected JLabel AddressLabel;
	
	/**"Device Name:" label.**/
	protected JLabel deviceNameLabel;
	
	/**Label displaying a picture of the device being configured.**/
	protected JLabel deviceIconLabel;
	
	/**Field to enter a name to display for this device.**/
	protected JTextField deviceNameText;
	
	/**The advanced panel showing interfaces.**/
	protected JPanel advancedPanel;
	
	/**The center panel that has basicPanel and advancedPanel**/
	protected JPanel centerPanel;
	
	/**South Panel that has all the buttons **/
	protected JPanel southPanel;
	
	/**Close the configurator.**/
	protected JButton closeButton;
	
	/**Saves settings.**/
	protected JButton okButton;
	
     /**Is drop or assign to Dlink only**/
    protected JCheckBox jcbAssign;

	private MapUIDocument myDoc;

	/**The DCIs last fetched from the mediator.**/
	HardwarePropertiesDLink[] props;
	
	
	/**
	 ** Creates the panel and fills in the address and name of the given node.
	 **/
	public TransPanel(DevicePropertiesConfigurator conf, MapNodeModel mod) {
		// The one-argument constructor builds every field first, so the address and name can only
		// be filled in after it returns.
		this(conf);
		addr.setText(mod.getDeviceAddress());
		deviceNameText.setText(mod.getDeviceName());
		
	}
	
	/**
	 ** This methods saves the mDS properties to the configurator
	 **/
	public void save() {
		try {
			myDoc = configurator.map.getDocument();
			// The lookup key is the address with a "t" prefix, the same identifier given to new
			// nodes below, so an existing transparent node at this address is found here.
			MapNodeView foundNode = myDoc.findNode("t" +addr.getText());
			// Throws NumberFormatException for empty or non-numeric text, which the catch at the
			// end turns into a message and a cleared field; a value too large for an int also
			// lands there.
			int _addr = Integer.parseInt(addr.getText());
			// address should only be between 0 and 65000
			if(_addr >= 0 && _addr <= 65000) {
				// If we're adding a new node...
				if(configurator.node == null) {
					// make sure we're not inserting 2 nodes with the same addr
					if(foundNode != null) {
						// the node already exists, alert the user and grab the focus.
						JOptionPane.showMessageDialog(this, "The Unit address you entered already exists " +
								"on the map", "Unit Address already exists", JOptionPane.ERROR_MESSAGE);
						addr.grabFocus();
						return;
					}
					

					// create a node properties object to pass to the node model.
					MapNodeModelProperties prop = new MapNodeModelProperties();
					prop.deviceAddress = addr.getText();
					prop.deviceIdentifier = "t" +addr.getText();
					// An empty name is replaced by the address text, so the node always gets a
					// non-empty display name.
					if(deviceNameText.getText().length() <= 0)
						deviceNameText.setText(addr.getText()); // null name maps to address
					prop.displayName = deviceNameText.getText();
					prop.deviceType = TransparentNode.getType();
					
					/* Check to see if the hardware object is null */
					prop.hardwareProperties = (HardwarePropertiesDLink)jcbDCIList.getSelectedItem();
					// An empty DCI list leaves nothing selected, so a new node cannot be created
					// until an interface has been added with the Add button.
					if (prop.hardwareProperties == null){
						JOptionPane.showMessageDialog(this, "No Interface has been added for Transparent radios, please add an Interface before adding radios.", "No Interface Found", JOptionPane.ERROR_MESSAGE);
						return;
					}
					// create node, add it to GUIManager and wait for map interaction.
					configurator.node = new MapNodeModel("t" +addr.getText(), prop);
					GUIManager.addNode(configurator.node);
					MapNodeView nodeView = new MapNodeView(configurator.node);
					// With no preset point the view switches to a crosshair and holds the node
					// until the user clicks on the map; otherwise the node is placed at the stored
					// point at once.
					if(configurator.point == null)	{
						Cursor c = new Cursor(Cursor.CROSSHAIR_CURSOR);
						configurator.map.getView().setDefaultCursor(c);
						configurator.map.getView().setNodeToPlace(nodeView);
					}
					else
						configurator.map.getView().placeNode(nodeView, configurator.point);
				}
				else { // we're editing an existing node so just update properties.
					// The name and interface are set before editNode so GUIManager receives the
					// updated properties; the address is not touched because the field is read-only
					// while editing.
					configurator.node.setDeviceName(deviceNameText.getText());
					configurator.node.setHardwareProperties((HardwarePropertiesDLink)jcbDCIList.getSelectedItem());
                    			GUIManager.editNode(configurator.node.getMapNodeModelProperties());
				}
				// close the panel
				configurator.frame.dispose();
			} else {
				JOptionPane.showMessageDialog(this, "Please enter a number between 0 and 65000", "Invalid Address", JOptionPane.ERROR_MESSAGE);
				addr.setText("");
				addr.grabFocus();
			} // end node address check
		} catch(NumberFormatException nfe) {
			// if addr not a number, reset it
			JOptionPane.showMessageDialog(this, "Please enter a valid Unit Address", "Invalid Address", JOptionPane.ERROR_MESSAGE);
			addr.setText("");
			addr.grabFocus();
		}	
	}
	
	/**
	 ** Initializes the MDS GUI.
	 **/
	public TransPanel(DevicePropertiesConfigurator conf) {

		// Must be set before the panels are built, since createCenterPanel and updateDCIList read
		// configurator.node.
		configurator = conf;
		// set the name of the tab in the configurator
		setName("MDS Transparent Device");	
		// set the overall layout of the panel so we have south and center sections.
		setLayout(new BorderLayout());
		// prepare data entry components for use.
		AddressLabel = new JLabel("Unit Address:");
		deviceNameLabel = new JLabel("Device Name:");
		addr = new JTextField();
		WindowManager.setTextBoxSize(addr);
		deviceNameText = new JTextField();
		WindowManager.setTextBoxSize(deviceNameText);

		
		jbtnDlinkAdd = new JButton("Add");
		jbtnDlinkAdd.addActionListener(this);
		jbtnDlinkAdd.setActionCommand("Add_Dlink");
		WindowManager.setButtonSize(jbtnDlinkAdd);

		jbtnDlinkEditDelete = new JButton("Edit/Delete");
		jbtnDlinkEditDelete.addActionListener(this);
		jbtnDlinkEditDelete.setActionCommand("Edit_Delete_Dlink");
		WindowManager.setButtonSize(jbtnDlinkEditDelete);
		
		// create the center and south panels first, the advanced panel
		// is added to the center panel.
		createCenterPanel();
		createSouthPanel();
		
		// now create the advancedPanel
		createAdvancedPanel();
		
		// now add the panels
		add(centerPanel,BorderLayout.CENTER);
		add(southPanel, BorderLayout.SOUTH);
	} // end constructor
	
	/**
	 ** This function creates the south buttons.
	 **/
	public void createSouthPanel() {
		// create the south panel
		southPanel = new JPanel();
		// set it's inital layout
		southPanel.setLayout(new GridBagLayout());
		
		// create the 2 buttons
		closeButton = new JButton("Close");
		closeButton.addActionListener(this);
		closeButton.setActionCommand("Close");
		WindowManager.setButtonSize(closeButton);
		
		okButton = new JButton("OK");
		okButton.addActionListener(this);
		okButton.setActionCommand("OK");
		WindowManager.setButtonSize(okButton);
		
		// add them
		southPanel.add(closeButton, new GridBagConstraints(2,1,1,1,0,0,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(0,5,15,5),0,0));
		southPanel.add(okButton, new GridBagConstraints(1,1,1,1,0,0,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(0,5,15,5),0,0));
	} // end createSouthPanel
	
	/**
	 ** This function sets the icon to the icon of the node.
	 **/
	public void setIcon() {
		// declare the icon
		ImageIcon icon;
		// use the node's icon if there is a node, otherwise a blank one
                        if(configurator.node != null)
                                icon = new ImageIcon(configurator.node.getIcon().getImage());
                        else
                                icon = new ImageIcon();
		// now set the image
			deviceIconLabel.setIcon(icon);
	} // end setIcon
	
	/**
	 ** This function handles action events.
	 **/
	public void actionPerformed(ActionEvent e) {
			
            // Dispatch is by action command string, so these names must match those set on each
            // button.
            if("Close".equals(e.getActionCommand())) {
			configurator.frame.setVisible(false);
                	configurator.frame.dispose();
            } else if("OK".equals(e.getActionCommand())) {
                save();
            } else if("default".equals(e.getActionCommand())) {
				// there is no node yet while adding a new one
				if (configurator.node != null) {
					configurator.node.setDefaultIcon();
				}
				setIcon();
            } else if("Add_Dlink".equals(e.getActionCommand())) {	
				int ret = EditDCIFrame.open(configurator.frame);
				// EditDCIFrame returning 1 is taken to mean the DCI list changed, so it is fetched
				// again; other values leave the combo box as it is.
				if (ret == 1){
					updateDCIList();
				}

            } else if("Edit_Delete_Dlink".equals(e.getActionCommand())) {
				// Passes the selected DCI, which is null when the list is empty.
				int ret = EditDCIFrame.open(configurator.frame, (HardwarePropertiesDLink)jcbDCIList.getSelectedItem());
				if (ret == 1){
					updateDCIList();
				}		
				
		} else {
			// Reached only by an action command that none of the branches above handle.
			JOptionPane.showMessageDialog(configurator.frame,"You must enter a name for this node.","Error Adding Node",JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 ** This function creates the center panel which holds all the modifiable fields.
	 **/
	public void createCenterPanel()	{
		// init the center panel
		centerPanel = new JPanel();
		// create the basic info panel
		JPanel basicPanel = new JPanel();
		JPanel basicLeftPanel = new JPanel();
		basicLeftPanel.setLayout(new GridBagLayout());
		// use grid bag layouts for the center and basic panels
		centerPanel.setLayout(new GridBagLayout());
		basicPanel.setLayout(new GridBagLayout());
		
		// enter all the goo for the basic info area
		if(configurator.node != null) {
			// prevent editing the address if we are in editing mode
			addr.setEditable(false);
		}
			
		basicLeftPanel.add(AddressLabel, new GridBagConstraints(1,1,1,1,0,0,GridBagConstraints.EAST, GridBagConstraints.NONE,new Insets(10,20,5,2),0,0));
		basicLeftPanel.add(addr,new GridBagConstraints(2,1,1,1,0,0,GridBagConstraints.CENTER, GridBagConstraints.NONE,new Insets(10,2,5,20),0,0));
		
		basicLeftPanel.add(deviceNameLabel, new GridBagConstraints(1,2,1,1,0,0,GridBagConstraints.EAST, GridBagConstraints.NONE,new Insets(5,20,5,2),0,0));
		basicLeftPanel.add(deviceNameText, new GridBagConstraints(2,2,1,1,0,0,GridBagConstraints.CENTER, GridBagConstraints.NONE,new Insets(5,2,5,20),0,0));
		basicPanel.add(basicLeftPanel, new GridBagConstraints(0,0,1,1,0,0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,5,5,5),0,0));
		JPanel basicRight = new JPanel();
		basicRight.setLayout(new GridBagLayout());	
		// create icon label
		deviceIconLabel = new JLabel();
		// deviceIconLabel must be created before this call, since setIcon writes into it.
		setIcon();
		deviceIconLabel.setPreferredSize(new Dimension(70,70));
		deviceIconLabel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLoweredBevelBorder(),"Icon"));
		
		// button that restores the default icon
		JButton defaultIconButton = new JButton("Srt Default Icon");
		defaultIconButton.addActionListener(this);
		defaultIconButton.setActionCommand("default");
		
		// add the listener
		if(configurator.node != null) {
			deviceIconLabel.setToolTipText("Click image to set custom icon");
			deviceIconLabel.addMouseListener(new MouseListener() {
				public void mouseClicked(MouseEvent e) {
					JFileChooser imageFileChooser = new JFileChooser();
					// Dropping the accept-all filter leaves MDSImageFilter as the only filter in
					// the dialog.
					imageFileChooser.removeChoosableFileFilter(imageFileChooser.getAcceptAllFileFilter());
					imageFileChooser.addChoosableFileFilter(new MDSImageFilter());

					// set current directory
					File f = new File(System.getProperty("user.dir"));
					imageFileChooser.setCurrentDirectory(f);
					imageFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
					// open the image chooser dialog
					int returnVal = imageFileChooser.showOpenDialog(configurator.frame);
					// they chose a new image? get it and set it
					if(returnVal == JFileChooser.APPROVE_OPTION) {
						// get the file
						File file = imageFileChooser.getSelectedFile();
						// set the custom icon for the model
						configurator.node.setCustomIcon(file);
					}
					
					// now update the icon on the screen
					setIcon();
				}
				public void mousePressed(MouseEvent e) {};
				public void mouseReleased(MouseEvent e) {};
				public void mouseEntered(MouseEvent e) {};
				public void mouseExited(MouseEvent e) {};
			});
		}
		basicRight.add(deviceIconLabel,new GridBagConstraints(0,0,1,1,0,0,GridBagConstraints.CENTER, GridBagConstraints.NONE,new Insets(5,5,5,5),0,0));
		basicRight.add(defaultIconButton,new GridBagConstraints(0,1,1,1,0,0,GridBagConstraints.CENTER, GridBagConstraints.NONE,new Insets(5,5,5,5),0,0));
		basicPanel.add(basicRight,new GridBagConstraints(1,0,1,1,0,0,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE,new Insets(5,5,5,5),0,0));
		// add it to the main center panel
		centerPanel.add(basicPanel,new GridBagConstraints(0,0,1,1,0,0,GridBagConstraints.CENTER,GridBagConstraints.NONE, new Insets(5,5,5,5),0,0));

	} // end createCenterPanel
	
	/**
	 ** This function creates the advancedPanel and sets the layout correctly.
	 **/
	public void createAdvancedPanel() {
		advancedPanel = new JPanel();
		advancedPanel.setLayout(new GridBagLayout());

		// set the components up.
		JLabel dlinkinfoLabel = new JLabel("DLink Configuration Settings:");
		dlinkinfoLabel.setFont(new Font("Sans serif", Font.BOLD, 11));
		
		// Starts checked; nothing in this panel reads it afterwards.
		jcbAssign = new JCheckBox("Assign this Node to this Connection", true);

		advancedPanel.add(dlinkinfoLabel, new GridBagConstraints(0,0,3,1,0,0,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(15,10,15,10),0,0));
				
		jcbDCIList = new JComboBox();
		jcbDCIList.setMinimumSize(new Dimension(200,23));
		jcbDCIList.setMaximumSize(new Dimension(200,23));
		jcbDCIList.setPreferredSize(new Dimension(200,23));

		// Must follow the creation of jcbDCIList, which this call fills.
		updateDCIList();
		
		advancedPanel.add(jcbDCIList, new GridBagConstraints(0,1,1,1,0,0,GridBagConstraints.EAST,GridBagConstraints.NONE,new Insets(5,20,5,2),0,0));
        advancedPanel.add(jbtnDlinkEditDelete, new GridBagConstraints(1,1,1,1,0,0,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(5,2,5,20),0,0));
        advancedPanel.add(jbtnDlinkAdd, new GridBagConstraints(2,1,1,1,0,0,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(5,2,5,20),0,0));

		centerPanel.add(advancedPanel,new GridBagConstraints(0,1,1,1,0,0,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(10,5,5,5),0,0));
	
	}

	/**
	 ** This function updates the list of DCIs
	 **/
	private void updateDCIList(){
		NodeCommand command = new NodeCommand("", "", "GetDCIList", null);
		// Each call fetches the list again from the mediator and keeps it in props, replacing the
		// earlier array.
		props = (HardwarePropertiesDLink[]) MDSMediator.sendAndReceive(command, HardwarePropertiesDLink[].class);

		// Clearing first keeps items from piling up when the list is refreshed after an add or
		// edit.
		jcbDCIList.removeAllItems();
		for (int i=0; i<props.length; i++){
			jcbDCIList.addItem(props[i]);
			try{
				// The stored DCI is matched by dciIndex rather than by object, because the fetched
				// objects are new ones.
				if (((HardwarePropertiesDLink)configurator.node.getHardwareProperties()).dciIndex == props[i].dciIndex){
					jcbDCIList.setSelectedItem(props[i]);
				}
			}catch(NullPointerException e){}
		}
	}
} // end TransPanel
