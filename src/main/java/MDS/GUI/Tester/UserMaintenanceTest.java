/*
 * Drives the user-maintenance window with abbot testers to check that users can be added, deleted
 * and given new passwords. Each test shows a new UserMaintenanceView, looks up its page buttons by
 * label, then moves between the User Settings, Security and User Profile pages, typing and
 * selecting as a person would. After each action the test selects the affected name in the edit,
 * delete, reset-password and profile lists to confirm it is present or absent in each one.
 * Components are found through the finder helpers at the end, and each helper needs exactly one
 * match; lookup exceptions become failed assertions. Rejected input is expected to raise an option
 * pane, whose OK button is clicked before the test checks that nothing changed.
 */
package MDS.GUI.Tester;

import MDS.GUI.UserMaintenance.UserMaintenanceView;
import MDS.Users.UserProperties;

import abbot.finder.ComponentNotFoundException;
import abbot.finder.Matcher;
import abbot.finder.MultipleComponentsFoundException;
import abbot.tester.ActionFailedException;
import abbot.tester.JComboBoxTester;
import abbot.tester.JListTester;
import abbot.tester.JTabbedPaneLocation;
import abbot.tester.JTabbedPaneTester;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Each public test method builds its own view and finds its buttons again, so no test reads a
 * button found by another. The tester objects are created once per instance and shared by the
 * tests.
 */
public class UserMaintenanceTest extends NETviewComponentTestFixture
{
    /**
     * Set by every test when its window is shown. The two password tests also read users back
     * through it with getCurrentUser and getUserWithName.
     */
    private UserMaintenanceView view;
    /**
     * These buttons switch the view between its Security, User Settings and User Profile pages.
     * They are looked up again after each showWindow because every test builds a new view.
     */
    private JButton jbSecurity;
    private JButton jbUserSettings;
    private JButton jbUserProfile;
    private JButton jbOK;
    private JButton jbCancel;
    /**
     * In these tests Apply submits whatever the visible page holds: an add, a delete, a password
     * change or a reset, depending on the page and tab showing.
     */
    private JButton jbApply;
    /**
     * Abbot drivers: one selects tabs by index, one picks list entries, one picks combo items. The
     * tests treat an ActionFailedException from a selection as the item not being there.
     */
    private JTabbedPaneTester tabbedTester = new JTabbedPaneTester();
    private JListTester listTester = new JListTester();
    private JComboBoxTester jcbTest = new JComboBoxTester();

    public UserMaintenanceTest(String name)
    {
        super(name);
    }

    /**
     * Test to add a user to the system
     **/
    public void testAddUser()
    {
        // The view is built over the shared myManager, so the entry count checked on the delete
        // tab depends on the users that manager holds before this add.
        showWindow(view = new UserMaintenanceView(myManager));

        try
        {
            // retrieve appropriate components
            jbOK = getButtonWithText("OK");
            jbCancel = getButtonWithText("Cancel");
            jbApply = getButtonWithText("Apply");
            jbSecurity = getButtonWithText("Security");
            jbUserSettings = getButtonWithText("User Settings");
            jbUserProfile = getButtonWithText("User Profile");

            // add a new user
            buttonClick.actionClick(jbUserSettings);
            // The tabbed pane is fetched while User Settings is showing. It is fetched again after
            // switching to Security, so each tab selection acts on the pane found at that point.
            JTabbedPane userTabs = getTabbedPane();
            // The add fields are found by component name, not by label, so renaming them in the
            // view makes these lookups throw ComponentNotFoundException.
            JTextField userName = getTextFieldWithName("addUserName");
            JTextField newPW = getTextFieldWithName("addNewPW");
            JTextField confirmPW = getTextFieldWithName("addConfirmPW");
            buttonClick.actionKeyString(userName, "new user");
            buttonClick.actionKeyString(newPW, "password");
            buttonClick.actionKeyString(confirmPW, "password");
            // The name, an eight-character password and the same confirmation are submitted in one
            // Apply. No option pane is expected, so the test moves straight to the edit tab.
            buttonClick.actionClick(jbApply);

            // verify in the edit tab
            tabbedTester.actionSelectTab(userTabs, new JTabbedPaneLocation(1));
            JComboBox userList = getComboBoxWithName("editUsername");
            // Selecting the name is the presence check itself. If the name is absent, the
            // ActionFailedException is unchecked and neither catch block below takes it, so it
            // escapes and the test errors. The asserts then confirm the exact string was selected.
            jcbTest.actionSelectItem(userList, "new user");
            assertTrue("Not found in edit pane", userList.getSelectedItem() != null);
            assertEquals("Wrong name selected", "new user", userList.getSelectedItem());

            // verify in the delete tab
            tabbedTester.actionSelectTab(userTabs, new JTabbedPaneLocation(2));
            userList = getComboBoxWithName("deleteUserName");
            // Three entries are expected after one add. With the added name counted, the delete
            // combo must have held two names beforehand, so the count ties this test to
            // myManager's starting users.
            assertEquals("Wrong number of users", 3, userList.getModel().getSize());
            jcbTest.actionSelectItem(userList, "new user");
            assertTrue("Not found in delete pane", userList.getSelectedItem() != null);
            assertEquals("Wrong name selected", "new user", userList.getSelectedItem());

            // verify in the security tab
            buttonClick.actionClick(jbSecurity);
            // Refetched after clicking Security so the tab change below acts on the pane found on
            // that page rather than the reference taken on User Settings.
            userTabs = getTabbedPane();

            tabbedTester.actionSelectTab(userTabs, new JTabbedPaneLocation(1));
            // getComboBox matches any JComboBox, so it succeeds only if one combo box is found
            // while the reset tab is showing. Otherwise MultipleComponentsFoundException ends the
            // test through the catch below.
            userList = getComboBox();
            jcbTest.actionSelectItem(userList, "new user");
            assertTrue("Not found in resetPW pane", userList.getSelectedItem() != null);
            assertEquals("Wrong name selected", "new user", userList.getSelectedItem());

            // verify in the user profile
            buttonClick.actionClick(jbUserProfile);
            // The profile page lists users in a JList. actionSelectValue picks the entry by value,
            // and the assert confirms that some entry ended up selected.
            JList users = getList();
            listTester.actionSelectValue(users, "new user");
            assertTrue("Value not found in list", users.getSelectedValue() != null);
        }
        catch (ComponentNotFoundException ex)
        {
            // Lookup exceptions are printed and turned into an assertion failure with a short
            // message, so a missing or duplicated component reports as a failure with its cause on
            // the console.
            ex.printStackTrace();
            assertTrue("Component Not Found", false);
        }
        catch (MultipleComponentsFoundException ex)
        {
            ex.printStackTrace();
            assertTrue("Multiple Components Found", false);
        }
    }

