/*
 * Shows a modal-style dialog where the user enters an SNMP v1 read community and write community,
 * each typed twice, and returns them as a HardwarePropertiesV1. A static show method builds the
 * dialog, and the constructor runs init, which lays out the form and makes it visible. The OK
 * listener compares each pair of fields and stores a new result in hardwareProps only when both
 * pairs match, then disposes the window. The show method then returns that field, which is null if
 * the dialog closed any other way.
 */
package MDS.GUI.Nodes;

import MDS.GUI.Utilities.MDSJDialog;
import MDS.GUI.WindowManager;
import MDS.Nodes.HardwarePropertiesV1;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * Popup window for user to input SNMPV1 configurations
 */
public class SNMPV1OptionsBox extends MDSJDialog{
    /**
     * Result read by the static show methods; it stays null unless OK passes both confirmation
     * checks, so Cancel leaves the caller with null.
     */
    HardwarePropertiesV1 hardwareProps = null;

    JLabel lblHeader = new JLabel("SNMP V1 Configuration Settings");
    JLabel lblReadCommunity1 = new JLabel("Read Community");
    JLabel lblReadCommunity2 = new JLabel("Confirm Read Community");
    JLabel lblWriteCommunity1 = new JLabel("Write Community");
    JLabel lblWriteCommunity2 = new JLabel("Confirm Write Community");

    JPasswordField jtfReadCommunity1  = new JPasswordField();
    JPasswordField jtfReadCommunity2 = new JPasswordField();
    JPasswordField jtfWriteCommunity1 = new JPasswordField();
    JPasswordField jtfWriteCommunity2 = new JPasswordField();

    JButton jbtnDefaults = new JButton("Set MDS Defaults");
    JButton jbtnOK = new JButton("OK");
    JButton jbtnCancel = new JButton("Cancel");

    /**
     * Blank-form constructor; the passed flag and init's setVisible call both run during
     * construction, so the form is shown before the constructor returns.
     */
    private SNMPV1OptionsBox(DevicePropertiesConfigurator configurator){
        super(configurator.frame,"SNMP V1 Configure", true);
        init();
    }

    /**
     * props is dereferenced, so it must not be null; both boxes of each pair get the same stored
     * value, so pressing OK unchanged passes the match checks.
     */
    private SNMPV1OptionsBox(DevicePropertiesConfigurator configurator,HardwarePropertiesV1 props){
        super(configurator.frame,"SNMP V1 Configure", true);

        jtfReadCommunity1.setText(props.sReadCommunity);
        jtfReadCommunity2.setText(props.sReadCommunity);
        jtfWriteCommunity1.setText(props.sWriteCommunity);
        jtfWriteCommunity2.setText(props.sWriteCommunity);

        // init runs after the fields are filled and never clears them, so the prefilled values
        // stay visible.
        init();
    }

    /**
     * Show window for user to input SNMPV1 configurations.
     * @param config DevicePropertiesConfigurator that pop-up will be displayed under.
     * @return Return configured HardwarePropertiesV1 object, to be attach to a SNMP V1 device.
     */
    public static HardwarePropertiesV1 showHardwarePropertiesWindow(DevicePropertiesConfigurator config){
        // Reads hardwareProps as soon as the constructor returns, giving whatever OK stored while
        // the dialog was shown, or null.
        SNMPV1OptionsBox box = new SNMPV1OptionsBox(config);
        return box.hardwareProps;
    }

    /**
     * Show window for user to input SNMPV1 configurations.
     * @param config DevicePropertiesConfigurator that pop-up will be displayed under.
     * @param props Passed-in HardwarePropertiesV1, allows user to see current SNMP V1 configurations.
     * @return Return configured HardwarePropertiesV1 object, to be attach to a SNMP V1 device.
     */
    public static HardwarePropertiesV1 showHardwarePropertiesWindow(DevicePropertiesConfigurator config, HardwarePropertiesV1 props){
        SNMPV1OptionsBox box = new SNMPV1OptionsBox(config, props);
        return box.hardwareProps;
    }

    private void init(){
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());

