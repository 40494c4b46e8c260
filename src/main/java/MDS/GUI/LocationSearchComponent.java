package MDS.GUI;

import MDS.GUI.Utilities.MDSJFrame;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Creates a pop-up pane in which the user can enter location information.
 * 
 */
public class LocationSearchComponent implements ActionListener {
	/** Frame that the search components are put in */
	private MDSJFrame frame = new MDSJFrame("Search by Location");
	/** The entire panel that has all the elements */
	private JPanel entirePanel = new JPanel();
	/** Panel that shows latitude and longitude coordinates in
	 *  degrees - minutes - seconds format */
	private JPanel degreesPanel = new JPanel();
	/** Panel that shows latitude and longitude coordinates in
	 *  decimal values */
	private JPanel decimalPanel = new JPanel();
	/** Panel that contains the OK and Cancel options */
	private JPanel southPanel = new JPanel();
	/** Button that confirms the search; it is the frame's default button */
	private JButton okButton;
	/** Button that closes the search panel */
	private JButton closeButton;
	/** Panel that contains all the latitude and longitude options */
	private JPanel centerPanel = new JPanel();
	/** The MDS Window manager */
	private WindowManager myWindowManager = new WindowManager();
	
	/**
	 * The frame is built and shown as soon as the component is constructed, so creating an
	 * instance is enough to open the window.
	 */
	public LocationSearchComponent() {
		createAndShowGUI();
	}
	
	public void createAndShowGUI() {
		
		// Both panels must be filled before they are added below. The OK button must exist before
		// it is made the default button.
		createDegreesPanel();
		createSouthPanel();
		
		entirePanel.setLayout(new BorderLayout());
		centerPanel.add(degreesPanel);
		entirePanel.add(centerPanel, BorderLayout.CENTER);
		entirePanel.add(southPanel, BorderLayout.SOUTH);
		
		// Makes Enter in any text field act like pressing OK.
		frame.getRootPane().setDefaultButton(okButton);
		frame.getContentPane().add(entirePanel);
		frame.setResizable(false);
		WindowManager myWindowManager = new WindowManager();
		// The frame is positioned here and then sized by pack(), so the final size comes from the
		// panels' preferred sizes.
		WindowManager.center(frame, 400, 300);
		frame.pack();
		frame.setVisible(true);
		
	}
	
	/**
	 * Creates the south panel which has the OK and Cancel JButtons
	 */
	private void createSouthPanel() {
		southPanel.setLayout(new GridBagLayout());
				
		closeButton = new JButton("Cancel");
		closeButton.addActionListener(this);
		closeButton.setActionCommand("Cancel");
		myWindowManager.setButtonSize(closeButton);
		
		okButton = new JButton("OK");
		okButton.addActionListener(this);
		okButton.setActionCommand("OK");
		myWindowManager.setButtonSize(okButton);
		
		// OK sits in column 1 and Cancel in column 2, so OK shows on the left even though Cancel
		// is added first.
		southPanel.add(closeButton, new GridBagConstraints(2, 1, 1, 1, 0, 0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(15, 5, 15, 5), 0, 0));
		southPanel.add(okButton, new GridBagConstraints(1, 1, 1, 1, 0, 0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(15, 5, 15, 5), 0, 0));
		
	}

