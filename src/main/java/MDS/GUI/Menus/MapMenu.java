/*
 * Popup menu for a right-click on a map panel, with items to create a map, node or link, change
 * display options and edit map properties. Each item is wired to one of the map's listeners (map,
 * node or link) supplied by the MapUI. Separators split the creation items, display options and
 * properties into three groups. show stores the click point before displaying the menu.
 */
package MDS.GUI.Menus;

import MDS.GUI.MDSCMPConstants;
import MDS.GUI.Maps.MapUI;

import com.nwoods.jgo.JGoImage;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

public class MapMenu extends MDSPopupMenu
{
	/*
	 * This menu will be shown when a MapPanel is right-clicked.
	 * It allows a new map, node or link to be created and the
	 * map's display options and properties to be edited.
	 */
	
	JMenuItem newMap;
	JMenuItem newNode;
	JMenuItem newLink;
	JMenuItem backgroundMap;
	JMenuItem mapOptions;
	JMenuItem mapProperties;
	JCheckBoxMenuItem draggableMap;
	MapUI myMap;
	/**
	 * Coordinates from the last show call, relative to the invoking component; both stay 0 until
	 * the menu is first shown.
	 */
	int x = 0;
	int y = 0;
	
	public MapMenu(MapUI m)
	{
		super("Map Options");
		myMap = m;
		
		JGoImage image = new JGoImage (new Point(0,0), new Dimension(15,15));
		
		//NEW MAP
		Image im = image.getImage (MDSCMPConstants.class.getResource("builtin/photo_add.png"));
    
		// New Map's icon is scaled to 17 pixels and New Node's to 16, while New Link's stays at
		// 15, so the icon sizes differ.
		Image i = im.getScaledInstance (17, 17, Image.SCALE_DEFAULT);
		
		newMap = new JMenuItem("New Map", new ImageIcon(i));
    
		//NEW NODE
    im = image.getImage (MDSCMPConstants.class.getResource("builtin/cog_add.png"));
    
		i = im.getScaledInstance (16, 16, Image.SCALE_DEFAULT);
		newNode = new JMenuItem("New Node", new ImageIcon(i));
		newNode.setToolTipText("Adds a new node here");
		
		//NEW LINK
		im = image.getImage (MDSCMPConstants.class.getResource("builtin/link_add.png"));
    
		i = im.getScaledInstance (15, 15, Image.SCALE_DEFAULT);
		newLink = new JMenuItem("New Link", new ImageIcon(i));
		
		mapOptions = new JMenuItem("Display Options");
		
		mapProperties = new JMenuItem("Edit Map Properties");
		
		// Listeners are attached once every item has been built, because addActions dereferences
		// each item field.
		addActions();
		
		add(newMap);
		add(newNode);
		add(newLink);
		addSeparator();
		add(mapOptions);
		addSeparator();
		add(mapProperties);
	}
	
	public JMenuItem getBackgroundMap()
	{
		return backgroundMap;
	}
	
	

	
	private void addActions()
	{
		newMap.addActionListener(myMap.getMapListener());
		newNode.addActionListener(myMap.getNodeListener());
		newLink.addActionListener(myMap.getLinkListener());
		mapOptions.addActionListener(myMap.getMapListener());
		mapProperties.addActionListener(myMap.getMapListener());
		// Sets the command string that the map listener receives for this item; it matches the
		// item's text.
		mapProperties.setActionCommand("Edit Map Properties");
		
	}
	
	public void show(Component c, int X, int Y)
	{
		x = X;
		y = Y;
		super.show(c,X,Y);
	}
}
