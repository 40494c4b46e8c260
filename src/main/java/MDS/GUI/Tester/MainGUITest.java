/*
 * Opens the main window and clicks its navigation buttons one by one, checking after each click
 * which command the fixture's manager recorded. Buttons are found by label with MDSButtonMatcher,
 * and each assertion reads getCommand right after its click, so it sees only the latest command.
 */
package MDS.GUI.Tester;

import MDS.GUI.NetViewGUIMain;

import abbot.finder.ComponentNotFoundException;
import abbot.finder.MultipleComponentsFoundException;

import javax.swing.JButton;

public class MainGUITest extends NETviewComponentTestFixture {
    
    /**
     * Assigned when the window is shown; no test reads it again.
     */
    NetViewGUIMain main;
    
    public MainGUITest(String name) {
        super(name);
    }
    
    public void testButtonClick() {
        showWindow(main = new NetViewGUIMain(this.myManager));
        
        try {
            JButton checkButton = (JButton)this.getFinder().find( new MDSButtonMatcher("Users"));
            // here click the check button
            buttonClick.actionClick(checkButton);
            String  actionCommand = this.myManager.getCommand();
            assertEquals("Wrong Action for button", "Users", actionCommand);
            
            checkButton = (JButton)this.getFinder().find( new MDSButtonMatcher("Maps"));
            // here click the check button
            buttonClick.actionClick(checkButton);
            actionCommand = this.myManager.getCommand();
            assertEquals("Wrong Action for button", "Maps", actionCommand);
            
            // Labels and commands differ for some buttons: Live Traps records Traps, and further
            // down Tools records Settings and Log Out records Logout.
            checkButton = (JButton)this.getFinder().find( new MDSButtonMatcher("Live Traps"));
            // here click the check button
            buttonClick.actionClick(checkButton);
            actionCommand = this.myManager.getCommand();
            assertEquals("Wrong Action for button", "Traps", actionCommand);
            
            checkButton = (JButton)this.getFinder().find( new MDSButtonMatcher("Reports"));
            // here click the check button
            buttonClick.actionClick(checkButton);
            actionCommand = this.myManager.getCommand();
            assertEquals("Wrong Action for button", "Reports", actionCommand);
            
            checkButton = (JButton)this.getFinder().find( new MDSButtonMatcher("Messages"));
            // here click the check button
            buttonClick.actionClick(checkButton);
            actionCommand = this.myManager.getCommand();
            assertEquals("Wrong Action for button", "Messages", actionCommand);
            
            
            // Users is clicked a second time after other buttons, so this assertion shows the
            // command is overwritten by each click rather than kept from the first one.
            checkButton = (JButton)this.getFinder().find( new MDSButtonMatcher("Users"));
            // here click the check button
            buttonClick.actionClick(checkButton);
            actionCommand = this.myManager.getCommand();
            assertEquals("Wrong Action for button", "Users", actionCommand);
            
            checkButton = (JButton)this.getFinder().find( new MDSButtonMatcher("Tools"));
            // here click the check button
            buttonClick.actionClick(checkButton);
            actionCommand = this.myManager.getCommand();
            assertEquals("Wrong Action for button", "Settings", actionCommand);
            
            checkButton = (JButton)this.getFinder().find( new MDSButtonMatcher("Log Out"));
            // here click the check button
            buttonClick.actionClick(checkButton);
            actionCommand = this.myManager.getCommand();
            assertEquals("Wrong Action for button", "Logout", actionCommand);
        }
        catch( MultipleComponentsFoundException ex ) {
            // Lookup failures are printed and then fail this test.
            ex.printStackTrace();
            // fail is used here where the other tests call assertTrue with false; both end the
            // test the same way.
            fail("Button lookup failed: " + ex);
        }
        catch( ComponentNotFoundException ex ) {
            ex.printStackTrace();
            fail("Button lookup failed: " + ex);
        }
    }
}
