/*
 * Shows a radio auto-discovery search while it runs and turns the radios the user picks into
 * network nodes. Either constructor builds and shows the window first, then creates the
 * AutoDiscoverThread, runs it on its own thread and registers this frame as its observer. The
 * search reports back through update: a String replaces the status text, and each
 * MapNodeModelProperties is appended to two parallel lists, one of addresses for display and one
 * of full properties. On OK, the selected list indices pick properties out of the second list, so
 * both lists must grow together.
 */
package MDS.GUI;

import MDS.GUI.Maps.MapAttributes;
import MDS.GUI.Maps.MapUI;
import MDS.GUI.Nodes.MapNodeModel;
import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.GUI.Nodes.MapNodeView;
import MDS.GUI.Utilities.MDSJFrame;
import MDS.Nodes.AutoDiscoverThread;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

/**
 * AutoDiscoverNodeManager shows the status of a radio auto-discovery search
 * and the radios it has found.
 */
@SuppressWarnings({ "serial", "unused" })
public class AutoDiscoverNodeManager extends MDSJFrame implements ActionListener, Observer {
    
	// The search task; Cancel Search calls its kill method directly, and every way of closing the
	// window (OK, Cancel All, the close box) calls it through cleanUp.
	AutoDiscoverThread instance = null;
    // Thread that runs the search task, created and started by startManager.
    Thread runningThread = null;
    
    JPanel statusPanel, foundNodesPanel, creationPanel, window;
    JButton ok = null, cancel = null;
    JRadioButton currentMap = null, newMap = null, noMap = null;
    
    JLabel statusLabel = null;
    JButton pauseSearch = null, cancelSearch = null;
    
    JList foundNodesList = null;
    JButton selectAll = null;
    JLabel foundNodesLabel = null;
    DefaultListModel foundNodes = new DefaultListModel();
    // Always equals foundNodes.size(), since update increments it in the same step as each
    // addElement.
    int numNodesFound = 0;
    /** The map the search was started from: "current map" places the radios on it. */
    MapUI map = null;
    // Holds the properties of each found radio at the same index as its address in foundNodes,
    // which lets OK map selected list rows back to properties.
    java.util.Vector<MapNodeModelProperties> foundProperties = new java.util.Vector<MapNodeModelProperties>();
    
    public AutoDiscoverNodeManager(String function) {
        super("Status");
        
        showAndDisplayGUI();
        
        // Built with only a function string, the manager has no map, so OK later adds the chosen
        // radios to the network but places them on no map.
        instance = new AutoDiscoverThread(function);
        startManager();
    }
    
    public AutoDiscoverNodeManager(int[] ip1, int[] ip2, MapUI map) {
        super("Status");
        // Kept so OK can place radios on this map or open a new map beside it.
        this.map = map;
        
        showAndDisplayGUI();
        
        instance = new AutoDiscoverThread(ip1, ip2);
        startManager();
    }
    
    // Builds the three panels top to bottom, then packs, fixes the size and shows the window
    // before centering it; the constructors start the search only after this returns, so the
    // labels that update writes to already exist.
    private void showAndDisplayGUI() {
        window = new JPanel();
        
        statusPanel = this.createStatusPanel();
        foundNodesPanel = this.createFoundNodesPanel();
        creationPanel = this.createCreationPanel();
        
        window.setLayout(new BorderLayout());
        
        window.add(statusPanel, BorderLayout.NORTH);
        window.add(foundNodesPanel, BorderLayout.CENTER);
        window.add(creationPanel, BorderLayout.SOUTH);
        
        this.getContentPane().add(window);
        this.pack();
        this.setResizable(false);
        this.setVisible(true);
        
        WindowManager.center(this);
    }
    
    private JPanel createStatusPanel() {
        JPanel retVal = new JPanel();
        retVal.setLayout(new BoxLayout(retVal, BoxLayout.Y_AXIS));
        
        statusLabel = new JLabel("Loading...");
        statusLabel.setBorder(BorderFactory.createLoweredBevelBorder());
        
        statusLabel.setPreferredSize(new Dimension(400, 20));
        statusLabel.setMinimumSize(new Dimension(400, 20));
        statusLabel.setMaximumSize(new Dimension(400, 20));
        
        retVal.add(statusLabel);
        
        JPanel statusButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        
        pauseSearch = new JButton("Pause");
        cancelSearch = new JButton("Cancel");
        // Gives this button its own command so it is not confused with the bottom Cancel button,
        // whose command is Cancel All.
        cancelSearch.setActionCommand("Cancel Search");
        
        pauseSearch.addActionListener(this);
        cancelSearch.addActionListener(this);
        
        WindowManager.setButtonSize(pauseSearch);
        WindowManager.setButtonSize(cancelSearch);
        
        statusButtons.add(pauseSearch);
        statusButtons.add(cancelSearch);
        
        retVal.add(statusButtons);
        
        retVal.setBorder(BorderFactory.createTitledBorder("Status: "));
        
        return retVal;
    }
    
