/*
 * Shows a dialog for adding, editing or deleting a data connection, either a local serial link or
 * a remote IP link. The inner panel classes create the shared field widgets, so a panel must be
 * built before those widgets are filled or read. The add constructors show both tabs. The edit
 * constructors show only the tab that matches the stored properties and preload it. A button press
 * reads the selected tab into a fresh HardwarePropertiesDLink, asks for confirmation, and then
 * sends a NodeCommand through MDSMediator.
 */
package MDS.GUI.Nodes;

import MDS.GUI.Utilities.IPAddressField;
import MDS.GUI.Utilities.MDSJDialog;
import MDS.GUI.WindowManager;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.HardwarePropertiesDLink;
import MDS.Nodes.NodeCommand;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Every constructor finishes by calling setUp, which packs and shows the dialog, so the caller
 * gets a visible dialog straight away.
 */
public class EditDCIFrame extends MDSJDialog implements ActionListener {

    JTabbedPane tab = new JTabbedPane();
    LocalPanel local;
    RemotePanel remote;
    JButton jbtnAdd = new JButton("Add");
    JButton jbtnEdit = new JButton("Edit");
    JButton jbtnDelete = new JButton("Delete");
    JButton jbtnCancel = new JButton("Cancel");

    /**
     * The remote widgets, like the local combo boxes below, are assigned by the inner panel
     * constructors rather than by these declarations.
     */
    IPAddressField jtfIpAddress;

    JTextField jtfRxPort = new JTextField();

    JComboBox jcbCommPort;

    JComboBox jcbBaudRate;

    JComboBox jcbDataBits;

    JComboBox jcbParity;

    JComboBox jcbStopBits;

    /**
     * Holds the properties being edited; it is null in add mode, and the Edit and Delete paths
     * read it.
     */
    HardwarePropertiesDLink theProps;

    JComboBox jcbPollTypeLocal, jcbPollTypeRemote;

    /**
     * Add mode: both tabs are present and only Add gets a listener; Cancel gets its listener in
     * setUp.
     */
    public EditDCIFrame(Frame frame) {
        super(frame, "Add New Connection");
        local = new LocalPanel();
        remote = new RemotePanel();
        tab.add(local);
        tab.add(remote);
        jbtnAdd.addActionListener(this);
        setUp(false);
    }

    public EditDCIFrame(MDSJDialog frame) {
        super(frame, "Add New Connection");
        local = new LocalPanel();
        remote = new RemotePanel();
        tab.add(local);
        tab.add(remote);
        jbtnAdd.addActionListener(this);
        setUp(false);
    }

    /**
     * Edit mode: only the tab for the stored connection kind is built, so the other panel field
     * stays null and its widgets stay unassigned.
     */
    public EditDCIFrame(MDSJDialog frame, HardwarePropertiesDLink props) {
        super(frame, "Edit/Delete Connection");
        jbtnEdit.addActionListener(this);
        jbtnDelete.addActionListener(this);
        theProps = props;
        if (props.local) {
            // The LocalPanel must be built first, because its constructor creates the combo boxes
            // that the next lines select into.
            local = new LocalPanel();
            tab.add(local);
            // Values are matched as strings, so a baud rate of 9600 selects the item "9600"; a
            // value that is not in the list leaves the panel's default selected.
            jcbBaudRate.setSelectedItem(props.baudRate + "");
            jcbCommPort.setSelectedItem(props.portID + "");
            jcbDataBits.setSelectedItem(props.databits + "");
            selectParity(props.parity);
            // A stored stop-bit count of 3 is shown as "1.5"; any other value, such as 2, is shown
            // as "2".
            jcbStopBits.setSelectedItem(props.stopbits == 3 ? "1.5" : props.stopbits + "");
            if (props.bAllowIntrusive)
                jcbPollTypeLocal.setSelectedItem("Intrusive");
            else
                jcbPollTypeLocal.setSelectedItem("Non-Intrusive");
        } else {
            // The RemotePanel constructor creates the IP field and the port field that are filled
            // below.
            remote = new RemotePanel();
            tab.add(remote);
            jtfIpAddress.setText(props.sIPAddress);
            jtfRxPort.setText(props.nPort + "");
            if (props.bAllowIntrusive)
                jcbPollTypeRemote.setSelectedItem("Intrusive");
            else
                jcbPollTypeRemote.setSelectedItem("Non-Intrusive");

        }

        setUp(true);
    }

