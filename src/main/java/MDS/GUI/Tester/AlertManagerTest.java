/*
 * Drives the alerts window through the Abbot GUI tester to add, edit and delete an alert and an
 * email profile, finding each widget by button text, component name or window class. Each test
 * opens a new AlertsGUI on the fixture's manager, clicks buttons, types into the edit window's
 * named text fields, and checks the outcome by selecting entries in the lists named "Alert" and
 * "Email". The edit and delete tests select entries they never create themselves, so they depend
 * on data left by the add and edit tests and need the order add, edit, delete. setUp builds an
 * AlertManager and a TrapManager after MDSSnmpManager.setUp, and tearDown closes MDSSnmpManager
 * again.
 */
package MDS.GUI.Tester;

import MDS.Alerts.AlertManager;
import MDS.Exceptions.MDSException;
import MDS.GUI.Alerts.AlertEditWindow;
import MDS.GUI.Alerts.AlertsGUI;
import MDS.GUI.Alerts.EmailEditWindow;
import MDS.MDSSnmpManager;
import MDS.Traps.TrapManager;

import abbot.finder.ComponentNotFoundException;
import abbot.finder.Matcher;
import abbot.finder.MultipleComponentsFoundException;
import abbot.tester.ActionFailedException;
import abbot.tester.JListTester;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JTextField;

public class AlertManagerTest extends NETviewComponentTestFixture {
    
    /**
     * Buttons of the alerts window, looked up by their visible text in each test and kept in
     * fields so a test can click the same button again, as testEditAlert does with Edit Alert.
     */
    private JButton jbNewAlert;
    private JButton jbEditAlert;
    private JButton jbDeleteAlert;
    private JButton jbEditEmail;
    private JButton jbNewEmail;
    private JButton jbDeleteEmail;
    private JButton jbClose;
    
    private AlertsGUI          myGUI;
    private AlertEditWindow    myAlertWindow;
    private EmailEditWindow    myEmailWindow;
    private AlertManager       myAlertManager;
    
    /**
     * Text fields of the alert edit window, found by component name inside that window.
     */
    private JTextField alertDescField;
    private JTextField alertAddrField;
    private JTextField alertVarBindsField;
    
    /**
     * Text fields of the email edit window; the user name and password fields are looked up in
     * testAddEmail but never filled or checked.
     */
    private JTextField emailToField;
    private JTextField emailFromField;
    private JTextField emailSubjField;
    private JTextField emailServerField;
    private JTextField emailNameField;
    private JTextField emailPassField;
    
    /**
     * One list tester serves every test; actionSelectItem picks a list entry by its text and
     * throws ActionFailedException when no entry matches, which the delete tests use as proof of
     * deletion.
     */
    private JListTester listTester = new JListTester();
    
    private TrapManager myTrapManager;
    
    
    public AlertManagerTest(String name) {
        super(name);
        
    }
    
    /**
     * Runs before every test; an MDSException from the SNMP setup fails the test at once through
     * assertTrue with the exception message.
     */
    public void setUp() {
        this.myAlertManager = new AlertManager(null);
        
        try {
            MDSSnmpManager.setUp();
            this.myTrapManager = new TrapManager(null);
        }
        catch( MDSException ex ) {
            assertTrue(ex.getMessage(), false);
            ex.printStackTrace();
        }
    }
    
    /**
     * Pairs with the MDSSnmpManager.setUp call made before every test.
     */
    public void tearDown() {
        MDSSnmpManager.close();
    }
    
