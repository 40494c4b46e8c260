/*
 * Sits between the mediator and the Swing windows: it registers for node properties, traps, GUI
 * messages, performance statistics and properties, and turns each into updates of node models,
 * open maps, the trap list and the message log. Node models live in one static map shared by the
 * static node methods and the instance handlers, and open maps in one static list. The constructor
 * must run first: it builds the windows, starts the TFTP server, prepares the poll bookkeeping,
 * loads users before the login that checks them, then may launch a database import. Poll-complete
 * messages that arrive before their poll-start are parked and replayed when the start arrives.
 */
package MDS.GUI;

import MDS.FileManager.FileManagerIO;
import MDS.GUI.Alerts.AlertsGUI;
import MDS.GUI.ConfigurationSettings.ConfigurationSettingsView;
import MDS.GUI.FirmwareConfigUpgrades.BatchOpsController;
import MDS.GUI.Maps.MapAttributes;
import MDS.GUI.Maps.MapUI;
import MDS.GUI.Maps.MapUIFrame;
import MDS.GUI.Nodes.MapNodeModel;
import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.GUI.Nodes.MapNodeNetworkView;
import MDS.GUI.Nodes.NetworkDisplay;
import MDS.GUI.Reports.ReportManager;
import MDS.GUI.TrapDisplay.TrapDisplay;
import MDS.GUI.TrapDisplay.TrapDisplayOptionsModel;
import MDS.GUI.UserMaintenance.UserMaintenanceView;
import MDS.Mediator.MDSMediator;
import MDS.NetViewFileCreator;
import MDS.Nodes.NodeCommand;
import MDS.Nodes.PerfStats;
import MDS.Nodes.Types.EntraNetRemoteNode;
import MDS.PackageManager;
import MDS.Traps.MDSTrapInfo;
import MDS.Users.GroupProperties;
import MDS.Users.UserProperties;
import MDS.Users.UsersFile;

import java.awt.Color;
import java.awt.Dimension;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * This is the backend controller for the GUI package.  All GUI objects should access
 * this class for methods to manage the Map GUI.  This manager will handle creating
 * and managing open maps, storing node model information, displaying and saving
 * network properties, controlling the startup of the GUI (login, loading user settings)
 */
public class GUIManager extends PackageManager
{
    /**
     * Static, so every instance and the static helpers share it; each construction replaces it
     * with an empty list, which closeOpenMaps, removeFromOpenMaps and trap acknowledgement all
     * walk.
     */
    private static Vector<MapUI> mapCollection;

    /**
     * Keyed by device identifier; lookups by address elsewhere only find a model when its
     * identifier equals that address.
     */
    private static HashMap<String, MapNodeModel> nodeModelCollection;

    private TrapDisplay trapDisplay;
    private MessageWindow messageWindow;
    private Vector<UserProperties> userList;
    private Vector<GroupProperties> groupsList;
    private UserProperties user;
    private MapSelectionView mapSelection;
    private ConfigurationSettingsView config;
    private UserMaintenanceView userSettings;
    private NetViewGUIMain main;
    private MDSCMPTextComp messages;
    private ReportManager reports;
    private BatchOpsController batchOps;
    private NetworkDisplay networkDisplay;
    private int ready;

    TFTPServer tftpS = null;

    /**
     * Per poll type, the addresses whose poll start has been seen and whose completion has not; an
     * address polled twice is held twice and needs two completions.
     */
    private HashMap<Integer, Vector<String>> startMessage;
    /**
     * Per poll type, completion messages that arrived before their matching start.
     */
    private HashMap<Integer, Vector<GUIMessage>> holdMessage;