    /**
     * Test to remove a user from the system
     **/
    public void testDeleteUser()
    {
        // use a fresh manager to control the users in the system...
        showWindow(view = new UserMaintenanceView(myManager = new test_GUIManager()));

        // myManager was replaced by a new test_GUIManager just above, so this test works on that
        // manager's initial users rather than those of the previous manager. Selecting "new user"
        // on the delete tab must succeed with that set, or the uncaught ActionFailedException
        // errors the test.
        try
        {
            jbOK = getButtonWithText("OK");
            jbCancel = getButtonWithText("Cancel");
            jbApply = getButtonWithText("Apply");
            jbSecurity = getButtonWithText("Security");
            jbUserSettings = getButtonWithText("User Settings");
            jbUserProfile = getButtonWithText("User Profile");

            // delete a user
            buttonClick.actionClick(jbUserSettings);
            JTabbedPane tabs = getTabbedPane();
            tabbedTester.actionSelectTab(tabs, new JTabbedPaneLocation(2));
            // The name to remove is chosen in the deleteUserName combo on tab 2 before Apply is
            // clicked.
            JComboBox comboList = getComboBoxWithName("deleteUserName");
            jcbTest.actionSelectItem(comboList, "new user");

            buttonClick.actionClick(jbApply);

            // getDialog is called only for its check: it throws unless exactly one Dialog is
            // found, and that happens before the Yes button is searched for and clicked to confirm
            // the delete.
            getDialog();
            JButton confirmButton = getButtonWithText("Yes");
            buttonClick.actionClick(confirmButton);

            // verify the user is gone!
            tabs = getTabbedPane();
            // The checks are inverted here. A selection that succeeds reaches assertTrue(false)
            // and fails, while the expected ActionFailedException is swallowed as a pass.
            tabbedTester.actionSelectTab(tabs, new JTabbedPaneLocation(1));
            comboList = getComboBoxWithName("editUsername");
            try
            {
                jcbTest.actionSelectItem(comboList, "new user"); // should fail...
                assertTrue("user not removed from edit pane", false);
            }
            catch (ActionFailedException e)
            {
                // pass
            }

            // verify in the security tab
            buttonClick.actionClick(jbSecurity);

            tabs = getTabbedPane();
            tabbedTester.actionSelectTab(tabs, new JTabbedPaneLocation(1));
            // After the delete, the reset combo on Security tab 1 must no longer offer the name.
            // As on the edit tab, only a failed selection counts as success.
            comboList = getComboBox();
            try
            {
                jcbTest.actionSelectItem(comboList, "new user"); // should fail...
                assertTrue("user not removed from security pane", false);
            }
            catch (ActionFailedException e)
            {
                // pass
            }

            // verify in the user profile
            buttonClick.actionClick(jbUserProfile);
            JList userList = getList();
            try
            {
                // The profile check uses actionSelectItem on the list rather than
                // actionSelectValue; as above, only an ActionFailedException lets the test
                // continue as passed.
                listTester.actionSelectItem(userList, "new user"); // should fail...
                assertTrue("User not removed from profile list", false);
            }
            catch (ActionFailedException e)
            {
                // pass
            }
        }
        catch (ComponentNotFoundException ex)
        {
            ex.printStackTrace();
            // The same conversion of lookup exceptions into assertion failures as in testAddUser.
            assertTrue("Component not found", false);
        }
        catch (MultipleComponentsFoundException ex)
        {
            ex.printStackTrace();
            assertTrue("Multiple Components Found", false);
        }
    }