    public void testAddAlert() {
        showWindow( myGUI = new AlertsGUI(this.myManager));
        
        try {
            // Lookup failures here and in the steps below end in the catch blocks at the bottom,
            // which fail the test with the finder's message.
            this.jbNewAlert = this.getButtonWithText("New Alert");
            
            this.buttonClick.actionClick(this.jbNewAlert);
            
            // The edit window is found by class, so the click must have opened exactly one
            // AlertEditWindow; a second open one raises MultipleComponentsFoundException.
            this.myAlertWindow = this.getAlertEditWindow();
            
            // Searching from the edit window keeps the names Description, IP Address and VarBinds
            // from matching fields in other windows.
            alertDescField = this.getTextFieldWithNameFromRoot("Description", this.myAlertWindow);
            alertAddrField = this.getTextFieldWithNameFromRoot("IP Address", this.myAlertWindow);
            alertVarBindsField = this.getTextFieldWithNameFromRoot("VarBinds", this.myAlertWindow);
            
            // load GUI with sample data
            this.buttonClick.actionKeyString(alertDescField, "Description");
            this.buttonClick.actionKeyString(alertAddrField, "10.4.141.22");
            this.buttonClick.actionKeyString(alertVarBindsField, "VarBinds");
            
            // click OK
            JButton jbOK = this.getButtonWithText("OK");
            this.buttonClick.actionClick( jbOK );
            
            // validate adding alert
            JList alertList = this.getList("Alert");
            // Selecting by the typed description is the whole check: if the new alert is missing
            // from the list, actionSelectItem throws ActionFailedException, which no catch here
            // handles, so the test errors.
            this.listTester.actionSelectItem(alertList, "Description");
            
        }
        catch( ComponentNotFoundException ex ) {
            assertTrue(ex.getMessage(), false);
        }
        catch( MultipleComponentsFoundException ex ) {
            assertTrue(ex.getMessage(), false);
        }
    }
    
    public void testAddEmail() {
        showWindow( myGUI = new AlertsGUI(this.myManager));
        
        try {
            this.jbNewEmail = this.getButtonWithText("New Email Profile");
            
            this.buttonClick.actionClick(this.jbNewEmail);
            
            this.myEmailWindow = this.getEmailEditWindow();
            
            emailToField = this.getTextFieldWithNameFromRoot("To", this.myEmailWindow);
            emailFromField = this.getTextFieldWithNameFromRoot("From", this.myEmailWindow);
            emailSubjField = this.getTextFieldWithNameFromRoot("Subject", this.myEmailWindow);
            emailServerField = this.getTextFieldWithNameFromRoot("Server", this.myEmailWindow);
            emailNameField = this.getTextFieldWithNameFromRoot("UserName", this.myEmailWindow);
            emailPassField = this.getTextFieldWithNameFromRoot("Password", this.myEmailWindow);
            
            // load GUI with sample data
            this.buttonClick.actionKeyString(emailToField, "tester@mail.example");
            this.buttonClick.actionKeyString(emailFromField, "tester@mail.example");
            this.buttonClick.actionKeyString(emailSubjField, "GUI testing Alert Email Subject");
            this.buttonClick.actionKeyString(emailServerField, "mailserver.example");
            
            // click OK
            JButton jbOK = this.getButtonWithText("OK");
            this.buttonClick.actionClick( jbOK );
            
            // validate adding email
            JList emailList = this.getList("Email");
            
            System.err.println("Selecting email");
            // The list entry is expected to read the address typed into both To and From; the
            // subject or server text would not match.
            this.listTester.actionSelectItem(emailList, "tester@mail.example");
        }
        catch( ComponentNotFoundException ex ) {
            assertTrue(ex.getMessage(), false);
        }
        catch( MultipleComponentsFoundException ex ) {
            assertTrue(ex.getMessage(), false);
        }
    }
    
