/*
 * Builds a dialog for one device that asks which of the device's two firmware images to activate,
 * and sends that choice to the device. createAndShowGUI assembles the panels and can add a header
 * naming the device. The centre panel first queries the device for its image versions and its
 * active image. The field rebootImage starts from that reply and follows the radio buttons, and
 * the OK button sends it as an ActFirmware command. The reply text is shown in a message box
 * before the dialog closes, and the type checks at the end classify node types by their names.
 */
package MDS.GUI.FirmwareConfigUpgrades;

import MDS.GUI.GUIManager;
import MDS.GUI.Nodes.MapNodeModel;
import MDS.GUI.Nodes.MapNodeView;
import MDS.GUI.Utilities.MDSJDialog;
import MDS.GUI.WindowManager;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.NodeCommand;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/*
 *   Lets the user pick which firmware image a device reboots to.
 */
public class RebootView extends MDSJDialog {

 	private JPanel northPanel;
	private JPanel centerPanel;
	private JPanel southPanel = new JPanel();
	private JButton cancelButton, okButton;
	private JRadioButton image1, image2;
	private int rebootImage;
	private MapNodeModel nodeModel;
	private GUIManager myManager;
	

	/**
	 * Keeps the node model whose identifier, name and address feed the commands and labels;
	 * nothing is built until createAndShowGUI runs.
	 */
	public RebootView(MapNodeModel mod, GUIManager manager){
		super();
		nodeModel = mod;
		myManager=manager;
	}
	
    public void createAndShowGUI(boolean getDevice) {	
    	// When getDevice is set, a panel naming the device is shown as well
    	setTitle("Reboot Device");
    	if (getDevice) {
    		createNorthPanel();
    		createCenterPanel();
    		createSouthPanel();
    		this.add(northPanel, "North");
    		this.add(centerPanel, "Center");
    		this.add(southPanel, "South");
			// The extra 80 pixels of height (260 against 180) make room for the device header.
			this.setPreferredSize(new Dimension(300, 260));
			WindowManager.center(this, 300, 260);
    	}
    	else {
    		createCenterPanel();
    		createSouthPanel();
    		this.add(centerPanel, "Center");
    		this.add(southPanel, "South");
			this.setPreferredSize(new Dimension(300, 180));
			WindowManager.center(this, 300, 180);
    	}
    	// Called only after createSouthPanel has created okButton, so pressing Enter triggers the
    	// OK action.
    	this.getRootPane().setDefaultButton(okButton);
    	this.pack();
    	this.setVisible(true);
    }
    
