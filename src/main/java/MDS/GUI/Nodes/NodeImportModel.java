/*
 * Imports nodes into a map from three kinds of text file. startParseList runs a ParseFile thread
 * that reads one address per line, asks NodeFactory for each address's type and queues node
 * properties. parseInsiteFile reads tab-separated unit and name lines, sends an AddNode command
 * for each and queues them too. Both then call addNodes, which registers a model for every queued
 * entry, asks the view whether to place them and lays them out on the map, skipping addresses
 * already there. parseEquFile instead turns each line into serial or terminal-server connection
 * settings sent as AddDCI commands.
 */
package MDS.GUI.Nodes;

import MDS.FileManager.FileManagerIO;
import MDS.GUI.GUIManager;
import MDS.GUI.Maps.MapUI;
import MDS.GUI.Maps.MapUIDocument;
import MDS.GUI.Maps.MapUIView;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.HardwarePropertiesDLink;
import MDS.Nodes.HardwarePropertiesV1;
import MDS.Nodes.NodeCommand;
import MDS.Nodes.NodeFactory;
import MDS.Nodes.Types.TransparentNode;

import java.awt.Point;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * The model to import radios to a map.
 */
public class NodeImportModel {

    // Properties of the nodes read from a file, waiting to be added
    private Vector<MapNodeModelProperties> vNodePropList = new Vector<MapNodeModelProperties>();
    private MapUI currMap;
    private NodeImportView view;

    /**
     * Moves the file read off the caller's thread; run first shows a modal notice, so reading
     * starts only after the user dismisses it.
     */
    protected class ParseFile extends Thread {

        protected String file = null;

        protected ParseFile(String filename) {
            file = filename;
        }

        public void run() {
            JOptionPane.showMessageDialog(null,
                    "NETview is reading the file you provided." +
                    "This could take a few minutes. Do not close " +
                    " the open map.");
            try {
                String fileList = FileManagerIO.readTextFile(new File(file));
                int endline;
                int index = 0;

                // Same splitting rule as a plain address list: each newline-delimited line becomes
                // one queued property set, and a trailing newline adds no extra entry.
                while (index < fileList.length()) {
                    endline = fileList.indexOf("\n", index);
                    if (endline == -1) {
                        endline = (fileList.length());
                    }
                    String address = fileList.substring(index, endline);

                    MapNodeModelProperties prop = new MapNodeModelProperties();

                    prop.deviceAddress = address;
                    prop.deviceIdentifier = address;
                    // The type comes from NodeFactory.discoverSNMPType for each address rather
                    // than being fixed.
                    prop.deviceType = NodeFactory.discoverSNMPType(address);
                    prop.displayName = address;
                    prop.hardwareProperties = new HardwarePropertiesV1();

                    vNodePropList.add(prop);

                    index = endline + 1;
                }
            } catch (IOException ex) {

                // Entries queued before the error stay in the list, and addNodes still runs
                // afterwards.
                JOptionPane.showMessageDialog(null,
                        "File error: " + ex.getMessage(),
                        "File error", JOptionPane.ERROR_MESSAGE);
                ex.printStackTrace();
            }
            // Now go through all the IP addresses in the list, create nodes and add them to the map
            addNodes();
        }
    }

    /**
     * Constructor to create a new node import model
     *
     * @param map The current map to read nodes in to
     */
    public NodeImportModel(MapUI map) {
        currMap = map;

    }

    protected void setView(NodeImportView v) {
        view = v;
    }