    /**
     * Test to add an empty user (should not work...)
     **/
    public void testAddNullUser()
    {
        showWindow(view = new UserMaintenanceView(myManager));

        try
        {
            jbOK = getButtonWithText("OK");
            jbCancel = getButtonWithText("Cancel");
            jbApply = getButtonWithText("Apply");
            jbSecurity = getButtonWithText("Security");
            jbUserSettings = getButtonWithText("User Settings");
            jbUserProfile = getButtonWithText("User Profile");

            // add a new user
            buttonClick.actionClick(jbUserSettings);
            // Apply is clicked with the name, password and confirmation fields untouched, so the
            // add page submits empty input. The checks then probe every list for an empty-named
            // entry.
            JTabbedPane userTabs = getTabbedPane();
            // leave blank
            buttonClick.actionClick(jbApply);

            // verify it's not in the edit tab
            tabbedTester.actionSelectTab(userTabs, new JTabbedPaneLocation(1));
            JComboBox userList = getComboBoxWithName("editUsername");
            try
            {
                // Either outcome passes. The selection of "" may throw ActionFailedException,
                // which is caught as a pass. If it returns instead, nothing may be selected; a
                // selected empty string is non-null and fails the assertFalse.
                jcbTest.actionSelectItem(userList, "");  // should not throw exception!
                assertFalse("Found in edit pane", userList.getSelectedItem() != null);
            }
            catch (ActionFailedException e)
            {
                // pass
            }

            // verify it's not in the delete tab
            tabbedTester.actionSelectTab(userTabs, new JTabbedPaneLocation(2));
            // The delete tab is probed the same way, using the combo fetched after switching to
            // tab 2.
            userList = getComboBoxWithName("deleteUserName");
            try
            {
                jcbTest.actionSelectItem(userList, "");  // should not throw exception!
                assertFalse("Found in delete pane", userList.getSelectedItem() != null);
            }
            catch (ActionFailedException e)
            {
                // pass
            }

            // verify it's not in the security tab
            buttonClick.actionClick(jbSecurity);
            userTabs = getTabbedPane();

            tabbedTester.actionSelectTab(userTabs, new JTabbedPaneLocation(1));
            // The reset combo is again found by type alone after the Security page's tab 1 is
            // selected.
            userList = getComboBox();
            try
            {
                jcbTest.actionSelectItem(userList, "");  // should not throw exception!
                assertFalse("Found in resetPW pane", userList.getSelectedItem() != null);
            }
            catch (ActionFailedException e)
            {
                // pass
            }

            // verify it's not in the user profile
            buttonClick.actionClick(jbUserProfile);
            JList users = getList();
            try
            {
                // For the profile list, selecting "" either throws, which passes, or must leave
                // getSelectedValue null.
                listTester.actionSelectValue(users, "");  // should NOT throw exception
                assertFalse("Value found in list", users.getSelectedValue() != null);
            }
            catch (ActionFailedException e)
            {
                // pass
            }
        }
        catch (ComponentNotFoundException ex)
        {
            ex.printStackTrace();
            assertTrue("Component Not Found", false);
        }
        catch (MultipleComponentsFoundException ex)
        {
            ex.printStackTrace();
            assertTrue("Multiple Components Found", false);
        }
    }

    /**
     * Test to enter an invalid password
     **/
    public void testInvalidPassword()
    {
        showWindow(view = new UserMaintenanceView(myManager));

        try
        {
            // retrieve appropriate components
            jbOK = getButtonWithText("OK");
            jbCancel = getButtonWithText("Cancel");
            jbApply = getButtonWithText("Apply");
            jbSecurity = getButtonWithText("Security");
            jbUserSettings = getButtonWithText("User Settings");
            jbUserProfile = getButtonWithText("User Profile");

            // add a new user with illegal password
            buttonClick.actionClick(jbUserSettings);
            JTabbedPane userTabs = getTabbedPane();
            JTextField userName = getTextFieldWithName("addUserName");
            JTextField newPW = getTextFieldWithName("addNewPW");
            JTextField confirmPW = getTextFieldWithName("addConfirmPW");
            buttonClick.actionKeyString(userName, "new user");
            // The name is valid but the password is two characters long, and the add is expected
            // to be refused with an option pane.
            buttonClick.actionKeyString(newPW, "pa");  // less than 3 chars...
            buttonClick.actionKeyString(confirmPW, "pa");
            buttonClick.actionClick(jbApply);

            // dismiss the error dialog
            JOptionPane errMessage = getOptionPane();
            // The OK button is searched only inside the option pane, so a view button also
            // labelled OK does not count as a second match.
            JButton confirmButton = getButtonFromComponent(errMessage, "OK");
            buttonClick.actionClick(confirmButton);

            // verify it's not in the edit tab
            tabbedTester.actionSelectTab(userTabs, new JTabbedPaneLocation(1));
            JComboBox userList = getComboBoxWithName("editUsername");
            try
            {
                // The same empty-name probe as testAddNullUser runs on each pane after the refused
                // add.
                jcbTest.actionSelectItem(userList, "");  // should not throw exception!
                assertFalse("Found in edit pane", userList.getSelectedItem() != null);
            }
            catch (ActionFailedException e)
            {
                // pass
            }

            // verify in the delete tab
            tabbedTester.actionSelectTab(userTabs, new JTabbedPaneLocation(2));
            userList = getComboBoxWithName("deleteUserName");
            try
            {
                // The delete combo is probed the same way after tab 2 is selected.
                jcbTest.actionSelectItem(userList, "");  // should not throw exception!
                assertFalse("Found in delete pane", userList.getSelectedItem() != null);
            }
            catch (ActionFailedException e)
            {
                // pass
            }


            // verify in the security tab
            buttonClick.actionClick(jbSecurity);
            userTabs = getTabbedPane();

            tabbedTester.actionSelectTab(userTabs, new JTabbedPaneLocation(1));
            // The lookup by type needs a single combo box to be found on the Security page's tab
            // 1, as in testAddUser.
            userList = getComboBox();
            try
            {
                jcbTest.actionSelectItem(userList, "");  // should not throw exception!
                assertFalse("Found in resetPW pane", userList.getSelectedItem() != null);
            }
            catch (ActionFailedException e)
            {
                // pass
            }

            // verify in the user profile
            buttonClick.actionClick(jbUserProfile);
            JList users = getList();
            try
            {
                listTester.actionSelectValue(users, "");  // should not throw exception
                assertFalse("Value found in list", users.getSelectedValue() != null);
            }
            catch (ActionFailedException e)
            {
                // pass
            }

        }
        catch (ComponentNotFoundException ex)
        {
            ex.printStackTrace();
            assertTrue("Component Not Found", false);
        }
        catch (MultipleComponentsFoundException ex)
        {
            ex.printStackTrace();
            assertTrue("Multiple Components Found", false);
        }
    }

