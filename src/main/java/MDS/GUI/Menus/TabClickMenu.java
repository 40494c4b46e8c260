package MDS.GUI.Menus;

import MDS.GUI.Maps.MapUI;

import java.awt.Component;

import javax.swing.JMenuItem;

public class TabClickMenu extends MDSPopupMenu
{
	/*
	 * Popup menu for a map tab. It allows a new map to be created,
	 * or the map to be opened in its own window or closed.
	 */
	
	JMenuItem newMap;
	JMenuItem openMapInOwnWindow;
	JMenuItem closeMap;
	MapUI myMap;
	int x = 0;
	int y = 0;
	
	/**
	 * Builds this menus menuItems and their listeners.
	 * 
	 * @param m MapUI that provides the listeners
	 */
	public TabClickMenu(MapUI m)
	{
		super("Map Options");
		
		newMap = new JMenuItem("Create New Map");
		newMap.setActionCommand("New Map");
				
		openMapInOwnWindow = new JMenuItem("Open Map In New Window");
		
		closeMap = new JMenuItem("Close Map");
		
		// myMap has to be set before addActions, because addActions reads the listeners from it.
		myMap = m;
		addActions();
		
		add(newMap);
		add(openMapInOwnWindow);
		add(closeMap);
	}
	
	/**
	 * Adds actionListeners to the menuItems.
	 */
	private void addActions()
	{
		newMap.addActionListener(myMap.getMapListener());
		openMapInOwnWindow.addActionListener(myMap.getTabClickListener());
		closeMap.addActionListener(myMap.getTabClickListener());
	}
	
	public void show(Component c, int X, int Y)
	{
		// The click position is stored for listeners that read it after the menu is shown.
		x = X;
		y = Y;
		super.show(c,X,Y);
	}
}
