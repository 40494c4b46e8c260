/*
 * Builds the dialog panel for adding or editing an EntraNet remote device on the map, with unit
 * address and device name fields and an icon preview. The constructors create the fields and lay
 * out the center panel, which reads configurator.node, so configurator must be set first. save()
 * checks the input, then either writes back the name of an existing node or creates a new
 * MapNodeModel keyed "e" plus the address and places it on the map, closing the frame on success.
 */
package MDS.GUI.Nodes;

import MDS.GUI.GUIManager;
import MDS.GUI.Utilities.MDSImageFilter;
import MDS.GUI.WindowManager;
import MDS.Nodes.Types.EntraNetRemoteNode;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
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
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class EntraNetPanel extends NodePanel{
  protected JTextField addr;
  protected JLabel AddressLabel;
  protected JLabel deviceNameLabel;
  protected JLabel deviceIconLabel;
  protected JTextField deviceNameText;

  /**
   * configurator is assigned before createCenterPanel because setIcon and the custom-icon listener
   * read configurator.node; the labels and text fields are also created first because the layout
   * adds them.
   */
  public EntraNetPanel(final DevicePropertiesConfigurator conf){
    configurator=conf;
    setName("MDS EntraNet Remote Device");
    setLayout(new BorderLayout());
    AddressLabel = new JLabel("Unit Address:");
    deviceNameLabel = new JLabel("Device Name:");

    addr = new JTextField();
    WindowManager.setTextBoxSize(addr);
    deviceNameText = new JTextField();
    WindowManager.setTextBoxSize(deviceNameText);

    createCenterPanel();
    createSouthPanel();

    add(centerPanel, BorderLayout.CENTER);
    add(southPanel, BorderLayout.SOUTH);
  }

  /**
   * A non-editable address field is what save() later uses to take the edit path instead of
   * creating a node.
   */
  public EntraNetPanel(final DevicePropertiesConfigurator conf,  MapNodeModel mod){
    this(conf);
    addr.setText(mod.getDeviceAddress());
    // disable the text so they don't edit an existing node
    addr.setEditable(false);
    deviceNameText.setText(mod.getDeviceName());
  }

  /**
   * Clearing the field and refocusing lets the user retype the address once the modal dialog
   * closes.
   */
  private void showUnitAddressErrorMessage() {
    JOptionPane.showMessageDialog(this, "Please enter a valid Unit Address", "Invalid Address",
				  JOptionPane.ERROR_MESSAGE);
    addr.setText("");
    addr.grabFocus();
  }

  @Override
  public void save(){

    // clicking ok will place the node
    myDoc = configurator.map.getDocument();
    // The map is searched by identifier, which is "e" followed by the typed address text; it is
    // the same key given to new nodes below, so address 42 gives "e42".
    MapNodeView foundNode = myDoc.findNode("e"+addr.getText());
    try
      {
	// The parsed value is only used for the range check, and the text as typed is what gets
	// stored; 1 to 65000 pass, while "0", "65001" or "abc" show the error and abort the save.
	int nAddr = Integer.parseInt(addr.getText());
	if ((nAddr <= 0) || (nAddr > 65000))
	  throw new NumberFormatException();
      }
    catch (NumberFormatException nfe)
      {
	showUnitAddressErrorMessage();
	return;
      }

    // An empty name falls back to the address, so address 42 with no name is saved as "42".
    if(deviceNameText.getText().length()<=0)
      deviceNameText.setText(addr.getText());

    // Edit path: only the name is written back and passed to GUIManager.editNode, and the return
    // means the duplicate check below is not reached.
    if (!addr.isEditable()){
      // Save the properties
      configurator.node.setDeviceName(deviceNameText.getText());
      GUIManager.editNode(configurator.node.getMapNodeModelProperties());
      configurator.frame.dispose();
      return;
    }

    // A new address that already has a node is rejected, which keeps identifiers unique; the text
    // is kept so the user can correct it.
    if(foundNode != null){
      JOptionPane.showMessageDialog(this, "The Unit Address you entered" +
				    " already exists on the map", "Unit Address already exists",
				    JOptionPane.ERROR_MESSAGE);
      addr.grabFocus();
      return;
    }

    if(configurator.node == null) {
      MapNodeModelProperties prop = new MapNodeModelProperties();

      prop.deviceAddress = addr.getText();
      prop.deviceIdentifier = "e"+addr.getText();
      prop.displayName = deviceNameText.getText();
      prop.deviceType = EntraNetRemoteNode.getType();

      prop.hardwareProperties = null;

      configurator.node = new MapNodeModel("e"+addr.getText(),prop);
      GUIManager.addNode(configurator.node);

      MapNodeView nodeView = new MapNodeView(configurator.node);
      // Without a preset point the map switches to a crosshair cursor and holds the view for the
      // user to place; with a point it is placed at once.
      if(configurator.point == null) {
        Cursor c = new Cursor(Cursor.CROSSHAIR_CURSOR);
	configurator.map.getView().setDefaultCursor(c);
	configurator.map.getView().setNodeToPlace(nodeView);
      }
      else
        configurator.map.getView().placeNode(nodeView,configurator.point);
      configurator.frame.dispose();
    }
  }

  /**
   * Shows a copy of the node's current icon image, or an empty icon before a node exists; it runs
   * during layout and again after a custom icon is chosen, so deviceIconLabel must already exist.
   */
  @Override
  public void setIcon(){
    ImageIcon icon;
    if(configurator.node != null)  {
      icon = new ImageIcon(configurator.node.getIcon().getImage());
    }
    else {
      icon = new ImageIcon();
    }
    deviceIconLabel.setIcon(icon);
  }

  /**
   * The left grid puts the labels in column 1 and the text fields in column 2 over two rows; the
   * right grid stacks the icon preview above the default-icon button, and both sit side by side in
   * basicPanel.
   */
  public void createCenterPanel(){
    centerPanel = new JPanel();
    JPanel basicPanel = new JPanel();
    JPanel basicLeftPanel = new JPanel();
    basicLeftPanel.setLayout(new GridBagLayout());
    centerPanel.setLayout(new GridBagLayout());
    basicPanel.setLayout(new GridBagLayout());

    basicLeftPanel.add(AddressLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                                                      GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 20, 5, 2), 0, 0));
    basicLeftPanel.add(addr, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
                                              GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 2, 5, 20), 0, 0));
    basicLeftPanel.add(deviceNameLabel, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
						    GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 20, 5, 2), 0, 0));
    basicLeftPanel.add(deviceNameText, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
						   GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 2, 5, 20), 0, 0));


    basicPanel.add(basicLeftPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                                          GridBagConstraints.WEST, GridBagConstraints.NONE,
                                                          new Insets(5, 5, 5, 5), 0, 0));
    JPanel basicRight = new JPanel();
    basicRight.setLayout(new GridBagLayout());

    deviceIconLabel = new JLabel();
    setIcon();

    deviceIconLabel.setPreferredSize(new Dimension(70, 70));

    deviceIconLabel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLoweredBevelBorder(), "Icon"));

    JButton defaultIconButton = new JButton("Set Default Icon");
    defaultIconButton.addActionListener(new ActionListener() {
	  public void actionPerformed(ActionEvent e) {
	    defaultIcon();
	  }
	});

    // custom icon selection is only offered for an existing node
    if(configurator.node!=null){

      deviceIconLabel.setToolTipText("Click image to set custom icon");
      // Clicking the preview opens a chooser in the working directory that lists only files
      // MDSImageFilter accepts, as the accept-all filter is removed; an approved file becomes the
      // node's custom icon.
      deviceIconLabel.addMouseListener( new MouseListener(){
        public void mouseClicked(MouseEvent e){
	  JFileChooser imageFileChooser = new JFileChooser();
	  imageFileChooser.removeChoosableFileFilter(imageFileChooser.getAcceptAllFileFilter());
	  imageFileChooser.addChoosableFileFilter(new MDSImageFilter());
	  File f = new File(System.getProperty("user.dir")); // current directory
	  imageFileChooser.setCurrentDirectory(f);

	  imageFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
	  int returnVal = imageFileChooser.showOpenDialog(configurator.frame);
	  if(returnVal == JFileChooser.APPROVE_OPTION) {
	    File file = imageFileChooser.getSelectedFile();
	    configurator.node.setCustomIcon(file);
	  }
	  // The preview is refreshed whether the chooser was approved or cancelled.
	  setIcon();

        }
        public void mousePressed(MouseEvent e){
        }
        public void mouseReleased(MouseEvent e){
        }
        public void mouseEntered(MouseEvent e){
        }
        public void mouseExited(MouseEvent e){
        }
	});
    }
    basicRight.add(deviceIconLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                                           GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                                           new Insets(5, 5, 5, 5), 0, 0));
    basicRight.add(defaultIconButton, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                                                             GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                                             new Insets(5, 5, 5, 5), 0, 0));
    basicPanel.add(basicRight, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
						      GridBagConstraints.SOUTH, GridBagConstraints.NONE,
						      new Insets(5, 5, 5, 5), 0, 0));

    centerPanel.add(basicPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                                       GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                                       new Insets(5, 5, 5, 5), 0, 0));

  }
}
