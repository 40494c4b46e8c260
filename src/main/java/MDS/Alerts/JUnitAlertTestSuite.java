package MDS.Alerts;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * AlertManagerTestSuite - runs each defined test case in the MDS.Alerts
 * Package
 *
 */
public class JUnitAlertTestSuite {

    public JUnitAlertTestSuite() {
        // Runs the suite in the text runner as soon as the object is constructed.
        TestRunner.run(suite());

    }

    public static void main(String[] args) {
        new JUnitAlertTestSuite();

    }

    /**
     * The suite is currently empty, so running it executes no tests.
     */
    public static Test suite() {
        TestSuite suite = new TestSuite();
        /*
         * Add each test to this list using the following method:
         * suite.addTest(new TestSuite(.class)); This line assumes that when
         * .class is instantiated, the first parameter in it's constructor is a
         * String and will be used to name the current test
         */

        return suite;
    }

}
