package MDS.GUI.Nodes;

import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.WindowManager;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/** Implements a View to determine the text file containing the address of every radio in the user's network. */
public class NodeImportView extends MDSJFrame implements ActionListener {
	
	private JLabel fileLabel; // Displays *File:* in the GUI.
	private JTextField jtfFileName; // The text box displaying the name of the file chosen by the user.
	private JButton jbBrowse; // Invokes the fileChooser when pressed.
	private JButton jbFindRadios; // Performs a findRadios operation with the chosen file.
	private JButton jbClose; // Closes the view. 
	private JTextArea instructions; // Provides instructions to the user.
	private String instructText; // The default string describing how import works.
	private NodeImportModel myModel; // The model corresponding to the import view.
	/**
	 * Starts in the working directory; after a selection it holds the chosen file rather than its
	 * folder, and JFileChooser then opens in that file's parent.
	 */
	File place = new File(System.getProperty("user.dir")); // This means the fileChooser will open to the last directory where a file was opened during this session.

	
	/** Constructor. Initializes the JButtons, JTextFields, and JLabels for the view.
	 * @param model the NodeImport model. */
	public NodeImportView (NodeImportModel model) {
		super ( "Import Files" );
		this.myModel = model;
		
		//create the elements of the frame
		fileLabel = new JLabel( "File:" );
		jtfFileName = new JTextField( "" );
		jtfFileName.setMinimumSize(new Dimension(160, 23));
		jtfFileName.setMaximumSize(new Dimension(160, 23));
		jtfFileName.setPreferredSize(new Dimension (165, 23));
		jbBrowse = new JButton( "Browse" );
		jbBrowse.addActionListener( this );
		WindowManager.setButtonSize(jbBrowse);
		jbFindRadios = new JButton ("Import" );
		jbFindRadios.addActionListener(this);
		WindowManager.setButtonSize(jbFindRadios);
		jbClose = new JButton("Close");
		jbClose.addActionListener(this);
		WindowManager.setButtonSize(jbClose);
		instructText = "Select a text file containing a list of IP addresses," +
			" with each address on a separate line.\nThen Press \"Import\"," +
			" and NETview will discover all the radios listed in the file.\n" +
			"NetView will also import Equipment Listfiles from InSite 6. (.equ, .m00)";
		instructions = new JTextArea(instructText);
		instructions.setEditable(false);

		//call the method that lays out the GUI (shown in setCenter())
		setDisplay();
		model.setView(this);
	}
	
	/** Handles user actions. Determines whether the button the fires the event is 
	 * Browse, Import, or Close, and initiates the appropriate action. 
	 * @param actionEvent the event */
	public void actionPerformed( ActionEvent actionEvent ) {
		if ( actionEvent.getSource().equals( jbBrowse ) ) {
			showFileDialog();
		} else if ( actionEvent.getSource().equals( jbFindRadios ) ) {
			// The field is cleared before the model runs, so a failed import leaves it empty and
			// the file must be chosen again.
			String filename = jtfFileName.getText();
			jtfFileName.setText("");
			// Extension checks are substring matches on the whole path, so ".equ" anywhere in the
			// path, including a directory name, selects the Equipment List parser before the other
			// checks run.
			if (filename.toLowerCase().contains(".equ")){ // If the text file is of type .equ
				myModel.parseEquFile(filename);
			} else if (filename.toLowerCase().contains(".m") && // If the text file is of type .m**
					charIsNumber(filename.charAt(filename.length() - 2)) && 
					charIsNumber(filename.charAt(filename.length() - 1))){
				myModel.parseInsiteFile(filename);
			} else { // Else, treat the file as a plain list of addresses.
				// Everything else, including an empty field, goes to the plain address list
				// parser.
				myModel.startParseList(filename);
			}
		} else if ( actionEvent.getSource().equals( jbClose ) ) {
			this.dispose();
		}
	}
	
