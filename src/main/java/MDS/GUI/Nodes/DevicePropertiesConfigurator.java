/*
 * Builds and shows a dialog of tabbed property panels for a map node. Given only a MapUI (and
 * optionally a point), it prepares a new node and offers SNMP, transparent and EntraNet panels
 * together. Given an existing node model, it shows only the panel that matches the node's device
 * type, followed by a "Parameters" tab. Each panel receives this object, and createAndShowGUI
 * reads the panel fields, the node and the map, so all of these must be set before it runs.
 */
package MDS.GUI.Nodes;

import MDS.GUI.Maps.MapUI;
import MDS.GUI.Utilities.MDSJDialog;
import MDS.GUI.WindowManager;
import MDS.Nodes.Types.EntraNetRemoteNode;
import MDS.Nodes.Types.TransNetMaster;
import MDS.Nodes.Types.TransNetNode;
import MDS.Nodes.Types.TransNetRemote;
import MDS.Nodes.Types.TransparentNode;
import MDS.Nodes.Types.X710Node;
import MDS.Nodes.Types.X790Node;
import MDS.Nodes.Types.X810Master;
import MDS.Nodes.Types.X810Node;
import MDS.Nodes.Types.X810Remote;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class DevicePropertiesConfigurator implements WindowListener {
    /**
     * True when the dialog was opened for a new node, false when it edits an existing node model.
     */
    boolean bNewNode;
    private SNMPPanel snmpPan = null;
    private TransPanel transPan = null;
    private EntraNetPanel entraNetPan = null;
    protected MDSJDialog frame;
    protected MapNodeModel node;

    /**
     * All three panels are created before createAndShowGUI so each one gets a tab; node stays null
     * here, so no Parameters tab is added.
     */
    public DevicePropertiesConfigurator(MapUI map) {
        transPan = new TransPanel(this);
        snmpPan = new SNMPPanel(this);
        entraNetPan = new EntraNetPanel(this);
        this.map = map;
        createAndShowGUI();
        bNewNode = true;
    }

    /**
     * Delegates to the map-only constructor, so the dialog is already built and visible when the
     * point is stored.
     */
    public DevicePropertiesConfigurator(MapUI map, Point p) {
        this(map);
        point = p;
        bNewNode = true;
    }

    /**
     * node and map are assigned before createAndShowGUI, because it calls map.getFrame() and uses
     * node to decide on the Parameters tab.
     */
    public DevicePropertiesConfigurator(MapNodeModel n, MapUI map) {
        bNewNode = false;
        node = n;
        this.map = map;
        // Transparent-family device types get only the transparent panel; for example, an
        // X810Remote node shows "Transparent Device" followed by "Parameters".
        if (n.getDeviceType().equals(TransNetNode.getType())
                || n.getDeviceType().equals(TransNetNode.getType())
                || n.getDeviceType().equals(TransNetMaster.getType())
                || n.getDeviceType().equals(TransNetRemote.getType())
                || n.getDeviceType().equals(TransparentNode.getType())
                || n.getDeviceType().equals(X710Node.getType())
                || n.getDeviceType().equals(X790Node.getType())
                || n.getDeviceType().equals(X810Node.getType())
                || n.getDeviceType().equals(X810Master.getType())
                || n.getDeviceType().equals(X810Remote.getType())) {
            transPan = new TransPanel(this, n);
            snmpPan = null;
            entraNetPan = null;
        }
        else if (n.getDeviceType().equals(EntraNetRemoteNode.getType())) {
            entraNetPan = new EntraNetPanel(this, n);
            snmpPan = null;
            transPan = null;
        }
        else {
            //node has snmp protocol
            snmpPan = new SNMPPanel(this, n);
            transPan = null;
            entraNetPan = null;
        }

        createAndShowGUI();
    }

    protected Point point = null;
    protected MapUI map;
    protected JTabbedPane tabPane;

    /**
     * Drops the SNMP and transparent panel references, then hides and disposes the dialog.
     */
    protected void close() {
        snmpPan = null;
        transPan = null;
        frame.setVisible(false);
        frame.dispose();
    }

    /**
     * Non-null panels become tabs in a fixed order (SNMP, transparent, EntraNet), and Parameters
     * comes last when a node is being edited.
     */
    public void createAndShowGUI() {
        tabPane = new JTabbedPane();
        frame = new MDSJDialog(map.getFrame(), "Node Properties Configuration");
        if (snmpPan != null)
            tabPane.add("SNMP Device", snmpPan);
        if (transPan != null)
            tabPane.add("Transparent Device", transPan);
        if (entraNetPan != null)
            tabPane.add("EntraNet Remote Device", entraNetPan);
        if (node != null)   //we are editing a current node
            this.createPollParamPane();

        frame.getContentPane().add(tabPane);

        //Display the window.
        frame.setMinimumSize(new Dimension(100, 80));
        frame.setMaximumSize(new Dimension(20000, 8000));
        // The preferred size is set before pack, so pack sizes the dialog to 450 by 500 within the
        // minimum and maximum given above.
        frame.setPreferredSize(new Dimension(450, 500));
        WindowManager.center(frame, 380, 210);
        frame.setResizable(true);
        frame.pack();
        frame.setVisible(true);
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowOpened(WindowEvent e) {
    }

    public void windowClosing(WindowEvent e) {
    }

    public void windowClosed(WindowEvent e) {
    }

    public void windowActivated(WindowEvent e) {
    }

    public void windowDeactivated(WindowEvent e) {
    }

    private void jbInit() throws Exception {
    }

    /**
     * Needs tabPane to exist already, which is why it is only called from createAndShowGUI after
     * the tabbed pane is built.
     */
    protected void createPollParamPane() {
        JScrollPane scrollPoll = new JScrollPane(new PollParametersPanel(node));
        tabPane.add("Parameters", scrollPoll);
    }


}
