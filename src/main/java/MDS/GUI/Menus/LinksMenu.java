/*
 * Popup menu for a map link, with Edit Link and Delete Link items whose clicks both go to the
 * map's link listener. Each item gets an icon loaded from resources next to the constants class
 * and scaled to 15x15 pixels. Showing the menu first records the view's current object as the link
 * being acted on.
 */
package MDS.GUI.Menus;

import MDS.GUI.Links.UIMapLink;
import MDS.GUI.MDSCMPConstants;
import MDS.GUI.Maps.MapUI;

import com.nwoods.jgo.JGoImage;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

public class LinksMenu extends MDSPopupMenu
{
	/*
	 * This menu will be shown when a link is right-clicked in a Map Panel.
	 */
	JMenuItem editLink;
	JMenuItem deleteLink;
	MapUI myMap;
	UIMapLink myLink;
	
	public LinksMenu(MapUI m)
	{
		super("Link Options");
		myMap = m;
		
		JGoImage image = new JGoImage (new Point(0,0), new Dimension(15,15));
    
		Image im = image.getImage (MDSCMPConstants.class.getResource("builtin/link_edit.png"));
    
		Image i = im.getScaledInstance (15, 15, Image.SCALE_DEFAULT);
		
		editLink = new JMenuItem("Edit Link", new ImageIcon(i));
		add(editLink);
		
		im = image.getImage (MDSCMPConstants.class.getResource("builtin/link_delete.png"));
		i = im.getScaledInstance (15, 15, Image.SCALE_DEFAULT);
		deleteLink = new JMenuItem("Delete Link", new ImageIcon(i));
		add(deleteLink);
			
		// Runs only after both items exist, since addActions dereferences each field.
		addActions();
	}
	
	private void addActions()
	{
		editLink.addActionListener(myMap.getLinkListener());
		deleteLink.addActionListener(myMap.getLinkListener());
	}
	
	public void show(Component c, int X, int Y)
	{
		// The cast expects the view's current object to be a UIMapLink; any other type throws
		// ClassCastException before the menu appears.
		myLink = (UIMapLink) myMap.getView().getCurrentObject();
		super.show(c,X,Y);
	}
}