    /**
     * Constructs the GUIManager
     *
     * @param props Preferences to load
     */
    public GUIManager(Properties props)
    {
        super("GUIManager");
        networkDisplay = NetworkDisplay.getInstance();

        // Only messages of these five classes reach receive, which dispatches on these same types.
        MDSMediator.registerManager(this, new Class[]{MapNodeModelProperties.class, MDSTrapInfo.class, GUIMessage.class, PerfStats.class, Properties.class});
        // Reset here rather than at declaration, so a new manager starts with no maps and no node
        // models.
        mapCollection = new Vector<MapUI>();

        nodeModelCollection = new HashMap<String, MapNodeModel>();

        main = new NetViewGUIMain(this);
        trapDisplay = new TrapDisplay(0, main);
        // The shared message log; the message window, poll, trap and error handling all write into
        // it.
        messages = new MDSCMPTextComp(null);
        messageWindow = new MessageWindow(messages);

        // before the reports, whose start asks for the nodes that the batch lists keep
        batchOps = new BatchOpsController(this);
        reports = new ReportManager(this);
        // receives the event logs and configurations radios send, and serves firmware
        tftpS = new TFTPServer(this);
        // Started before login, so the server runs while the user is still authenticating.
        tftpS.start();


        startMessage = new HashMap<Integer, Vector<String>>();
        holdMessage = new HashMap<Integer, Vector<GUIMessage>>();

        // Only these three poll types have lists, so handleMessage and checkMessages assume a poll
        // type is one of these keys; any other would give a null list.
        startMessage.put(GUIMessage.AVAILABILITY, new Vector<String>());
        startMessage.put(GUIMessage.CONNECTIVITY, new Vector<String>());
        startMessage.put(GUIMessage.PERFORMANCE, new Vector<String>());

        holdMessage.put(GUIMessage.AVAILABILITY, new Vector<GUIMessage>());
        holdMessage.put(GUIMessage.CONNECTIVITY, new Vector<GUIMessage>());
        holdMessage.put(GUIMessage.PERFORMANCE, new Vector<GUIMessage>());

        // Must come before login, since authenticate only searches the users loaded here.
        loadUsersFile();
        loadProperties(props);

        try
        {
            // login only returns after a successful authentication; a NullPointerException, such
            // as from a missing username, ends the program through quit.
            login();
        }
        catch (NullPointerException ex)
        {
            quit();
        }

        Properties p = null;

        try
        {
            // A missing or unreadable settings file is treated like no settings, so the import
            // simply doesn't start.
            p = (Properties) FileManagerIO.openFile(FileManagerIO.settingsFile);
        }
        catch (Exception ex)
        {
            p = null;
        }

        String tmp = (p == null) ? null : p.getProperty(FileManagerIO.loadDBImport);

        // Comparing from the literal also covers a null setting, which counts as false.
        if ("true".equals(tmp))
        {
            new DBImportApplicationLauncher(p);
        }


    }

    public static MapNodeModel getMapNodeModel(String identifier)
    {
        // Every lookup, including the two per trap in receive, prints the identifier to standard
        // error.
        System.err.println("Get " + identifier);
        return nodeModelCollection.get(identifier);
    }

    public static void addNode(MapNodeModel mod)
    {
        System.err.println("Adding node: " + mod.getDeviceIdentifier());//Sanity Check, Debug
        // The model is stored locally before the AddNode command goes out, so later lookups by
        // this identifier find it at once.
        nodeModelCollection.put(mod.getDeviceIdentifier(), mod);

        //CMP command, add the properties object to the Remote Nodes object
        NodeCommand nc = new NodeCommand(mod.getDeviceIdentifier(), "GUI", "AddNode", mod.getMapNodeModelProperties());
        MDSMediator.send(nc);

    }

    public static void printCollection()
    {
        Iterator<String> collectionIterator = nodeModelCollection.keySet().iterator();

        while (collectionIterator.hasNext())
        {
            System.err.println(collectionIterator.next());
        }

    }

    /**
     * Edits an existing node GUI model.  It does NOT edit the remote nodes object
     * or any lower level objects.
     *
     * @param prop MapNodeModelProperties that represent the new state of the node
     */
    public static void editNode(MapNodeModelProperties prop)
    {
        // Sends an EditNode command to the mediator and leaves the local model map unchanged.
        NodeCommand nc = new NodeCommand(prop.deviceIdentifier, "GUI", "EditNode", prop);
        MDSMediator.send(nc);
    }


