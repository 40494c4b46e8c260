package MDS.GUI.Maps;

import MDS.GUI.GUIManager;
import MDS.GUI.Links.UIMapLink;
import MDS.GUI.MDSCMPConstants;
import MDS.GUI.MDSCMPTextComp;
import MDS.GUI.Menus.Listeners.MapUI.FileMenuListener;
import MDS.GUI.Menus.Listeners.MapUI.HelpMenuListener;
import MDS.GUI.Menus.Listeners.MapUI.LinkMenuListener;
import MDS.GUI.Menus.Listeners.MapUI.MapMenuListener;
import MDS.GUI.Menus.Listeners.MapUI.NodeMenuListener;
import MDS.GUI.Menus.Listeners.MapUI.TabClickMenuListener;
import MDS.GUI.Menus.Listeners.MapUI.ToolsMenuListener;
import MDS.GUI.Menus.Listeners.MapUI.TrapsMenuListener;
import MDS.GUI.Menus.Listeners.MapUI.ViewMenuListener;
import MDS.GUI.Nodes.MapNodeView;
import MDS.GUI.Utilities.TelnetControl;

import com.nwoods.jgo.JGoImage;
import com.nwoods.jgo.JGoObject;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * This is the main class of the Map implementation. It contains the View component of the MVC architecture as well
 * as the SouthPane, MapUIFrame, TextComp components and the MapUIControl class which handles the
 * functionality of the MapUI. This is a public class
 */
@SuppressWarnings("serial")
public class MapUI extends JPanel
{
    /** The top panel of the map*/
    private MDSCMPTopPanel topPanel;
    
    /** The text component which shows messages to the user */
    private MDSCMPTextComp textComp;
    
    /** The south pane, which holds the text component and is below the main window*/
    private SouthPane southPanel;
    
    /** The MapUIFrame which holds all of the components*/
    private MapUIFrame mapFrame;
    
    /** The JMenu for the Layers menu, which allows the user to hide and show layers*/
    private JMenu layersMenu;
    
    /** The Menu Bar which holds all of the menu items*/
    private JMenuBar menuBar;
    
    /** JSplitPane which holds the TextComp and the MAP*/
    private JSplitPane splitPane;
    
    /** Menu item in the View menu which allows the user to alter the visibility of the southPane*/
    private JMenuItem southPanelOption;
    
    /** The Controller which handles the Map's functionality */
    private MapUIControl controller;
    
    /** The Document for the MVC architecture */
    private MapUIDocument myDoc;
    
    /** The View for the MVC architecture */
    protected MapUIView myView;
    
    /** The attributes which define the map*/
    protected MapAttributes mapAttributes;
    
    protected Object obj;
    
    /** The GUIManager which controls the system*/
    private GUIManager manager;
    
    /** The menu listener which handles the map menu options*/
    private MapMenuListener mapListener;
    
    /** The menu listener which handles the node menu options*/
    private NodeMenuListener nodeListener;
    
    /** The menu listener which handles the link menu options*/
    private LinkMenuListener linkListener;
    
    /** The menu listener which handles the tab menu options*/
    private TabClickMenuListener tabClickListener;
    
    /** The menu listener which handles the tool menu options*/
    private ToolsMenuListener toolsListener;
    
    /** The menu listener which handles the trap menu options*/
    private TrapsMenuListener trapsListener;
    
    /** The menu listener which handles the file menu options*/
    private FileMenuListener fileListener;
    
    /** The menu listener which handles the view menu options*/
    private ViewMenuListener viewListener;
    
    /** The menu listener which handles the help menu options*/
    private HelpMenuListener helpListener;
    
    /**
     * Constructs the MapUI with the given attributes, Map Frame and manager. All of the components are initialized here
     * @param mapAttr
     * @param frame
     * @param manager
     */
    public MapUI( MapAttributes mapAttr, MapUIFrame frame, GUIManager manager )
    {
        
        // The menu listeners are created before initializeGUI() because createMenus() attaches
        // them to the menu items, and the view and document must exist before initializeGUI() puts
        // the view in the split pane. initializeMapAttributes() runs last because its setters
        // reach into the view, the document's nodes and the top panel that initializeGUI()
        // creates.
        controller = new MapUIControl( this, manager );
        mapFrame = frame;
        mapFrame.setJMenuBar( menuBar );
        mapFrame.pack();
        this.manager = manager;
        initializeMenuListeners();
        mapAttributes = mapAttr;
        // The document and view refer to each other, so the view is built from the document first
        // and then handed back to it with setView.
        myDoc = new MapUIDocument( this );
        myView = new MapUIView( myDoc, this );
        myDoc.setView( myView );
        initializeGUI();
        initializeMapAttributes();
    }

    /**
     * Retrieves the Controller
     * @return The controller
     */
    public MapUIControl getControl()
    {
        return controller;
    }
    
    /**
     * Initializes the attributes of the map
     */
    public void initializeMapAttributes()
    {
        // Each setter writes its flag back into mapAttributes and then pushes it to the view, the
        // document layers or every node and link, so the map matches the stored attributes.
        setAlarmDisplay(mapAttributes.showAlarms);
        setBackgroundFile(mapAttributes.backdrop);
        setFile(mapAttributes.file);
        setLinkDisplay(mapAttributes.showLinks);
        setLinkName(mapAttributes.showLinkName);
        setLinkStatus(mapAttributes.showLinkStatus);
        setMapDraggable(mapAttributes.showMapDraggable);
        setMapBackground(mapAttributes.showMapBackground);
        setNodeAddr(mapAttributes.showNodeAddr);
        // node names are always shown on startup
        setNodeName(true);
        setNodePoll(mapAttributes.showNodePoll);
        setNodeRSSI(mapAttributes.showNodeRssi);
        setShowGrid(mapAttributes.showMapGrid);
        setSnapToGrid(mapAttributes.snapToGrid);
    }

