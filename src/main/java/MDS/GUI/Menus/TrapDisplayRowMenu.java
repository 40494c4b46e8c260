package MDS.GUI.Menus;

import MDS.GUI.TrapDisplay.TrapDisplay;

import javax.swing.JMenuItem;
import javax.swing.JSeparator;

/**
 * TrapDisplayRow menu
 * 
 * This is a Popup menu. It's shown when a TrapDisplayEntry is right-clicked.
 * It allows a user to filter the traps based on the row they right-clicked.
 * 
 * Generally, it will filter for all traps that have the same IP as
 * theTrapDisplayEntry right-clicked.
 * 
 * It provides the choices: Create a new Filter manually,
 * Display Only Selected Node(s) in Current Window,
 * Display This Node in New Window, Remove All Filters, 
 * Acknowledge this trap.
 */
public class TrapDisplayRowMenu extends MDSPopupMenu
{
	JMenuItem filterByIP;
	JMenuItem newFilterWindow;
	JMenuItem removeFilters;
	JMenuItem acknowledgeTrap;
	JMenuItem newFilter;
	TrapDisplay disp;
	String[] sIPs;
	
	public TrapDisplayRowMenu(TrapDisplay d)
	{
		super("Selected Trap Options");		
		disp = d;
		
		// disp must already be assigned because the listeners and mode are read from it.
		createMenuItems();
	}
	
	private void createMenuItems()
	{

		newFilter = new JMenuItem("Create a new Filter");
		newFilter.setActionCommand("New Filter");
		newFilter.addActionListener(disp.getFilterListener());
		
		filterByIP = new JMenuItem("Display Only Selected Node(s)");
		filterByIP.setActionCommand("Filter by IP");
		filterByIP.addActionListener(disp.getPopUpListener());
		
		newFilterWindow = new JMenuItem("Display This Node in New Window");
		newFilterWindow.setActionCommand("New Filter Window");
		newFilterWindow.addActionListener(disp.getPopUpListener());
		
		removeFilters = new JMenuItem("Remove all filters");
		removeFilters.setActionCommand("Remove All Filters");
		removeFilters.addActionListener(disp.getFilterListener());
		
		acknowledgeTrap = new JMenuItem("Acknowledge this trap");
		acknowledgeTrap.setActionCommand("Acknowledge Trap");
		acknowledgeTrap.addActionListener(disp.getPopUpListener());
		
		add(newFilter);
		
		// Display Only Selected Node(s) and Remove all filters appear only when the display mode
		// is 1; the other items always appear. The mode is read once here, so later mode changes
		// do not alter this menu.
		if (disp.mode == 1)
			add(filterByIP);
		add(newFilterWindow);
		if (disp.mode == 1)
			add(removeFilters);
		
		add(new JSeparator());
		
		add(acknowledgeTrap);
	}
}
