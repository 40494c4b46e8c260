package MDS.GUI.Nodes;

import MDS.GUI.Maps.GridView;
import MDS.GUI.Maps.MapUI;
import MDS.GUI.Utilities.MDSImageFilter;
import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.WindowManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * NodeDisplayOptionsView.java
 *
 * Presents a panel of options describing what will be drawn on the map.
 */
public class NodeDisplayOptionsView extends MDSJFrame {

    /**
     * Options dialog for one map: checkboxes reflect the map's current flags and write back only
     * on OK or Apply.
     */
    private JTabbedPane centerPanel;
    private JPanel southPanel = new JPanel();
    private JButton closeButton, okButton, applyButton;
    private JCheckBox jcbNodeRssi, jcbNodeAddr, jcbNodePoll, jcbMapBackground, jcbMapDraggable, jcbMapGrid;
    private JButton jbtnGridConfigure;
    private GridView gridView;
    private JCheckBox jcbLinkDisplay, jcbLinkName;
    private JCheckBox jcbTrapDisplay;
    private JButton jbtnBackground;
    private MapUI myMap;
    private File background = null;

    /**
     *
     * @param m The map
     */
    public NodeDisplayOptionsView(MapUI m) {
        // createAndShowGUI must run before init, because init sets the checkboxes and button that
        // the panels create.
        myMap = m;
        createAndShowGUI();
        init();
    }

    /**
     * Show a GUI for the user to change the
     * attributes of the map.
     * This includes showing a new frame with
     * tabs of check boxes and buttons.
     */
    public void createAndShowGUI() {
        this.setTitle("Display Options");
        createCenterPanel();
        createSouthPanel();
        add(centerPanel, BorderLayout.CENTER);
        add(southPanel, BorderLayout.SOUTH);
        setPreferredSize(new Dimension(300, 250));
        // Pressing Enter acts as OK, which saves and closes.
        getRootPane().setDefaultButton(okButton);
        // Centering uses the same 300x250 as the preferred size.
        WindowManager.center(this, 300, 250);
        pack();
        setVisible(true);
    }

