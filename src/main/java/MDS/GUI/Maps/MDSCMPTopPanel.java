/*
 * Builds the toolbar across the top of a map window and routes its clicks to the map. The
 * constructor creates the icon buttons, a zoom sub-toolbar with a pop-up menu, and a search panel.
 * It then lays them out left to right and closes with the logo. The toolbar itself listens for all
 * button clicks, the search field's focus and its keys. actionPerformed matches the event source
 * against the fields and hands the work to MapUI, its view, control or manager, or to
 * MapUIDocument searches. Changing the search-by combo box empties the search panel and rebuilds
 * it in name or type mode, then re-adds it and the logo at the end of the toolbar.
 */
package MDS.GUI.Maps;

import MDS.GUI.Links.LinkCreator;
import MDS.GUI.MDSCMPConstants;
import MDS.GUI.Nodes.DevicePropertiesConfigurator;
import MDS.GUI.SearchResults;
import MDS.Nodes.Types.Node;

import com.nwoods.jgo.JGoImage;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.net.URL;
import java.util.LinkedList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.ListCellRenderer;

/**
 * Acts as its own ActionListener, FocusListener and KeyListener, so the one instance is registered
 * on many components and must tell them apart inside each callback.
 */
public class MDSCMPTopPanel extends JToolBar implements ActionListener, FocusListener, KeyListener
{
	private JTextField searchField;
	private JLabel searchLabel;
	private JButton goButton, saveButton, newDeviceButton,
		newLinkButton, homeButton, trapsButton;
	private JLabel connect;			// Logo Image
	private JButton indexButton;	// brings up window of all items included in current map
	private JButton newMapButton;
	private JToggleButton handDragButton;
	private JButton userMaintButton;
	private JMenuItem zoomFitButton, zoomStdButton;
	private JCheckBoxMenuItem zoomMouseButton;
	private JButton zoomInButton, zoomOutButton, zoomMoreOptionsButton;
	public  JToolBar zoomPanel; // Panel holding zoom buttons
	private JPopupMenu zoomPopup;  // pop-up menu for additional zoom options
	private URL imgURL;
	
	
	/**
	 * Read by ComboBoxRenderer in step with zoomStrings, so both arrays must keep the same length
	 * and order; index 0 pairs the zoom-in icon with an empty label.
	 */
	ImageIcon[] zoomImages = {
			new ImageIcon(MDSCMPConstants.class.getResource("builtin/magnifier_zoom_in.png")),
			new ImageIcon(MDSCMPConstants.class.getResource("builtin/magnifier_zoom_in.png")),
			new ImageIcon(MDSCMPConstants.class.getResource("builtin/magnifier_zoom_out.png")),
			new ImageIcon(MDSCMPConstants.class.getResource("builtin/magnifier.png"))
	};
	
	/* Strings for the labels. */
    String[] zoomStrings = {"","Zoom In", "Zoom Out", 
    		"Zoom Fit"
    		};
	
	private JComboBox zoomMenu;
	
	public  JToolBar searchPanel;
	/**
	 * Taken from the map in the constructor; every name, type and index search runs against this
	 * document.
	 */
	private MapUIDocument doc;
	private MapUI map;
	
	// components to search devices by name OR type
	private String[] searchByStrings = {"Name", "Type"}; 
	/**
	 * Replaced by a new combo box each time a search panel is built; the old one goes away with
	 * removeAll, and each new one registers this toolbar as its listener.
	 */
	private JComboBox searchBy;
	/**
	 * Stays null until the first Go search, then the same object receives every later display
	 * call; the Index button does not use it.
	 */
	private SearchResults searchResults = null;
	// one JComboBox for the "type" search - like a fixed-size dropdown menu
	private JComboBox typesBox;
	