    /**
     * Test to enter non-matching passwords
     **/
    public void testUnMatchingPasswords()
    {
        showWindow(view = new UserMaintenanceView(myManager));

        try
        {
            jbOK = getButtonWithText("OK");
            jbCancel = getButtonWithText("Cancel");
            jbApply = getButtonWithText("Apply");
            jbSecurity = getButtonWithText("Security");
            jbUserSettings = getButtonWithText("User Settings");
            jbUserProfile = getButtonWithText("User Profile");

            // add a new user with unmatching password
            buttonClick.actionClick(jbUserSettings);
            JTabbedPane userTabs = getTabbedPane();
            JTextField userName = getTextFieldWithName("addUserName");
            JTextField newPW = getTextFieldWithName("addNewPW");
            JTextField confirmPW = getTextFieldWithName("addConfirmPW");
            buttonClick.actionKeyString(userName, "new user");
            buttonClick.actionKeyString(newPW, "password");
            buttonClick.actionKeyString(confirmPW, "different");  // shouldn't match...
            // The confirmation differs from the password, so an error pane is expected. Its OK is
            // clicked before any list is checked.
            buttonClick.actionClick(jbApply);

            // No option pane, or more than one, throws a lookup exception that the catch blocks
            // below turn into a failure.
            JOptionPane errMessage = getOptionPane();
            JButton confirmButton = getButtonFromComponent(errMessage, "OK");
            buttonClick.actionClick(confirmButton);

            // verify it's not in the edit tab
            tabbedTester.actionSelectTab(userTabs, new JTabbedPaneLocation(1));
            JComboBox userList = getComboBoxWithName("editUsername");
            try
            {
                jcbTest.actionSelectItem(userList, "");  // should not throw exception!
                assertFalse("Found in edit pane", userList.getSelectedItem() != null);
            }
            catch (ActionFailedException e)
            {
                // pass
            }

            // verify in the delete tab
            tabbedTester.actionSelectTab(userTabs, new JTabbedPaneLocation(2));
            userList = getComboBoxWithName("deleteUserName");
            try
            {
                jcbTest.actionSelectItem(userList, "");  // should not throw exception!
                assertFalse("Found in delete pane", userList.getSelectedItem() != null);
            }
            catch (ActionFailedException e)
            {
                // pass
            }


            // verify in the security tab
            buttonClick.actionClick(jbSecurity);
            userTabs = getTabbedPane();

            tabbedTester.actionSelectTab(userTabs, new JTabbedPaneLocation(1));
            userList = getComboBox();
            try
            {
                jcbTest.actionSelectItem(userList, "");  // should not throw exception!
                assertFalse("Found in resetPW pane", userList.getSelectedItem() != null);
            }
            catch (ActionFailedException e)
            {
                // pass
            }

            // verify in the user profile
            buttonClick.actionClick(jbUserProfile);
            JList users = getList();
            try
            {
                listTester.actionSelectValue(users, "");  // should not throw exception
                assertFalse("Value found in list", users.getSelectedValue() != null);
            }
            catch (ActionFailedException e)
            {
                // pass
            }

        }
        catch (ComponentNotFoundException ex)
        {
            ex.printStackTrace();
            assertTrue("Component Not Found", false);
        }
        catch (MultipleComponentsFoundException ex)
        {
            ex.printStackTrace();
            assertTrue("Multiple Components Found", false);
        }
    }

    /**
     * Try to delete current user (should not work...)
     **/
    public void testDeleteSelf()
    {
        showWindow(view = new UserMaintenanceView(myManager));
        // The logged-in name is read from the manager right after the window is shown. That name
        // must appear in the delete combo, or the selection below throws uncaught.
        String currentUser = myManager.getUser().name;

        try
        {
            jbOK = getButtonWithText("OK");
            jbCancel = getButtonWithText("Cancel");
            jbApply = getButtonWithText("Apply");
            jbSecurity = getButtonWithText("Security");
            jbUserSettings = getButtonWithText("User Settings");
            jbUserProfile = getButtonWithText("User Profile");

            // delete a user
            buttonClick.actionClick(jbUserSettings);
            JTabbedPane tabs = getTabbedPane();
            tabbedTester.actionSelectTab(tabs, new JTabbedPaneLocation(2));
            JComboBox comboList = getComboBoxWithName("deleteUserName");
            jcbTest.actionSelectItem(comboList, currentUser);

            // Deleting oneself is expected to give an error pane with OK, not the Yes confirmation
            // the other delete tests click.
            buttonClick.actionClick(jbApply);

            JOptionPane errMessage = getOptionPane();
            JButton confirmButton = getButtonFromComponent(errMessage, "OK");
            buttonClick.actionClick(confirmButton);

            // verify the user is NOT gone!
            tabs = getTabbedPane();
            tabbedTester.actionSelectTab(tabs, new JTabbedPaneLocation(1));
            comboList = getComboBoxWithName("editUsername");

            try
            {
                // Here a successful selection is the pass case. An ActionFailedException means the
                // name vanished after the refused delete, and it is turned into a failure.
                jcbTest.actionSelectItem(comboList, currentUser); // should not fail
            }
            catch (ActionFailedException e)
            {
                assertTrue("user not removed from edit pane", false);
            }

            // verify in the security tab
            buttonClick.actionClick(jbSecurity);

            tabs = getTabbedPane();
            tabbedTester.actionSelectTab(tabs, new JTabbedPaneLocation(1));
            comboList = getComboBox();
            try
            {
                // The same presence check on the reset combo of the Security page.
                jcbTest.actionSelectItem(comboList, currentUser); // should not fail
            }
            catch (ActionFailedException e)
            {
                assertTrue("user not removed from security pane", false);
            }

            // verify in the user profile
            buttonClick.actionClick(jbUserProfile);
            JList userList = getList();
            try
            {
                // The profile list must still contain the current user's name after the refused
                // delete.
                listTester.actionSelectItem(userList, currentUser); // should not fail
            }
            catch (ActionFailedException e)
            {
                assertTrue("User not removed from profile list", false);
            }
        }
        catch (ComponentNotFoundException ex)
        {
            ex.printStackTrace();
            assertTrue("Component not found", false);
        }
        catch (MultipleComponentsFoundException ex)
        {
            ex.printStackTrace();
            assertTrue("Multiple Components Found", false);
        }
    }