    /**
     * Same as the dialog-owner edit constructor, but takes a Frame as the parent.
     */
    public EditDCIFrame(Frame frame, HardwarePropertiesDLink props) {
        super(frame, "Edit/Delete Connection");
        jbtnEdit.addActionListener(this);
        jbtnDelete.addActionListener(this);
        theProps = props;
        if (props.local) {
            local = new LocalPanel();
            tab.add(local);
            jcbBaudRate.setSelectedItem(props.baudRate + "");
            jcbCommPort.setSelectedItem(props.portID + "");
            jcbDataBits.setSelectedItem(props.databits + "");
            selectParity(props.parity);
            jcbStopBits.setSelectedItem(props.stopbits == 3 ? "1.5" : props.stopbits + "");
            if (props.bAllowIntrusive)
                jcbPollTypeLocal.setSelectedItem("Intrusive");
            else
                jcbPollTypeLocal.setSelectedItem("Non-Intrusive");
        } else {
            remote = new RemotePanel();
            tab.add(remote);
            jtfIpAddress.setText(props.sIPAddress);
            jtfRxPort.setText(props.nPort + "");
            if (props.bAllowIntrusive)
                jcbPollTypeRemote.setSelectedItem("Intrusive");
            else
                jcbPollTypeRemote.setSelectedItem("Non-Intrusive");

        }

        setUp(true);
    }

    /**
     * The edit flag decides whether the button row holds Edit and Delete or only Add; Cancel is
     * always added last.
     */
    private void setUp(boolean edit) {

        getContentPane().setLayout(new BorderLayout());
        JPanel buttonpane = new JPanel();
        buttonpane.setLayout(new GridLayout());
        if (edit) {
            WindowManager.setButtonSize(jbtnEdit);
            WindowManager.setButtonSize(jbtnDelete);
            buttonpane.add(jbtnEdit);
            buttonpane.add(jbtnDelete);
        } else {
            WindowManager.setButtonSize(jbtnAdd);
            buttonpane.add(jbtnAdd);
        }
        jbtnCancel.addActionListener(this);
        WindowManager.setButtonSize(jbtnCancel);
        buttonpane.add(jbtnCancel);
        getContentPane().add(buttonpane, BorderLayout.SOUTH);
        getContentPane().add(tab, BorderLayout.CENTER);
        // Packing before setVisible sizes the dialog to its tabs and buttons before it appears.
        this.pack();
        this.setVisible(true);
        this.repaint();

    }

    /**
     * Selects the parity entry whose first letter matches the stored parity character.
     */
    private void selectParity(char parity) {
        // Matches on the first letter of each label, so the stored parity 'E' selects "Even" at
        // index 1; if no label starts with that character, the selection is left unchanged.
        for (int i = 0; i < jcbParity.getItemCount(); i++) {
            if (((String) jcbParity.getItemAt(i)).charAt(0) == parity) {
                jcbParity.setSelectedIndex(i);
            }
        }
    }

    /**
     * Each open overload builds the dialog, which shows itself, and always returns 1.
     */
    public static int open(Frame parent) {
        new EditDCIFrame(parent);
        return 1;
    }

    public static int open(MDSJDialog parent) {
        new EditDCIFrame(parent);
        return 1;
    }

    public static int open(MDSJDialog parent, HardwarePropertiesDLink prop) {
        new EditDCIFrame(parent, prop);
        return 1;
    }