    public void testEditAlert() {
        showWindow( myGUI = new AlertsGUI(this.myManager));
        
        try {
            this.jbEditAlert = this.getButtonWithText("Edit Alert");
            
            // select the alert to edit
            JList alertList = this.getList("Alert");
            
            // Selects the alert saved by testAddAlert; without it this call throws and the test
            // errors before any assertion.
            this.listTester.actionSelectItem(alertList, "Description");
            
            // now edit the values of the selected alert
            this.buttonClick.actionClick(this.jbEditAlert);
            
            this.myAlertWindow = this.getAlertEditWindow();
            
            alertDescField = this.getTextFieldWithNameFromRoot("Description", this.myAlertWindow);
            alertAddrField = this.getTextFieldWithNameFromRoot("IP Address", this.myAlertWindow);
            alertVarBindsField = this.getTextFieldWithNameFromRoot("VarBinds", this.myAlertWindow);
            
            System.err.println("Doing assertions");
            // The edit window must come up prefilled with exactly the values typed in
            // testAddAlert.
            assertEquals("Description is not same", "Description", this.alertDescField.getText());
            assertEquals("IP Address is not same", "10.4.141.22", this.alertAddrField.getText());
            assertEquals("VarBinds are not same", "VarBinds", this.alertVarBindsField.getText());
            
            // fill with new information
            this.buttonClick.actionKeyString(alertDescField, " Changed");
            this.buttonClick.actionKeyString(alertAddrField, " 10.4.147.28");
            // now click OK
            JButton jbOK = this.getButtonWithText("OK");
            this.buttonClick.actionClick( jbOK );
            
            // validate editing alert
            this.listTester.actionSelectItem(alertList, "Description Changed");
            // do assertions
            this.buttonClick.actionClick(this.jbEditAlert);
            
            // After the second Edit click the fields are found across the whole hierarchy rather
            // than inside myAlertWindow, which still refers to the window opened by the first
            // click.
            alertDescField = this.getTextFieldWithName("Description");
            alertAddrField = this.getTextFieldWithName("IP Address");
            
            assertEquals("Description is not changed", "Description Changed", this.alertDescField.getText());
            assertEquals("IP Address is not changed", "10.4.141.22 10.4.147.28", this.alertAddrField.getText());
        }
        catch( ComponentNotFoundException ex ) {
            assertTrue(ex.getMessage(), false);
        }
        catch( MultipleComponentsFoundException ex ) {
            assertTrue(ex.getMessage(), false);
        }
    }
    
    public void testEditEmail() {
        
        showWindow( myGUI = new AlertsGUI(this.myManager));
        
        try {
            this.jbEditEmail = this.getButtonWithText("Edit Email Profile");
            
            JList emailList = this.getList("Email");
            
            // Relies on the profile created by testAddEmail.
            this.listTester.actionSelectItem(emailList, "tester@mail.example");
            
            this.buttonClick.actionClick(this.jbEditEmail);
            
            this.myEmailWindow = this.getEmailEditWindow();
            
            emailToField = this.getTextFieldWithNameFromRoot("To", this.myEmailWindow);
            emailFromField = this.getTextFieldWithNameFromRoot("From", this.myEmailWindow);
            emailSubjField = this.getTextFieldWithNameFromRoot("Subject", this.myEmailWindow);
            emailServerField = this.getTextFieldWithNameFromRoot("Server", this.myEmailWindow);
                 
            // verify the saved values
            assertEquals("To Field not same", "tester@mail.example", emailToField.getText());
            assertEquals("From Field not same", "tester@mail.example", emailFromField.getText());
            assertEquals("Subject Field not same", "GUI testing Alert Email Subject", emailSubjField.getText());
            assertEquals("Server Field not the same", "mailserver.example", emailServerField.getText());
                        
            // change the fields
            this.buttonClick.actionKeyString(emailToField, "");
            this.buttonClick.actionKeyString(emailFromField, "");
            
            JButton jbOK = this.getButtonWithText("OK");
            this.buttonClick.actionClick( jbOK );
        }
        catch( ComponentNotFoundException ex ) {
            assertTrue(ex.getMessage(), false);
        }
        catch( MultipleComponentsFoundException ex ) {
            assertTrue(ex.getMessage(), false);
        }
    }
    
    public void testDeleteAlert() {
        showWindow( myGUI = new AlertsGUI(this.myManager));
        
        try {
            System.err.println("Getting delete alert");
            
            this.jbDeleteAlert = this.getButtonWithText("Delete Alert");
            
            System.err.println("Retrieved");
            // select the alert to delete
            JList alertList = this.getList("Alert");
            
            // Selects the alert as renamed by testEditAlert.
            this.listTester.actionSelectItem(alertList, "Description Changed");
            
            // now delete selected item
            this.buttonClick.actionClick(this.jbDeleteAlert);
            
            try {
                // A second selection of the same text must fail: ActionFailedException means the
                // entry is gone, while success reaches the assertion that fails the test.
                this.listTester.actionSelectItem(alertList, "Description Changed");
                assertTrue("Alert not deleted", false);
            }
            catch( ActionFailedException ex ) {
                // success of test
            }
        }
        catch( ComponentNotFoundException ex ) {
            assertTrue(ex.getMessage(), false);
        }
        catch( MultipleComponentsFoundException ex ) {
            assertTrue(ex.getMessage(), false);
        }
    }
    