    /**
     * Begins the login process
     */
    private void login()
    {
        // The main frame is made visible before the login dialog, and login brings it back after
        // logout disposes it.
        main.setVisible(true);
        NetViewGUILogin login = new NetViewGUILogin(this);
        login.toFront();

        // Only the entered name is lower-cased; authenticate lower-cases the stored names, so
        // names ignore case while passwords must match exactly.
        String username = login.username.toLowerCase();
        String password = login.password;

        // On failure it warns and calls itself again, so the method only returns once some user
        // has authenticated.
        if (!authenticate(username, password))
        {
            JOptionPane.showMessageDialog(null, "Invalid username or password, please try again.", "Invalid Login", JOptionPane.WARNING_MESSAGE);
            login();
        }
    }

    /**
     * Authenticates a given username and password against the entered users
     *
     * @param username Username to check
     * @param password Password to check
     * @return True if authenticated, otherwise false
     */
    public boolean authenticate(String username, String password)
    {
        // Stays false when the list is null or empty, when no name matches, or when a name matches
        // with the wrong password.
        boolean success = false;

        if (userList != null)
        {

            for (int i = 0; i < userList.size(); i++)
            {

                // Null entries, which a loaded users file may contain, are skipped.
                if (userList.get(i) != null)
                {

                    if (userList.get(i).name.toLowerCase().equals(username))
                    {

                        if (userList.get(i).password.equals(password))
                        {
                            // The first entry matching both name and password becomes the
                            // logged-in user; on failure the field keeps its previous value.
                            user = userList.get(i);
                            success = true;
                            break;
                        }
                    }
                }
            }
        }

        return success;
    }

    /**
     * Generic method to handle receiving a new message. This will call a more specific
     * method based on the type of the message.
     *
     * @param message Message to receive
     */
    @Override
    public Object receive(Object message)
    {
        // Poll and error bookkeeping is in handleMessage; the other three types are handled inline
        // below.
        if (message instanceof GUIMessage)
        { handleMessage((GUIMessage) message); }
        else if (message instanceof MDSTrapInfo)
        {
            MDSTrapInfo trap = (MDSTrapInfo) message;
            trapDisplay.addTrap(trap);
            // The trap's severity picks the colour its entry gets in the message log.
            messages.addTrapMessage(trap,
                    TrapDisplayOptionsModel.getTrapColorString(trap.nTrapSev));

            MapNodeModel toUpdate = null;
            // A trap is matched to a node model by its agent address first, then by its source
            // address; a trap matching neither is shown but changes no model.
            if ((toUpdate = getMapNodeModel(trap.sAgentAddress)) == null)
            {
                toUpdate = getMapNodeModel(trap.sSourceAddress);
            }

            if (toUpdate != null)
            {
                toUpdate.update(trap);
            }


        }
        else if (message instanceof MapNodeModelProperties)
        {
            MapNodeModelProperties n = (MapNodeModelProperties) message;

            // Known nodes are updated in place; an unknown identifier gets a new model built from
            // these properties.
            MapNodeModel mod = getMapNodeModel(n.deviceIdentifier);
            if (mod != null)
            {
                mod.update(n);
                if (mod.networkViewExists())
                {
                    mod.updateNetworkView();
                    //Removes it from the display since even though it may be in the list already,
                    //the one in the Display has not been updated.
                    networkDisplay.removeDeviceFromList(mod.getDeviceAddress());

                }
            }
            else
            {
                mod = new MapNodeModel(n.deviceIdentifier, n);
                // Stored directly rather than through addNode, so no AddNode command is sent back
                // for properties that arrived through the mediator.
                nodeModelCollection.put(mod.getDeviceIdentifier(), mod);
            }

            try
            {
                System.err.println("Adding Device To List");
                // Re-adds the view, so a node just removed from the display above comes back with
                // its refreshed state.
                networkDisplay.addDeviceToList(mod.getNetworkView());
            }
            catch (NullPointerException e)
            {
                System.err.println("Threw Exception");
                e.printStackTrace();
            }
            try
            {
                // Keeps the batch operation node lists in step with every properties message; a
                // null-pointer failure here is printed and skipped.
                batchOps.addNode(n);
            }
            catch (NullPointerException e)
            {
                e.printStackTrace();
            }
            if (n.deviceType == EntraNetRemoteNode.getType())
            {
            }

        }
        else if (message instanceof PerfStats)
        {

            PerfStats ps = (PerfStats) message;
            System.err.println("Received PerfStats from " + ps.sAddress);
            // Statistics are looked up by address; with no matching model they are dropped.
            MapNodeModel polled = getMapNodeModel(ps.sAddress);
            if (polled != null)
            {
                polled.update(ps);
            }


        }

        return null;
    }