	/**
	 * Accepts only the ASCII digits 0 to 9, unlike Character.isDigit, which also accepts other
	 * Unicode digits.
	 */
	private boolean charIsNumber(char c){
		if (c == '0' || c == '1' || c == '2' || c == '3' || c == '4' || 
				c == '5' || c == '6' || c == '7' || c == '8' || c == '9'){
			return true;
		} else {
			return false;
		}
	}

	/** Sets the layout constraints for the view. */
	private void setDisplay () {
		// arrange components and size view
		this.getContentPane( ).add ( setCenter() );
		this.setPreferredSize(new Dimension( 500, 300 ) );
		this.setMinimumSize(new Dimension( 300, 200 ));
		this.setSize(new Dimension( 500, 300 ) );
	}
	
	/**
	 * Builds the grid: instructions across columns 0 to 7 in rows 0 and 1, the file row in row 3,
	 * and the buttons in row 5. Rows 2 and 4 are empty, so only the weighty of 1 on the
	 * instructions and buttons spreads space vertically.
	 */
	private JPanel setCenter(){
		JPanel retVal = new JPanel( new GridBagLayout() );
		
		retVal.add(instructions, new GridBagConstraints(0, 0, 8, 2, 0, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets( 0, 0, 0, 0 ), 0, 0 ) ); //Instructions
		
		retVal.add (fileLabel, new GridBagConstraints(2, 3, 2, 1, 0, 0, GridBagConstraints.LINE_END, GridBagConstraints.NONE,
				new Insets( 0, 0, 0, 0 ), 0, 0 ) ); //File:
		retVal.add (jtfFileName, new GridBagConstraints(4, 3, 3, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets( 0, 0, 0, 0 ), 0, 0 ) ); //File Address
		retVal.add (jbBrowse, new GridBagConstraints(7, 3, 1, 1, 0, 0, GridBagConstraints.LINE_START, //Browse button
				GridBagConstraints.NONE, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
		
		retVal.add (jbFindRadios, new GridBagConstraints(5, 5, 1, 1, 0, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets( 0, 0, 0, 0 ), 0, 0 ) ); //Import button
		retVal.add(jbClose, new GridBagConstraints(6, 5, 1, 1, 0, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets( 0, 0, 0, 0 ), 0, 0 ) ); //Close
		return retVal;
	}
	
	/** Launches a file dialog. */
	public void showFileDialog () {
		//create new file dialog instance
		JFileChooser openDialog = new JFileChooser();
		openDialog.setCurrentDirectory(place);
		openDialog.setFileSelectionMode(JFileChooser.FILES_ONLY);
		
		//launch dialog and check for user input data
		int returnVal = openDialog.showOpenDialog(this);
		if ( returnVal == JFileChooser.APPROVE_OPTION ) {
			place = openDialog.getSelectedFile(); //sets place when the user selects a file -> this keeps the same directory open when the user wishes to open the file dialog again
			
			//set in Text field
			jtfFileName.setText( place.getPath() );
		} else {
			//no user path input
			System.err.println( "Open command cancelled by user." );
		}
	}
	
	/** Creates a popup dialog asking the user whether to add nodes found when parsing a list of IP addresses to the map.
	 * @param numOfNodes - the number of nodes found to be added to the gui.
	 * @return retVal - true if the user chooses to add nodes to the map, and false if not. */
	protected boolean askUserToAddNodesToMap(int numOfNodes){
		// Zero nodes shows only a notice and returns false, so no empty add is offered.
		boolean retVal = false;
		
		if (numOfNodes != 0){
			int n = JOptionPane.showConfirmDialog(this, "NetView has found " + numOfNodes +
					" radios.\nDo you" + " want to add these radios to the" + " open map?",
					numOfNodes + " Radios Found!", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (n == JOptionPane.YES_OPTION){
				retVal = true;
			}
		} else {
			JOptionPane.showMessageDialog(this, "Netview found no radios.");
		}
		
		// The model's list is cleared on every path, whichever answer is given, so it must be
		// consumed before this is called, not after.
		this.myModel.clearList();
		return retVal;
	}
} // class NodeImportView...
