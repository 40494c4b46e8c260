package MDS.GUI;

import MDS.FileManager.FileManagerIO;
import MDS.GUI.Maps.MapAttributes;
import MDS.GUI.Maps.MapConfigurationView;
import MDS.GUI.Maps.MapUIFrame;
import MDS.GUI.Utilities.MDSJFrame;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * MapSelectionView provides a dialog from which the user can chose from a list of various
 * maps.
 */
public class MapSelectionView extends MDSJFrame implements ActionListener, MouseListener{

	
	private JPanel entirePanel = null;
	private JPanel centerPanel = null;
	private JPanel eastPanel = null;
	private JButton newMap = null;
	private JButton editMap = null;
	private JButton deleteMap = null;
	private JButton viewMap = null;
	private JButton cancel = null;
	private JEditorPane details = null;
	private JLabel mapListLabel = null;

	private int selectedRow;
	private static NetViewGUIMain main;
	private Vector<File> mapFileList;
	
	private JList mapList;
	private JScrollPane scrollPane;
	
	private MapUIFrame mapFrame;
	private GUIManager manager;
	private JButton openFile;
	
	/**
	 * Constructor
	 * @param m
	 */
	public MapSelectionView(GUIManager m){
		manager = m;
		loadMapList();
		createMapSelectorGUI();
	}
	
	
	/**
	 * Sets the visibility of the dialog. Suppose you want to add maps to an open map frame.
	 * This dialog is opened and the user selects a map. When adding some maps, we need to know
	 * to which mapframe we will be adding. So if we call setVisible twice, we know the place to open the map(s).
	 */
	@Override
	public void setVisible(boolean b){
		// A plain setVisible clears the target frame, so manager.addMaps gets null and the maps
		// are not added to an earlier frame.
		mapFrame = null;
		super.setVisible(b);
	}
	
	
	public void setVisible(boolean b, MapUIFrame frame){
		// Remembers the frame that opened this dialog so selected maps are added to it.
		mapFrame = frame;
		super.setVisible(b);
	}
	
	
	
	
	
	
	
	private void loadMapList(){
		System.err.println("Loading Map List");

		// The user's mapFiles vector is shared with this view: removals and additions below go
		// through both references.
		mapFileList = manager.getUser().mapFiles;
		// Initialize map list, used throughout!
		if (mapFileList == null) {
			manager.getUser().mapFiles = new Vector<File>();
			mapFileList = new Vector<File>();
		} else {
			// Whatever verifyFiles returns replaces the stored list on the user, so the saved list
			// matches what is shown.
			mapFileList = FileManagerIO.verifyFiles(mapFileList);
			manager.getUser().mapFiles = mapFileList;
		}

		// Only the first call builds the JList and registers the double-click listener; later
		// reloads reuse it so the listener is not added twice.
		if (mapList == null){
			mapList = new JList();
			mapList.addMouseListener(this);
		}
		mapList.setListData(mapFileList);
		
		// Save list of maps
		manager.saveUsers();
		
		
		
	}
	
	public void updateFileList(){
		System.err.println("Updating file list");
		// Rereads the user's list without verifying or saving it.
		mapFileList = manager.getUser().mapFiles;
		mapList.setListData(mapFileList);
	}
	
	
	
	
	
	 /** Create the panel which serves as the GUI for the new map window
	 *
	 */
	public void createMapSelectorGUI(){
		setTitle("MDS NETview - Map Selection");
		entirePanel = new JPanel(new BorderLayout());
		
		createCenterPanel();
		createEastPanel();
		
		entirePanel.add(centerPanel, BorderLayout.CENTER);
		entirePanel.add(eastPanel, BorderLayout.EAST);
		
		getContentPane().add(entirePanel);
		// Enter triggers "View Map(s)".
		getRootPane().setDefaultButton(viewMap);
		setResizable(false);
		pack();
		// Runs after pack so the final size is known when centering.
		WindowManager.center(this, 350, 400);
	}
	 
	/**
	 * Creates the GUI panel on the eastern area of this dialog.
	 */
	private void createEastPanel(){
		eastPanel = new JPanel();
		eastPanel.setLayout(new GridBagLayout());
		
		
			
		
			JPanel eastButtons = new JPanel(new GridBagLayout());
			viewMap = new JButton("View Map(s)");
			WindowManager.setButtonSize(viewMap);
			viewMap.setActionCommand("showmap");
			viewMap.addActionListener(this);
			eastButtons.add(viewMap, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER  , 
					GridBagConstraints.NONE, new Insets(0,0,5,0), 0, 0));
		
