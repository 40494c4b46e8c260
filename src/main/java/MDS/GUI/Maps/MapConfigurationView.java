/*
 * Lets the user name a map, describe it, choose where its .map file is saved and pick a background
 * image, editing a MapAttributes object in place. The constructor copies the map's current values
 * into text fields, and createGUI lays them out as a centre grid of labelled fields above a south
 * row holding OK and Cancel. actionPerformed routes the four button commands. The two "..."
 * buttons fill text fields from file choosers, and Cancel hides and disposes the dialog. OK checks
 * the fields, creates the file on disk and writes the values back into the map before hiding the
 * dialog; callers read the result through getAttributes.
 */
package MDS.GUI.Maps;

import MDS.GUI.Utilities.MDSImageFilter;
import MDS.GUI.Utilities.MDSJDialog;
import MDS.GUI.WindowManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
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
import javax.swing.JTextField;

/**
 * The dialog listens to every one of its buttons and tells them apart only by their action command
 * strings.
 */
public class MapConfigurationView extends MDSJDialog implements ActionListener
{
	private JButton cancelButton;
	private JButton okButton;
	private JTextField mapNameText;
	private JPanel southPanel;
	private JPanel centerPanel;
	private JLabel mapNameLabel;
	private JPanel entirePanel;
	private JLabel fileNameLabel;
	private JFileChooser saveDialog;
	private JTextField fileNameText;
	private JButton saveLocationButton;
	/**
	 * Holds the last file picked in the save chooser; it only feeds the save-location text field,
	 * which is what OK actually reads.
	 */
	private File fileLocation;
	private JLabel descriptionLabel;
	private JTextField descriptionText;
	private JLabel backgroundLabel;
	private JTextField backgroundText;
	private JButton openBackgroundButton;
	/**
	 * The map being configured; OK writes into this same object rather than a copy.
	 */
	private MapAttributes map;
	/**
	 * In edit mode, OK accepts a save file that already exists and leaves the map's display
	 * options as they were.
	 */
	private boolean editMode = false;
	
	public MapConfigurationView(Frame frame, MapAttributes map, boolean edit)
	{
		// The title reads map.name, so map must not be null here; createGUI later replaces this
		// title.
		super(frame, "Configure map " + map.name);
		this.map = map;
		editMode = edit;
		mapNameLabel = new JLabel("Map Name:");
		mapNameText = new JTextField(map.name);
		
		fileNameLabel = new JLabel("Save Location: \n(optional)");
		// A null file or backdrop is shown as an empty field, which OK treats as "not set".
		fileNameText = new JTextField(map.file == null ? "" : map.file.toString());
		
		saveLocationButton = new JButton("...");
		saveLocationButton.addActionListener(this);
		saveLocationButton.setActionCommand("Save");
		
		descriptionLabel = new JLabel("Map Description: \n(optional)");
		if (map.notes!=null) descriptionText = new JTextField(map.notes); 
		else descriptionText = new JTextField();		
		
		backgroundLabel = new JLabel("Background Image: \n(optional)");
		backgroundText = new JTextField(map.backdrop == null ? "" : map.backdrop.toString());
		
		openBackgroundButton = new JButton("...");
		openBackgroundButton.addActionListener(this);
		openBackgroundButton.setActionCommand("Background");
			
		createGUI();
	}
	