    public static int open(Frame parent, HardwarePropertiesDLink prop) {
        new EditDCIFrame(parent, prop);
        return 1;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // Cancel returns before any field is parsed, so it closes the dialog even when the fields
        // hold bad input.
        if (e.getSource() == jbtnCancel) {
            this.dispose();
            return;
        }
        // Fields are read from whichever tab is selected before the remaining buttons are checked.
        HardwarePropertiesDLink params = new HardwarePropertiesDLink();
        if(theProps != null)
            params.dciIndex = theProps.dciIndex;    //need the dci index if we are editing
        // In edit mode only one tab exists, so it is always the selected one; in add mode, the tab
        // showing when the button is pressed decides whether a local or a remote connection is
        // built.
        if (tab.getSelectedComponent() == local) {
            params.local = true;
            // Integer.parseInt is used on combo box items that hold only numeric strings, so these
            // parses always succeed.
            params.baudRate = Integer.parseInt((String) jcbBaudRate.getSelectedItem());
            params.databits = Integer.parseInt((String) jcbDataBits.getSelectedItem());
            params.parity = ((String) jcbParity.getSelectedItem()).charAt(0);
            // "1.5" stop bits are kept as 3, the serial port's number for them.
            params.stopbits = jcbStopBits.getSelectedItem().equals("1.5") ? 3 : Integer.parseInt((String) jcbStopBits.getSelectedItem());
            // portID takes the port name as it is listed in the Comm Port combo box.
            params.portID = (String) jcbCommPort.getSelectedItem();
            if (jcbPollTypeLocal.getSelectedItem().equals("Intrusive"))
                params.bAllowIntrusive = true;
            else
                params.bAllowIntrusive = false;
        } else if (tab.getSelectedComponent() == remote) {
            params.local = false;
            params.sIPAddress = jtfIpAddress.getText();
            // Integer.parseInt throws NumberFormatException on an empty or non-numeric RX Port,
            // and this happens before any button branch below is reached.
            params.nPort = Integer.parseInt(jtfRxPort.getText());
            if (jcbPollTypeRemote.getSelectedItem().equals("Intrusive"))
                params.bAllowIntrusive = true;
            else
                params.bAllowIntrusive = false;
        }

        if (e.getSource() == jbtnAdd) {
            final String message = "Are you sure you want to add connection to:\n" + params.toString();
            final int result = JOptionPane.showConfirmDialog(this, message, "Confirm", JOptionPane.YES_NO_OPTION);
            // If the user says No the dialog stays open for changes.
            if (result == JOptionPane.YES_OPTION) {
                // The two empty strings are passed as-is; the built parameters are the payload of
                // the "AddDCI" command.
                final NodeCommand com = new NodeCommand("", "", "AddDCI", params);
                MDSMediator.send(com);
                this.dispose();
            }
        } else if (e.getSource() == jbtnEdit) {
            // The confirmation message shows the old settings from theProps next to the new
            // settings read from the fields.
            final String message = "Are you sure you want to edit connection from:\n" + theProps.toString() + "\nto:\n" + params.toString();
            final int result = JOptionPane.showConfirmDialog(this, message, "Confirm", JOptionPane.YES_NO_OPTION);
            if (result == JOptionPane.YES_OPTION) {
                // params carries the dciIndex copied from theProps, so the edit refers to the same
                // connection.
                final NodeCommand com = new NodeCommand("", "", "Edit_Dlink", params);
                MDSMediator.send(com);
                this.dispose();
            }
        } else if (e.getSource() == jbtnDelete) {
            final String message = "Are you sure you want to delete connection to:\n" + theProps.toString();
            final int result = JOptionPane.showConfirmDialog(this, message, "Confirm", JOptionPane.YES_NO_OPTION);
            if (result == JOptionPane.YES_OPTION) {
                // Delete sends only a connection name built from the index, so index 2 becomes
                // "dci2"; the parsed fields are not used.
                final NodeCommand com = new NodeCommand("", "", "Delete_Dlink", "dci" + theProps.dciIndex);
                MDSMediator.send(com);
                this.dispose();
            }
        }
    }

    /**
     * The constructor assigns the outer dialog's IP field, RX port field and remote poll-type
     * combo box, and then places them in a three-row, two-column grid.
     */
    private class RemotePanel extends JPanel {