			openFile = new JButton("Import Map");
			WindowManager.setButtonSize(openFile);
			openFile.setActionCommand("openfile");
			openFile.addActionListener(this);
			eastButtons.add(openFile, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.CENTER, 
					GridBagConstraints.NONE, new Insets(0,0,5,0), 0, 0));
		
			newMap = new JButton("New Map...");
			WindowManager.setButtonSize(newMap);
			newMap.addActionListener(this);
			newMap.setActionCommand("newmap");
			eastButtons.add(newMap, new GridBagConstraints(0,2,1,1,0,0,GridBagConstraints.CENTER,
					GridBagConstraints.NONE, new Insets(5,0,5,0),0,0));

			editMap = new JButton("Edit Map");
			WindowManager.setButtonSize(editMap);
			editMap.addActionListener(this);
			editMap.setActionCommand("editmap");
			eastButtons.add(editMap, new GridBagConstraints(0,3,1,1,0,0,GridBagConstraints.CENTER,
					GridBagConstraints.NONE, new Insets(5,0,5,0),0,0));
		
			deleteMap = new JButton("Delete Map");
			WindowManager.setButtonSize(deleteMap);
			deleteMap.addActionListener(this);
			deleteMap.setActionCommand("deletemap");
			eastButtons.add(deleteMap, new GridBagConstraints(0,4,1,1,0,0,GridBagConstraints.CENTER, 
					GridBagConstraints.NONE, new Insets(5,0,5,0),0,0));
		
		cancel = new JButton("Cancel");
		WindowManager.setButtonSize(cancel);
		cancel.setActionCommand("cancel");
		cancel.addActionListener(this);
		eastButtons.add(cancel, new GridBagConstraints(0,5,1,1,0,0,GridBagConstraints.CENTER, 
				GridBagConstraints.NONE, new Insets(5,0,0,0),0,0));
		
		eastPanel.add(eastButtons, new GridBagConstraints(0,0,1,1,0,0,GridBagConstraints.NORTH,
				GridBagConstraints.NONE, new Insets(5,0,0,5), 0, 0 ));
	}
	
	
	/**
	 * Creates the GUI panel in the center / middle section of this dialog.
	 *
	 */
	private void createCenterPanel(){
		centerPanel = new JPanel(new GridBagLayout());
		
		mapListLabel = new JLabel("Recent Maps");
		mapListLabel.setFont(new Font("Sans serif", Font.BOLD, 11));
		centerPanel.add(mapListLabel, new GridBagConstraints(0,0,1,1,0,0,GridBagConstraints.NORTHWEST, 
				GridBagConstraints.NONE, new Insets(0,10,0,0), 0, 0));
		
		JLabel instructionsLabel = new JLabel("Use ctrl key to select more than one map.");
		instructionsLabel.setFont(new Font("Sans serif", Font.PLAIN, 10));
		centerPanel.add(instructionsLabel, new GridBagConstraints(0,1,1,1,0,0,GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0,10,0,0), 0,0));
		
		// mapList must already exist here; the constructor calls loadMapList before building the
		// GUI.
		scrollPane = new JScrollPane(mapList);
		centerPanel.add(scrollPane, new GridBagConstraints(0,2,1,1,0.75,1,GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(5,10,5,10), 0, 0));
		
		

	}
	
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		String actionCommand = e.getActionCommand();
		if(actionCommand.equals("cancel")){
			dispose();
		}else if(actionCommand.equals("deletemap")){

			if (mapList.getSelectedValue() != null) {
				
				
				// Multi-selection comes from the ctrl-click hint; every selected file is confirmed
				// once and then removed one by one.
				Object [] selFiles = mapList.getSelectedValues();
				String confirmText = "";
				
				if(selFiles.length == 1)
					confirmText = "Are you sure you want to delete this map?";
				else
					confirmText = "Are you sure you want to delete these " + selFiles.length + " maps?";
				
				// One confirmation covers the whole selection.
				int answer = JOptionPane.showConfirmDialog(this, confirmText, "Confirm Delete Map",JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				
				if(answer == JOptionPane.YES_OPTION){
					for (int i = 0; i < selFiles.length; i++) {
						removeMap((File)selFiles[i]);
					}
				}
			}else	{
				JOptionPane.showMessageDialog(this, "Please select a map to remove.", "Error", JOptionPane.ERROR_MESSAGE);
				
			}	

			
		}else if (actionCommand.equals("openfile")){
			openFile();
		}else if (actionCommand.equals("showmap")){
			if (mapList.getSelectedValue() != null){
					showMap();
			}else{
				JOptionPane.showMessageDialog(this, "Please select a map to view.", "Error", JOptionPane.ERROR_MESSAGE);
				
			}
		}else if (actionCommand.equals("newmap")){
			createNewMap();
			
		}
		else if(actionCommand.equals("editmap")){
			if(mapList.getSelectedValue() != null){
				Object [] selFiles = mapList.getSelectedValues();
				for(int i=0;i<selFiles.length;i++){
					File current = (File)selFiles[i];
					// The entry is taken out before editing and added again by addMap, so the list
					// holds it once after the edit.
					removeMapFromList(current);
					
					try {
						// If reading fails, the exception is printed and the loop moves on to the
						// next selected map.
						MapAttributes ma = (MapAttributes)FileManagerIO.openFile(current);
						// The true flag opens the dialog in edit mode on the loaded attributes.
						MapConfigurationView newMapDialog = new MapConfigurationView(this, ma, true);
						newMapDialog.setVisible(true);
						// Add the edited file back into our list!
						addMap(ma);
						
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}else
				JOptionPane.showMessageDialog(this, "Please select a map to edit.", "Error", JOptionPane.ERROR_MESSAGE);

		}
	}


	private void openFile() {
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setMultiSelectionEnabled(true);
		// The chooser starts in the working directory.
		File f = new File(System.getProperty("user.dir"));
		fileChooser.setCurrentDirectory(f);
		
		int result = fileChooser.showOpenDialog(this);
		if (result == JFileChooser.APPROVE_OPTION){
			// A chosen file that cannot be read as a map is left out.
			Object [] selected = fileChooser.getSelectedFiles();
			ArrayList<MapAttributes> maps = new ArrayList<MapAttributes>();

			for(int i = 0; i < selected.length; i++){
				try{
				maps.add((MapAttributes)FileManagerIO.openFile((File) selected[i]));
				}catch(ClassNotFoundException ex){
				}catch(FileNotFoundException ex){
				}catch(IOException ex){
				}catch(ClassCastException ex){
				}
			}
			//Send over the Map Attributes
			if (!maps.isEmpty())
				manager.addMaps(maps.toArray(new MapAttributes[maps.size()]),mapFrame);

			// The dialog closes only when the chooser was approved.
			dispose();
		}
	}


	/**
	 * Splits the selection into maps already open and maps to open, reports the first group and
	 * hands the second to the manager.
	 */
	public void showMap() {
		Object [] selected = mapList.getSelectedValues();
		MapAttributes [] maps = null;
		ArrayList<MapAttributes> openedMaps = new ArrayList<MapAttributes>();
		ArrayList<MapAttributes> mapsToOpen= new ArrayList<MapAttributes>();

		//Check if the maps are already opened
		for(int i = 0; i < selected.length; i++){
			// Files that cannot be read are skipped without a message.
			try{
			MapAttributes tempMap = (MapAttributes)FileManagerIO.openFile((File) selected[i]);

			//If the map is already open, create a separate list for it
			if(manager.isMapOpen(tempMap)){
				openedMaps.add(tempMap);
			}else{
				mapsToOpen.add(tempMap);
			}
			}catch(ClassNotFoundException ex){
			}catch(FileNotFoundException ex){
			}catch(IOException ex){
			}
		}

		//If there exists maps that are opened
		if(openedMaps.size() > 0){

			//If only one map is opened, simply show a dialog
			if(openedMaps.size() == 1){
				//The only element of openMaps
				MapAttributes tempMap = openedMaps.get(0);

				JOptionPane.showMessageDialog(this, "The map \""+ tempMap.name +"\" is already open.", "Map is opened already", JOptionPane.INFORMATION_MESSAGE);
			}else{//Show a dialog with all the names of the opened maps
				Iterator it = openedMaps.iterator();
				String mapNames = "\"";

				while(it.hasNext()){
					MapAttributes tempMap = (MapAttributes)it.next();
					// Each name adds `name", "`; with names a and b the text is `"a", "b", "`.
					mapNames += tempMap.name+"\", \"";
				}
				//Trim the trailing ", "
				mapNames = mapNames.substring(0, mapNames.length()-3);
				JOptionPane.showMessageDialog(this, "The following " + openedMaps.size() + " maps: "+ mapNames +" are already opened.", "Some Maps are already opened", JOptionPane.INFORMATION_MESSAGE);
			}

		}

		// The dialog closes only when at least one map is opened; if all were already open it
		// stays up.
		if(mapsToOpen.size() >0){
			//Convert the map list to an array
			maps = new MapAttributes[mapsToOpen.size()];

			Iterator it = mapsToOpen.iterator();
			int counter = 0;
			while(it.hasNext()){
				maps[counter] = (MapAttributes)it.next();
				counter++;
			}
			//Send over the Map Attributes
			manager.addMaps(maps,mapFrame);

			dispose();
		}else if(openedMaps.size() == 0){
			JOptionPane.showMessageDialog(this, "Please select a map to view.", "Select a map", JOptionPane.ERROR_MESSAGE);
		}
	}


	/**
	 * Removes the map from the list and deletes its file, unless the map is open.
	 */
	public void removeMap(File file){
		try{

		// The file is read first to check whether the map is open; a read failure is caught below
		// and nothing is removed.
		if(manager.isMapOpen((MapAttributes)FileManagerIO.openFile(file))){
			JOptionPane.showMessageDialog(this,
					"The map you selected is currently open, please close the map first before trying to delete it.",
					"Map is open",
					JOptionPane.WARNING_MESSAGE);
		}
		else{
				//Remove the file from the list of files
				mapFileList.remove(file);

				// Also removed from the user's list in case it is a different object than
				// mapFileList.
				manager.getUser().mapFiles.remove(file);
				//Remove the actual file unless, it won't allow us.
				if(!file.delete()){
					JOptionPane.showMessageDialog(this,
							"Unable to delete file from System.\n  Please manually delete the file.",
							"Cannot delete file",
							JOptionPane.INFORMATION_MESSAGE);
				}

				loadMapList();
		}
	}catch(Exception e){
		e.printStackTrace();
	}
	}
	
	/**
	 * Removes the entry without touching the file on disk.
	 */
	private void removeMapFromList(File file){
		// Remove the file from the list of files
		mapFileList.remove(file);

		manager.getUser().mapFiles.remove(file);
		loadMapList();		
	}


	/**
	 * Makes a map with the New Map dialog and lists it; null when the dialog makes none.
	 */
	public MapAttributes createNewMap(){
		// The dialog is expected to block until closed; a null file means no map was created
		// and nothing is added.
		MapConfigurationView newMapDialog = new MapConfigurationView(this, new MapAttributes(), false);
		newMapDialog.setVisible(true);
		if (newMapDialog.getAttributes().file == null){
			return null;
		}
		addMap(newMapDialog.getAttributes());
		return newMapDialog.getAttributes();
	}

	/**
	 * Add a map to the maplist, and saves this list.
	 * @param at The map to add to the list!
	 */
	public void addMap(MapAttributes at){
		// Guards against a user whose list was never set up.
		if (manager.getUser().mapFiles == null) 
			manager.getUser().mapFiles = new Vector<File>();
		// Repeated calls with the same file add duplicate entries.
		manager.getUser().mapFiles.add(at.file);
		manager.saveUsers();
		// Write the map to its file
		try{
			// The list is saved before the map file is written, so a write failure still leaves
			// the entry listed.
			FileManagerIO.saveFile(at.file, at);
		}catch(FileNotFoundException ex){
			ex.printStackTrace();
		}catch(IOException ex){
			ex.printStackTrace();
		}
		
		// Reload our list...
		loadMapList();
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.WindowListener#windowClosing(java.awt.event.WindowEvent)
	 */
	@Override
	public void windowClosing(WindowEvent event) {
		this.dispose();

	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	public void mouseClicked(MouseEvent e) {
		// Double-click opens the selection, the same as "View Map(s)".
		if(e.getClickCount() == 2){
			showMap();
		}
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */
	public void mouseEntered(MouseEvent e) {
		//Do nothing
		
	}
	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
	 */
	public void mouseExited(MouseEvent e) {
		//Do nothing
		
	}
	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
	public void mousePressed(MouseEvent e) {
		//Do nothing
		
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	public void mouseReleased(MouseEvent e) {
		//Do nothing		
	}
	

	
	

}