	public void createSouthPanel()
	{
		southPanel = new JPanel();
		southPanel.setLayout(new GridBagLayout());
		
		cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(this);
		cancelButton.setActionCommand("Cancel");
		WindowManager.setButtonSize(cancelButton);
		
		okButton = new JButton("OK");
		okButton.addActionListener(this);
		okButton.setActionCommand("OK");
		WindowManager.setButtonSize(okButton);
		
		// Cancel is in grid column 2 and OK in column 1, so OK appears to the left; the 25-pixel
		// bottom inset keeps both buttons off the dialog edge.
		southPanel.add(cancelButton, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(3, 5, 25, 5),0,0));
		southPanel.add(okButton, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(3, 5, 25, 5),0,0));
		
	}
	
	public void createCenterPanel()
	{
		centerPanel = new JPanel();
		centerPanel.setLayout(new GridBagLayout());
				
		// Each row pairs an east-aligned label in column 0 with a field in column 1, whose ipadx
		// of 145 widens it beyond its text width; rows 2 and 3 add a chooser button in column 2.
		centerPanel.add(mapNameLabel, new GridBagConstraints(0,0,1,1,0.0,0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(15,20,2,5), 0,0));
		centerPanel.add(mapNameText, new GridBagConstraints(1,0,1,1,0.0,0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(15,5,2,12), 145, 0));
		
		centerPanel.add(descriptionLabel, new GridBagConstraints(0,1,1,1,0.0,0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5,20,2,5), 0,0));
		centerPanel.add(descriptionText, new GridBagConstraints(1,1,1,1,0.0,0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5,5,2,12), 145, 0));
				
		centerPanel.add(fileNameLabel, new GridBagConstraints(0,2,1,1,0.0,0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5,20,2,5), 0,0));
		centerPanel.add(fileNameText, new GridBagConstraints(1,2,1,1,0.0,0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5,5,2,12), 145, 0));
		centerPanel.add(saveLocationButton, new GridBagConstraints(2,2,1,1,0.0,0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5,0,2,10), 5, 0));
		
		centerPanel.add(backgroundLabel, new GridBagConstraints(0,3,1,1,0.0,0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5,20,2,5), 0,0));
		centerPanel.add(backgroundText, new GridBagConstraints(1,3,1,1,0.0,0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5,5,2,12), 145, 0));
		centerPanel.add(openBackgroundButton, new GridBagConstraints(2,3,1,1,0.0,0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5,0,2,10), 5, 0));
		
	}
	
	/**
	 * These setters only change the text fields; the map itself is updated only when OK succeeds.
	 */
	public void setDescription(String desc)
	{
		this.descriptionText.setText(desc);
	}
	
	public void setMapName(String name)
	{
		mapNameText.setText(name);
	}
	
	public void setMapFilename(String filename)
	{
		fileNameText.setText(filename);
	}
	
	public void createGUI()
	{		
		this.setTitle("MDS NETview - Map Properties");
		
		createSouthPanel();
		createCenterPanel();
	    	    
	    entirePanel = new JPanel();
	    entirePanel.setLayout(new java.awt.BorderLayout());
	    // Makes Enter trigger OK; createSouthPanel must run before this so okButton exists.
	    getRootPane().setDefaultButton(okButton);
	    
	    entirePanel.add(centerPanel, java.awt.BorderLayout.CENTER);
	    entirePanel.add(southPanel, java.awt.BorderLayout.SOUTH);
	    
	    setMinimumSize(new Dimension(200, 100));
	    setPreferredSize(new Dimension(1000, 500));
	    // The preferred size in force is 400 by 210, the same size passed to WindowManager.center
	    // below.
	    setPreferredSize(new Dimension(400,210));
		
		setResizable(false);
		
		getContentPane().add(entirePanel);
		pack();
		repaint();
		WindowManager.center(this, 400, 210);
	}
	
	public void actionPerformed(ActionEvent e)
	{
		boolean createFile = false;
	    
	    if (e.getActionCommand().equals("OK")) {
	        if (map == null) map = new MapAttributes();
	        // An empty name shows an error and leaves the dialog open with no map field changed.
	        if (mapNameText.getText().equals("")) { 
	            JOptionPane.showMessageDialog(this, "You must specify a map name. Try again.", "Error Configuring Map", JOptionPane.ERROR_MESSAGE);
	        } else {
		        String fileName = fileNameText.getText();
		        // With no save location the file goes under a relative maps folder, resolved
		        // against the working directory; a name of "site" gives maps/site.map.
		        if ( fileName == null || fileName.equals("") ) {
		        	fileName = "maps" + File.separator + mapNameText.getText() + ".map";
		        }
		        
		        // A default name such as "maps/site.v2.map" passes through unchanged, because its
		        // last dot begins ".map".
		        fileName = checkFileName(fileName);
		        	        
		        map.file = new File(fileName); 
		        	        
		        try {
					// Parent folders are created first because createNewFile fails when the folder
					// is missing; createNewFile returns false when the file already exists, which
					// is how a duplicate map name is detected.
					if (map.file.getParentFile() != null) map.file.getParentFile().mkdirs();
					createFile = map.file.createNewFile();
				} catch (Exception exc) {
					// Any read or write failure is reported and then handled like an existing
					// file, so a new map is refused while edit mode still goes on.
					JOptionPane.showMessageDialog(this, "NETview encountered a read/write error. Make sure you have permission to read from and write to the file system.", "Error Configuring Map", JOptionPane.ERROR_MESSAGE);
					exc.printStackTrace();
					createFile = false;
				}
		        
		        
		        // A new map needs a freshly created file; on refusal map.file is cleared and the
		        // dialog stays open for another try.
		        if (!createFile && !editMode) {
		        	JOptionPane.showMessageDialog(this, "A map with this name already exists. Please choose another map name and try again.", "Error Configuring Map", JOptionPane.ERROR_MESSAGE);
		        	map.file = null;
		        } else {	        	
			        // A new map gets the display options below as defaults; an edited map keeps its
			        // own.
			        map.name = mapNameText.getText();
			        map.notes = descriptionText.getText();
			        // An empty background field removes any backdrop and turns its display off;
			        // any other text turns it on without checking that the file exists.
			        if (backgroundText.getText().equals("")) { 
			        	map.backdrop = null;
			        	map.showMapBackground = false;
			        } else {
			        	map.backdrop = new File(backgroundText.getText());
			        	map.showMapBackground = true;
			        }
			        
			        if (!editMode) {
				        //map properties defaults
				        map.showAlarms = false;
				        map.showLinkName = false;
				        map.showLinks = true;
				        map.showLinkStatus = false;
				        map.showMapDraggable = true;
				        map.showMapGrid = false;
				        map.mapGridColor = Color.GRAY;
				        map.mapGridX = 50;
				        map.mapGridY = 50;
				        map.showNodeAddr = true;
				        map.showNodeName = true;
				        map.showNodePoll = true;
				        map.showNodeRssi = true;
				        map.snapToGrid = false;
			        }
			        
			        // OK hides the dialog without disposing it, unlike Cancel.
			        setVisible(false);
		        }
        }
	    } else if (e.getActionCommand().equals("Cancel")) {
	    	// Cancel copies none of the field values into the map.
	    	setVisible(false);
	    	dispose();
	    } else if ("Save".equals(e.getActionCommand())) {
			saveDialog = new JFileChooser();
			// Both choosers open in the process's working directory.
			File f = new File(System.getProperty("user.dir"));
			saveDialog.setCurrentDirectory(f);
			saveDialog.setFileSelectionMode(JFileChooser.FILES_ONLY);	
		    
		    int returnVal = saveDialog.showSaveDialog(this);
			if (returnVal == JFileChooser.APPROVE_OPTION) 
			{
				fileLocation = saveDialog.getSelectedFile();
				// Cancelling the save chooser keeps the field's current text.
				fileNameText.setText(fileLocation.getPath());
			}	
			
		} else if ("Background".equals(e.getActionCommand())) {
			JFileChooser imageFileChooser = new JFileChooser();
			
			// Removing the accept-all filter leaves MDSImageFilter as the only filter offered.
			imageFileChooser.removeChoosableFileFilter(imageFileChooser.getAcceptAllFileFilter());
			imageFileChooser.addChoosableFileFilter(new MDSImageFilter());
			
			File f = new File(System.getProperty("user.dir"));
			imageFileChooser.setCurrentDirectory(f);
			imageFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			
			int returnVal = imageFileChooser.showOpenDialog(this);
			// Unlike the save chooser, cancelling here clears the field, which removes the
			// backdrop once OK is pressed.
			if (returnVal == JFileChooser.APPROVE_OPTION)	backgroundText.setText(imageFileChooser.getSelectedFile().toString());
			else backgroundText.setText("");
		}
	}
	
	/**
	 * Forces a ".map" extension. The file name's extension is replaced, e.g. "site.txt" becomes
	 * "site.map", and "site" becomes "site.map". A file name whose only dot is its first character
	 * gets ".map" appended.
	 */
	public String checkFileName(String fileName)
	{
		int dot = fileName.lastIndexOf(".");
		// A dot counts as an extension only if it follows the last separator and is not the name's
		// first character; for "a.b/site" with '/' as the separator, the dot is at 1 and the
		// separator at 3, so 1 > 4 fails and the result is "a.b/site.map".
		if (dot > fileName.lastIndexOf(File.separatorChar) + 1) {
        	// A name that already ends in ".map" is kept as it is.
        	if (!fileName.endsWith(".map")) fileName = fileName.substring(0, dot) + ".map";
        } else fileName = fileName += ".map";
		
		return fileName;
	}
	
	/**
	 * Returns the map object this dialog edits, including any values written by OK.
	 */
	public MapAttributes getAttributes()
	{
		return map;
	}
	
}
