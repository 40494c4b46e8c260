package MDS.GUI;

import MDS.GUI.Utilities.MDSJDialog;

import com.nwoods.jgo.JGoImage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Displays the About Dialog for MDS NETview.
 */

@SuppressWarnings("serial")
public class AboutDialog extends MDSJDialog implements ActionListener {	  
	  
  private JPanel centerPanel;
  private JPanel southPanel;
  private JButton okButton;
  // utility class
  private WindowManager windowMgr = new WindowManager();
	 
  /**
   * Creates the about dialog and builds its interface
   *  
   * @param owner Frame
   */  
  public AboutDialog(Frame owner) {   
	// call the dialog's constructor
    super(owner, "About MDS NETview");    	
    // Any failure while building the interface is printed and swallowed, so the dialog can still
    // be shown partly built or empty.
    try {
      createGUI();   	  	    
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * The graphical user interface is assembled by two panels 
   */
  private void createGUI() {
	// get dialog's content pane
	getContentPane().setLayout(new BorderLayout()); 	  
    // Both panels must exist before they are added below; adding a null component to the content
    // pane throws.
    createCenterPanel(); 
    createSouthPanel(); 
    // add the top panels to the content panel
    getContentPane().add(centerPanel, BorderLayout.CENTER);  
    // The OK button is created in createSouthPanel, so setDefaultButton must come after that call
    // or it receives null.
    getContentPane().add(southPanel, BorderLayout.SOUTH);
    // by default the ok button is default button
    getRootPane().setDefaultButton(okButton);
    // can not resize this dialog
    setResizable(false);
    // dialog is a utility, always gets centered
    windowMgr.center(this, 400, 300);  
    // packs main components
    pack();	    
  }  
  
  /**
   * Displays info such as the version, website and contact information
   */
  private void createCenterPanel() {
    // panel holding the logo and the text labels
	centerPanel = new JPanel();
	centerPanel.setLayout(new GridBagLayout());
	JLabel nameLabel = new JLabel("MDS NETview 5.0.0 (03/02/07)");
	// set font for name
	nameLabel.setFont(new Font("sans serif", Font.BOLD, 13));
	JLabel linkLabel = new JLabel("www.vendor.example");
	// set font for website
	linkLabel.setFont(new Font("sans serif", Font.PLAIN, 11));
	JLabel emailLabel = new JLabel("support@vendor.example");
	// set font for email
	emailLabel.setFont(new Font("sans serif", Font.PLAIN, 11));
	JLabel phoneLabel = new JLabel("555.010.0100");
	// set font for phone number
	phoneLabel.setFont(new Font("sans serif", Font.PLAIN, 11));
	// load and scale the logo
	JGoImage image = new JGoImage(new Point(0, 0), new Dimension(70, 50));
	// The logo is looked up relative to the MDSCMPConstants class, so the gif has to sit in a
	// builtin folder beside that class on the classpath.
	Image im = image.getImage(MDSCMPConstants.class.getResource("builtin/mdsLogo2003.gif"));	
	// Scaled to the same 70x50 size given to the JGoImage, so the label's icon matches the
	// bordered box drawn around it.
	Image i = im.getScaledInstance(70, 50, Image.SCALE_DEFAULT);	
	JLabel iconLabel = new JLabel(new ImageIcon(i));
	iconLabel.setBorder(BorderFactory.createLineBorder(Color.gray));
	// add the logo and labels to the center panel
    centerPanel.add(iconLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0, 
        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(40, 20, 0, 0), 0, 0)); 
    // The name and contact labels share column 1, rows 0 to 3, to the right of the logo in column
    // 0, row 0.
    centerPanel.add(nameLabel, new GridBagConstraints(1, 0, 1, 1, 0, 0, 
        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(15, 20, 2, 20), 0, 0));
    centerPanel.add(linkLabel, new GridBagConstraints(1, 1, 1, 1, 0, 0, 
        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(2, 20, 2, 20), 0, 0));
    centerPanel.add(emailLabel, new GridBagConstraints(1, 2, 1, 1, 0, 0, 
        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(2, 20, 2, 20), 0, 0));
    centerPanel.add(phoneLabel, new GridBagConstraints(1, 3, 1, 1, 0, 0, 
        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(2, 20, 10, 20), 0, 0));
  }
  
  /**
   * Places the OK Button on the panel 
   */
  private void createSouthPanel() {
	// panel holding the OK button
	southPanel = new JPanel();
	southPanel.setLayout(new GridBagLayout());
    okButton = new JButton("OK");
    okButton.addActionListener(this);    
    windowMgr.setButtonSize(okButton);  
    // add the OK button to the south panel
    southPanel.add(okButton, new GridBagConstraints(0, 0, 1, 1, 0, 0, 
        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(15, 15, 15, 15), 0, 0));
  }
  
  /**
   * Closes the dialog when the ok button is pressed
   *  
   * @param e ActionEvent 
   */
  public void actionPerformed(ActionEvent e) {
    // Only the OK button is registered with this listener, so this check just guards against other
    // sources.
    if (e.getSource().equals(okButton)){
      dispose();
    }    
  }
}