    /**
     * This handles a given GUIMessage.
     *
     * @param m GUIMessage to handle
     */

    private void handleMessage(GUIMessage m)
    {

        // Used as the key into startMessage and holdMessage, so it must be one of the three poll
        // types registered in the constructor.
        Integer pollType = m.pollType;

        if (m.command == GUIMessage.ERROR)
        {
            // Shown both as a modal dialog and in the message log.
            JOptionPane.showMessageDialog(main, m.message, "Error", JOptionPane.ERROR_MESSAGE);
            messages.addErrorMessage((String) m.message);
        }
        else if (m.command == GUIMessage.POLL)
        {
            messages.addPollMessage(m);

            try
            {
                // A poll from an unknown address throws here and is ignored, so the start is still
                // recorded below.
                MapNodeModel mod = nodeModelCollection.get(m.from);
                mod.startPoll();
            }
            catch (NullPointerException e)
            {
            }
            // Records the start before checking held messages, so a completion parked earlier now
            // finds its start.
            startMessage.get(pollType).add(m.from);
            checkMessages(m.from, pollType);


        }
        else if (m.command == GUIMessage.POLLCOMPLETE)
        {
            // Only a completion whose start was seen clears the start, stops the node's poll
            // indicator and is logged.
            if (startMessage.get(pollType).contains(m.from))
            {
                startMessage.get(pollType).remove(m.from);
                // Removes this message from the held list when it is being replayed from there by
                // checkMessages; a fresh completion isn't in that list and nothing changes.
                holdMessage.get(pollType).remove(m);

                MapNodeModel mod = nodeModelCollection.get(m.from);
                mod.stopPoll();
                messages.addPollMessage(m);
            }
            else
            {
                // poll start not seen yet; keep until it arrives
                holdMessage.get(pollType).add(m);
            }
        }
        else if (m.command == GUIMessage.ADDTEXT)
        {
            // The message body is cast to String, so an ADDTEXT message must carry text.
            messages.addText((String) m.message);
        }

    }

    /**
     * Checks the hold messages to make sure that the end of poll message has actually arrived
     *
     * @param address Address of the node that finished the poll
     */
    private void checkMessages(String address, Integer pollType)
    {

        // Called right after a poll start is recorded, so a held completion from this address can
        // now be handled.
        ListIterator<GUIMessage> holdIter = holdMessage.get(pollType).listIterator();

        while (holdIter.hasNext())
        {
            GUIMessage next = holdIter.next();
            // Only the first held completion from this address is replayed; replaying it removes
            // it from this list.
            if (next.from.equals(address))
            {
                handleMessage(next);
                // Stopping here matters: the replay removed an element from the list being
                // iterated, and the iterator's next call would then fail.
                break;
            }
        }
    }