    private void createNorthPanel() {

    	northPanel = new JPanel();
    	northPanel.setLayout(new GridBagLayout());

		JLabel info = new JLabel("Device to reboot: " + nodeModel.getDeviceName() + "(" + nodeModel.getDeviceAddress() + ")"); 
    	northPanel.add(info, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, 
					GridBagConstraints.NONE, new Insets(25, 20, 25, 2), 0, 0));
    	
    }
    
    private void createCenterPanel() {
    
    	centerPanel = new JPanel();
    	centerPanel.setLayout(new GridBagLayout());

		JLabel info = new JLabel("Select the image to reboot to:");		
		// Waits for the device's reply, which is read as the image 1 version, the image 2 version
		// and the active image number as a string.
		String[] fwParams = (String[]) MDSMediator.sendAndReceive(new NodeCommand(nodeModel.getDeviceIdentifier(), "", "UpdateFirmwareParams", null), String[].class);
		image1 = new JRadioButton();
		image2 = new JRadioButton();
		// The active image is starred and preselected, so pressing OK without a change reactivates
		// the current image. For example, a reply ending in "2" stars Image 2 and sets rebootImage
		// to 2.
		if (fwParams[2].equals("1")) {
			image1.setText("Image 1 (" + fwParams[0] + ")*");
			image2.setText("Image 2 (" + fwParams[1] + ")");
			image1.setSelected(true);
			rebootImage=1;		
		}
		else if (fwParams[2].equals("2")) {
			image1.setText("Image 1 (" + fwParams[0] + ")");
			image2.setText("Image 2 (" + fwParams[1] + ")*");
			image2.setSelected(true);
			rebootImage=2;		
		}
		else {
			image1.setText("Image 1");
			image2.setText("Image 2");
		}
		image1.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) { 
					rebootImage=1;
				} 
		});
		image2.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) { 
					rebootImage=2;
				} 
		});
		ButtonGroup group = new ButtonGroup();
		group.add(image1);
		group.add(image2);
    	centerPanel.add(info, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, 
					GridBagConstraints.NONE, new Insets(10, 0, 5, 0), 0, 0));
		centerPanel.add(image1,new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
					GridBagConstraints.NONE, new Insets(10, 20, 5, 20), 0, 0));
		centerPanel.add(image2,new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 
					GridBagConstraints.NONE, new Insets(5, 20, 5, 20), 0, 0));
    }
    
    private void createSouthPanel() {
	
    	southPanel = new JPanel();
		southPanel.setLayout(new GridBagLayout());
		
		cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent ae){
					setVisible(false);
					dispose();
				}
			});
		WindowManager.setButtonSize(cancelButton);
		okButton = new JButton("OK");
		okButton.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent ae){
					// Sends the chosen image number, waits for the device's reply text, and shows
					// it before closing.
					Integer reboot = new Integer(rebootImage);
					NodeCommand rebootCommand = new NodeCommand(nodeModel.getDeviceIdentifier(),
						"","ActFirmware", reboot);	
					String message = (String)MDSMediator.sendAndReceive(rebootCommand, String.class);
					JOptionPane.showMessageDialog(southPanel, message);
					setVisible(false);
					dispose();
				}
			});
		WindowManager.setButtonSize(okButton);
		southPanel.add(cancelButton,new GridBagConstraints( 2, 1, 1, 1, 0.0, 0.0,
							GridBagConstraints.CENTER, GridBagConstraints.NONE,
							new Insets( 30, 5, 15, 5), 0, 0 ) );
		// OK sits in column 1 and Cancel in column 2, so OK appears on the left.
		southPanel.add(okButton,new GridBagConstraints( 1, 1, 1, 1, 0.0, 0.0,
							GridBagConstraints.CENTER, GridBagConstraints.NONE,
							new Insets( 30, 5, 15, 5), 0, 0 ) );
		
    }
    
 
    /**
     * Dispatches on the action command. Unlike the OK button's own listener, the "OK" branch here
     * sends through the GUI manager, does not wait for or show a reply, and leaves the dialog
     * open.
     */
    public void actionPerformed(ActionEvent e) {

	if ("Cancel".equals(e.getActionCommand())) {
		this.setVisible(false);
		this.dispose();
	}
	else if ("OK".equals(e.getActionCommand())) {
		Integer reboot = new Integer(rebootImage);
		NodeCommand rebootCommand = new NodeCommand(nodeModel.getDeviceIdentifier(),
						"","ActFirmware", reboot);
		myManager.send(rebootCommand);
	}
	else if ("image 1".equals(e.getActionCommand()))
		rebootImage = 1;
	else if ("image 2".equals(e.getActionCommand()))
		rebootImage = 2;
        }

   
	/**
	 * A node counts as rebootable unless its type text contains one of the listed markers or
	 * isTransparent accepts it.
	 */
	private boolean isNodeRebootable(MapNodeView checkView) {
	
		boolean retVal = true;
		if (checkView.getType().contains("UnAuthorized") ||
			checkView.getType().contains("Generic") ||
			checkView.getType().contains("EntraNet Remote") ||
			isTransparent(checkView.getType())
			)
			retVal = false;
		return retVal;
		
    	}
	
	
	/**
	 * Mixes exact and substring tests: "x810 Remote" is transparent because x810 is matched with
	 * contains, but "x710 Remote" is not because x710 must match exactly.
	 */
	private boolean isTransparent(String nodeType) {
		boolean transparent = nodeType.equals("Transparent");
		transparent = transparent || nodeType.contains("TransNet");
		transparent = transparent || nodeType.contains("x810");
		transparent = transparent || nodeType.equals("x710");
		transparent = transparent || nodeType.equals("x790");
		return transparent;
	}
	
}