        private RemotePanel() {
            this.setName("Remote Connection");
            final JLabel lblIPAddress = new JLabel("IP Address");
            // The RX port field is replaced with a new one here, so the field created with the
            // outer object is never shown.
            jtfIpAddress = new IPAddressField();
            WindowManager.setTextBoxSize(jtfIpAddress);
            final JLabel lblRxPort = new JLabel("RX Port");
            jtfRxPort = new JTextField();
            WindowManager.setTextBoxSize(jtfRxPort);
            final JLabel lblPollType = new JLabel("Poll Type");
            // Poll type defaults to "Intrusive", the first item, until an edit constructor changes
            // the selection.
            final String[] pollTypes = {"Intrusive", "Non-Intrusive"};
            jcbPollTypeRemote = new JComboBox<String>(pollTypes);
            WindowManager.setSizeOfComboBox(jcbPollTypeRemote);

            this.setLayout(new GridBagLayout());
            this.add(lblIPAddress, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
            this.add(jtfIpAddress, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));

            this.add(lblRxPort, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
            this.add(jtfRxPort, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));

            this.add(lblPollType, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
            this.add(jcbPollTypeRemote, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));

        }

    }

    /**
     * The constructor assigns the outer dialog's serial combo boxes with their defaults (9600
     * baud, 8 data bits, no parity, 1 stop bit), and then lays out six label and control rows.
     */
    private class LocalPanel extends JPanel {

        private LocalPanel() {
            this.setName("Local Connection");
            final JLabel lblCommPort = new JLabel("Comm Port");
            jcbCommPort = new JComboBox();
            WindowManager.setSizeOfComboBox(jcbCommPort);
            // Must run before jcbCommPort is added to the layout, because updatePortList replaces
            // the combo box object; the grid then holds the replacement built from the port list.
            updatePortList();

            final JLabel lblBaudRate = new JLabel("Baud Rate");
            final String bauds[] = {"110", "300", "1200", "2400", "4800", "9600", "19200", "38400", "57600", "115200"};
            jcbBaudRate = new JComboBox<String>(bauds);
            jcbBaudRate.setSelectedItem("9600");
            WindowManager.setSizeOfComboBox(jcbBaudRate);

            final JLabel lblDataBits = new JLabel("Data Bits");
            final String databits[] = {"8", "7", "6", "5"};
            jcbDataBits = new JComboBox<String>(databits);
            jcbDataBits.setSelectedItem("8");
            WindowManager.setSizeOfComboBox(jcbDataBits);

            final JLabel lblParity = new JLabel("Parity");
            final String parity[] = {"None", "Even", "Odd", "Mark", "Space"};
            jcbParity = new JComboBox<String>(parity);
            jcbParity.setSelectedItem("None");
            WindowManager.setSizeOfComboBox(jcbParity);

            final JLabel lblStopBits = new JLabel("Stop Bits");
            // The "1.5" item is stored as 3 when read and shown again for 3 when loaded.
            final String stopbits[] = {"1", "1.5", "2"};
            jcbStopBits = new JComboBox<String>(stopbits);
            jcbStopBits.setSelectedItem("1");
            WindowManager.setSizeOfComboBox(jcbStopBits);

            final JLabel lblPollType = new JLabel("Poll Type");
            final String[] pollTypes = {"Intrusive", "Non-Intrusive"};
            jcbPollTypeLocal = new JComboBox<String>(pollTypes);
            WindowManager.setSizeOfComboBox(jcbPollTypeLocal);

            this.setLayout(new GridBagLayout());
            this.add(lblCommPort, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
            this.add(jcbCommPort, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
            this.add(lblBaudRate, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
            this.add(jcbBaudRate, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
            this.add(lblDataBits, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
            this.add(jcbDataBits, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
            this.add(lblParity, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
            this.add(jcbParity, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
            this.add(lblStopBits, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
            this.add(jcbStopBits, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));

            this.add(lblPollType, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
            this.add(jcbPollTypeLocal, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
        }

        /**
         * Asks the mediator for the available port names as a String array, and then rebuilds the
         * Comm Port combo box from that list.
         */
        private void updatePortList() {
            final NodeCommand com = new NodeCommand("", "", "Get_Ports", null);
            final String[] ports = (String[]) MDSMediator.sendAndReceive(com, String[].class);
            try {
                // Clears the items of the current combo box; a NullPointerException from this call
                // is caught and ignored.
                jcbCommPort.removeAllItems();
            } catch (NullPointerException e) {
                //ignore
            }
            // The new combo box is filled with the received port names and resized like the
            // others.
            jcbCommPort = new JComboBox<>(ports);
            WindowManager.setSizeOfComboBox(jcbCommPort);


        }

    }

}