        // Puts the same text in both boxes of each pair, so the confirmation checks on OK pass
        // with these defaults.
        jbtnDefaults.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                jtfReadCommunity1.setText("public");
                jtfReadCommunity2.setText("public");
                jtfWriteCommunity1.setText("private");
                jtfWriteCommunity2.setText("private");
            }
        });

        jbtnCancel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose(); //close this window
            }
        });

        jbtnOK.addActionListener(new OKActionListener());

        GridBagConstraints c = new GridBagConstraints();
        // One constraints object is reused for every add, so each component takes whatever values
        // are set at that moment.
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.CENTER;
        c.weightx = 0.5;

        c.gridx = 0;
        c.gridy = 0;
        // The grid has two columns (labels in column 0, fields in column 1); the header spans
        // both.
        c.gridwidth=2;
        panel.add(lblHeader,c);

        // Reset needed, or every later label and field would also span two columns.
        c.gridwidth = 1;

        c.gridx = 0;
        c.gridy = 1;
        panel.add(lblReadCommunity1,c);

        c.gridx = 1;
        c.gridy = 1;
        WindowManager.setTextBoxSize(jtfReadCommunity1);
        panel.add(jtfReadCommunity1,c);

        c.gridx = 0;
        c.gridy = 2;
        panel.add(lblReadCommunity2,c);

        c.gridx = 1;
        c.gridy = 2;
        WindowManager.setTextBoxSize(jtfReadCommunity2);
        panel.add(jtfReadCommunity2,c);

        c.gridx = 0;
        c.gridy = 3;
        panel.add(lblWriteCommunity1,c);

        c.gridx = 1;
        c.gridy = 3;
        WindowManager.setTextBoxSize(jtfWriteCommunity1);
        panel.add(jtfWriteCommunity1,c);

        c.gridx = 0;
        c.gridy = 4;
        panel.add(lblWriteCommunity2,c);

        c.gridx = 1;
        c.gridy = 4;
        WindowManager.setTextBoxSize(jtfWriteCommunity2);
        panel.add(jtfWriteCommunity2,c);

        c.gridx = 0;
        c.gridy = 5;
        c.gridwidth = 2;
        panel.add(jbtnDefaults,c);

        // Reset after the full-width defaults button so OK and Cancel share row 6 side by side.
        c.gridwidth = 1;

        c.gridx = 0;
        c.gridy = 6;
        panel.add(jbtnOK,c);

        c.gridx = 1;
        c.gridy = 6;
        panel.add(jbtnCancel,c);

        getContentPane().add(panel);
        // pack sizes the window from preferred sizes, which is why each field is sized through
        // setTextBoxSize before it is added.
        pack();
        setVisible(true);
        System.err.println(panel.isDisplayable());
        WindowManager.center(this);
    }

    private class OKActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e){
            System.err.println("Action Performed");

            // getPassword gives a char array; wrapping it in a String allows equals. Two empty
            // boxes compare equal, so an empty community is accepted.
            String readCommunity1 = new String(jtfReadCommunity1.getPassword());
            String readCommunity2 = new String(jtfReadCommunity2.getPassword());
            String writeCommunity1 = new String(jtfWriteCommunity1.getPassword());
            String writeCommunity2 = new String(jtfWriteCommunity2.getPassword());

            // The read pair is checked first. On a mismatch the dialog stays open, nothing is
            // stored, and the write pair is not checked until the read pair matches.
            if (!readCommunity1.equals(readCommunity2)){
                JOptionPane.showMessageDialog(jbtnOK.getParent(),
                        "Read Communities do not match.",
                        "ERROR: Read Community",
                        JOptionPane.ERROR_MESSAGE);
                return;
            }

            if (!writeCommunity1.equals(writeCommunity2)){
                JOptionPane.showMessageDialog(jbtnOK.getParent(),
                        "Write Communities do not match.",
                        "ERROR: Write Community",
                        JOptionPane.ERROR_MESSAGE);
                return;
            }

            // A new object is built rather than editing the props passed to the prefill
            // constructor, so that object is left unchanged.
            hardwareProps = new HardwarePropertiesV1();

            hardwareProps.sReadCommunity = readCommunity1;
            hardwareProps.sWriteCommunity = writeCommunity1;

            // Disposed only after the result is stored, so the show method sees a filled
            // hardwareProps.
            dispose();
        }
    }

}