    /**
     * Attempt to create existing user (should not work...)
     **/
    public void testCreateExistingUser()
    {
        showWindow(view = new UserMaintenanceView(myManager));

        try
        {
            jbOK = getButtonWithText("OK");
            jbCancel = getButtonWithText("Cancel");
            jbApply = getButtonWithText("Apply");
            jbSecurity = getButtonWithText("Security");
            jbUserSettings = getButtonWithText("User Settings");
            jbUserProfile = getButtonWithText("User Profile");

            // add a new user
            buttonClick.actionClick(jbUserSettings);
            JTabbedPane userTabs = getTabbedPane();
            JTextField userName = getTextFieldWithName("addUserName");
            JTextField newPW = getTextFieldWithName("addNewPW");
            JTextField confirmPW = getTextFieldWithName("addConfirmPW");
            // The add fields are filled with the name "admin", with "admin" also as password and
            // confirmation, and the type combo is set to Operator before Apply. An error pane is
            // expected.
            buttonClick.actionKeyString(userName, "admin");
            buttonClick.actionKeyString(newPW, "admin");
            buttonClick.actionKeyString(confirmPW, "admin");

            JComboBox userType = getComboBoxWithName("addUserType");
            jcbTest.actionSelectItem(userType, "Operator");
            buttonClick.actionClick(jbApply);

            JOptionPane errMessage = getOptionPane();
            JButton confirmButton = getButtonFromComponent(errMessage, "OK");
            buttonClick.actionClick(confirmButton);

            // verify only one 'admin' in the edit tab
            tabbedTester.actionSelectTab(userTabs, new JTabbedPaneLocation(1));
            JComboBox userList = getComboBoxWithName("editUsername");
            // The checks below count occurrences instead of selecting, so each passes when "admin"
            // appears zero or one time and fails only on a duplicate.
            assertFalse("More than one found edit pane", comboBoxHasMultiple("admin", userList));

            // verify only one 'admin' in the delete tab
            tabbedTester.actionSelectTab(userTabs, new JTabbedPaneLocation(2));
            userList = getComboBoxWithName("deleteUserName");
            assertFalse("More than one found delete pane", comboBoxHasMultiple("admin", userList));

            // verify only one 'admin' in the security tab
            buttonClick.actionClick(jbSecurity);
            userTabs = getTabbedPane();
            tabbedTester.actionSelectTab(userTabs, new JTabbedPaneLocation(1));
            userList = getComboBox();
            assertFalse("More than one found security pane", comboBoxHasMultiple("admin", userList));

            // verify only one 'admin' in the user profile
            buttonClick.actionClick(jbUserProfile);
            JList users = getList();
            // The profile list is checked with listHasMultiple, the JList counterpart of the combo
            // counter.
            assertFalse("More than one found profile list", listHasMultiple("admin", users));
        }
        catch (ComponentNotFoundException ex)
        {
            ex.printStackTrace();
            assertTrue("Component Not Found", false);
        }
        catch (MultipleComponentsFoundException ex)
        {
            ex.printStackTrace();
            assertTrue("Multiple Components Found", false);
        }
    }

    // scans a combobox looking for instances of value.  Is true if there is
    // more than one match...
    private boolean comboBoxHasMultiple(String value, JComboBox toCheck)
    {
        // Items are counted with value.equals(item), so null items never match. For example, items
        // admin, guest, admin give a count of 2 and true; a single admin gives 1 and false; an
        // empty combo gives 0 and false.
        int valueCount = 0;
        for (int i = 0; i < toCheck.getItemCount(); i++)
            if (value.equals(toCheck.getItemAt(i)))
                valueCount++;
        return valueCount > 1;
    }

    // scans a list looking for instances of value.  Is true if there is more
    // than one match...
    private boolean listHasMultiple(String value, JList toCheck)
    {
        // The same count over the JList model. A value listed three times counts 3 and returns
        // true.
        int valueCount = 0;
        for (int i = 0; i < toCheck.getModel().getSize(); i++)
            if (value.equals(toCheck.getModel().getElementAt(i)))
                valueCount++;

        return valueCount > 1;
    }

    /**
     * Create a user whose name is a single space
     **/
    public void testAddSpaceUser()
    {
        showWindow(view = new UserMaintenanceView(myManager));

        try
        {
            jbOK = getButtonWithText("OK");
            jbCancel = getButtonWithText("Cancel");
            jbApply = getButtonWithText("Apply");
            jbSecurity = getButtonWithText("Security");
            jbUserSettings = getButtonWithText("User Settings");
            jbUserProfile = getButtonWithText("User Profile");

            // add a new user
            buttonClick.actionClick(jbUserSettings);
            JTabbedPane userTabs = getTabbedPane();
            JTextField userName = getTextFieldWithName("addUserName");
            JTextField newPW = getTextFieldWithName("addNewPW");
            JTextField confirmPW = getTextFieldWithName("addConfirmPW");
            // The name is a single space and both passwords are four spaces. Unlike the empty add,
            // this entry is expected to be accepted and to appear in every list.
            buttonClick.actionKeyString(userName, " ");
            buttonClick.actionKeyString(newPW, "    ");
            buttonClick.actionKeyString(confirmPW, "    ");
            buttonClick.actionClick(jbApply);

            // verify it's in the edit tab
            tabbedTester.actionSelectTab(userTabs, new JTabbedPaneLocation(1));
            JComboBox userList = getComboBoxWithName("editUsername");
            jcbTest.actionSelectItem(userList, " ");
            assertTrue("Not found in edit pane", userList.getSelectedItem() != null);
            assertEquals("Wrong name selected", " ", userList.getSelectedItem());

            // verify in the delete tab
            tabbedTester.actionSelectTab(userTabs, new JTabbedPaneLocation(2));
            userList = getComboBoxWithName("deleteUserName");
            // As in testAddUser, three entries are expected after one add, so the same dependence
            // on myManager's starting users applies.
            assertEquals("Wrong number of users", 3, userList.getModel().getSize());
            jcbTest.actionSelectItem(userList, " ");
            assertTrue("Not found in delete pane", userList.getSelectedItem() != null);
            assertEquals("Wrong name selected", " ", userList.getSelectedItem());

            // verify in the security tab
            buttonClick.actionClick(jbSecurity);
            userTabs = getTabbedPane();

            tabbedTester.actionSelectTab(userTabs, new JTabbedPaneLocation(1));
            userList = getComboBox();
            jcbTest.actionSelectItem(userList, " ");
            assertTrue("Not found in resetPW pane", userList.getSelectedItem() != null);
            assertEquals("Wrong name selected", " ", userList.getSelectedItem());

            // verify in the user profile
            buttonClick.actionClick(jbUserProfile);
            JList users = getList();
            // The single-space entry must be selectable in the profile list, just as on the three
            // combo tabs.
            listTester.actionSelectValue(users, " ");
            assertTrue("Value not found in list", users.getSelectedValue() != null);
        }
        catch (ComponentNotFoundException ex)
        {
            ex.printStackTrace();
            assertTrue("Component Not Found", false);
        }
        catch (MultipleComponentsFoundException ex)
        {
            ex.printStackTrace();
            assertTrue("Multiple Components Found", false);
        }
    }

