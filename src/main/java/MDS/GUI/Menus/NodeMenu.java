package MDS.GUI.Menus;

import MDS.GUI.MDSCMPConstants;
import MDS.GUI.Maps.MapUI;
import MDS.GUI.Nodes.MapNodeView;

import com.nwoods.jgo.JGoImage;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * NodeMenu
 * 
 * This Menu is shown when a MapNodeView is right-clicked.
 */
public class NodeMenu extends MDSPopupMenu
{
	/*
	 * This menu will be shown when a MapNodeView is right-clicked.
	 */
	protected JMenuItem newLink;
	protected JMenuItem delete;
	protected JMenuItem attributes;
	protected JMenuItem recentTrap;
	protected JMenuItem acknowledgeTraps;
	protected JMenuItem pollNode;
	protected JMenuItem webServer;
	protected JMenuItem eventLog;
	protected JMenuItem telnet;
	protected JMenu configuration;
	protected JMenuItem reboot;
	protected JMenuItem downloadFirmware;
	protected JMenuItem configFile;
	protected JMenuItem batchDownloadFirmware;
	protected JMenuItem dashboard;
	protected JMenuItem batchConfigChanges;
	
	private MapNodeView node;
	
	private MapUI map;

	
	/**
	 * Constructs the menu items for this Menu and adds them.
	 * Adds Listeners to the MenuItems with MapUI methods.
	 * Calls removeUnavailableOptions at the end.
	 * 
	 * @param m MapUI This object contains the actionListeners, etc. in addition to the MapView
	 */
	public NodeMenu(MapUI m)
	{
		super("Node Options");
		map = m;
		
		JGoImage image = new JGoImage (new Point(0,0), new Dimension(15,15));
		
		//NEW LINK
		Image im = image.getImage (MDSCMPConstants.class.getResource("builtin/link_add.png"));
    
		Image i = im.getScaledInstance (15, 15, Image.SCALE_DEFAULT);
		newLink = new JMenuItem("New Link", new ImageIcon(i));
		
		//DELETE NODE
		im = image.getImage (MDSCMPConstants.class.getResource("builtin/cog_delete.png"));
    
		i = im.getScaledInstance (15, 15, Image.SCALE_DEFAULT);
		delete = new JMenuItem("Delete Node", new ImageIcon(i));
		
		//EDIT NODE PROPERTIES
    im = image.getImage (MDSCMPConstants.class.getResource("builtin/cog_edit.png"));
    
		i = im.getScaledInstance (15, 15, Image.SCALE_DEFAULT);
		attributes= new JMenuItem("Edit Node Properties", new ImageIcon(i));
		
		recentTrap = new JMenuItem("View Most Recent Trap");
		
		acknowledgeTraps = new JMenuItem("Acknowledge Trap");
		
		//POLL NODE
	  im = image.getImage (MDSCMPConstants.class.getResource("builtin/hourglass_go.png"));
	  
	  i = im.getScaledInstance (15, 15, Image.SCALE_DEFAULT);
	  pollNode = new JMenuItem("Poll Node", new ImageIcon(i));
	  
	  // the window of the radio's values, for the types that have one
	  dashboard = new JMenuItem("Dashboard");
		
	  webServer = new JMenuItem("Connect to WebServer");
	  // The command uses a capital "To" and differs from the label, so the node listener must
	  // match "Connect To WebServer", not the label.
	  webServer.setActionCommand("Connect To WebServer");
	  
	  eventLog = new JMenuItem("View Event Log");
	  
	  im = image.getImage (MDSCMPConstants.class.getResource("builtin/terminal.png"));
    
	  i = im.getScaledInstance (15, 15, Image.SCALE_DEFAULT);
	  telnet = new JMenuItem("Telnet", new ImageIcon(i));
		
	  configuration = new JMenu("Configuration/Upgrades");
	  
	  reboot = new JMenuItem("Reboot");
	  
	  batchDownloadFirmware = new JMenuItem("Batch Firmware/Configuration Operations");
	  // The node listener tells this item apart by "Batch Ops" rather than its long label.
	  batchDownloadFirmware.setActionCommand("Batch Ops");
	  
	  // Reboot and the batch operations are nested in a submenu instead of the top level.
	  configuration.add(reboot);
	  configuration.add(batchDownloadFirmware);
	  
	  addActions();
	  
	  add(newLink);
	  
	  addSeparator();
			  
	  add(attributes);
	  
	  add(delete);
	  
	  addSeparator();
	  
	  add(recentTrap);
	  
	  addSeparator();
	  
	  add(acknowledgeTraps);
	  
	  addSeparator();
	  
	  add(pollNode);
	  
	  add(dashboard);
	  
	  add(webServer);
	  
	  add(eventLog);
	  
	  add(telnet);
	  
	  addSeparator();
	  
	  add(configuration);
	  
	  removeUnavailableOptions();
	}
	
	/**
	 * Adds Actionlisteners to all NodeMenuItems.
	 */
	private void addActions()
	{
		newLink.addActionListener(map.getLinkListener());
		delete.addActionListener(map.getNodeListener());
		attributes.addActionListener(map.getNodeListener());
		recentTrap.addActionListener(map.getNodeListener());
		acknowledgeTraps.addActionListener(map.getNodeListener());
		pollNode.addActionListener(map.getNodeListener());
		dashboard.addActionListener(map.getNodeListener());
		webServer.addActionListener(map.getNodeListener());
		eventLog.addActionListener(map.getNodeListener());
		batchDownloadFirmware.addActionListener(map.getNodeListener());
		// Telnet goes to the tools listener; every other node item except New Link goes to the
		// node listener.
		telnet.addActionListener(map.getToolsListener());
		reboot.addActionListener(map.getNodeListener());
		
	}

	public void show(Component c, int X, int Y)
	{
		// The selection is read after the menu is shown, and the cast throws ClassCastException if
		// the primary selection is not a MapNodeView.
		super.show(c,X,Y);
		
		node = (MapNodeView) map.getView().getSelection().getPrimarySelection();
	}
	
	/**
	 * Overridden by Transparent, Unauthorized, Generic menus to remove
	 * calls to functionality that can't be performed on those nodes.
	 */
	protected void removeUnavailableOptions()
	{
		
	}
}