    private JPanel createFoundNodesPanel() {
        JPanel retVal = new JPanel();
        retVal.setLayout(new BoxLayout(retVal, BoxLayout.Y_AXIS));
        
        // The count is shown again each time a radio is found.
        foundNodesLabel = new JLabel("Found " + this.numNodesFound + " Radios.");
        // The list reads straight from foundNodes, so each addElement in update shows a new radio
        // as it arrives.
        foundNodesList = new JList(foundNodes);
        
        JScrollPane scroll = new JScrollPane(foundNodesList);
        
        JPanel selAllPan = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        selectAll = new JButton("Select All");
        selectAll.addActionListener(this);
        
        selAllPan.add(selectAll);
        
        retVal.add(foundNodesLabel);
        retVal.add(scroll);
        retVal.add(selAllPan);
        
        retVal.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        
        return retVal;
    }
    
    private JPanel createCreationPanel() {
        JPanel retVal = new JPanel();
        JPanel buttonsPanel = new JPanel();
        JPanel okCancelButtons = new JPanel();
        
        retVal.setLayout(new BoxLayout(retVal, BoxLayout.Y_AXIS));
        
        buttonsPanel.setLayout(new BoxLayout(buttonsPanel, BoxLayout.Y_AXIS));
        
        ButtonGroup buttons = new ButtonGroup();
        
        // The ButtonGroup makes the three choices exclusive; current map starts selected.
        currentMap = new JRadioButton("current map", true);
        newMap = new JRadioButton("new map");
        noMap = new JRadioButton("don't add to any map");
        
        buttons.add(currentMap);
        buttons.add(newMap);
        buttons.add(noMap);
        
        buttonsPanel.add(currentMap);
        buttonsPanel.add(newMap);
        buttonsPanel.add(noMap);
        
        buttonsPanel.setBorder(BorderFactory.createTitledBorder("Create Selected Nodes In: "));
        
        ok = new JButton("OK");
        cancel = new JButton("Cancel");
        cancel.setActionCommand("Cancel All");
        
        ok.addActionListener(this);
        cancel.addActionListener(this);
        
        okCancelButtons.add(ok);
        okCancelButtons.add(cancel);
        
        okCancelButtons.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        
        WindowManager.setButtonSize(ok);
        WindowManager.setButtonSize(cancel);
        
        retVal.add(buttonsPanel);
        retVal.add(okCancelButtons);
        
        return retVal;
    }
    
    public void actionPerformed(ActionEvent e) {
        // Buttons without setActionCommand report their label, so Select All and OK are matched by
        // their text.
        String action = e.getActionCommand();
        
        if (action.equals("Cancel All")) {
            this.cleanUp();
        } else if (action.equals("Cancel Search")) {
            int n = JOptionPane.showConfirmDialog(this, "Are you sure you want to cancel the search operation?", "Confirm Cancel", JOptionPane.YES_NO_OPTION);
            if (n == JOptionPane.YES_OPTION) {
                // Only stops the search; the window stays open so radios already found can still
                // be chosen.
                this.instance.kill();
            }
        } else if (action.equals("Select All")) {
            // Selects every row from index 0 to the last one.
            foundNodesList.setSelectionInterval(0, foundNodes.size() - 1);
        } else if (action.equals("OK")) {
            // the chosen radios join the network, and the current or a new map in a row when one is
            // chosen
            MapUI target = map == null ? null : currentMap.isSelected() ? map : newMap.isSelected() ? createMap() : null;
            // New radios are placed left to right 100 apart at y 5: three of them land at x 5, 105
            // and 205. A radio whose address the map already holds is still added to the network
            // but is not placed and does not advance x.
            int x = 5;
            for (int index : foundNodesList.getSelectedIndices()) {
                MapNodeModelProperties props = foundProperties.get(index);
                MapNodeModel model = new MapNodeModel(props.deviceIdentifier, props);
                GUIManager.addNode(model);
                if (target != null && target.getView().getDocument().findNode(props.deviceAddress) == null) {
                    target.getView().placeNode(new MapNodeView(model), new Point(x, 5));
                    x += 100;
                }
            }
            // Only a map made by this dialog is saved here; the map the search started from is
            // left as it is.
            if (target != null && target != map) {
                target.getControl().saveMap();
            }
            this.cleanUp();
        }
    }
    
    /**
     * A new map, made as Map Selection's New Map makes it and opened beside the map the search was
     * started from; null when the dialog makes none.
     */
    private MapUI createMap() {
        // Null attributes mean no map was made, and OK then places no radios on any map.
        MapAttributes attributes = map.getManager().getMapSelector().createNewMap();
        if (attributes == null) {
            return null;
        }
        map.getManager().addMaps(new MapAttributes[] { attributes }, map.getFrame());
        // Takes the last map in the frame's map list as the one just added.
        return (MapUI) map.getFrame().getMapList().getLast();
    }

    public void update(Observable o, Object arg) {
        // Arguments of any other type are ignored.
        if (arg instanceof String) {
            this.statusLabel.setText((String) arg);
        } else if (arg instanceof MapNodeModelProperties) {
            foundNodes.addElement(((MapNodeModelProperties) arg).deviceAddress);
            foundProperties.add((MapNodeModelProperties) arg);
            numNodesFound++;
            foundNodesLabel.setText("Found " + this.numNodesFound + " Radios.");
        }

    }
    
    // The thread is started before this frame registers as its observer.
    private void startManager() {
        this.runningThread = new Thread(instance);
        this.runningThread.start();
        
        this.instance.addObserver(this);
    }
    
    @Override
    public void windowClosing(WindowEvent e) {
        cleanUp();
    }
    
    private void cleanUp() {
        this.instance.kill();
        this.dispose();
    }

}