    /**
     * Loads the default user list
     */
    private void loadUsersFile()
    {
        // Both lists are rebuilt from scratch, so a failed load leaves them empty or partly filled
        // rather than holding stale users.
        userList = new Vector<UserProperties>();
        groupsList = new Vector<GroupProperties>();
        UsersFile file = null;

        try
        {
            file = (UsersFile) FileManagerIO.openFile(FileManagerIO.usersFile);
            for (int i = 0; i < file.users.length; i++)
            {
                userList.add(file.users[i]);
            }
            // Groups may be missing from the file; users may not.
            for (int i = 0; file.groups != null && i < file.groups.length; i++)
            {
                groupsList.add(file.groups[i]);
            }
        }
        catch (ClassCastException ex)
        {
        }
        catch (ClassNotFoundException ex)
        {
        }
        catch (FileNotFoundException ex)
        {
            // A missing users file is created with defaults and read once more; any failure in
            // that retry leaves the lists empty.
            NetViewFileCreator.createUsersFile();
            try
            {
                file = (UsersFile) FileManagerIO.openFile(FileManagerIO.usersFile);
                for (int i = 0; i < file.users.length; i++)
                {
                    userList.add(file.users[i]);
                }
                for (int i = 0; file.groups != null && i < file.groups.length; i++)
                {
                    groupsList.add(file.groups[i]);
                }
            }
            catch (Exception e)
            {
            }
        }
        catch (IOException ex)
        {
            // Other read errors leave empty lists, after which no login can succeed.
            ex.printStackTrace();
        }

    }

    /**
     * Handles adding a new map or set of maps.
     *
     * @param maps  MapAttributes to use
     * @param frame MapUIFrame to add the map to
     */
    public void addMaps(MapAttributes[] maps, MapUIFrame frame)
    {
        MapUIFrame mapFrame;

        // Without a frame all maps in this call go into one new frame.
        if (frame == null)
        {
            mapFrame = new MapUIFrame(this);
        }
        else
        {
            mapFrame = frame;
        }

        for (int i = 0; i < maps.length; i++)
        {
            MapUI map = new MapUI(maps[i], mapFrame, this);
            mapCollection.add(map);
            // Each map is recorded in mapCollection and loaded before its frame shows it.
            map.getControl().loadMap();
            mapFrame.addMap(map);


            mapFrame.setVisible(true);


            // Requires a logged-in user; a file new to the user's list also needs the map
            // selection view to exist, since its file list is refreshed.
            if (!user.mapFiles.contains(maps[i].file))
            {
                user.mapFiles.add(maps[i].file);
                mapSelection.updateFileList();
            }

            // Attributes are applied after the map is in a visible frame.
            map.initializeMapAttributes();

        }

        // Saves once after the loop, persisting any map files added to the user's list; an empty
        // array still triggers the save.
        saveUsers();
    }

    public void showTrapDisplay()
    {
        trapDisplay.setGUIHome(main);
        trapDisplay.setVisible(true);
        trapDisplay.toFront();
        if (trapDisplay.getState() == JFrame.ICONIFIED)
        {
            trapDisplay.setState(JFrame.NORMAL);
        }
    }

    public void removeMap(MapUI map)
    {
        mapCollection.remove(map);
    }

    /**
     * Checks to see if a given MapAttributes is currently open in a frame
     *
     * @param map MapAttributes to check
     * @return True if it is open, otherwise false
     */
    public boolean isMapOpen(MapAttributes map)
    {
        boolean retVal = false;
        Iterator it = mapCollection.iterator();
        while (it.hasNext())
        {

            // Maps are compared by absolute file path, so two paths to one file count as the same
            // map; the scan keeps going after a match.
            String tempAddr = ((MapUI) it.next()).getAttributes().file.getAbsolutePath();
            if (tempAddr.equals(map.file.getAbsolutePath()))
            {
                retVal = true;
            }

        }
        return retVal;
    }

    /**
     * Shows the map selection dialogue
     */
    public void showMapSelectionDialog()
    {
        // The selection view is created on first use and reused afterwards, so its state survives
        // between openings.
        if (mapSelection == null)
        {
            mapSelection = new MapSelectionView(this);
        }
        mapSelection.setVisible(true);
        mapSelection.toFront();
        if (mapSelection.getState() == JFrame.ICONIFIED)
        {
            mapSelection.setState(JFrame.NORMAL);
        }
    }

