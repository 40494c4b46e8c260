/*
 * Shows a fixed-size window with two lists of every node in the map's document, letting the user
 * pick one From node and any number of To nodes. On OK it opens one NewLinkDlg for each To node.
 * init builds and shows the window, so the MapUI constructor needs a map whose document can
 * already list its nodes. actionPerformed reads both selections and warns about, then skips, any
 * To node equal to the From node. It passes the two nodes' port labels and a multi-target flag to
 * each dialog, and each dialog disposes this frame after its own OK.
 */
package MDS.GUI.Links;

import MDS.GUI.Maps.MapUI;
import MDS.GUI.Nodes.MapNodeView;
import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.WindowManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class LinkCreator extends MDSJFrame implements ActionListener {

    private JPanel contentPane;
    private JPanel centerPanel;
    private JList fromList;
    private JList toList;
    private MapUI map;
    private JButton okButton;
    private JButton closeButton;
    /**
     * Hold the last selection read by actionPerformed; toNode is reassigned on each pass of its
     * loop.
     */
    private MapNodeView fromNode;
    private MapNodeView toNode;
    private WindowManager myWindowManager = new WindowManager();
    /**
     * Set when more than one To node is picked, and passed to each NewLinkDlg so that dialog
     * leaves out its name field.
     */
    private boolean multipleLinkCreationMode = false;

    /**
     * Builds nothing: map stays null and no window is shown.
     */
    public LinkCreator() {
    }

    public LinkCreator(MapUI m) {
        super("Create New Link");
        map = m;
        init();
    }

    public void init() {

        contentPane = (JPanel) getContentPane();
        contentPane.setLayout(new BorderLayout());

        centerPanel = new JPanel();
        centerPanel.setLayout(new GridBagLayout());

        // Each list gets its own array of the same node views, so a From and a To entry that are
        // equal are the same node.
        fromList = new JList( map.getDocument().getAllNodes().toArray() );
        fromList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        fromList.setMinimumSize(new Dimension(100, 200));
        JScrollPane fromScroll = new JScrollPane(fromList);
        fromScroll.setViewportBorder(BorderFactory.createLineBorder(Color.gray));

        toList = new JList( map.getDocument().getAllNodes().toArray() );
        // Multiple selection is what lets one OK create several links from a single source.
        toList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        toList.setMinimumSize(new Dimension(100, 200));
        JScrollPane toScroll = new JScrollPane(toList);
        toScroll.setViewportBorder(BorderFactory.createLineBorder(Color.gray));

        JLabel fromLabel = new JLabel("From Node:");
        fromLabel.setFont(new java.awt.Font("Sans serif", java.awt.Font.BOLD, 11));

        JLabel toLabel = new JLabel("To Node:");
        toLabel.setFont(new java.awt.Font("Sans serif", java.awt.Font.BOLD, 11));

        JLabel instructionsLabel = new JLabel("NOTE: Use ctrl key to select more than one To Node for any one From Node.");
        instructionsLabel.setFont(new java.awt.Font("Sans serif", java.awt.Font.PLAIN, 10));

        centerPanel.add(fromLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 15, 0, 0), 0, 0));
        centerPanel.add(fromScroll, new GridBagConstraints(0, 1, 1, 1, 0.5, 0.5, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(10, 15, 20, 5), 0, 0));

        centerPanel.add(toLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
        centerPanel.add(toScroll, new GridBagConstraints(1, 1, 1, 1, 0.5, 0.5, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(10, 5, 20, 15), 0, 0));

        // Spans three columns so the note sits centered under both lists.
        centerPanel.add(instructionsLabel, new GridBagConstraints(0, 2, 3, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 15, 20, 5), 0, 0));

        JPanel southPanel = new JPanel();
        southPanel.setLayout(new GridBagLayout());

        //put buttons at the bottom
        okButton = new JButton("OK");
        okButton.addActionListener(this);
        myWindowManager.setButtonSize(okButton);

        closeButton = new JButton("Cancel");
        closeButton.addActionListener(this);
        myWindowManager.setButtonSize(closeButton);
        // Pressing Enter in the window acts as OK.
        getRootPane().setDefaultButton(okButton);

        // Grid column, not add order, decides placement: OK sits on the left in column 0 and
        // Cancel on the right in column 1.
        southPanel.add(closeButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 20, 5), 0, 0));


        southPanel.add(okButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 5, 20, 0), 0, 0));

        contentPane.add(centerPanel, BorderLayout.CENTER);
        contentPane.add(southPanel, BorderLayout.SOUTH);

        // pack lays out the components, then setSize replaces the packed size with a fixed 450 by
        // 400 that cannot be resized.
        pack();
        this.setSize(450, 400);
        setResizable(false);
        myWindowManager.center(this);
        setVisible(true);
    }

    public void actionPerformed(ActionEvent e) {
        Object[] toSelected = null;
        if (e.getSource() == okButton) {
            try {
                // With no From selection this is null, and the first getPortLabel or getName call
                // on it throws into the catch below.
                fromNode = (MapNodeView) fromList.getSelectedValue();
                toSelected = toList.getSelectedValues();
                if (toSelected.length > 1) {
                    multipleLinkCreationMode = true;
                }
                // Reading index 0 before the loop throws when no To node is selected, so an empty
                // selection reaches the error message instead of silently doing nothing.
                toNode = (MapNodeView) toSelected[0];

                for (int i = 0; i < toSelected.length; i++) {
                    toNode = (MapNodeView) toSelected[i];

                    // A self-link only warns and the loop goes on, so picking A as From and A and
                    // B as To still opens a dialog for A to B.
                    if (!(toNode.equals(fromNode))) {
                        NewLinkDlg dialog = new NewLinkDlg(this, map, fromNode.getPortLabel(), toNode.getPortLabel(), multipleLinkCreationMode, true);
                        myWindowManager.center(dialog);
                        dialog.setVisible(true);
                    } else {
                        JOptionPane.showMessageDialog(null, "Cannot create link from one node to itself", "Link " + fromNode.getName() + " to " + toNode.getName() + " Not Created", JOptionPane.WARNING_MESSAGE);
                    }
                }//for
            } catch (Exception ex) {
                // Any exception in the block lands here, including one thrown while building a
                // dialog, so this message does not always mean a selection was missing.
                JOptionPane.showMessageDialog(null, "You must specify a From Node and a To Node to create this link.", "Error Creating New Link", JOptionPane.ERROR_MESSAGE);
            }
        } else if (e.getSource() == closeButton) {
            dispose();
        }

    }
}
