/*
 * Reads a text file of addresses, one per line, and for each address creates a generic SNMP node
 * model, registers it with the GUI manager, places its view on the current map and sends an
 * AddNode discovery command. Building the model also builds and shows its paired view, whose Find
 * Radios button calls parseList with the typed file name. parseList refills the address list and
 * then calls getNodes, so each run handles only the latest file.
 */
package MDS.GUI.Nodes;

import MDS.FileManager.FileManagerIO;
import MDS.GUI.GUIManager;
import MDS.GUI.Maps.MapUI;
import MDS.Nodes.HardwarePropertiesV1;
import MDS.Nodes.NodeCommand;
import MDS.Nodes.Types.GenericSNMPNode;

import java.awt.Point;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

public class NodeDiscoveryListModel {

    private Vector<String> vIPList = new Vector<String>();
    private GUIManager myManager;
    private MapUI currMap;
    private Vector discoveredRadios;
    /**
     * Created as a field initialiser, before the constructor sets myManager and currMap; it only
     * becomes visible at the end of the constructor.
     */
    private NodeDiscoveryListView view = new NodeDiscoveryListView(this);

    public NodeDiscoveryListModel(GUIManager manager, MapUI map) {
        myManager = manager;
        currMap = map;
        view.setVisible(true);
    }

    public void parseList(String fileName) {
        vIPList.clear();
        try {
            String fileList = FileManagerIO.readTextFile(new File(fileName));
            int endline;
            int index = 0;

            // Splitting example: "a\nb\n" yields "a" and "b"; after the last newline index equals
            // the length, so no trailing empty entry is added, while a blank line between two
            // addresses adds an empty string.
            while (index < fileList.length()) {
                endline = fileList.indexOf("\n", index);
                if (endline == -1) {
                    endline = (fileList.length());
                }
                String address = fileList.substring(index, endline);

                vIPList.add(address);

                index = endline + 1;
            }

        } catch (IOException ex) {
            // On a read error the list stays empty, and getNodes still runs
            // below without sending anything.
            JOptionPane.showMessageDialog(null,
                    "File error: " + ex.getMessage(),
                    "File error", JOptionPane.ERROR_MESSAGE);
        }

        // Now go through all the IP addresses in the list, create nodes and add them to the map
        getNodes();
    }

    /**
     * Creates and sends a node for every address read by the last call to parseList.
     */
    public void getNodes() {
        Iterator<String> listIter = vIPList.iterator();
        while(listIter.hasNext()) {
            String nodeAddr = listIter.next();
            MapNodeModelProperties prop = new MapNodeModelProperties();
            prop.deviceAddress = nodeAddr;
            prop.deviceIdentifier = nodeAddr;
            prop.deviceType = GenericSNMPNode.getType();
            prop.displayName = nodeAddr;
            prop.hardwareProperties = new HardwarePropertiesV1();
            MapNodeModel mod = new MapNodeModel(nodeAddr,prop);
            GUIManager.addNode(mod);
            MapNodeView node = new MapNodeView(mod);
            // Every node from one file goes to the same point (1, 1), so several nodes start
            // stacked on top of each other.
            currMap.getView().placeNode(node, new Point(1, 1));
            NodeCommand discoverCommand = new NodeCommand(nodeAddr, "Discovery List", "AddNode", null);
            myManager.send(discoverCommand);
        }
    }
}
