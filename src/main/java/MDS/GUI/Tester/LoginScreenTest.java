/*
 * Opens the login dialog modally and checks that pressing Cancel leaves the command Quit on the
 * fixture's manager. The dialog is built inside a Runnable passed to showModalDialog, and its
 * widgets are then found by class or by button text.
 */
package MDS.GUI.Tester;

import MDS.GUI.NetViewGUILogin;

import abbot.finder.ComponentNotFoundException;
import abbot.finder.MultipleComponentsFoundException;
import abbot.finder.matchers.ClassMatcher;

import java.awt.Dialog;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPasswordField;

public class LoginScreenTest extends NETviewComponentTestFixture {
    
    private NetViewGUILogin login;
    
    public LoginScreenTest(String name) {
        super(name);
    }
    
    
    public void testLoginEmpty() {
        try {
            // The dialog is created in the Runnable because a modal dialog blocks the thread that
            // shows it; if a different dialog comes up, the cast throws ClassCastException, which
            // the last catch reports as a failure.
            Dialog d = (NetViewGUILogin)showModalDialog(new Runnable() {
                public void run() {
                    login = new NetViewGUILogin(myManager);
                }
            });
            
            System.err.println("Trying");
            // Class matchers require exactly one combo box and one password field in the
            // hierarchy; a second of either raises MultipleComponentsFoundException.
            JComboBox userSelect = (JComboBox) getFinder().find(new ClassMatcher(JComboBox.class));
            JPasswordField passwordField = (JPasswordField) getFinder().find(new ClassMatcher(JPasswordField.class));
            
            JButton loginButton = (JButton)getFinder().find( new MDSButtonMatcher("Login"));
            JButton cancelButton = (JButton)getFinder().find(new MDSButtonMatcher("Cancel"));
            
            // now click on cancel
            this.buttonClick.actionClick(cancelButton);
            
            // we check if the actionCommand was set
            String command = this.myManager.getCommand();
            System.err.println("Command "+command);
            assertEquals("Wrong command executed", "Quit", command);
        }
        catch( MultipleComponentsFoundException ex ) {
            ex.printStackTrace();
            assertTrue("Several matching components found", false);
        }
        catch( ComponentNotFoundException ex ) {
            ex.printStackTrace();
            assertTrue("Component not found", false);
        }
        catch( Exception ex ) {
            ex.printStackTrace();
            assertTrue("Error occurred", false);
        }
    }
}
