/*
 * JUnit 3 tests of Alert: setUp builds a fresh alert for each test with one source address, one
 * email profile and empty enterprise and varbind filters, and tearDown drops the references.
 */
package MDS.Alerts;

import MDS.Traps.MDSTrapInfo;

import java.util.Vector;

import junit.framework.TestCase;

public class test_Alert extends TestCase {
    private Alert testAlert;

    private EmailProfile dan;

    private EmailProfile kodi;

    public test_Alert(String title) {
        super(title);
    }

    /**
     * Build new alert for use in test cases.
     * @see junit.framework.TestCase#setUp()
     */
    public void setUp() {
        // The mail host comes from the mds.test.smtpServer system property or a default;
        // constructing AlertManager also registers it with the mediator and loads saved alerts.
        dan = new EmailProfile("first.user@mail.example",
                "first.user@mail.example", "NETview test Email", System.getProperty("mds.test.smtpServer", "mailhost.example"),
                new AlertManager(null));
        Vector<EmailProfile> profiles = new Vector<EmailProfile>();
        profiles.add(dan);
        testAlert = new Alert("Test Alert Email", "10.4.146.144", "", "",
                profiles);
    }

    /**
     * Null the objects made in setUp
     * @see junit.framework.TestCase#tearDown()
     */
    public void tearDown() {
        testAlert = null;
        dan = null;
        kodi = null;
    }

    public void test_addEmail() {
        // Its null manager is never reached because nothing is sent; hasEmail matches by toAddress
        // ignoring case.
        EmailProfile newProf = new EmailProfile(
                "second.user@mail.example", "first.user@mail.example",
                "NETview test Email", System.getProperty("mds.test.smtpServer", "mailhost.example"), null);
        testAlert.addEmail(newProf);
        assertTrue("Contains", testAlert.hasEmail(newProf));
        testAlert.removeEmail(newProf);
        assertFalse("Removed", testAlert.hasEmail(newProf));
    }

    /**
     * Has no assertions: it only runs checkTrap for the alert's own source address and then for
     * another one, which fails the address test.
     */
    public void test_checkTrap() {
        MDSTrapInfo info = new MDSTrapInfo();
        info.sAgentAddress = "10.4.146.144";
        info.nGenericTrap = 6;
        info.sEnterpriseOid = "MDSNetViewTestTrap";
        info.vVarBinds = new Vector<>();
        testAlert.checkTrap(info);
        info.sAgentAddress = "10.4.141.21";
        testAlert.checkTrap(info);
    }

    public void test_saveAlert() {
        AlertProfile result = testAlert.saveAlert();
        assertEquals("Desc", "Test Alert Email",
                result.alertDescription);
        assertEquals("Source", "10.4.146.144",
                result.sourceIP);
        // saveAlert copies the filters as given, so the empty strings come back unchanged.
        assertEquals("Enterprise", "", result.enterprise);
        assertEquals("VarBinds", "", result.varbinds);
        assertTrue("Emails " + result.emails.size(),
                result.emails.size() > 0);
        
    }
}
