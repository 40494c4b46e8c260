/*
 * Edits one map link's name, colour, type and orthogonal-line flag in a dialog owned by the map's
 * frame. The constructor fills the form from the link's current values, but the link changes only
 * when OK is pressed. actionPerformed then copies the field values back to the link and asks the
 * map view to update. Until then the chosen colour is held only as the colour button's background,
 * and Cancel discards every edit by disposing the dialog.
 */
package MDS.GUI.Links;

import MDS.GUI.Maps.MapUI;
import MDS.GUI.Utilities.MDSJDialog;
import MDS.GUI.WindowManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class EditLinkDlg extends MDSJDialog implements ActionListener {
	
	GridBagLayout gridBagLayout2 = new GridBagLayout();
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();;
    JLabel LinkLabel = new JLabel();
    JLabel TypeLabel = new JLabel();
    JLabel ColorLabel = new JLabel();
    JComboBox jcbType;
    JButton color;
    JTextField linkName;
    MapUI myMap;
    /**
     * These entries are also the exact strings passed to the link's setType when OK is pressed.
     */
    String[] types ={"Wired (LAN)","Wireless (Air)"};

    JCheckBox orthogonalLines;

	private JPanel southPanel;
	private JPanel centerPanel;
	private JButton closeButton;

	private UIMapLink link;
	/**
	 * Copied from the link in the constructor; null means the link has no colour, and the button
	 * then shows black.
	 */
	private Color linkColor = null;
	private WindowManager myWindowManager;
	
 
    
    public EditLinkDlg (MapUI map, UIMapLink theLink){
    	super(map.getFrame(), "Edit Link");
    	link = theLink;
    	
    	linkColor = link.getColor();
 	
    	myMap = map;
        // Any exception while building the form is printed, and the dialog is still constructed
        // with whatever parts were built.
        try{
        	createGUI();
        }catch (Exception ex){
        	ex.printStackTrace();
        }
    }

    private void createCenterPanel() {
		centerPanel = new JPanel();
		centerPanel.setLayout(new GridBagLayout());
		LinkLabel.setText("Link:");
		// Style 1 is Font.BOLD, used for all three labels.
		LinkLabel.setFont(new java.awt.Font("Sans serif", 1, 11));
		linkName = new JTextField();
		WindowManager.setTextBoxSize(linkName);
		ColorLabel.setText("Color:");
		ColorLabel.setFont(new java.awt.Font("Sans serif", 1, 11));
		TypeLabel.setText("Type:");
		TypeLabel.setFont(new java.awt.Font("Sans serif", 1, 11));
		jcbType = new JComboBox(types);
	
		//Set selected item as current type.
		int type = link.getType();
		// Maps the link's numeric type to a combo entry: 65535 selects the wired entry and 1 the
		// wireless one. Any other value leaves the combo on its first item, Wired (LAN).
		if(type == 65535)
			jcbType.setSelectedItem("Wired (LAN)");
		else if (type== 1)
			jcbType.setSelectedItem("Wireless (Air)");
		
		//Set check box for orthogonal
		orthogonalLines = new JCheckBox("Orthogonal lines (Right Angles)");
		orthogonalLines.setSelected(link.isOrthogonal());
		
		
		
		linkName.setText(link.getName());
		jcbType.setPreferredSize(new Dimension(200, 21));
		// Combo events reach actionPerformed but match no branch there, so the type is read only
		// when OK is pressed.
		jcbType.addActionListener(this);
		
		color = new JButton();
		color.setBorder(BorderFactory.createEtchedBorder());
			
		if(linkColor == null)
			color.setBackground(Color.black);
		else
			color.setBackground(linkColor);
		
		
		
		color.setPreferredSize(new Dimension(200, 18));
		color.addActionListener(this);
		
		centerPanel.add(LinkLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, 
							       GridBagConstraints.NONE, new Insets(15, 20, 2, 5), 0, 0));
		centerPanel.add(linkName, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, 
							       GridBagConstraints.NONE, new Insets(15, 5, 2, 12), 0, 0));
		
		
		centerPanel.add(ColorLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, 
								GridBagConstraints.NONE, new Insets(5, 20, 2, 5), 0, 0));
		centerPanel.add(color, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, 
								GridBagConstraints.NONE, new Insets(5, 5, 2, 12), 0, 0));
		
		
		centerPanel.add(TypeLabel, new GridBagConstraints( 0, 2, 1, 1, 0.0, 0.0,
							    GridBagConstraints.EAST, GridBagConstraints.NONE,
							    new Insets( 5, 20, 2, 5 ), 0, 0 ));
 		centerPanel.add(jcbType, new GridBagConstraints( 1, 2, 1, 1, 0.0, 0.0,
							    GridBagConstraints.CENTER, GridBagConstraints.NONE,
							    new Insets( 5, 5, 2, 12 ), 0, 0 ));
		
		
		//Orthogonal option.
		centerPanel.add(orthogonalLines,new GridBagConstraints( 1, 3, 1, 1, 0.0, 0.0,
						   GridBagConstraints.CENTER, GridBagConstraints.NONE,
						   new Insets( 5, 5, 2, 12 ), 0, 0 ));
    	
    }
    
	private void createGUI() {
	
		this.getContentPane().setLayout(new BorderLayout());
        
    	createCenterPanel();
    	createSouthPanel();
    	
    	this.getContentPane().add(centerPanel, "Center");
    	this.getContentPane().add(southPanel, "South");
    	
    	// Runs after createSouthPanel has replaced okButton with the labelled button, so Enter
    	// triggers the button that carries the OK listener.
    	this.getRootPane().setDefaultButton(okButton);
        this.setResizable(false);
        myWindowManager.center(this, 400, 200);
        this.pack();
	}
	
    private void createSouthPanel() {
    
    	southPanel = new JPanel();
    	southPanel.setLayout(new GridBagLayout());
    	
    	closeButton = new JButton("Cancel");
    	closeButton.addActionListener(this);
    	closeButton.setActionCommand("Cancel");
    	myWindowManager.setButtonSize(closeButton);
    	
    	okButton = new JButton("OK");
    	okButton.addActionListener(this);
    	myWindowManager.setButtonSize(okButton);
	
    	
    	southPanel.add(closeButton,new GridBagConstraints( 2, 1, 1, 1, 0.0, 0.0,
								GridBagConstraints.CENTER, GridBagConstraints.NONE,
								new Insets( 15, 5, 15, 5), 0, 0 ) );
    	southPanel.add(okButton,new GridBagConstraints( 1, 1, 1, 1, 0.0, 0.0,
								GridBagConstraints.CENTER, GridBagConstraints.NONE,
								new Insets( 15, 5, 15, 5), 0, 0 ) );
    	
    }
    
    public void actionPerformed(ActionEvent e) {
    
    	// Buttons are told apart by source identity, not by action command.
    	if(e.getSource().equals(closeButton)){
    		dispose();
    	}
    	else if(e.getSource().equals(color)){
    		
    		myWindowManager.getJColorChooser();
    		// The chooser opens on black, not on the link's current colour.
    		Color c = JColorChooser.showDialog(this,"Link Color", Color.black);
    		// A cancelled chooser returns null; keep the current colour then
    		if (c != null)
    			color.setBackground(c);
    	}
      
    else if(e.getSource().equals(okButton)){
    	// The button's background holds either the link's original colour (black if it had none)
    	// or the last colour chosen, so pressing OK without a pick keeps that value.
    	link.setColor(color.getBackground());
    	link.setType((String) jcbType.getSelectedItem());
    	link.setName(linkName.getText());
    	System.err.println("Orthononal " + orthogonalLines.isSelected());
    	link.setOrthogonal(orthogonalLines.isSelected());
    	System.err.println("Link orthog " + link.isOrthogonal());
		// Updates the map view after the link changes so that the edit shows at once.
		myMap.getView().updateView();
    	dispose();
	}
    
    }   
    	
    }