    /**
     * creates all of the GUI components
     */
    public void initializeGUI()
    {
        // A name already set on the component is kept; only an unnamed panel gets the default.
        if (getName() == null)
            setName("New Map");
        // Define the panel layout.
        setLayout(new java.awt.BorderLayout());
        textComp = new MDSCMPTextComp(this);
        // The local text component listens to the manager's shared text document, so messages
        // posted there also appear in this map's south pane.
        manager.getTextComp().getDocument().addDocumentListener(textComp);
        textComp.setEditable(false);
        // Create the south pane for the text and panel
        southPanel = new SouthPane(textComp, this);
        // Draw the split pane with the view on top and the south pane on bottom
        splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, myView, southPanel);

        // The split pane layout must stay the same: the view on top and the south pane below.
        // hideSouthPanel, showSouthPanel and toggleSouthPanel all move this divider.
        splitPane.setOneTouchExpandable(true);

        // Set the divider location 280 pixels above the bottom
        splitPane.setDividerLocation(splitPane.getSize().height
                - splitPane.getInsets().bottom - splitPane.getDividerSize()
                - 280);
        // The bottom pane keeps 200 to 300 pixels of height, and a resize weight of 1.0 gives all
        // extra height to the map view.
        Dimension d = new Dimension(3000, 280);
        splitPane.getBottomComponent().setPreferredSize(new Dimension(3000, 280));// make the bottom component the preferred size
        splitPane.getBottomComponent().setMaximumSize(new Dimension(3000, 300)); // limit the bottom component's size
        splitPane.getBottomComponent().setMinimumSize(new Dimension(3000, 200));// limit the bottom component's size
        splitPane.getBottomComponent().setSize(d);
        splitPane.setResizeWeight(1.0); // extra space goes to the top component