	/**
	 * Creates the panel that has all the degree - minutes - seconds
	 * latitude and longitude coordinates. Sets the layout and fills in the
	 * labels and text fields by rows and columns.
	 */
	private void createDegreesPanel() {
		// The grid has a label column (1) and degree, minute and second columns (2 to 4). Rows 0
		// and 2 hold headings, and rows 1 and 3 hold the fields.
		degreesPanel.setLayout(new GridBagLayout());
		
		JLabel latitudeLabel = new JLabel("Latitude:");
		JLabel longitudeLabel = new JLabel("Longitude:");
		JLabel lat_degreesLabel = new JLabel("Degrees");
		JLabel lat_minutesLabel = new JLabel("Minutes");
		JLabel lat_secondsLabel = new JLabel("Seconds");		
		JLabel long_degreesLabel = new JLabel("Degrees");
		JLabel long_minutesLabel = new JLabel("Minutes");
		JLabel long_secondsLabel = new JLabel("Seconds");
		
		// These fields are created without a column count and are never kept in members. Their
		// width comes only from the ipadx of 50 used below.
		JTextField lat_Degrees = new JTextField();
		JTextField lat_Minutes = new JTextField();
		JTextField lat_Seconds = new JTextField();
		JTextField long_Degrees = new JTextField();
		JTextField long_Minutes = new JTextField();
		JTextField long_Seconds = new JTextField();
		
		degreesPanel.add(lat_degreesLabel, new GridBagConstraints(2, 0, 1, 1,
				1, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(10, 5, 0, 5), 0, 0));
		degreesPanel.add(lat_minutesLabel, new GridBagConstraints(3, 0, 1, 1,
				1, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(10, 5, 0, 5), 0, 0));
		// The right inset of 15 on the seconds column matches the left inset of 15 on the row
		// labels, giving equal outer margins.
		degreesPanel.add(lat_secondsLabel, new GridBagConstraints(4, 0, 1, 1,
				1, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(10, 5, 0, 15), 0, 0));
		
		degreesPanel.add(latitudeLabel, new GridBagConstraints(1, 1, 1, 1,
				1, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(5, 15, 5, 5), 0, 0));
		// An ipadx of 50 widens each empty field; without it the field would collapse to its
		// minimal preferred width.
		degreesPanel.add(lat_Degrees, new GridBagConstraints(2, 1, 1, 1, 1,
				1, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(0, 5, 5, 5), 50, 0));
		degreesPanel.add(lat_Minutes, new GridBagConstraints(3, 1, 1, 1, 1,
				1, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(0, 5, 5, 5), 50, 0));
		degreesPanel.add(lat_Seconds, new GridBagConstraints(4, 1, 1, 1, 1,
				1, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(0, 5, 5, 15), 50, 0));
		
		degreesPanel.add(long_degreesLabel, new GridBagConstraints(2, 2, 1, 1,
				1, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(15, 5, 0, 5), 0, 0));
		degreesPanel.add(long_minutesLabel, new GridBagConstraints(3, 2, 1, 1,
				1, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(15, 5, 0, 5), 0, 0));
		degreesPanel.add(long_secondsLabel, new GridBagConstraints(4, 2, 1, 1,
				1, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(15, 5, 0, 15), 0, 0));
		
		degreesPanel.add(longitudeLabel, new GridBagConstraints(1, 3, 1, 1,
				1, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(5, 15, 5, 5), 0, 0));
		degreesPanel.add(long_Degrees, new GridBagConstraints(2, 3, 1, 1, 1,
				1, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(0, 5, 5, 5), 50, 0));
		degreesPanel.add(long_Minutes, new GridBagConstraints(3, 3, 1, 1, 1,
				1, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(0, 5, 5, 5), 50, 0));
		degreesPanel.add(long_Seconds, new GridBagConstraints(4, 3, 1, 1, 1,
				1, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(0, 5, 5, 15), 50, 0));
	}
	
	/**
	 * Rebuilds the degrees panel on the "Degrees" command and closes the
	 * frame on "Cancel"
	 */	
	public void actionPerformed(ActionEvent e) {
		if ("Degrees".equals(e.getActionCommand())) {
			// createDegreesPanel adds new components each time it runs. Clearing first keeps two
			// copies from sharing the same grid cells.
			degreesPanel.removeAll();
			decimalPanel.removeAll();
			centerPanel.removeAll();
			
			createDegreesPanel();
			centerPanel.add(degreesPanel);
			entirePanel.add(centerPanel, BorderLayout.CENTER);
			
			// Forces the rebuilt panel to lay out and paint again after its children were
			// replaced.
			entirePanel.updateUI();
			frame.getContentPane().add(entirePanel);
			frame.repaint();
		} else if ("Cancel".equals(e.getActionCommand())) {
			// Hiding and then disposing releases the frame's native resources. After this, the
			// instance cannot be shown again.
			frame.setVisible(false);
			frame.dispose();
		}
	}	
	
}