    /**
     * Delete the user whose name is a single space
     **/
    public void testDeleteSpaceUser()
    {
        // use a fresh manager to control the users in the system...
        showWindow(view = new UserMaintenanceView(myManager = new test_GUIManager()));

        // As in testDeleteUser, a new test_GUIManager backs the view. Selecting " " on the delete
        // tab must succeed with its initial users, followed by the Yes confirmation and the
        // absence checks.
        try
        {
            jbOK = getButtonWithText("OK");
            jbCancel = getButtonWithText("Cancel");
            jbApply = getButtonWithText("Apply");
            jbSecurity = getButtonWithText("Security");
            jbUserSettings = getButtonWithText("User Settings");
            jbUserProfile = getButtonWithText("User Profile");

            // delete a user
            buttonClick.actionClick(jbUserSettings);
            JTabbedPane tabs = getTabbedPane();
            tabbedTester.actionSelectTab(tabs, new JTabbedPaneLocation(2));
            JComboBox comboList = getComboBoxWithName("deleteUserName");
            jcbTest.actionSelectItem(comboList, " ");  // valid to be found...
            buttonClick.actionClick(jbApply);

            getDialog();
            JButton confirmButton = getButtonWithText("Yes");
            buttonClick.actionClick(confirmButton);

            // verify the user is gone!
            tabs = getTabbedPane();
            tabbedTester.actionSelectTab(tabs, new JTabbedPaneLocation(1));
            comboList = getComboBoxWithName("editUsername");
            try
            {
                // Any remaining single-space entry would be selected here and trip the
                // assertTrue(false).
                jcbTest.actionSelectItem(comboList, " "); // should fail...
                assertTrue("user not removed from edit pane", false);
            }
            catch (ActionFailedException e)
            {
                // pass
            }

            // verify in the security tab
            buttonClick.actionClick(jbSecurity);

            tabs = getTabbedPane();
            tabbedTester.actionSelectTab(tabs, new JTabbedPaneLocation(1));
            comboList = getComboBox();
            try
            {
                jcbTest.actionSelectItem(comboList, " "); // should fail...
                assertTrue("user not removed from security pane", false);
            }
            catch (ActionFailedException e)
            {
                // pass
            }

            // verify in the user profile
            buttonClick.actionClick(jbUserProfile);
            JList userList = getList();
            try
            {
                // The profile list must no longer hold the single-space name once the delete is
                // confirmed.
                listTester.actionSelectItem(userList, " "); // should fail...
                assertTrue("User not removed from profile list", false);
            }
            catch (ActionFailedException e)
            {
                // pass
            }
        }
        catch (ComponentNotFoundException ex)
        {
            ex.printStackTrace();
            assertTrue("Component not found", false);
        }
        catch (MultipleComponentsFoundException ex)
        {
            ex.printStackTrace();
            assertTrue("Multiple Components Found", false);
        }
    }

    /**
     * Test to add multiple users to the system...
     **/
    public void testAddSeveralUsers()
    {
        showWindow(view = new UserMaintenanceView(myManager));

        try
        {
            jbOK = getButtonWithText("OK");
            jbCancel = getButtonWithText("Cancel");
            jbApply = getButtonWithText("Apply");
            jbSecurity = getButtonWithText("Security");
            jbUserSettings = getButtonWithText("User Settings");
            jbUserProfile = getButtonWithText("User Profile");

            // add 20 users
            buttonClick.actionClick(jbUserSettings);
            JTabbedPane userTabs = getTabbedPane();
            JTextField userName = getTextFieldWithName("addUserName");
            JTextField newPW = getTextFieldWithName("addNewPW");
            JTextField confirmPW = getTextFieldWithName("addConfirmPW");
            // Twenty adds go through the same three fields, and the name for pass i is "new user"
            // + i, running from "new user0" to "new user19". The later checks look for these exact
            // strings, so they depend on each pass starting from empty fields rather than text
            // left by the previous Apply.
            for (int i = 0; i < 20; i++)
            {
                buttonClick.actionKeyString(userName, "new user" + i);
                buttonClick.actionKeyString(newPW, "password");
                buttonClick.actionKeyString(confirmPW, "password");
                buttonClick.actionClick(jbApply);
            }

            // verify in the edit tab
            tabbedTester.actionSelectTab(userTabs, new JTabbedPaneLocation(1));
            JComboBox userList = getComboBoxWithName("editUsername");
            for (int i = 0; i < 20; i++)
            {
                // Each of the 20 names is selected in turn. A missing one throws
                // ActionFailedException out of the loop and errors the test, and the index in each
                // assert message shows which name failed.
                jcbTest.actionSelectItem(userList, "new user" + i);
                assertTrue(i + " Not found in edit pane", userList.getSelectedItem() != null);
                assertEquals("Wrong name selected", "new user" + i, userList.getSelectedItem());
            }

            // verify in the delete tab
            tabbedTester.actionSelectTab(userTabs, new JTabbedPaneLocation(2));
            userList = getComboBoxWithName("deleteUserName");
            for (int i = 0; i < 20; i++)
            {
                // The delete combo must hold all 20 names as well.
                jcbTest.actionSelectItem(userList, "new user" + i);
                assertTrue(i + " Not found in delete pane", userList.getSelectedItem() != null);
                assertEquals("Wrong name selected", "new user" + i, userList.getSelectedItem());
            }

            // verify in the security tab
            buttonClick.actionClick(jbSecurity);
            userTabs = getTabbedPane();

            tabbedTester.actionSelectTab(userTabs, new JTabbedPaneLocation(1));
            userList = getComboBox();
            for (int i = 0; i < 20; i++)
            {
                // The same 20-name pass over the reset combo on the Security page.
                jcbTest.actionSelectItem(userList, "new user" + i);
                assertTrue(i + " Not found in resetPW pane", userList.getSelectedItem() != null);
                assertEquals("Wrong name selected", "new user" + i, userList.getSelectedItem());
            }

            // verify in the user profile
            buttonClick.actionClick(jbUserProfile);
            JList users = getList();
            for (int i = 0; i < 20; i++)
            {
                // The profile list must also offer every name; only a null selection trips the
                // assert.
                listTester.actionSelectValue(users, "new user" + i);
                assertTrue(i + " Value not found in list", users.getSelectedValue() != null);
            }
        }
        catch (ComponentNotFoundException ex)
        {
            ex.printStackTrace();
            assertTrue("Component Not Found", false);
        }
        catch (MultipleComponentsFoundException ex)
        {
            ex.printStackTrace();
            assertTrue("Multiple Components Found", false);
        }
    }

