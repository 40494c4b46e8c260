/*
 * Builds and shows a window where the user picks or types a node IP address and then asks the map
 * document to poll it. createAndShowGUI must be called first: it stores the document and builds an
 * IP tab with an editable combo box, an empty SNMP tab and an OK/Cancel row. It then sizes,
 * centres and shows the frame. Every control reports to actionPerformed, which records the combo
 * choice in a field and uses it when OK is pressed.
 */
package MDS.GUI.PollManager;

import MDS.GUI.Maps.MapUIDocument;
import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.WindowManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * <p>Description: Lets the user pick a node IP address to poll</p>
 */

public class PollView extends MDSJFrame implements ActionListener {
    private JPanel southPanel = new JPanel();
    private JPanel ipConfigPanel;
    private JPanel snmpConfigPanel;
    private WindowManager myWindowManager = new WindowManager();
    private JButton cancelButton;
    private JButton okButton;
    private JTabbedPane tabbedPane;

    private MapUIDocument nodeDoc;
    /**
     * Last value picked or typed in the combo box. It stays null until the combo fires its first
     * action, so pressing OK before that polls nothing.
     */
    private String sIPtoPoll;


    public void createAndShowGUI(MapUIDocument doc) {
        setTitle("Poll Manager");

        this.nodeDoc = doc;

        tabbedPane = new JTabbedPane();
        // Stays null when no document is given, which leaves the combo box empty. Otherwise the
        // node list is copied into a new Vector, so the blank entry added later changes only this
        // copy and not the document's list.
        Vector vIPList = null;
        if (nodeDoc!=null) {
            vIPList = new Vector(nodeDoc.getNodeIPList());
        }

        createIPConfigGUI(vIPList);  // Create IP Config GUI
        createSNMPConfigGUI();       // Create SNMP Config GUI
        createSouthPanel();          // Cancel, OK Buttons

        tabbedPane.add(ipConfigPanel, "IP Configuration");
        tabbedPane.add(snmpConfigPanel, "SNMP Configuration");

        this.add(tabbedPane, BorderLayout.CENTER);
        this.add(southPanel, BorderLayout.SOUTH);

        setPreferredSize(new Dimension(400, 250));
        // Makes OK the default button, so pressing Enter in the frame fires the OK action.
        getRootPane().setDefaultButton(okButton);
        //Center the Dialog to the window.
        myWindowManager.center(this, 400, 250);
        pack();
        setVisible(true);
    }

    private void createSNMPConfigGUI() {
        snmpConfigPanel = new JPanel();
    }

    private void createIPConfigGUI(Vector vIPList) {
        ipConfigPanel = new JPanel();
        ipConfigPanel.setLayout(new GridBagLayout());
        JLabel ipLabel = new JLabel("IP Address to Poll:");
        JComboBox ipCombo;
        if (vIPList!=null) {
            // The blank entry goes first, so the list opens with no address selected instead of
            // the first node.
            vIPList.add(0, "");
            ipCombo = new JComboBox(vIPList);   // prepopulate, when available
        } else {
            ipCombo = new JComboBox();
        }
        ipCombo.setEditable(true);
        myWindowManager.setSizeOfComboBox(ipCombo);
        // Both picking an item and confirming typed text fire this command, and actionPerformed
        // uses it to store the current selection.
        ipCombo.setActionCommand("ComboBox");
        ipCombo.addActionListener(this);
        ipConfigPanel.add(ipLabel,
                new GridBagConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 20, 5, 2), 0, 0));
        ipConfigPanel.add(ipCombo,
                new GridBagConstraints(2, 1, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 2, 5, 20), 0, 0));

    }

    private void createSouthPanel() {
        southPanel = new JPanel();
        //set default layout
        southPanel.setLayout(new GridBagLayout());
        //Cancel button

        cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(this);
        cancelButton.setActionCommand("Cancel");
        myWindowManager.setButtonSize(cancelButton);

        okButton = new JButton("OK");
        okButton.addActionListener(this);
        okButton.setActionCommand("OK");
        myWindowManager.setButtonSize(okButton);

        // Cancel sits in grid column 2 and OK in column 1, so OK shows to the left of Cancel.
        southPanel.add(cancelButton,
                new GridBagConstraints(2, 1, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(30, 5, 15, 5), 0, 0));
        southPanel.add(okButton,
                new GridBagConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(30, 5, 15, 5), 0, 0));
    }

    public void actionPerformed(ActionEvent e) {
        if("Cancel".equals(e.getActionCommand())) {
            setVisible(false);
            dispose();
        } else if("OK".equals(e.getActionCommand())) {
            // Polls only when an address has been recorded and a document was given. The window
            // stays open, so more addresses can be polled in turn until Cancel is pressed.
            if (sIPtoPoll!=null && nodeDoc!=null) {
                nodeDoc.pollNodeWithIP(sIPtoPoll);
            }
        } else if("ComboBox".equals(e.getActionCommand())) {
            // Reads the current item of the combo box that fired the event. For text typed into
            // the editable box, this is the typed string.
            this.sIPtoPoll = (String)((JComboBox)e.getSource()).getSelectedItem();
        }
    }

}