        //add to the panel
        add(splitPane);
        // Scrollbars are hidden when they are disabled, so a map that fits the view shows none.
        myView.setHidingDisabledScrollbars(true);
        // create the topPanel
        topPanel = new MDSCMPTopPanel(this);
        // create the menu bar
        menuBar = new JMenuBar();
        // createMenus() fills the bar created on the line above.
        menuBar.setBorderPainted(true);
        // create the menus
        createMenus(menuBar);//sets up menu bar with buttons
        // The panel is validated before zoomToFit so that the view has its laid-out size when the
        // zoom is computed.
        validate();
        myView.zoomToFit();//zoom to fit by default
        myView.getBackgroundImage();
        setPreferredSize(new Dimension(900, 500));
        setMinimumSize(new Dimension(300, 200));
    }

    /**
     * Retrieves the document
     * @return The document
     */
    public MapUIDocument getDocument()
    {
        return myDoc;
    }

    /**
     * Retrieves the view
     * @return The view
     */
    public MapUIView getView()
    {
        return myView;
    }

    /**
     * Tells the GUIManager to show the main screen
     */
    public void showHomeScreen()
    {
        controller.manager.showMainScreen();
    }

    /**
     * Hides the bottom panel and textcomp of the map
     */
    public void hideSouthPanel()
    {
        // The menu item text also records the pane's state: toggleSouthPanel reads "Show" in it to
        // decide which way to switch.
        southPanelOption.setText("Show Messages Window");
        // Setting the divider to 1.0 moves it fully to the bottom before the pane is hidden.
        splitPane.setDividerLocation(1.0);
        repaint();
        southPanel.setVisible(false);
    }

    /**
     * Shows the bottom panel and textcomp of the map
     */
    public void showSouthPanel()
    {
        southPanelOption.setText("Hide Messages Window");
        // This is the divider position that would leave the south pane zero pixels high.
        int currentDividerLocation = splitPane.getSize().height - splitPane.getInsets().bottom - splitPane.getDividerSize();
        // If the previous divider position would leave less than 200 pixels, the pane opens 200
        // pixels high. For example, a height of 500 and a 10 pixel divider give 490; a last
        // position of 490 then becomes 290.
        if (currentDividerLocation - splitPane.getLastDividerLocation() < 200)
            splitPane.setDividerLocation(currentDividerLocation - 200);
        else
            splitPane.setDividerLocation(splitPane.getLastDividerLocation());
        // The thumbnail is refreshed before the pane becomes visible, so it does not first show
        // stale content.
        southPanel.refreshThumb();
        southPanel.setVisible(true);
        repaint();
    }

    /**
     * Shows or hides the grid
     * @param b, if true, shows the grid
     */
    public void setShowGrid(boolean b)
    {
        mapAttributes.showMapGrid = b;
        // The grid is drawn from the stored spacing (X the width, Y the height) and colour.
        // Set those values with setGrid before enabling the grid.
        if (b)
            getView().showGrid(mapAttributes.mapGridX, mapAttributes.mapGridY, mapAttributes.mapGridColor);
        else
            getView().disableGrid();
    }
    
    /**
     * Sets the grid attributes
     * @param h, height
     * @param w, width
     * @param c, color
     */
    public void setGrid(int h, int w, Color c)
    {
        // This only stores the values. The visible grid changes on the next setShowGrid(true).
        mapAttributes.mapGridY = h;
        mapAttributes.mapGridX = w;
        mapAttributes.mapGridColor = c;
    }
    
    /**
     * sets snap to grid true or false
     * @param b
     */
    public void setSnapToGrid(boolean b)
    {
        mapAttributes.snapToGrid = b;
    }
    
    /**
     * Sends the display event log request to the manager, showing a wait cursor meanwhile
     * @param address
     */
    public void displayEventLog(String address)
    {
        // The event log is shown on the calling thread. The wait cursor stays up until
        // manager.displayEventLog returns.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        manager.displayEventLog(address);
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Sets the name of the map
     * @param name - the name of the map
     */
    public void setMyName(String name)
    {
        mapAttributes.name = name;
        // The frame is refreshed so that it picks up the new name.
        getFrame().updateMapFrame();
    }

    /**
     * Displays a confirm dialog asking the user if they wish to to save the current map when closing.
     */
    public void quit()
    {
        int answer = JOptionPane.showConfirmDialog(this, "Would you like to save " + getMyName() + "?", "Closing Map", JOptionPane.YES_NO_OPTION);
        // The map is saved only on Yes; it closes on either answer.
        if (answer == JOptionPane.YES_OPTION)
        {
            controller.saveMap();
        }
        manager.removeMap(this);
    }

    /**
     * Retrieves the southPanel
     * @return the south panel
     */
    public SouthPane getSouthPane()
    {
        return southPanel;
    }

    /**
     * Creates all of the menu items for the map
     * @param menuBar
     */
    public void createMenus(JMenuBar menuBar)
    {

        // The menus are added to the bar in this order, which is the left-to-right order the user
        // sees.
        JMenu fileMenu = createFileMenu();
        JMenu viewMenu = createViewMenu();

        JMenu mapMenu = createMapMenu();

        JMenu nodesMenu = createNodesMenu();

        JMenu linksMenu = createLinksMenu();

        JMenu trapsMenu = createTrapsMenu();
        JMenu toolsMenu = createToolsMenu();
        JMenu helpMenu = createHelpMenu();

        menuBar.add(fileMenu);
        menuBar.add(viewMenu);
        menuBar.add(mapMenu);
        menuBar.add(nodesMenu);
        menuBar.add(linksMenu);
        menuBar.add(trapsMenu);
        menuBar.add(toolsMenu);
        menuBar.add(helpMenu);
    }

	/**
	 * creates the help menu
	 * @return the help menu
	 */
	private JMenu createHelpMenu() {
		JMenu helpMenu = new JMenu();
        helpMenu.setText("Help");
        
        JMenuItem about = new JMenuItem("About MDS NETview...");
        // Items with no explicit action command fire their label text. Listeners must match either
        // the label or the command set here.
        about.addActionListener(helpListener);
        about.setActionCommand("About MDS NETview...");
        helpMenu.add(about);
		return helpMenu;
	}

	/**
	 * creates the tools menu
	 * @return the tools menu
	 */
	private JMenu createToolsMenu() {
		JMenu toolsMenu = new JMenu();
        toolsMenu.setText("Tools");
        // create the image loader
        JGoImage image = new JGoImage(new Point(0, 0), new java.awt.Dimension(
                15, 15));
        // create the trap root image and scale
        Image im = image.getImage(MDSCMPConstants.class.getResource("builtin/flag_red.png"));
        Image i = im.getScaledInstance(15, 15, Image.SCALE_DEFAULT);
        JMenuItem traps = new JMenuItem("Trap Manager", new ImageIcon(i));
        traps.setActionCommand("Trap Manager");

        traps.addActionListener(trapsListener);
        im = image.getImage(MDSCMPConstants.class.getResource("builtin/hourglass_go.png"));
        i = im.getScaledInstance(15, 15, Image.SCALE_DEFAULT);
        JMenuItem polling = new JMenuItem("Polling Manager", new ImageIcon(i));
        polling.setActionCommand("Polling Manager");
        polling.addActionListener(toolsListener);
        im = image.getImage(MDSCMPConstants.class.getResource("builtin/iNetAccessPoint.gif"));
        i = im.getScaledInstance(15, 15, Image.SCALE_DEFAULT);
        
        // The icon for this item comes from the image loaded just before it.
        JMenuItem network = new JMenuItem("Network Display", new ImageIcon(i));
        network.setActionCommand("Network Display");
        network.addActionListener(toolsListener);
        im = image.getImage(MDSCMPConstants.class.getResource("builtin/chart_curve.png"));

        i = im.getScaledInstance(15, 15, Image.SCALE_DEFAULT);
        JMenuItem reports = new JMenuItem("Report Manager", new ImageIcon(i));
        reports.setActionCommand("Report Manager");
        reports.addActionListener(toolsListener);
        
        im = image.getImage(MDSCMPConstants.class.getResource("builtin/bell.png"));

        i = im.getScaledInstance(15, 15, Image.SCALE_DEFAULT);
        JMenuItem alerts = new JMenuItem("Alert Manager", new ImageIcon(i));
        alerts.setActionCommand("Alert Manager");
        alerts.addActionListener(toolsListener);
        
        im = image.getImage(MDSCMPConstants.class.getResource("builtin/script.png"));

        i = im.getScaledInstance(15, 15, Image.SCALE_DEFAULT);
        JMenuItem messages = new JMenuItem("Message History Manager",
                new ImageIcon(i));
        messages.setActionCommand("Message History Manager");
        messages.addActionListener(toolsListener);
        
        im = image.getImage(MDSCMPConstants.class.getResource("builtin/terminal.png"));

        i = im.getScaledInstance(15, 15, Image.SCALE_DEFAULT);
        JMenuItem telnet = new JMenuItem("Telnet", new ImageIcon(i));
        telnet.setActionCommand("Telnet");
        telnet.addActionListener(toolsListener);

        image = new JGoImage(new Point(0, 0), new java.awt.Dimension(15, 15));
        im = image.getImage(MDSCMPConstants.class.getResource("builtin/user.png"));
        i = im.getScaledInstance(16, 16, Image.SCALE_DEFAULT);
        JMenuItem userMaint = new JMenuItem("User Maintenance", new ImageIcon(i));
        userMaint.addActionListener(toolsListener);
        userMaint.setActionCommand("User Maintenance");

        im = image.getImage(MDSCMPConstants.class.getResource("builtin/pencil.png"));
        i = im.getScaledInstance(16, 16, Image.SCALE_DEFAULT);
        JMenuItem settings = new JMenuItem("Configuration Settings", new ImageIcon(i));
        settings.addActionListener(toolsListener);
        settings.setActionCommand("Configuration Settings");
        
        // Items are added in a different order from the one they were built in, so the menu shows
        // Alert Manager before Network Display.
        toolsMenu.add(traps);
        toolsMenu.add(alerts);
        toolsMenu.add(network);
        toolsMenu.add(polling);
        toolsMenu.addSeparator();
        toolsMenu.add(reports);
        toolsMenu.add(messages);
        toolsMenu.add(telnet);
        toolsMenu.addSeparator();
        toolsMenu.add(userMaint);
        toolsMenu.add(settings);
		return toolsMenu;
	}

	/**
	 * creates the traps menu
	 * @return the traps menu
	 */
	private JMenu createTrapsMenu() {
		JMenu trapsMenu = new JMenu();
        trapsMenu.setText("Traps");
        
        JGoImage image = new JGoImage(new Point(0, 0), new java.awt.Dimension(15, 15));
        Image im = image.getImage(MDSCMPConstants.class.getResource("builtin/flag_red.png"));
        Image i = im.getScaledInstance(15, 15, Image.SCALE_DEFAULT);
        JMenuItem trapManager = new JMenuItem("Trap Manager", new ImageIcon(i));
        trapManager.addActionListener(trapsListener);
        trapManager.setActionCommand("Trap Manager");
        
        trapsMenu.add(trapManager);
        trapsMenu.addSeparator();
        JMenuItem trapDisplayOptions = new JMenuItem("Trap Display Options");
        trapDisplayOptions.addActionListener(trapsListener);
        trapDisplayOptions.setActionCommand("Trap Display Options");
        trapsMenu.add(trapDisplayOptions);
		return trapsMenu;
	}

	/**
	 * creates the links menu
	 * @return the links menu
	 */
	private JMenu createLinksMenu() {
		JMenu linkMenu = new JMenu();
        linkMenu.setText("Links");
        JGoImage image = new JGoImage(new Point(0, 0), new java.awt.Dimension(15, 15));
        Image im = image.getImage(MDSCMPConstants.class.getResource("builtin/link_add.png"));
        Image i = im.getScaledInstance(15, 15, Image.SCALE_DEFAULT);
        JMenuItem newLink = new JMenuItem("New Link", new ImageIcon(i));
        // None of these link items sets an action command, so the link listener receives the
        // labels "New Link", "Edit Link" and "Delete Link".
        linkMenu.add(newLink);
        newLink.addActionListener(linkListener);
        
        im = image.getImage(MDSCMPConstants.class.getResource("builtin/link_edit.png"));
        i = im.getScaledInstance(15, 15, Image.SCALE_DEFAULT);
        JMenuItem editLink = new JMenuItem("Edit Link", new ImageIcon(i));
        linkMenu.add(editLink);
        editLink.addActionListener(linkListener);
        
        im = image.getImage(MDSCMPConstants.class.getResource("builtin/link_delete.png"));
        i = im.getScaledInstance(15, 15, Image.SCALE_DEFAULT);
        JMenuItem deleteLink = new JMenuItem("Delete Link", new ImageIcon(i));
        linkMenu.add(deleteLink);
        deleteLink.addActionListener(linkListener);
		return linkMenu;
	}

	/**
	 * creates the nodes menu
	 * @return the nodes menu
	 */
	private JMenu createNodesMenu() {
		JMenu nodesMenu = new JMenu();
        nodesMenu.setText("Nodes");
        
        JGoImage image = new JGoImage(new Point(0, 0), new java.awt.Dimension(15, 15));
        Image im = image.getImage(MDSCMPConstants.class.getResource("builtin/cog_add.png"));
        Image i = im.getScaledInstance(16, 16, Image.SCALE_DEFAULT);
        JMenuItem addNode = new JMenuItem("New Node", new ImageIcon(i));
        addNode.addActionListener(nodeListener);
        addNode.setActionCommand("New Node");
        nodesMenu.add(addNode);
        
        image = new JGoImage(new Point(0, 0), new java.awt.Dimension(15, 15));
        im = image.getImage(MDSCMPConstants.class.getResource("builtin/cog_edit.png"));
        i = im.getScaledInstance(16, 16, Image.SCALE_DEFAULT);
        JMenuItem editNode = new JMenuItem("Edit Node Properties", new ImageIcon(i));
        // No action command is set here, so the listener receives "Edit Node Properties". The same
        // applies to "Delete Node", "Import Nodes from File" and "View Event Log".
        editNode.addActionListener(nodeListener);
        nodesMenu.add(editNode);

        image = new JGoImage(new Point(0, 0), new java.awt.Dimension(15, 15));
        im = image.getImage(MDSCMPConstants.class.getResource("builtin/cog_delete.png"));
        i = im.getScaledInstance(16, 16, Image.SCALE_DEFAULT);
        JMenuItem deleteNode = new JMenuItem("Delete Node", new ImageIcon(i));
        deleteNode.addActionListener(nodeListener);
        nodesMenu.add(deleteNode);
        
        nodesMenu.addSeparator();
        
        image = new JGoImage(new Point(0, 0), new java.awt.Dimension(15, 15));
        im = image.getImage(MDSCMPConstants.class.getResource("builtin/flashlight.gif"));
        i = im.getScaledInstance(19, 19, Image.SCALE_DEFAULT);
        JMenuItem importNodes = new JMenuItem("Import Nodes from File", new ImageIcon(i));
        importNodes.addActionListener(nodeListener);
        nodesMenu.add(importNodes);
        
        // searches a range of addresses for radios
        JMenuItem discoverNodes = new JMenuItem("Auto Discover Nodes");
        discoverNodes.addActionListener(nodeListener);
        nodesMenu.add(discoverNodes);
        
        nodesMenu.addSeparator();
        
        JMenuItem webServer = new JMenuItem("Connect to WebServer");
        // The command differs from the label in case ("To" versus "to"). The listener must match
        // this command string.
        webServer.setActionCommand("Connect To WebServer");
        webServer.addActionListener(nodeListener);
        nodesMenu.add(webServer);
        
        JMenuItem eventLog = new JMenuItem("View Event Log");
        eventLog.addActionListener(nodeListener);
        nodesMenu.add(eventLog);
        
      nodesMenu.addSeparator(); 
        
        JMenu configuration = new JMenu("Configuration/Upgrades");
        
        JMenuItem reboot = new JMenuItem("Reboot Device");
        reboot.addActionListener(nodeListener);
        // The commands "Reboot" and "Batch Ops" differ from the visible labels.
        reboot.setActionCommand("Reboot");
        
        JMenuItem batchDownloadFirmware = new JMenuItem("Batch Firmware/Configuration Operations");
        batchDownloadFirmware.addActionListener(nodeListener);
        batchDownloadFirmware.setActionCommand("Batch Ops");
        
        configuration.add(reboot);
        configuration.add(batchDownloadFirmware);
        nodesMenu.add(configuration);
		return nodesMenu;
	}

	/**
	 * creates the map menu
	 * @return the map menu
	 */
	private JMenu createMapMenu() {
		JMenu mapMenu = new JMenu();
        mapMenu.setText("Map");
        JMenuItem mapDisplayOptions = new JMenuItem("Display Options");
        mapDisplayOptions.addActionListener(mapListener);
        mapDisplayOptions.setActionCommand("Display Options");
        mapMenu.add(mapDisplayOptions);
		return mapMenu;
	}

	/**
	 * creates the view menu
	 * @return the view menu
	 */
	private JMenu createViewMenu() {
		JMenu viewMenu = new JMenu();
        viewMenu.setText("View");
        JMenu toolbars = new JMenu("Toolbars");
        // Both toolbars start checked, which matches toolbars being shown by default.
        JCheckBoxMenuItem searchBarMenu = new JCheckBoxMenuItem("Search Toolbar", true);
        JCheckBoxMenuItem zoomBarMenu = new JCheckBoxMenuItem("Zoom Toolbar", true);
        searchBarMenu.addActionListener(viewListener);
        searchBarMenu.setActionCommand("Show Search Toolbar");
        zoomBarMenu.addActionListener(viewListener);
        zoomBarMenu.setActionCommand("Show Zoom Toolbar");
        toolbars.add(searchBarMenu);
        toolbars.add(zoomBarMenu);
        // The field keeps the layers menu so getLayersMenu can return it.
        layersMenu = new layerMenu( "Show/Hide Radio Layers", this);
        
        // The initial text says "Hide" because the south pane starts visible; toggleSouthPanel
        // depends on this text.
        southPanelOption = new JMenuItem("Hide Messages Window");
        southPanelOption.addActionListener(viewListener);
        southPanelOption.setActionCommand("Message Window Visible");
        viewMenu.add(layersMenu);
        viewMenu.addSeparator();
        viewMenu.add(toolbars);
        viewMenu.addSeparator();
        viewMenu.add(southPanelOption);
		return viewMenu;
	}

	/**
	 * creates the file menu
	 * @return file, the file menu
	 */
	private JMenu createFileMenu() {
		JMenu file = new JMenu();
        file.setText("File");

        JGoImage image = new JGoImage(new Point(0, 0), new java.awt.Dimension(
                15, 15));
        Image im = image.getImage(MDSCMPConstants.class.getResource("builtin/photo_add.png"));
        Image i = im.getScaledInstance(17, 17, Image.SCALE_DEFAULT);
        JMenuItem newMap = new JMenuItem("Select Map...", new ImageIcon(i));
        newMap.addActionListener(fileListener);
        newMap.setActionCommand("Select Map");
        file.add(newMap);
        file.addSeparator();
        image = new JGoImage(new Point(0, 0), new java.awt.Dimension(15, 15));
        // This icon is loaded by plain path string, unlike the others, which are resolved through
        // MDSCMPConstants.class.getResource.
        im = image.getImage("builtin/disk.png");
        i = im.getScaledInstance(18, 18, Image.SCALE_DEFAULT);
        JMenuItem save = new JMenuItem("Save", new ImageIcon(i));
        file.add(save);
        save.addActionListener(fileListener);
        save.setActionCommand("Save");
        JMenuItem saveAs = new JMenuItem("Save As...");
        saveAs.addActionListener(fileListener);
        saveAs.setActionCommand("Save As");
        file.add(saveAs);
        
        file.addSeparator();
        image = new JGoImage(new Point(0, 0), new java.awt.Dimension(15, 15));
        im = image.getImage(MDSCMPConstants.class.getResource("builtin/user.png"));
        i = im.getScaledInstance(16, 16, Image.SCALE_DEFAULT);
        //create the menu items
        JMenuItem userMaint = new JMenuItem("User Maintenance", new ImageIcon(i));
        file.add(userMaint);
        // These File menu entries reuse the tools listener and the same commands as the Tools
        // menu, so both menus trigger the same actions.
        userMaint.addActionListener(toolsListener);
        userMaint.setActionCommand("User Maintenance");
        file.addSeparator();
        
		im = image.getImage(MDSCMPConstants.class.getResource("builtin/pencil.png"));
        i = im.getScaledInstance(16, 16, Image.SCALE_DEFAULT);
        JMenuItem settings = new JMenuItem("Configuration Settings", new ImageIcon(i));
        settings.addActionListener(toolsListener);
        settings.setActionCommand("Configuration Settings");
        file.add(settings);
        
        file.addSeparator();
        JMenuItem exitItem = new JMenuItem("Close Window");
        exitItem.addActionListener(fileListener);
        exitItem.setActionCommand("Close Window");
        file.add(exitItem);
        return file;
	}

    /**
     * Retrieves the MAP frame
     * @return the map frame
     */
    public MapUIFrame getFrame()
    {
        return mapFrame;
    }

    /**
     * Retrieves the menu for the layers
     * @return The layers menu
     */
    public JMenu getLayersMenu()
    {
        return layersMenu;
    }

    /**
     * Retrieves the menu bar for the map
     * @return The menu bar
     */
    public JMenuBar getToolbar()
    {
        if (menuBar == null)
            createMenus(menuBar);
        return menuBar;
    }

    /**
     * Retrieves the Top drag panel
     * @return The top panel
     */
    public MDSCMPTopPanel getTopPanel()
    {
        return topPanel;
    }

    /**
     * Sets the MapFrame
     * @param frame
     */
    public void setFrame(MapUIFrame frame)
    {
        mapFrame = frame;
    }

    /**
     * Sets the map to draggable and checks the drag box
     * @param drag
     */
    public void setMapDraggable(boolean drag)
    {
        // The view and the top panel checkbox are updated together so that they stay in step. This
        // does not change mapAttributes.showMapDraggable.
        myView.setDragMap(drag);
        topPanel.setDraggable(drag);
    }

    /**
     * Retrieves the status of the drag box
     * @return true if the drag enabled
     */
    public boolean getDrag()//button on top panel
    {
        return topPanel.getDraggable();
    }

    /**
     * Toggles the map to draggable and unchecks the drag option
     * after clicking the drag check box
     */
    public void toggleDrag()
    {
        // The toggle reads the current state from the view, not from the top panel or the
        // attributes.
        setMapDraggable(!myView.getDragMap());
    }

    /**
     * checks to see if a backgroud image exists
     * @return true if the view has a background image
     */
    public boolean getImage()
    {
        boolean retVal = false;
        if (myView.getBackgroundImage() == null)
            retVal = false;
        else
            retVal = true;
        return retVal;
    }

    /**
     * sends the ip address given to the myDoc to handle the painting of
     * the trap information
     * @param sIP, IP address given
     */
    public void acknowledgeTrapOnMap(String sIP)
    {
        // Trap acknowledgement on the map is handled by the document, keyed by IP address.
        MapUIDocument document = myDoc;
        document.acknowledgeNode(sIP);
    }

    /**
     * gets the background file
     * @return, backdrop file
     */
    public File getBackgroundFile()
    {
        return mapAttributes.backdrop;
    }

    /**
     * sets the background file
     * @param f, file that the backdrop will be set to
     */
    public void setBackgroundFile(File f)
    {
        mapAttributes.backdrop = f;
    }

    /**
     * Retrieves the name of the current map
     * @return my name
     */
    public String getMyName()
    {
        return mapAttributes.name;
    }

    /**
     * Retrieves the GUI manager
     * @return The manager
     */
    public GUIManager getManager()
    {
        return manager;
    }

    /**
     * Sends the telnet message to the TelnetControl class
     * @param nodeAddress
     */
    public void telnet(String nodeAddress)
    {
        // This goes straight to the static TelnetControl and does not use this map's state.
        TelnetControl.displayTelNet(nodeAddress);
    }

    /**
     * Removes the given node from the network through the GUI manager
     * @param nodeAddress
     */
    public void removeNodeFromNetwork(String nodeAddress)
    {
        GUIManager.removeNode(nodeAddress);
    }

    /**
     * Shows or hides the RSSI information
     * @param b, if true RSSI is shown
     */
    public void setNodeRSSI(boolean b)
    {
        mapAttributes.showNodeRssi = b;
        // Only nodes already in the document are updated. Nodes added later must read
        // showNodeRssi() themselves.
        LinkedList ll = getDocument().getAllNodes();
        Iterator iter = ll.iterator();
        while (iter.hasNext())
        {
            MapNodeView v = (MapNodeView) iter.next();
            // The RSSI flag also controls the update indicator on each node.
            v.setRSSIVisible(b);
            v.setUpdateVisible(b);
        }
    }

    /**
     * Shows or hides the Node name
     * @param b, if true Name is shown
     */
    public void setNodeName(boolean b)
    {
        mapAttributes.showNodeName = b;
        LinkedList ll = getDocument().getAllNodes();
        Iterator iter = ll.iterator();
        while (iter.hasNext())
        {
            MapNodeView v = (MapNodeView) iter.next();
            v.setNameVisible(b);
        }
    }

    /**
     * Shows or hides the Ip address
     * @param b, if true ip is shown
     */
    public void setNodeAddr(boolean b)
    {
        mapAttributes.showNodeAddr = b;
        LinkedList ll = getDocument().getAllNodes();
        Iterator iter = ll.iterator();
        while (iter.hasNext())
        {
            MapNodeView v = (MapNodeView) iter.next();
            v.setAddressVisible(b);
        }
    }

    /**
     * Shows or hides the polling status
     * @param b, if true polling status is shown
     */
    public void setNodePoll(boolean b)
    {
        mapAttributes.showNodePoll = b;
        LinkedList ll = getDocument().getAllNodes();
        Iterator iter = ll.iterator();
        while (iter.hasNext())
        {
            MapNodeView v = (MapNodeView) iter.next();
            v.setPollStatusVisible(b);
        }
    }

    /**
     * Shows or hides a backdrop to the map
     * @param b, if true background file is shown
     */
    public void setMapBackground(boolean b)
    {
        mapAttributes.showMapBackground = b;
        // Turning the backdrop off passes null. Turning it on uses the stored file, which may
        // itself be null.
        if (b)
            myView.setBackdrop(getBackgroundFile());
        else
            myView.setBackdrop(null);
    }

    /**
     * Shows or hides the Links
     * @param b, if true links are shown
     */
    public void setLinkDisplay(boolean b)
    {
        mapAttributes.showLinks = b;
        // The layer names, including their leading space, must match the names the document gave
        // its layers.
        myDoc.setLayerVis(" Links", b);
    }

    /**
     * Shows or hides the Link Name
     * @param b, if true name is shown
     */
    public void setLinkName(boolean b)
    {
        mapAttributes.showLinkName = b;
        LinkedList ll = myDoc.getAllLinks();
        // The list is indexed by position; on a LinkedList each get(i) walks the list.
        for (int i = 0; i < ll.size(); i++)
        {
            UIMapLink link = (UIMapLink) ll.get(i);
            link.setNameVisible(b);
        }
    }

    /**
     * Shows or hides the Link status
     * @param b, if true status is shown
     */
    public void setLinkStatus(boolean b)
    {
        mapAttributes.showLinkStatus = b;
        LinkedList ll = myDoc.getAllLinks();
        for (int i = 0; i < ll.size(); i++)
        {
            UIMapLink link = (UIMapLink) ll.get(i);
            // Link status visibility is applied through each link's warning object.
            link.warning.setVisible(b);
        }
    }

    /**
     * Shows or hides the alarms
     * @param b, if true alarms are shown
     */
    public void setAlarmDisplay(boolean b)
    {
        mapAttributes.showAlarms = b;
        myDoc.setLayerVis(" Alarms", b);
    }

    /**
     * Retrieves whether or not to show RSSI information
     * @return True if showing RSSI
     */
    public boolean showNodeRssi()
    {
        return mapAttributes.showNodeRssi;
    }

    /**
     * Retrieves whether or not to show node name
     * @return True if showing name
     */
    public boolean showNodeName()
    {
        return mapAttributes.showNodeName;
    }

    /**
     * Retrieves whether or not to show node address
     * @return True if showing address
     */
    public boolean showNodeAddr()
    {
        return mapAttributes.showNodeAddr;
    }

    /**
     * Retrieves whether or not to show node Polling
     * @return True if showing polling status
     */
    public boolean showNodePoll()
    {
        return mapAttributes.showNodePoll;
    }

    /**
     * Retrieves whether or not the map background is set
     * @return True if showing background
     */
    public boolean showMapBackground()
    {
        return mapAttributes.showMapBackground;
    }

    /**
     * Retrieves whether or not the map is draggable
     * @return True if map is draggable
     */
    public boolean showMapDraggable()
    {
        return mapAttributes.showMapDraggable;
    }

    /**
     * Retrieves whether or not to show grid
     * @return True if showing grid
     */
    public boolean showMapGrid()
    {
        return mapAttributes.showMapGrid;
    }

    /**
     * Retrieves whether or not to show links
     * @return True if showing links
     */
    public boolean showLinks()
    {
        return mapAttributes.showLinks;
    }

    /**
     * Retrieves whether or not to show link name
     * @return True if showing name
     */
    public boolean showLinkName()
    {
        return mapAttributes.showLinkName;
    }

    /**
     * Retrieves whether or not to show link status
     * @return True if showing status
     */
    public boolean showLinkStatus()
    {
        return mapAttributes.showLinkStatus;
    }

    /**
     * Retrieves whether or not to show alarms
     * @return True if showing alarms
     */
    public boolean showAlarms()
    {
        return mapAttributes.showAlarms;
    }

    /**
     * Creates the listeners for all of the menus
     */
    private void initializeMenuListeners()
    {
        mapListener = new MapMenuListener(this);
        nodeListener = new NodeMenuListener(this);
        linkListener = new LinkMenuListener(this);
        tabClickListener = new TabClickMenuListener(this);
        toolsListener = new ToolsMenuListener(this);
        trapsListener = new TrapsMenuListener(this);
        fileListener = new FileMenuListener(this);
        viewListener = new ViewMenuListener(this);
        helpListener = new HelpMenuListener(this);
    }

    /**
     * Retrieves the map menu listener
     * @return The listener
     */
    public MapMenuListener getMapListener()
    {
        return mapListener;
    }

    /**
     * Retrieves the node menu listener
     * @return The listener
     */
    public NodeMenuListener getNodeListener()
    {
        return nodeListener;
    }

    /**
     * Retrieves the link menu listener
     * @return The listener
     */
    public LinkMenuListener getLinkListener()
    {
        return linkListener;
    }

    /**
     * Retrieves the tab click menu listener
     * @return The listener
     */
    public TabClickMenuListener getTabClickListener()
    {
        return tabClickListener;
    }

    /**
     * Retrieves the tools menu listener
     * @return The listener
     */
    public ToolsMenuListener getToolsListener()
    {
        return toolsListener;
    }

    /**
     * Retrieves the trap menu listener
     * @return The listener
     */
    public TrapsMenuListener getTrapsListener()
    {
        return trapsListener;
    }

    /**
     * Retrieves the file menu listener
     * @return The listener
     */
    public FileMenuListener getFileListener()
    {
        return fileListener;
    }

    /**
     * Retrieves the view menu listener
     * @return the listener
     */
    public ViewMenuListener getViewListener()
    {
        return viewListener;
    }

    /**
     * retrieves the help menu listener
     * @return the listener
     */
    public HelpMenuListener getHelpListener()
    {
        return helpListener;
    }

    /**
     * Retrieves the selected link
     * @return the selected link
     */
    public UIMapLink getSelectedMapLink()
    {
        // A link is taken from the view's current object, while a node is taken from the primary
        // selection. The two can refer to different objects.
        JGoObject current = getView().getCurrentObject();
        if (current instanceof UIMapLink)
        {
            return (UIMapLink) current;
        }
        return null;
    }

    /**
     * Retrieves the selected node
     * @return The node
     */
    public MapNodeView getSelectedNodeView()
    {
        // Returns null when nothing is selected or the primary selection is not a node.
        JGoObject current = getView().getSelection().getPrimarySelection();
        if (current instanceof MapNodeView)
        {
            return (MapNodeView) current;
        }
        return null;
    }

    
    /**
     * Enables Grid snap to grid
     */
	public void enableGrid() {
		// The grid dialog opens first; the grid and snapping are then switched on with the values
		// stored at that point.
		GridView gridView = new GridView(this);
		gridView.createAndShowGUI();
		setShowGrid(true);
		setSnapToGrid(true);	
	}

	/**
	 * Removes grid and snap to grid
	 */
	public void disableGrid() {
		getView().disableGrid();
		setShowGrid(false);
		setSnapToGrid(false);
	}
	
	/**
	 * Sets the map attributes
	 * @param attributes
	 */
	public void setMapAttributes(MapAttributes attributes) {
		// Only the name and the backdrop are re-applied here. The other display flags take effect
		// when their setters are next called, and the backdrop is set whatever showMapBackground
		// says.
		mapAttributes = attributes;
		setMyName(mapAttributes.name);
		myView.setBackdrop(mapAttributes.backdrop);
	}

	/**
	 * Gets the map attributes
	 * 
	 * @return the map attributes
	 */
	public MapAttributes getAttributes() {
		return mapAttributes;
	}

	/**
	 * Sets the file object of the map attributes
	 * 
	 * @param file
	 */
	public void setFile(File file) {
		mapAttributes.file = file;
	}

	/**
	 * Shows or hides the south panel depending on the current menu item text
	 */
	public void toggleSouthPanel() {
		// The menu item text tells whether the pane is hidden: "Show" means it is currently
		// hidden.
		if( southPanelOption.getText().contains( "Show" ))
			showSouthPanel();
		else
			hideSouthPanel();				
	}

	/**
	 * Removes the node with the given address from the map, if present
	 * @param nodeAddress
	 */
	public void removeFromMap(String nodeAddress) {
		// An unknown address is ignored.
		MapNodeView toRemove = myDoc.findNode(nodeAddress);
        if( toRemove != null )myDoc.removeNode(toRemove);
	}

	/**
	 * Selects the given node in the view.
	 */
	public void selectObject(MapNodeView view)
	{
		myView.selectObject( view);
	}

	/**
	 * The acknowledgement is passed to the manager with the trap's address and severity.
	 */
	public void acknowledgeTrapOnDisplay(String sIPAddress, String sSeverity)
	{
		manager.acknowledgeTrapOnDisplay(sIPAddress, sSeverity);
	}
}