    public void testDeleteEmail() {
        showWindow( myGUI = new AlertsGUI(this.myManager));
        
        try {
            System.err.println("Getting delete email");
            
            this.jbDeleteEmail = this.getButtonWithText("Delete Email Profile");
            
            System.err.println("Retrieved");
            JList emailList = this.getList("Email");
            
            // Selects the profile left by testAddEmail and testEditEmail.
            this.listTester.actionSelectItem(emailList, "tester@mail.example");
            
            this.buttonClick.actionClick(this.jbDeleteEmail);
            
            try {
                // Same check as in testDeleteAlert: only a failed selection lets the test pass.
                this.listTester.actionSelectItem(emailList, "tester@mail.example");
                assertTrue("Email not deleted", false);
            }
            catch( ActionFailedException ex ) {
                // success of test
            }
        }
        catch( ComponentNotFoundException ex ) {
            assertTrue(ex.getMessage(), false);
        }
        catch( MultipleComponentsFoundException ex ) {
            assertTrue(ex.getMessage(), false);
        }
    }
    
    /**
     * Finds the single AlertEditWindow in the component hierarchy by class; the finder throws
     * MultipleComponentsFoundException when two are open and ComponentNotFoundException when none
     * is.
     */
    private AlertEditWindow getAlertEditWindow() throws MultipleComponentsFoundException, ComponentNotFoundException {
        return (AlertEditWindow) getFinder().find(new Matcher() {
            public boolean matches(Component c) {
                return (c instanceof AlertEditWindow);
            }
        });
    }
    
    /**
     * Same lookup as getAlertEditWindow, for the email profile window.
     */
    private EmailEditWindow getEmailEditWindow() throws MultipleComponentsFoundException, ComponentNotFoundException {
        return (EmailEditWindow) getFinder().find( new Matcher() {
            public boolean matches(Component c ) {
                return (c instanceof EmailEditWindow);
            }
        });
    }
    
    /**
     * Matches a text field by its component name anywhere in the hierarchy; getName can return
     * null for unnamed fields, and the caught NullPointerException turns that into a non-match. A
     * JPasswordField, being a JTextField subclass, also matches.
     */
    public JTextField getTextFieldWithName(final String name) throws MultipleComponentsFoundException, ComponentNotFoundException {
        return (JTextField)getFinder().find(new Matcher() {
            public boolean matches(final Component c) {
                try {
                    return (c instanceof JTextField &&
                            ((JTextField)c).getName().equals(name));
                } catch(NullPointerException e) {
                    return false;
                }
            }
        });
    }
    
    /**
     * Same name test as getTextFieldWithName but limited to components under root, so equal names
     * in other windows do not cause MultipleComponentsFoundException.
     */
    public JTextField getTextFieldWithNameFromRoot(final String name, Container root) throws MultipleComponentsFoundException,
    ComponentNotFoundException {
        return (JTextField)getFinder().find(root, new Matcher() {
            public boolean matches(final Component c) {
                try {
                    return (c instanceof JTextField &&
                            ((JTextField)c).getName().equals(name));
                } catch(NullPointerException e) {
                    return false;
                }
            }
        });
    }
    
    /**
     * Finds a list by component name, checking for null directly instead of catching the
     * exception; the tests use the names Alert and Email.
     */
    public JList getList(final String name  ) throws MultipleComponentsFoundException, ComponentNotFoundException {
        
        return (JList)getFinder().find( new Matcher() {
            public boolean matches(Component c) {
                return ( c instanceof JList && c.getName() != null && c.getName().equals(name));
            }
        });
        
    }
    
}