    // tests changing current user's password
    public void testChangePassword()
    {
        showWindow(view = new UserMaintenanceView(myManager));
        // The current user object and its password are captured before any attempt. The later
        // asserts read that same object's field, so they see a change only if the view writes the
        // new password into this object.
        UserProperties currentUser = view.getCurrentUser();
        String currentPassword = currentUser.password;

        try
        {
            // Only Apply and Security are needed. The change fields are looked up by name right
            // after Security is clicked, with no tab selected first.
            jbApply = getButtonWithText("Apply");
            jbSecurity = getButtonWithText("Security");

            // click on the security tab
            buttonClick.actionClick(jbSecurity);

            // The casts hold because JPasswordField extends JTextField, and getTextFieldWithName
            // matches any JTextField subclass by name.
            JPasswordField oldPW = (JPasswordField) getTextFieldWithName("changeOldPW");
            JPasswordField newPW = (JPasswordField) getTextFieldWithName("changeNewPW");
            JPasswordField confPW = (JPasswordField) getTextFieldWithName("changeConfirmPW");

            // have wrong old PW
            buttonClick.actionKeyString(oldPW, "wrong");
            buttonClick.actionKeyString(newPW, "different");
            buttonClick.actionKeyString(confPW, "different");
            // Four attempts run in a fixed order: wrong old password, too-short new password,
            // mismatched confirmation, then a valid change. Each refused one must raise an option
            // pane before the password is checked unchanged.
            buttonClick.actionClick(jbApply);

            JOptionPane errMessage = getOptionPane();
            JButton confirmButton = getButtonFromComponent(errMessage, "OK");
            buttonClick.actionClick(confirmButton);

            assertEquals("Password changed with invalid old PW", currentPassword, currentUser.password);

            // have invalid new PW
            buttonClick.actionKeyString(oldPW, "admin");
            // "dif" has three characters and is expected to be refused. The later attempts type
            // "admin" as the old password, and the final one is expected to succeed, so the test
            // relies on that being the current password and on the fields being empty when
            // retyped.
            buttonClick.actionKeyString(newPW, "dif");
            buttonClick.actionKeyString(confPW, "dif");
            buttonClick.actionClick(jbApply);

            errMessage = getOptionPane();
            confirmButton = getButtonFromComponent(errMessage, "OK");
            buttonClick.actionClick(confirmButton);

            assertEquals("Password changed with invalid new PW", currentPassword, currentUser.password);

            // have non-matching passwords
            buttonClick.actionKeyString(oldPW, "admin");
            buttonClick.actionKeyString(newPW, "different");
            buttonClick.actionKeyString(confPW, "same");
            buttonClick.actionClick(jbApply);

            errMessage = getOptionPane();
            confirmButton = getButtonFromComponent(errMessage, "OK");
            buttonClick.actionClick(confirmButton);

            assertEquals("Password changed with invalid matching PW", currentPassword, currentUser.password);

            // now do it with valid password
            buttonClick.actionKeyString(oldPW, "admin");
            buttonClick.actionKeyString(newPW, "different");
            buttonClick.actionKeyString(confPW, "different");
            buttonClick.actionClick(jbApply);

            // The last Apply raises no pane, so the assert follows at once and reads the field of
            // the object captured before the first attempt.
            assertEquals("Password unChanged", "different", currentUser.password);
        }
        catch (ComponentNotFoundException ex)
        {
            ex.printStackTrace();
            assertTrue("Component not found", false);
        }
        catch (MultipleComponentsFoundException ex)
        {
            ex.printStackTrace();
            assertTrue("Multiple Components Found", false);
        }
    }