    /**
     * Shows the map selection dialogue and opens the maps on the given frame
     *
     * @param frame MapUIFrame to open the maps on
     */
    public void showMapSelectionDialog(MapUIFrame frame)
    {
        if (mapSelection == null)
        {
            mapSelection = new MapSelectionView(this);
        }
        // The frame is passed on so the chosen maps open in it instead of a new frame.
        mapSelection.setVisible(true, frame);
    }

    /**
     * Shows the main GUI display
     */
    public void showMainScreen()
    {
        main.setVisible(true);
        main.getFrame().toFront();
        // Like the other show methods, raising alone isn't enough for a minimised window, so an
        // iconified one is restored to normal.
        if (main.getState() == JFrame.ICONIFIED)
        {
            main.setState(JFrame.NORMAL);
        }
    }

    /**
     * Shows the message window
     */
    public void showMessageWindow()
    {
        // Rebuilt over the same message log if missing, so earlier messages stay.
        if (messageWindow == null)
        {
            messageWindow = new MessageWindow(messages);
        }
        messageWindow.setVisible(true);
        messageWindow.toFront();
        if (messageWindow.getState() == JFrame.ICONIFIED)
        {
            messageWindow.setState(JFrame.NORMAL);
        }

    }

    public NetViewGUIMain getMain()
    {
        return main;
    }

    public Vector<UserProperties> getUsers()
    {
        return userList;
    }

    public UserProperties getUser()
    {
        return user;
    }

    /**
     * Shows the settings view.
     */
    public void showSettings()
    {
        if (config == null)
        {
            config = new ConfigurationSettingsView(this);
        }
        config.setVisible(true);
        config.toFront();
        if (config.getState() == JFrame.ICONIFIED)
        {
            config.setState(JFrame.NORMAL);
        }
    }

    public void quit()
    {
        // Cleared before maps close, then the JVM exits with status zero.
        user = null;

        closeOpenMaps();

        System.exit(0);

    }

    public MDSCMPTextComp getTextComp()
    {
        return messages;
    }

    public void logout()
    {
        // Only a Yes answer logs out; No or closing the dialog leaves the session as it is.
        int quit = JOptionPane.showConfirmDialog(main, new String("Are you sure you want to log out? "), "Log Out?", JOptionPane.YES_NO_OPTION);
        if (quit == JOptionPane.YES_OPTION)
        {
            user = null;
            closeOpenMaps();
            messageWindow.dispose();
            // main and the message window are disposed, and login then shows main again for the
            // next user.
            main.dispose();
            login();
        }
    }

    /**
     * Closes all the open maps.
     */
    private void closeOpenMaps()
    {
        // Walks from the last map to the first because removeMap shrinks the list; with three maps
        // it takes indices 2, 1, 0 and each stays valid.
        int max = mapCollection.size();
        for (int i = max; i > 0; i--)
        {
            MapUI map = mapCollection.get(i - 1);

            map.quit();
            removeMap(map);
            map.getFrame().dispose();
        }
    }

    /**
     * Shows the user settings view
     */
    public void showUserSettings()
    {
        // Rebuilt when the view belongs to another user, for example after logging out and back in
        // as someone else.
        if (userSettings == null || !user.equals(userSettings.getCurrentUser()))
        {
            userSettings = new UserMaintenanceView(this);
        }
        userSettings.setVisible(true);
        userSettings.toFront();
        if (userSettings.getState() == JFrame.ICONIFIED)
        {
            userSettings.setState(JFrame.NORMAL);
        }
    }

