/*
 * Opens a frame that lists every link in the map's document in a combo box and deletes the chosen
 * one. An item listener keeps currentLink in step with the combo's selection, and the Delete
 * action passes currentLink to the document's removeLink; Cancel only closes the frame. Pressing
 * Enter triggers Delete because it is the default button.
 */
package MDS.GUI.Links;

import MDS.GUI.Maps.MapUI;
import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.WindowManager;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DeleteLinkDlg extends MDSJFrame implements ActionListener {

	private JPanel deletePanel;
	private JPanel southPanel = new JPanel();
	private WindowManager myWindowManager = new WindowManager();
	private MapUI myMap;
	private JButton cancelButton, deleteButton;
	private UIMapLink currentLink;

	public DeleteLinkDlg(MapUI map){
		super();
		myMap=map;
	}
	
    public void createAndShowGUI() {
	this.setTitle("Delete Link");
    	createDeletePanel();
    	createSouthPanel();
    	
    	this.add(deletePanel, "Center");
    	this.add(southPanel, "South");
	this.setPreferredSize(new Dimension(350, 180));
	this.getRootPane().setDefaultButton(deleteButton);
        myWindowManager.center(this, 350, 180);
    	this.pack();
    	this.setVisible(true);
    }

    private void createSouthPanel() {
	
	southPanel = new JPanel();
	southPanel.setLayout(new GridBagLayout());
	cancelButton = new JButton("Cancel");
	cancelButton.addActionListener(this);
	cancelButton.setActionCommand("Cancel");
	myWindowManager.setButtonSize(cancelButton);
	
	deleteButton = new JButton("Delete");
	deleteButton.addActionListener(this);
	deleteButton.setActionCommand("del");
	myWindowManager.setButtonSize(deleteButton);

	southPanel.add(cancelButton,new GridBagConstraints( 1, 1, 1, 1, 0.0, 0.0,
							GridBagConstraints.CENTER, GridBagConstraints.NONE,
							new Insets( 30, 5, 15, 5), 0, 0 ) );
	// Delete goes in column 3 and Cancel in column 1, which puts Cancel on the left; the empty
	// column 2 adds no width.
	southPanel.add(deleteButton,new GridBagConstraints( 3, 1, 1, 1, 0.0, 0.0,
							GridBagConstraints.CENTER, GridBagConstraints.NONE,
							new Insets( 30, 5, 15, 5), 0, 0 ) );
    }
    
    private void createDeletePanel() {
    
    
    	deletePanel = new JPanel();
    	deletePanel.setLayout(new GridBagLayout());
	
	JLabel ipLabel = new JLabel("Link to Delete:");
    	// Takes the links in the order the document returns them, at the moment the panel is
    	// built, so links added later are not listed.
    	JComboBox linkCombo = new JComboBox(myMap.getDocument().getAllLinks().toArray());
	linkCombo.addItemListener( new ItemListener(){
		public void itemStateChanged(ItemEvent itemEvent){
			// Runs for both the deselect and the select event of one change; reading the combo's
			// selection each time leaves the newly chosen link in currentLink either way.
			currentLink =(UIMapLink) linkCombo.getSelectedItem();
		}
	} );
	// Needs at least one link in the document, because selecting index 0 of an empty combo throws.
	linkCombo.setSelectedIndex(0);
	// The first item is already selected, so no item event fires for it
	currentLink = (UIMapLink) linkCombo.getSelectedItem();
	
	deletePanel.add(ipLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, 
						       GridBagConstraints.NONE, new Insets(10, 20, 5, 2), 0, 0));
    	deletePanel.add(linkCombo, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, 
						       GridBagConstraints.NONE, new Insets(10, 2, 5, 20), 0, 0));
	
	
	
	
    }
    
    
    public void actionPerformed(ActionEvent e) {
	if ("Cancel".equals(e.getActionCommand())) {
		setVisible(false);
		dispose();
	}
	else if ("del".equals(e.getActionCommand())) {
		// Passes the link chosen in the combo to the document, then closes the frame.
		myMap.getDocument().removeLink(currentLink);
		this.dispose();
	}
    }

}