    // tests changing password of other users...
    public void testResetPassword()
    {
        showWindow(view = new UserMaintenanceView(myManager));

        try
        {
            jbApply = getButtonWithText("Apply");
            jbSecurity = getButtonWithText("Security");

            // click on the security tab
            buttonClick.actionClick(jbSecurity);
            JTabbedPane userTabs = getTabbedPane();

            // open the reset tab and get its user list
            tabbedTester.actionSelectTab(userTabs, new JTabbedPaneLocation(1));
            // Tab 1 of the Security page holds the reset combo. The reset password fields are
            // looked up after the tab is selected.
            JComboBox userList = getComboBox();

            JPasswordField newPW = (JPasswordField) getTextFieldWithName("resetNewPW");
            JPasswordField confPW = (JPasswordField) getTextFieldWithName("resetConfirmPW");

            // Index 1 is the second entry, so at least two users must be listed or the selection
            // throws. The selected String is then resolved through view.getUserWithName to the
            // object whose password is checked.
            jcbTest.actionSelectIndex(userList, 1);

            // get the currently selected user
            UserProperties selectedUser = view.getUserWithName((String) userList.getSelectedItem());
            String oldPW = selectedUser.password;

            // illegal new password
            buttonClick.actionKeyString(newPW, "dif");
            buttonClick.actionKeyString(confPW, "dif");
            // "dif" has three characters and is expected to be refused. "same", with four
            // characters, is the value expected to be stored at the end, the same length as the
            // four-space password testAddSpaceUser adds.
            buttonClick.actionClick(jbApply);

            JOptionPane errMessage = getOptionPane();
            JButton confirmButton = getButtonFromComponent(errMessage, "OK");
            buttonClick.actionClick(confirmButton);

            assertEquals("Password changed with invalid old PW", oldPW, selectedUser.password);

            // unmatching new passwords
            buttonClick.actionKeyString(newPW, "different");
            buttonClick.actionKeyString(confPW, "same");
            buttonClick.actionClick(jbApply);

            errMessage = getOptionPane();
            confirmButton = getButtonFromComponent(errMessage, "OK");
            buttonClick.actionClick(confirmButton);

            assertEquals("Password changed with invalid matching PW", oldPW, selectedUser.password);

            // now set to new password
            buttonClick.actionKeyString(newPW, "same");
            buttonClick.actionKeyString(confPW, "same");

            buttonClick.actionClick(jbApply);

            // selectedUser was obtained before any attempt, so this passes only if the reset
            // writes "same" into that object.
            assertEquals("Password unChanged ", "same", selectedUser.password);
        }
        catch (ComponentNotFoundException ex)
        {
            ex.printStackTrace();
            assertTrue("Component not found", false);
        }
        catch (MultipleComponentsFoundException ex)
        {
            ex.printStackTrace();
            assertTrue("Multiple Components Found", false);
        }
    }


    /*****  Helper methods below *****/

    public JTabbedPane getTabbedPane() throws MultipleComponentsFoundException, ComponentNotFoundException
    {
        // The abbot finder throws ComponentNotFoundException with no match and
        // MultipleComponentsFoundException with more than one. Callers therefore get a result only
        // when exactly one JTabbedPane is found.
        return (JTabbedPane) getFinder().find
                (
                        new Matcher()
                        {
                            public boolean matches(Component c)
                            {
                                return (c instanceof JTabbedPane);
                            }
                        }
                );
    }

    public JTextField getTextFieldWithName(final String name) throws MultipleComponentsFoundException, ComponentNotFoundException
    {
        return (JTextField) getFinder().find
                (
                        new Matcher()
                        {
                            public boolean matches(Component c)
                            {
                                try
                                {
                                    // The instanceof test runs first, so the cast is only reached
                                    // for text fields. An unnamed field returns null from getName,
                                    // and the resulting NullPointerException is caught so the
                                    // field counts as a non-match instead of stopping the search.
                                    return ((c instanceof JTextField) && ((JTextField) c).getName().equals(name));
                                }
                                catch (NullPointerException e)
                                {
                                    return false;
                                }
                            }
                        }
                );
    }

    public JComboBox getComboBoxWithName(final String name) throws MultipleComponentsFoundException, ComponentNotFoundException
    {
        return (JComboBox) getFinder().find
                (
                        new Matcher()
                        {
                            public boolean matches(Component c)
                            {
                                try
                                {
                                    // The same null-name guard as getTextFieldWithName. The name
                                    // must match exactly, including case.
                                    return ((c instanceof JComboBox) && ((JComboBox) c).getName().equals(name));
                                }
                                catch (NullPointerException e)
                                {
                                    return false;
                                }
                            }
                        }
                );
    }

    public JComboBox getComboBox() throws MultipleComponentsFoundException, ComponentNotFoundException
    {
        return (JComboBox) getFinder().find
                (
                        new Matcher()
                        {
                            public boolean matches(Component c)
                            {
                                // Matches any JComboBox by type alone, so it only works where a
                                // single combo box is found. With two or more, the finder throws
                                // MultipleComponentsFoundException.
                                return (c instanceof JComboBox);
                            }
                        }
                );
    }

    public Dialog getDialog() throws MultipleComponentsFoundException, ComponentNotFoundException
    {
        return (Dialog) getFinder().find
                (
                        new Matcher()
                        {
                            public boolean matches(Component c)
                            {
                                // Matches any AWT Dialog, which includes JDialog windows, so a
                                // second open dialog makes the lookup throw.
                                return (c instanceof Dialog);
                            }
                        }
                );
    }

    public JButton getButtonFromComponent(Container root, final String text)
            throws MultipleComponentsFoundException, ComponentNotFoundException
    {
        return (JButton) getFinder().find
                (
                        root,
                        new Matcher()
                        {
                            public boolean matches(Component c)
                            {
                                // The search is limited to components under root, and button text
                                // is compared ignoring case, so "OK" also matches a button
                                // labelled "Ok".
                                return ((c instanceof JButton) && ((JButton) c).getText().equalsIgnoreCase(text));
                            }
                        }
                );
    }

    private JOptionPane getOptionPane() throws MultipleComponentsFoundException, ComponentNotFoundException
    {
        return (JOptionPane) getFinder().find
                (
                        new Matcher()
                        {
                            public boolean matches(Component c)
                            {
                                // Finds the single JOptionPane. The tests pass it to
                                // getButtonFromComponent as the root for the OK lookup.
                                return (c instanceof JOptionPane);
                            }
                        }
                );
    }
}