    /**
     * Writes the current users information to the users file
     */
    public void saveUsers()
    {
        try
        {
            // Both lists are copied into fresh arrays and written out as a whole; write errors are
            // only printed, leaving the file as it was.
            UsersFile file = new UsersFile();
            file.groups = new GroupProperties[groupsList.size()];
            for (int i = 0; i < groupsList.size(); i++)
            {
                file.groups[i] = groupsList.get(i);
            }

            file.users = new UserProperties[userList.size()];
            for (int i = 0; i < userList.size(); i++)
            {
                file.users[i] = userList.get(i);
            }

            FileManagerIO.saveFile(FileManagerIO.usersFile, file);
        }
        catch (FileNotFoundException ex)
        {
            ex.printStackTrace();
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * @return The map selection view, or null if not initialized
     */
    public MapSelectionView getMapSelector()
    {
        return mapSelection;
    }

    public void showReportsWindow()
    {
        // Showing reports delegates to the report manager built in the constructor.
        reports.init();
    }

    public void showAlertsWindow()
    {
        // Each call builds a new alerts window.
        new AlertsGUI(this);
    }

    /**
     * Shows the batch operations window
     */
    public void showBatchOps()
    {
        batchOps.showBatchOps();
    }

    @Override
    public void loadProperties(Properties props)
    {
    }

    /**
     * Retrieves an event log from a device
     *
     * @param address Address of the device
     */
    public void displayEventLog(String address)
    {
        String fileName = "ev_" + address + ".log";

        int action = JOptionPane.showConfirmDialog(null, "Event Logs may take a long time to load and display if the file is large. Are you sure you want to load and view the Event Log?", "Confirm View Event Log", JOptionPane.YES_NO_OPTION);
        if (action == JOptionPane.YES_OPTION)
        {
            NodeCommand eventLogCmd = new NodeCommand(address, "", "UpEventLog", fileName);
            // Blocks until the mediator answers with an Integer; null or zero means the upload was
            // not started and the else branch reports failure.
            Integer response = (Integer) MDSMediator.sendAndReceive(eventLogCmd, Integer.class);

            if (response != null && response.intValue() != 0)
            {

                JTextArea eventComp = new JTextArea();
                JFrame eventWindow = new JFrame("Event Log for " + address);
                try
                {
                    // give the device time to upload the log file
                    Thread.currentThread().sleep(15000);

                    String eventLog = "";
                    // The file is looked for in the TFTP directory first under the dotted name,
                    // then under the hex form, for example ev_0a0102ff.log for 10.1.2.255.
                    if (FileManagerIO.getTFTPFileList().contains(fileName))
                    {
                        eventComp.setText("Reading EventLog, please wait");
                        eventLog = FileManagerIO.readTextFile(new File(FileManagerIO.tftpDir, fileName));
                    }
                    else if (FileManagerIO.getTFTPFileList().contains("ev_" + toHex(address) + ".log"))
                    {
                        eventComp.setText("Reading EventLog, please wait");
                        eventLog = FileManagerIO.readTextFile(new File(FileManagerIO.tftpDir, "ev_" + toHex(address) + ".log"));
                    }
                    else
                    {
                        // Still opens the window, showing a not-found text instead of the log.
                        JOptionPane.showMessageDialog(null, "Could not find file.  Make sure it was uploaded correctly");
                        eventLog = "File could not be found";
                    }
                    eventComp.setText(eventLog);
                    eventComp.setEditable(false);
                    eventComp.setBackground(Color.WHITE);


                    // add event log display to window and show window
                    eventWindow.getContentPane().add(new JScrollPane(eventComp));
                    eventWindow.setMinimumSize(new Dimension(200, 400));
                    eventWindow.setSize(400, 700);
                    eventWindow.setLocation(100, 100);
                    eventWindow.setVisible(true);
                }
                catch (InterruptedException ex)
                {
                    ex.printStackTrace();
                }
                catch (IOException ex)
                {
                    ex.printStackTrace();
                }
            }
            else
            {
                JOptionPane.showMessageDialog(null, "Could not get file");
            }
        }
    }

    /*
    Translates an IP address in dotted decimal format to 8 hex digit format
    */
    private String toHex(String address)
    {
        String retStr = new String("");
        int val, j, i;
        String digit;

        for (i = 0; i < 4; i++)
        {
            j = address.indexOf("."); // find next period
            digit = address;
            // A period at the very start is dropped, but it uses up one of the four octet passes.
            if (j == 0) address = address.substring(1);  // Skip the extra period in string 

            else
            {
                if (j > 0)
                {  // found period
                    digit = address.substring(0, j);
                    if (address.length() == j + 1)
                        j = -1;  // trailing period: stop after this octet
                    else address = address.substring(j + 1);
                }
                val = 0;
                try
                {
                    // A non-numeric octet counts as 0 and becomes 00.
                    val = Integer.valueOf(digit);
                }
                catch (NumberFormatException nfe)
                {
                    // Do nothing, val is 0
                }
                // Pads values below 16 to two digits; a value above 255 yields more than two.
                if (val < 16) retStr += "0"; // insert leading zero
                retStr += Integer.toHexString(val);
                // A missing period means the remaining text was the last octet, so the loop stops
                // even if fewer than four octets were read.
                if (j < 0) break; // last octet reached
            }
        }
        // A result shorter than four characters, meaning fewer than two octets, such as the single
        // octet 5 giving 05, is replaced by eight x characters.
        if (retStr.length() < 4) retStr = "xxxxxxxx";

        return retStr;
    }

    public static void removeNode(String nodeAddress)
    {
        // On No nothing changes; on Yes the node leaves the display, the model map and every open
        // map before the RemNode command goes out.
        if (JOptionPane.showConfirmDialog(null, "Do you want to completely remove this radio from the Network?",
                "Deleting Node", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
        {
            NetworkDisplay.getInstance().removeDeviceFromList(nodeAddress);
            removeNodeFromList(nodeAddress);
            removeFromOpenMaps(nodeAddress);

            NodeCommand deleteNode = new NodeCommand(nodeAddress, "GUI", "RemNode", null);
            MDSMediator.send(deleteNode);

        }
    }

    /**
     * Removes device from node list based on the given address
     *
     * @param nodeAddress Address to remove
     */
    private static void removeNodeFromList(String nodeAddress)
    {
        // Removes by address, so it only finds models whose identifier is that address.
        nodeModelCollection.remove(nodeAddress);
    }

    public void showNetworkDisplay()
    {
        networkDisplay = NetworkDisplay.getInstance();

        // Adds the view of every stored model each time the display is shown.
        Iterator<MapNodeModel> modelIter = nodeModelCollection.values().iterator();

        while (modelIter.hasNext())
        {
            MapNodeModel next = modelIter.next();
            MapNodeNetworkView nextView = next.getNetworkView();
            networkDisplay.addDeviceToList(nextView);
        }

        networkDisplay.setVisible(true);
    }

    public static Collection getAllMapNodeModels()
    {
        // Returns the map's live values view, not a copy, so later additions and removals show
        // through it.
        return nodeModelCollection.values();
    }

    private static void removeFromOpenMaps(String nodeAddress)
    {
        Iterator<MapUI> openMaps = mapCollection.iterator();

        while (openMaps.hasNext())
        {
            MapUI next = openMaps.next();
            next.removeFromMap(nodeAddress);
        }
    }

    public Vector<MapNodeModelProperties> getModelProperties()
    {
        // Unlike getAllMapNodeModels, builds a new vector, so changes to the model map afterwards
        // don't affect it.
        Vector<MapNodeModelProperties> retVal = new Vector<MapNodeModelProperties>();

        Iterator<MapNodeModel> modelIter = nodeModelCollection.values().iterator();

        while (modelIter.hasNext())
        {
            retVal.add(modelIter.next().getMapNodeModelProperties());
        }

        return retVal;
    }

    public static void acknowledgeTrapOnOpenMaps(String nodeAddress)
    {
        // Forwards the acknowledgement to every open map, whether or not it shows the node.
        Iterator<MapUI> openMaps = mapCollection.iterator();

        while (openMaps.hasNext())
        {
            MapUI next = openMaps.next();
            next.acknowledgeTrapOnMap(nodeAddress);
        }
    }

    public void acknowledgeTrapOnDisplay(String sIPAddr, String sSeverity)
    {
        // Delegates to the trap display, which acknowledges the last trap of that address at the
        // given severity.
        trapDisplay.acknowledgeLastTrapOfIP(sIPAddr, sSeverity);
    }

}