    /**
     * Sets up south panel with ok, close and apply buttons
     */
    private void createSouthPanel() {
        southPanel = new JPanel();
        southPanel.setLayout(new GridBagLayout());
        closeButton = new JButton("Close");
        closeButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                close();
            }
        });

        WindowManager.setButtonSize(closeButton);

        okButton = new JButton("OK");
        okButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // If save refuses (background shown with no file), the dialog stays open so the
                // choices are kept.
                if (save()) {
                    close();
                }
            }
        });
        WindowManager.setButtonSize(okButton);

        applyButton = new JButton("Apply");
        applyButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                save();
            }
        });
        WindowManager.setButtonSize(applyButton);

        // Grid columns put the buttons in the order OK, Apply, Close despite being added in a
        // different order.
        southPanel.add(closeButton,
                new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(15, 5, 15, 5), 0, 0));

        southPanel.add(okButton,
                new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(15, 5, 15, 5), 0, 0));

        southPanel.add(applyButton,
                new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(15, 5, 15, 5), 0, 0));
    }

    private void close() {
        this.dispose();
    }

    /**
     * Saves the choices to the map; false when it refuses them.
     */
    private boolean save() {
        // if user checks show map background they must set the background image
        if (background == null && jcbMapBackground.isSelected()) {
            JOptionPane.showMessageDialog(this, "You must select the background image for this map.", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // save all attributes to the map
        myMap.setNodeAddr(jcbNodeAddr.isSelected());
        myMap.setNodeRSSI(jcbNodeRssi.isSelected());
        myMap.setNodePoll(jcbNodePoll.isSelected());
        myMap.setAlarmDisplay(jcbTrapDisplay.isSelected());
        // The file is always written, even when the background is unticked, so a chosen file is
        // kept for later.
        myMap.setBackgroundFile(background);
        myMap.setMapBackground(jcbMapBackground.isSelected());
        myMap.setMapDraggable(jcbMapDraggable.isSelected());
        myMap.setShowGrid(jcbMapGrid.isSelected());
        myMap.setLinkDisplay(jcbLinkDisplay.isSelected());
        myMap.setLinkName(jcbLinkName.isSelected());
        return true;
    }

    /**
     * Load data from the map into the panels
     */
    private void init() {
        // node panel
        jcbNodeAddr.setSelected(myMap.showNodeAddr());
        jcbNodeRssi.setSelected(myMap.showNodeRssi());
        jcbNodePoll.setSelected(myMap.showNodePoll());
        // map panel
        jcbMapBackground.setSelected(myMap.showMapBackground());
        jcbMapDraggable.setSelected(myMap.showMapDraggable());
        jcbMapGrid.setSelected(myMap.showMapGrid());
        // A map without a background file leaves the local field null, which save then checks.
        if (myMap.getBackgroundFile() == null) {
            jbtnBackground.setText("No Background Image");
        } else {
            jbtnBackground.setText(myMap.getBackgroundFile().getName());
            // Without this, saving with the box ticked but no new file chosen would be refused.
            background = myMap.getBackgroundFile(); // ensure background file is set
        }
        // link panel
        jcbLinkDisplay.setSelected(myMap.showLinks());
        jcbLinkName.setSelected(myMap.showLinkName());
        // trap panel
        jcbTrapDisplay.setSelected(myMap.showAlarms());
    }

    /**
     * Tab titles come from each panel's setName.
     */
    private void createCenterPanel() {
        centerPanel = new JTabbedPane();
        centerPanel.add(createNodeOptionsPanel());
        centerPanel.add(createMapOptionsPanel());
        centerPanel.add(createLinkOptionsPanel());
        centerPanel.add(createTrapOptionsPanel());
    }

    private JPanel createNodeOptionsPanel() {
        JPanel pan = new JPanel(new GridLayout(4, 1));
        pan.setName("Node Options");
        // show rssi checkbox
        jcbNodeRssi = new JCheckBox("Show RSSI");
        pan.add(jcbNodeRssi);
        // show addr checkbox
        jcbNodeAddr = new JCheckBox("Show Address");
        pan.add(jcbNodeAddr);
        // show polling
        jcbNodePoll = new JCheckBox("Show Polling Status");
        pan.add(jcbNodePoll);
        return pan;
    }

    private JPanel createMapOptionsPanel() {
        // Three rows by two columns; the empty label fills the cell beside "Draggable Map" so the
        // grid pair lands on the third row.
        JPanel pan = new JPanel(new GridLayout(3, 2));
        pan.setName("Map Options");
        // show map background
        jcbMapBackground = new JCheckBox("Show Background");
        pan.add(jcbMapBackground);
        // background file
        jbtnBackground = new JButton();
        jbtnBackground.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                File bgfile = selectBackgroundFile();
                // nothing to change if the user cancelled the chooser
                if (bgfile != null) {
                    jbtnBackground.setText(bgfile.getName());
                    background = bgfile;
                }
            }
        });
        pan.add(jbtnBackground);
        // map is draggable
        jcbMapDraggable = new JCheckBox("Draggable Map");
        pan.add(jcbMapDraggable);
        pan.add(new JLabel());
        // show grid
        jcbMapGrid = new JCheckBox("Show Grid");
        pan.add(jcbMapGrid);
        // grid config btn
        jbtnGridConfigure = new JButton("Configure");
        jbtnGridConfigure.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Each click makes a new grid window; the reference keeps only the latest.
                gridView = new GridView(myMap);
                gridView.setVisible(true);
            }
        });
        pan.add(jbtnGridConfigure);
        return pan;
    }

    private File selectBackgroundFile() {
        // Open Dialog box - This is a GUI which will enable the user to choose an image file from the current directory
        final JFileChooser imageFileChooser = new JFileChooser();

        // restrict to image file types
        imageFileChooser.removeChoosableFileFilter(imageFileChooser.getAcceptAllFileFilter());
        imageFileChooser.addChoosableFileFilter(new MDSImageFilter());

        File f = new File(System.getProperty("user.dir"));

        imageFileChooser.setCurrentDirectory(f);

        imageFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        //Getting the user input
        File retVal = null;

        int returnVal = imageFileChooser.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            retVal = imageFileChooser.getSelectedFile();
        }

        // Returns null when the user cancels or closes the chooser.
        return retVal;
    }

    private JPanel createLinkOptionsPanel() {
        JPanel pan = new JPanel(new GridLayout(4, 1));
        pan.setName("Link Options");
        jcbLinkDisplay = new JCheckBox("Show Links");
        pan.add(jcbLinkDisplay);
        jcbLinkName = new JCheckBox("Show Link Name");
        pan.add(jcbLinkName);
        return pan;
    }

    private JPanel createTrapOptionsPanel() {
        JPanel pan = new JPanel(new GridLayout(1,1));
        pan.setName("Trap Display");
        jcbTrapDisplay = new JCheckBox("Show Trap Information On Map");
        pan.add(jcbTrapDisplay);
        return pan;
    }
}