	/**
	 * searchPanel, searchField, goButton and indexButton must exist before createSearchPanel_Name
	 * runs at the end, because that method places them into the panel.
	 */
	public MDSCMPTopPanel(MapUI mp)
	{
		// Get a handle to MapUI
		map = mp;
		
		searchPanel = new JToolBar();
		searchPanel.setFloatable(false);
		searchPanel.setBorderPainted(false);	
		
		doc = map.getDocument();
		
		searchLabel = new JLabel("Find Device");
		searchField = new JTextField("Enter Device Name");	
		searchField.setEditable(true);
		searchField.addFocusListener(this);
		searchField.addKeyListener(this);
	
	
		
		goButton = new JButton("Go");
		goButton.addActionListener(this);
		goButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
		
		indexButton = new JButton("Index");
		indexButton.addActionListener(this);
		indexButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
		indexButton.setToolTipText("Display a list of all devices included on the map");
		
		// Components appear left to right in the order of the add calls below.
		setLayout(new BoxLayout(this,BoxLayout.X_AXIS));					
		
		// Save button
		JGoImage image = new JGoImage( new Point(0,0), new Dimension(15,15));
    	
		Image im = image.getImage(MDSCMPConstants.class.getResource("builtin/disk.png"));
    	Image i = im.getScaledInstance(20,20,Image.SCALE_DEFAULT);
    	
		saveButton = new JButton(new ImageIcon(i));
		saveButton.setToolTipText("Save map");
		saveButton.addActionListener(this);
		
		// MDS Logo
		imgURL = MDSCMPConstants.class.getResource("builtin/eta-logo-small.gif");
		connect = new JLabel(new ImageIcon(imgURL));
		
		image = new JGoImage(new Point(0,0), new Dimension(15,15));    	
		im = image.getImage(MDSCMPConstants.class.getResource("builtin/home.png"));
		i = im.getScaledInstance(20,20,Image.SCALE_DEFAULT); 
		
		homeButton = new JButton(new ImageIcon(i));
		homeButton.setToolTipText("Home");
		homeButton.addActionListener(this);
		
		image = new JGoImage( new Point(0,0), new Dimension(15,15));
		im = image.getImage(MDSCMPConstants.class.getResource("builtin/cog_add.png"));
		i = im.getScaledInstance(22,22,Image.SCALE_DEFAULT);		
		
		newDeviceButton = new JButton(new ImageIcon(i));
		newDeviceButton.setToolTipText("Add new node");
		newDeviceButton.addActionListener(this);
		
		image = new JGoImage( new Point(0,0), new Dimension(15,15));
		im = image.getImage(MDSCMPConstants.class.getResource("builtin/link_add.png"));
		i = im.getScaledInstance(20,20,Image.SCALE_DEFAULT);
		
		newLinkButton = new JButton(new ImageIcon(i));
		newLinkButton.setToolTipText("Add new link");
		newLinkButton.addActionListener(this);
		
		image = new JGoImage( new Point(0,0), new Dimension(15,15));
		im = image.getImage(MDSCMPConstants.class.getResource("builtin/photo_add.png"));
		i = im.getScaledInstance(20,20,Image.SCALE_DEFAULT);
		
		newMapButton = new JButton(new ImageIcon(i));
		newMapButton.setToolTipText("Select new map to display");
		newMapButton.addActionListener(this);
		
		
		image = new JGoImage( new Point(0,0), new Dimension(15,15));
		im = image.getImage(MDSCMPConstants.class.getResource("builtin/hand.gif"));
		i = im.getScaledInstance(20, 20, Image.SCALE_DEFAULT);
		
		// Starts selected, so dragging is shown as on at startup; getDraggable reports this
		// selection rather than asking the map.
		handDragButton = new JToggleButton(new ImageIcon(i), true);
		handDragButton.setToolTipText("Enable Draggable Map");
		handDragButton.addActionListener(this);
		
		image = new JGoImage( new Point(0,0), new Dimension(15,15));
		im = image.getImage(MDSCMPConstants.class.getResource("builtin/magnifier_zoom_in.png"));
		i = im.getScaledInstance(20, 20, Image.SCALE_DEFAULT);
		
		zoomInButton = new JButton(new ImageIcon(i));
		zoomInButton.setToolTipText("Zoom In");
		zoomInButton.addActionListener(this);
		
		image = new JGoImage( new Point(0,0), new Dimension(15,15));
		im = image.getImage(MDSCMPConstants.class.getResource("builtin/magnifier_zoom_out.png"));
		i = im.getScaledInstance(20, 20, Image.SCALE_DEFAULT);
		
		zoomOutButton = new JButton(new ImageIcon(i));
		zoomOutButton.setToolTipText("Zoom Out");
		zoomOutButton.addActionListener(this);
		
		image = new JGoImage( new Point(0,0), new Dimension(15,15));
		im = image.getImage(MDSCMPConstants.class.getResource("builtin/magnifier.png"));
		i = im.getScaledInstance(20, 20, Image.SCALE_DEFAULT);
		
		// Gets no listener from this toolbar; the anonymous listener added below opens the pop-up,
		// so actionPerformed never sees this button.
		zoomMoreOptionsButton = new JButton(new ImageIcon(i));
		zoomMoreOptionsButton.setToolTipText("More Zoom Options");
		
		zoomPanel = new JToolBar();
		zoomPanel.setFloatable(false);
		zoomPanel.setBorderPainted(false);
		
		zoomPanel.add(zoomInButton);
		zoomPanel.add(zoomOutButton);
		zoomPanel.add(zoomMoreOptionsButton);
		
		// popup menu
		zoomPopup = new JPopupMenu();
		
		
		// All three pop-up items share this single scaled magnifier image.
		image = new JGoImage( new Point(0,0), new Dimension(15,15));
		im = image.getImage(MDSCMPConstants.class.getResource("builtin/magnifier.png"));
		i = im.getScaledInstance(20, 20, Image.SCALE_DEFAULT);
		
		zoomFitButton = new JMenuItem("Zoom To Fit", new ImageIcon(i));
		zoomFitButton.setToolTipText("Zoom to Fit");
		zoomFitButton.addActionListener(this);
		zoomStdButton = new JMenuItem("Zoom Normal", new ImageIcon(i));
		zoomStdButton.addActionListener(this);
		zoomStdButton.setToolTipText("Zoom to Normal View");
		// Its checked state is read in actionPerformed to choose the argument passed to zoomClick.
		zoomMouseButton = new JCheckBoxMenuItem("Zoom Click", new ImageIcon(i));
		zoomMouseButton.addActionListener(this);
		zoomMouseButton.setToolTipText("Use Mouse Zooming Tool");
			
		zoomPopup.add(zoomFitButton);
		zoomPopup.add(zoomStdButton);
		zoomPopup.add(zoomMouseButton);
		
		zoomMoreOptionsButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				// Coordinates are relative to the button, so the menu opens over the button's
				// top-left corner.
				zoomPopup.show(zoomMoreOptionsButton, 0, 0);
			}
		});
		
		
		// Gaps of 2 pixels separate buttons within a group and gaps of 10 pixels separate the
		// groups.
		add(Box.createRigidArea(new Dimension(2,0)));
		add(saveButton);
		add(Box.createRigidArea(new Dimension(2,0)));
		add(homeButton);
		add(Box.createRigidArea(new Dimension(2,0)));
		add(handDragButton);
		add(Box.createRigidArea(new Dimension(10,0)));
		add(newMapButton);
		add(Box.createRigidArea(new Dimension(2,0)));
		add(newDeviceButton);
		add(Box.createRigidArea(new Dimension(2,0)));	
		add(newLinkButton);
		add(Box.createRigidArea(new Dimension(10,0)));
		add(zoomPanel);
		
		// The height stays at 15, while the width can shrink to 0 or grow to Short.MAX_VALUE, so
		// this filler takes up spare width and pushes the search panel and logo to the right edge.
		Dimension minSize = new Dimension(0, 15);
        Dimension prefSize = new Dimension(650, 15);
        Dimension maxSize = new Dimension(Short.MAX_VALUE, 15);
		add(new Box.Filler(minSize, prefSize, maxSize));
		
		// The panel is filled before it is added, and the logo is added last so it sits at the far
		// right.
		this.createSearchPanel_Name();
		add(searchPanel);		
		add(connect);
		
	}
	
	/**
	 * Expects an empty searchPanel, either freshly built or cleared by removeAll. Gridx values 0,
	 * 2, 4, 6 and 8 leave empty columns that take no width, so only their order matters. The ipadx
	 * of 100 widens the text field beyond its minimum width.
	 */
	public void createSearchPanel_Name() {
		// Setting Properties of the toolbar
					
		searchPanel.setLayout(new GridBagLayout());
		// initialise combo box
		this.searchBy = new JComboBox(searchByStrings);
		searchBy.setActionCommand("Search By");
		// The selection is set before this toolbar starts listening, so building the panel does
		// not fire a "Search By" event that would rebuild the panel again.
		searchBy.setSelectedItem("Name"); // general setting
		// listen for user changes
		searchBy.addActionListener(this);

		// Restores the placeholder that focusGained looks for, so the next focus clears it again.
		searchField.setText("Enter Device Name");
		
		searchPanel.add(searchLabel, new GridBagConstraints(0,0,1,1,0.0,0.0,
		 				GridBagConstraints.LINE_END, GridBagConstraints.NONE,
		 				new Insets(0,0,0,2), 0,0));
							
		searchPanel.add(searchField, new GridBagConstraints(2,0,1,1,0.0,0.0,
						GridBagConstraints.CENTER, GridBagConstraints.NONE,
						new Insets(0,2,0,2), 100/*WIDTH*/,0));
						
		searchPanel.add(this.searchBy, new GridBagConstraints(4,0,1,1,0.0,0.0,
						GridBagConstraints.LINE_START, GridBagConstraints.NONE,
						new Insets(0,2,0,2), 10,0));
						
		searchPanel.add(goButton, new GridBagConstraints(6,0,1,1,0.0,0.0,
						GridBagConstraints.LINE_START, GridBagConstraints.NONE,
						new Insets(0,2,0,2), 15,0));
						
		searchPanel.add(this.indexButton, new GridBagConstraints(8,0,1,1,0.0,0.0,
						GridBagConstraints.LINE_START, GridBagConstraints.NONE,
						new Insets(0,2,0,0), 0,0));
	}
	
	/**
	 * Builds a fresh typesBox from Node.types on every switch, so any earlier type choice is lost.
	 * The search field is left off the panel but keeps its text for the Index button.
	 */
	public void createSearchPanel_Type() {
		// Setting Properties of the toolbar
					
		searchPanel.setLayout(new GridBagLayout());
		// initialise combo box
		this.typesBox = new JComboBox(Node.types);
		this.searchBy = new JComboBox(searchByStrings);
		// As in the name panel, the item is selected before the listener is attached, so this
		// selection does not re-enter actionPerformed.
		searchBy.setSelectedItem("Type");
		searchBy.setActionCommand("Search By");
		
		// listen for user changes
		searchBy.addActionListener(this);
		/* same layout as the name search panel, but with the
		   types ComboBox in the middle */
		searchPanel.add(searchLabel, new GridBagConstraints(0,0,1,1,0.0,0.0,
		 				GridBagConstraints.LINE_END, GridBagConstraints.NONE,
		 				new Insets(0,0,0,2), 0,0));
							
		searchPanel.add(this.typesBox, new GridBagConstraints(2,0,1,1,0.0,0.0,
						GridBagConstraints.CENTER, GridBagConstraints.NONE,
						new Insets(0,2,0,2), 35/*WIDTH*/,0));
						
		searchPanel.add(this.searchBy, new GridBagConstraints(4,0,1,1,0.0,0.0,
						GridBagConstraints.LINE_START, GridBagConstraints.NONE,
						new Insets(0,2,0,2), 10,0));
						
		searchPanel.add(goButton, new GridBagConstraints(6,0,1,1,0.0,0.0,
						GridBagConstraints.LINE_START, GridBagConstraints.NONE,
						new Insets(0,2,0,2), 15,0));
						
		searchPanel.add(this.indexButton, new GridBagConstraints(8,0,1,1,0.0,0.0,
						GridBagConstraints.LINE_START, GridBagConstraints.NONE,
						new Insets(0,2,0,0), 0,0));
	}
	
	
	// This method is activated when an event occurs
	public void actionPerformed(ActionEvent e)
	{
		// Combo box changes are matched by action command rather than by source, because searchBy
		// is a different object after each rebuild.
		if("Search By".equals(e.getActionCommand())) {
			// switch between different search panels, Name and Type
			if(this.searchBy.getSelectedItem().equals("Name")) {
				// refresh search field, display Name combo box
				searchPanel.removeAll();
				this.createSearchPanel_Name();
				// Adding a component that already has a parent first removes it from that parent,
				// so these calls move the search panel and logo back to the end of the toolbar.
				add(searchPanel);		
				add(connect);
				// make sure changes visible
				this.updateUI();
			}
			else if (this.searchBy.getSelectedItem().equals("Type")) {
				// refresh search field, display Type combo box
				searchPanel.removeAll();
				this.createSearchPanel_Type();
				
				add(searchPanel);
				
				// filler between the search panel and the logo
				Dimension minSize = new Dimension(0, 15);
		        // This filler, with a preferred width of 43, is added only in type mode, in front
		        // of the logo.
		        Dimension prefSize = new Dimension(43, 15);
		        Dimension maxSize = new Dimension(Short.MAX_VALUE, 15);
				add(new Box.Filler(minSize, prefSize, maxSize));
				
				add(connect);
				// make sure changes visible
				this.updateUI();
			}
		}
		else {
			// Every other event is identified by comparing its source with the button and
			// menu-item fields.
			Object source = e.getSource();
			// When save button is pressed
			if(source.equals(saveButton)) {	
				// Saving is left to the map's control object.
				map.getControl().saveMap();
				
			}
			else if(source.equals(searchField)) { /* no action */ }
			else if(source.equals(indexButton)) {
				// Lists every node in the document. The current field text is passed along even in
				// type mode, and a new SearchResults is created on each click.
				LinkedList nodeList = doc.getAllNodes();
				String searchText = searchField.getText();
				new SearchResults(nodeList, doc, searchText);
			}
			else if(source.equals(this.goButton)) {
				String searchText = "";
				
				if (searchBy.getSelectedItem().equals("Name")) {
					searchText = searchField.getText();
					// Echoes the search term to standard error before searching.
					System.err.println("Searching for:" + searchText);
							
					// display the results, or if null, create results panel
					if (searchResults == null) {	searchResults = new SearchResults();  }			
					searchResults.display(doc.searchByName(searchText), doc, searchText);
				}
				else if (searchBy.getSelectedItem().equals("Type")) 
				{
	 				// searchText will hold the String representation of the type constant
					searchText = (String)this.typesBox.getSelectedItem();
					
					// display the results, or if null, create results panel
					if (searchResults == null) {	searchResults = new SearchResults();  }			
					searchResults.display(doc.searchByType(searchText), doc, searchText);
				}
			} // end if "go"
			else if (source.equals(newDeviceButton)) { new DevicePropertiesConfigurator(map); }
			else if (source.equals(newMapButton)) { map.getManager().showMapSelectionDialog(map.getFrame()); }
			else if (source.equals(userMaintButton)) { /* no action */ }
			else if (source.equals(homeButton)) { map.showHomeScreen(); }
			else if (source.equals(newLinkButton)) { new LinkCreator(map); }
			else if (source.equals(trapsButton)) { /* no action */ }
			else if (source.equals(handDragButton)) { map.toggleDrag(); }
			else if (source.equals(zoomInButton)) { map.getView().zoomIn(); }
			else if (source.equals(zoomOutButton)) { map.getView().zoomOut(); }
			else if (source.equals(this.zoomMouseButton)) {
				// Passes 1 when Zoom Click is checked and 0 when it is cleared.
				if (this.zoomMouseButton.isSelected())
				{ map.getView().zoomClick(1); }
				else { map.getView().zoomClick(0); }
			}
			else if (source.equals(this.zoomFitButton)) { map.getView().zoomToFit(); }
			else if (source.equals(this.zoomStdButton)) { map.getView().zoomNormal(); }
		}
	}
	
	//_________________  for handDraggable map..._____________________________
	public void setDraggable (boolean drag) {
		// setSelected does not fire an ActionEvent, so the map can update this button without
		// triggering toggleDrag again.
		this.handDragButton.setSelected(drag);
	}
		
	public boolean getDraggable() {
		return this.handDragButton.isSelected();
	}
		
	//________________________________________________________________________
	
	/*________________________________________
		Methods for the JTextField
	 	when the text is entered, the default message will be cleared
	________________________________________*/
	public void focusGained(FocusEvent e) {
		// Erase text that is displayed by default, when gained focus
		if(searchField.getText().equals("Enter Device Name")) {
			// Only the exact placeholder text is cleared; anything the user typed is kept.
			searchField.setText("");
		}
	}
	
	public void focusLost(FocusEvent e) { }
	public void keyPressed(KeyEvent e)  { }
	/**
	 * Enter sends a made-up event whose source is goButton, so it runs the Go branch for whichever
	 * search mode is selected. Only the search field carries this listener.
	 */
	public void keyReleased(KeyEvent e) { 
		// When Enter key is pressed
		if ( e.getKeyCode() == KeyEvent.VK_ENTER )
			actionPerformed(new ActionEvent(goButton, 0, ""));
	}
	
	public void keyTyped(KeyEvent e) { }

	
	/*____________________________
		Class ComboBoxRenderer
	_____________________________*/
	class ComboBoxRenderer extends JLabel
		implements ListCellRenderer {
			private Font uhOhFont;
			
			public ComboBoxRenderer() {
				setOpaque(true);
				setHorizontalAlignment(CENTER);
				setVerticalAlignment(CENTER);
			}
			
			/*
			 * This method finds the image and text corresponding
			 * to the selected value and returns the label, set up
			 * to display the text and image.
			 */
			public Component getListCellRendererComponent(
												JList list,
												Object value,
												int index,
												boolean isSelected,
												boolean cellHasFocus) {
				// Get the selected index from the value
				
				int selectedIndex = ((Integer)value).intValue();
				
				// Uses the list's own selection and normal colours so the cell matches the
				// surrounding list.
				if (isSelected) {
					setBackground(list.getSelectionBackground());
					setForeground(list.getSelectionForeground());
				} else {
					setBackground(list.getBackground());
					setForeground(list.getForeground());
				}
				
				// Set the icon and text.  If icon was null, say so.
				ImageIcon icon = zoomImages[selectedIndex];
				String pet = zoomStrings[selectedIndex];
				setIcon(icon);
				// With an icon, the plain label and the list's font are used; without one, the
				// label gets an italic "(no image available)" suffix instead.
				if (icon != null) {
					setText(pet);
					// Set the font
					setFont(list.getFont());
				} else {
					
					setUhOhText(pet + " (no image available)", list.getFont());
				}
				
				return this;
			}
			
			// Set the font and text when no image is found
			protected void setUhOhText(String uhOhText,
										Font normalFont) {
				// The italic font is derived from the first font passed in and then cached, so
				// later calls reuse it even if the list font changes.
				if (uhOhFont == null) {
					uhOhFont = normalFont.deriveFont(Font.ITALIC);										
				}
				
                setFont(uhOhFont);
			    setText(uhOhText);
				
			}	
	}
	

	
// END class
}
