/*
 * Shows a modeless dialog where one alert filter (description, IP address, enterprise trap and
 * VarBind text) is edited and a set of email addresses is picked for it. The constructor builds
 * the fields and one check box per email, lays them out and shows the dialog. Each box reports to
 * itemStateChanged, which keeps selectedEmails in step with the checked boxes. A caller may
 * prefill the fields through setAlertInformation. Pressing OK joins the selected addresses and
 * passes everything to AlertsGUI.addAlert before the dialog is disposed.
 */
package MDS.GUI.Alerts;

import MDS.Alerts.Alert;
import MDS.GUI.Utilities.MDSJDialog;
import MDS.GUI.WindowManager;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * This is the window used to associate a set of emails with alerts trapped based on different criteria.
 * 
 */
public class AlertEditWindow extends MDSJDialog implements ActionListener, ItemListener 
{
    private JTextField jtfDescription, jtfIPAddress;
    private JComboBox jcbEnterprise;
    private JTextField jtfVarBinds;
    private JCheckBox[] jcbEmails;
    private JLabel jlDescription, jlIPAddress, jlGeneric, jlEnterprise,
            jlVarBinds, jlEmails, jlHeader;
    private JButton jbOK, jbCancel;
    private AlertsGUI myAlertsGUI;
    /**
     * Holds the text of every checked email box, in the order the boxes were checked. Only
     * itemStateChanged changes it, and sendAlert reads it, so it also picks up boxes checked by
     * setAlertInformation.
     */
    private Vector<String> selectedEmails;
    public AlertEditWindow(AlertsGUI myGUI, Vector<String> emailVector, String[] enterpriseOIDs) 
    {
        // The false makes the dialog modeless, so the constructor returns once the dialog is shown
        // and the caller can still prefill it afterwards.
        super(myGUI, "Edit Alert", false);                          

        myAlertsGUI = myGUI;
        selectedEmails = new Vector<String>();

        setLayout(new GridBagLayout());
        // init must run before createGUI, because createGUI adds the components that init creates.
        // Reversing the two calls would hand null components to the layout.
        init(emailVector, enterpriseOIDs);
        createGUI();

        Dimension size = getPreferredSize();
        pack();
        size = getPreferredSize();
        // A fixed 610 x 215 size replaces the size that pack computed. pack still runs first so
        // the components are laid out before the dialog appears.
        setSize(new Dimension(610, 215));
        setVisible(true);
    }

    private void init(Vector<String> emails, String[] enterpriseOIDs) 
    {
        jtfDescription = new JTextField("");
        WindowManager.setTextBoxSize(jtfDescription);
        jtfDescription.setName("Description");

        jtfIPAddress = new JTextField("");
        WindowManager.setTextBoxSize(jtfIPAddress);
        jtfIPAddress.setName("IP Address");
        
        // The list gets one extra slot so that "-ALL-" sits at index 0 and is selected by default.
        // For example, {"a", "b"} becomes {"-ALL-", "a", "b"}, and an empty array leaves only
        // "-ALL-".
        String[] enterpriseNames = new String[enterpriseOIDs.length + 1];
        enterpriseNames[0] = "-ALL-";
        System.arraycopy(enterpriseOIDs, 0, enterpriseNames, 1, enterpriseOIDs.length);
        
        jcbEnterprise = new JComboBox(enterpriseNames);
        jcbEnterprise.setName("Enterprise");

        jtfVarBinds = new JTextField("");
        WindowManager.setTextBoxSize(jtfVarBinds);
        jtfVarBinds.setName("VarBinds");

        //one check box per email address
        
        jcbEmails = new JCheckBox[emails.size()];

        // Boxes follow the order of the email vector. Registering this dialog as the item listener
        // is what keeps selectedEmails current.
        for (int mailIter = 0; mailIter < emails.size(); mailIter++) 
        {
            jcbEmails[mailIter] = new JCheckBox(emails.get(mailIter));
            jcbEmails[mailIter].addItemListener(this);
        }

        jlDescription = new JLabel("Alert Description");
        jlIPAddress = new JLabel("IP address (Leave blank for all)");
        jlEnterprise = new JLabel("Enterprise Trap Name");
        jlVarBinds = new JLabel("Contains VarBind: (leave blank for any)");
        jlEmails = new JLabel("Emails to send to: ");

        jlHeader = new JLabel("Edit Alert Information: ");

        jbOK = new JButton("OK");
        jbOK.addActionListener(this);
        WindowManager.setButtonSize(jbOK);
        
        jbCancel = new JButton("Cancel");
        jbCancel.addActionListener(this);
        WindowManager.setButtonSize(jbCancel);
        
    }