    /**
     * Parses each tab-separated line in the file into connection
     * properties and sends an AddDCI command for each one, then
     * reports how many connections were found.
     *
     * @param fileName The name of the file to parse
     */
    public void parseEquFile(String fileName) {
        // Counts every line that reaches the AddDCI send, including lines whose connection field
        // matches neither "direct" nor "terminal server".
        int num = 0;
        try {
            BufferedReader in = new BufferedReader(new FileReader(fileName));

            String str;
            while ((str = in.readLine()) != null) {
                // Only lines with fewer than two tabs are skipped here. Later fields are read by
                // position: in "x\tA\tConn\tB\t9600\tC\t3\tD\tE\tF", the connection is "Conn"
                // (third field), the baud is "9600" (fifth) and the port is "3" (seventh).
                int start = str.indexOf('\t');
                int end = str.indexOf('\t', start + 1);
                if (end == -1) {
                    continue;
                }
                // first field is not used
                str.substring(start, end);

                start = end + 1;
                end = str.indexOf('\t', start);
                // connection description
                String sConnection = str.substring(start, end);

                start = end + 1;
                end = str.indexOf('\t', start);
                str.substring(start, end);

                start = end + 1;
                end = str.indexOf('\t', start);
                // baud rate
                String sBaud = str.substring(start, end);

                start = end + 1;
                end = str.indexOf('\t', start);
                str.substring(start, end);

                start = end + 1;
                end = str.indexOf('\t', start);
                // COM port number or terminal server port
                String sCommPort = str.substring(start, end);

                start = end + 1;
                end = str.indexOf('\t', start);
                str.substring(start, end);

                start = end + 1;
                end = str.indexOf('\t', start);
                str.substring(start, end);

                HardwarePropertiesDLink prop = new HardwarePropertiesDLink();
                prop.bAllowIntrusive = false;

                // The match ignores case. A direct link gets a port name built from the port
                // field, so "3" gives "COM3", with 8 data bits, no parity and one stop bit.
                if (sConnection.toLowerCase().contains("direct")) {
                    prop.local = true;
                    prop.portID = "COM" + sCommPort;
                    // A non-numeric baud value leaves the default baud rate.
                    try {
                        prop.baudRate = Integer.parseInt(sBaud);
                    } catch (NumberFormatException e) {
                    }
                    prop.databits = 8;
                    prop.parity = 'N';
                    prop.stopbits = 1;
                } else if (sConnection.toLowerCase().contains("terminal server")) {
                    prop.local = false;
                    // The host is the text between the first '<' and the first '>' of the
                    // connection field. A non-numeric port field falls back to port 30000.
                    prop.sIPAddress = sConnection.substring(sConnection.indexOf('<') + 1, sConnection.indexOf('>'));
                    try {
                        prop.nPort = Integer.parseInt(sCommPort);
                    } catch (NumberFormatException e) {
                        prop.nPort = 30000;
                    }
                }

                num++;

                NodeCommand nc = new NodeCommand("", "", "AddDCI", prop);
                MDSMediator.send(nc);


            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Shown whether or not reading failed, with the count reached so far.
        JOptionPane.showMessageDialog(view,
                "NetView has found " + num + " connections to radios.\n",
                "Connections Found", JOptionPane.INFORMATION_MESSAGE);
    }

    public void parseInsiteFile(String fileName) {
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader(fileName));

            String str;
            while ((str = in.readLine()) != null) {
                int start = 0;
                // The search starts at index 1, so a tab at position 0 cannot end the unit field;
                // a line with no tab after its first character is skipped.
                int end = str.indexOf('\t', start + 1);
                if (end == -1) {
                    continue;
                }
                // unit number
                String sUnit = str.substring(start, end);

                start = end + 1;
                end = str.indexOf('\t', start);
                // display name
                String sName = str.substring(start, end);

                // The third and fourth fields are stepped over without being read.
                start = end + 1;
                end = str.indexOf('\t', start);

                start = end + 1;
                end = str.indexOf('\t', start);

                MapNodeModelProperties prop = new MapNodeModelProperties();

                prop.deviceAddress = sUnit;
                // The identifier is the unit prefixed with "t", so unit "12" gives identifier
                // "t12" while the address stays "12".
                prop.deviceIdentifier = "t" + sUnit;
                prop.deviceType = TransparentNode.getType();
                prop.displayName = sName;
                prop.hardwareProperties = new HardwarePropertiesDLink();
                ((HardwarePropertiesDLink)prop.hardwareProperties).dciIndex = -1;

                NodeCommand nc = new NodeCommand("Network", "Import",
                        "AddNode", prop);
                MDSMediator.send(nc);

                // Each node is both announced to the mediator and queued, so addNodes also
                // registers and places it.
                vNodePropList.add(prop);
            }
        } catch (FileNotFoundException ex) {
        } catch (IOException ex) {
        }

        // Runs even when the file could not be opened, handling whatever is queued, including
        // entries from earlier runs, since only clearList empties the list.
        addNodes();
    }

    protected void clearList() {
        vNodePropList.clear();
    }

    /**
     * Registers every queued model with GUIManager before asking the user, so models are
     * registered even if placement is declined; the queue is not emptied here.
     */
    public void addNodes() {
        Iterator<MapNodeModelProperties> iter = vNodePropList.iterator();
        Vector<String> cantAdd = new Vector<String>();
        int x = 5;
        int y = 5;

        // The array keeps queue order, one view per queued entry.
        MapNodeView[] views = new MapNodeView[vNodePropList.size()];

        int i = 0;
        while (iter.hasNext()) {
            MapNodeModelProperties prop = iter.next();
            // Create the node model
            MapNodeModel mod = new MapNodeModel(prop.deviceIdentifier,prop);
            // Register the model with the GUI manager
            GUIManager.addNode(mod);
            // Now bind a view to the model and we can place the node on the map
            MapNodeView node = new MapNodeView(mod);

            views[i] = node;
            i++;
        }

        // Uses the view set by setView, which must be called before addNodes runs.
        boolean bAddToMap = view.askUserToAddNodesToMap(views.length);

        if (bAddToMap) {
            MapUIView mapview = currMap.getView();
            MapUIDocument mapDoc = mapview.getDocument();

            for (int j = 0; j < views.length; j++) {
                MapNodeView current = views[j];

                String currentAddress = current.getAddress();

                // A node whose address is already in the map document is left unplaced and listed
                // in cantAdd for the message below.
                if (mapDoc.findNode(currentAddress) == null) {
                    mapview.placeNode(current, new Point(x, y));

                    // Placement walks a grid 100 pixels apart: x runs 5, 105, …, 905; after the
                    // tenth node x becomes 1005, so y moves down 100 and x resets to 5, giving ten
                    // nodes per row.
                    x += 100;
                    if (x > 1000) {
                        y += 100;
                        x = 5;
                    }
                } else {
                    cantAdd.add(currentAddress);
                }
            }

            // If any nodes couldn't be added, display the appropriate message
            if (!cantAdd.isEmpty()) {
                String messageToShow = "NETview was unable to add the following nodes to the open map: \n";
                Iterator k = cantAdd.iterator();
                while (k.hasNext()) {
                    messageToShow += k.next() + "\n";
                }
                messageToShow += "because they already exist on the map.";

                JOptionPane.showMessageDialog(view, messageToShow);
            }
        }
    }

    /**
     * Returns at once; parsing and addNodes run on the new thread.
     */
    protected void startParseList(String filename) {
        ParseFile thread = new ParseFile(filename);
        thread.start();
    }
}