    /**
     * Labels go in grid column 0 with a width of 3, and their inputs go in column 4 with a width
     * of 4, on grid rows 3, 6, 12, 15 and 18. OK and Cancel sit in column 9 on rows 0 and 3, to
     * the right of the header and the description.
     */
    private void createGUI() 
    {
        Container myComponent = getContentPane();
        myComponent.add(jlHeader, new GridBagConstraints(0, 0, 3, 2, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 5, 1));
        myComponent.add(jlDescription, new GridBagConstraints(0, 3, 3, 2, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 5, 1));
        myComponent.add(jtfDescription, new GridBagConstraints(4, 3, 4, 2, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 5, 1));
        myComponent.add(jlIPAddress, new GridBagConstraints(0, 6, 3, 2, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 5, 1));
        myComponent.add(jtfIPAddress, new GridBagConstraints(4, 6, 4, 2, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 5, 1));
        myComponent.add(jlEnterprise, new GridBagConstraints(0, 12, 3, 2, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 5, 1));
        myComponent.add(jcbEnterprise, new GridBagConstraints(4, 12, 4, 2, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 5, 1));
        myComponent.add(jlVarBinds, new GridBagConstraints(0, 15, 3, 2, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 5, 1));
        myComponent.add(jtfVarBinds, new GridBagConstraints(4, 15, 4, 2, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 5, 1));
        myComponent.add(jlEmails, new GridBagConstraints(0, 18, 3, 2, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 5, 1));

        JPanel emailPanel = new JPanel(new GridBagLayout());

        int offSet = 0;

        // three check boxes per row; a short last row ends in a caught out-of-bounds access
        for (int i = 0; i < jcbEmails.length; i += 3) 
        {
            // Each row of three boxes is two grid rows tall, and its y position is twice the index
            // of its first box. For example, the row that starts at i = 3 sits at gridy 6.
            offSet  = i * 2;
            
            try
            {
                // The three boxes of a row go in columns 0, 3 and 6, each two columns wide.
                emailPanel.add(jcbEmails[i],
                    new GridBagConstraints(0, 
                                           offSet,
                                           2,
                                           2, 
                                           0, 
                                           0,
                                           GridBagConstraints.CENTER, 
                                           GridBagConstraints.NONE, 
                                           new Insets(0,
                                           0, 
                                           0,
                                           0),
                                           0, 
                                           0));
                // With 5 emails, the row for i = 0 is full. At i = 3, boxes 3 and 4 are added and
                // jcbEmails[5] throws, which ends that row and leaves the boxes already added in
                // place.
                emailPanel.add(jcbEmails[i + 1],                            
                                            new GridBagConstraints(3, 
                                                                   offSet,
                                                                   2,
                                                                   2, 
                                                                   0,
                                                                   0,
                                                                 GridBagConstraints.CENTER, 
                                                                   GridBagConstraints.NONE, 
                                                                   new Insets(0,
                                                                   0, 
                                                                   0,
                                                                   0),
                                                                   0, 
                                                                   0));
                emailPanel.add(jcbEmails[i + 2],                            
                                            new GridBagConstraints(6, offSet, 2, 2, 0, 0,
                                                               GridBagConstraints.CENTER, 
                                                               GridBagConstraints.NONE, 
                                                               new Insets(0,0, 0,
                                                               0),
                                                               0, 0));
            }
            catch(NullPointerException ex)
            {
            }
            catch(ArrayIndexOutOfBoundsException aobe)
            {
            }
        }

        JScrollPane emailScroll = new JScrollPane(emailPanel);
        // The scroll pane keeps a long email list inside the fixed dialog size, and it is never
        // squeezed below 600 x 50.
        emailScroll.setMinimumSize(new Dimension(600, 50));
        
        myComponent.add(emailScroll, new GridBagConstraints(0, 21, 15, 6, 0, 0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        myComponent.add(jbOK,
                new GridBagConstraints(9, 0, 3, 2, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        myComponent.add(jbCancel,
                new GridBagConstraints(9, 3, 3, 2, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

    }

    public void actionPerformed(ActionEvent e) 
    {
        // OK saves the alert first and only then closes the dialog. Cancel closes it without
        // calling addAlert.
        if (e.getSource() == jbOK) 
        {
            sendAlert();
            dispose();
        } 
        else if (e.getSource() == jbCancel) 
        {
            dispose();
        }
    }

    /**
     * Each selected address is followed by ";". For example, ["a@x", "b@y"] becomes "a@x;b@y;",
     * and no selection gives "". The enterprise may be the literal "-ALL-", and blank fields are
     * passed on as empty strings.
     */
    private void sendAlert() 
    {
        String description = jtfDescription.getText();
        String sIP = jtfIPAddress.getText();
        String sEnterprise = (String)jcbEnterprise.getSelectedItem();
        String sVB = jtfVarBinds.getText();
        String emails = "";
        
        Iterator<String> emailsSelected = selectedEmails.iterator();
        while(emailsSelected.hasNext())
        {
            emails += emailsSelected.next() +";";
        }
        
        myAlertsGUI.addAlert(description, sIP, sEnterprise, sVB, emails);
    }

    public static void main(String[] args) 
    {
        new JFrame();
    }

    /**
     * Matching boxes are only ever checked, never cleared. Each setSelected(true) that changes a
     * box fires itemStateChanged, which fills selectedEmails. For a non-editable JComboBox,
     * setSelectedItem leaves the selection unchanged when the enterprise is not in the list.
     */
    public void setAlertInformation(Alert alert) 
    {
        jtfDescription.setText(alert.getDescription());
        jtfIPAddress.setText(alert.getIP());
        jcbEnterprise.setSelectedItem(alert.getEnterprise());
        jtfVarBinds.setText(alert.getVarBinds());
        Vector<String> emailList = alert.getEmaiLList();

        for (int i = 0; i < jcbEmails.length; i++) 
        {
            if (emailList.contains(jcbEmails[i].getText())) 
            {
                jcbEmails[i].setSelected(true);
            }
        }
        repaint();
    }

    /**
     * The source is cast to JCheckBox because only the email boxes register this listener.
     * Vector.remove drops the first entry equal to the box text.
     */
    public void itemStateChanged(ItemEvent e) 
    {
        if(((JCheckBox)e.getSource()).isSelected())
        {
            selectedEmails.add(((JCheckBox)e.getSource()).getText());
        }
        else
        {
            selectedEmails.remove(((JCheckBox)e.getSource()).getText());
        }
    }
}
