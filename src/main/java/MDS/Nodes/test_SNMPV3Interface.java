/*
 * JUnit 3 tests that drive SNMPV3Interface against a live agent, whose address comes from the
 * system property mds.test.snmpAgent. The constructor sets up the shared SNMP manager and builds
 * one interface from a security name, context, level 2 and two credentials; JUnit 3 constructs a
 * fresh instance for each test method, so each test gets its own interface. setUp and tearDown do
 * nothing, so values written to the agent by the put tests stay there after the run. The tests
 * check that reads return integer text, that writes read back unchanged, the shape of a retrieved
 * table, ping, and the properties accessors.
 */
package MDS.Nodes;

import MDS.Exceptions.MDSBadValueException;
import MDS.Exceptions.MDSException;
import MDS.MDSSnmpManager;

import junit.framework.TestCase;

public class test_SNMPV3Interface extends TestCase {
    /**
     * Falls back to a fixed agent address when the property is unset.
     */
    String sIPAddress = System.getProperty("mds.test.snmpAgent", "10.4.141.23");
    /**
     * Read by several tests, each of which expects its value to parse as an integer.
     */
    String sOID = "1.3.6.1.4.1.4130.2.1.1.3.2.4.0";

    SNMPV3Interface i;

    public test_SNMPV3Interface(String title) {
        super(title);

        try {
            // A setup failure is only printed; the interface is still built and the tests run.
            MDSSnmpManager.setUp();
        }
        catch(MDSException ex) {
            System.err.println(ex.getMessage());
        }
        // Security level 2 passed here is the value test_getProperties later asserts.
        i = new SNMPV3Interface(sIPAddress, "enc_mdsadmin", "context_a", 2, "<auth-password>", "<priv-password>");
    }

    public void setUp() {

    }

    public void tearDown() {

    }

    public void test_getValue() {
        String result = i.getValue(sOID);

        System.err.println("RESULT="+result);
        // Test to make sure its an integer
        try {
            // Integer.parseInt(null) throws NumberFormatException, so a null result fails here
            // before the null assertion below is reached.
            Integer.parseInt(result);
        }
        catch(NumberFormatException e) {
            fail();
        }

        assertTrue("Results returned: " + result, result != null);
    }

    public void test_getValueMultiple() {
        //test Multiple Requests at once
        String[] oids = new String[] {sOID, sOID, sOID};
        // The same OID is asked for three times in one request, so all three answers must be equal
        // and the array length must match the request.
        String[] result = i.getValue(oids);
        assertTrue( result.length == oids.length);
        assertTrue (result[0].equals(result[1]));
        assertTrue (result[1].equals(result[2]));
        // Test to make sure its an integer
        try {
            Integer.parseInt(result[0]);
        }
        catch(NumberFormatException e) {
            fail();
        }
    }

    public void test_putValue_IPAddress()
    {
        String IP1 = "10.4.141.24";
        String IP2 = "10.4.141.25";
        String sIPOID = "1.3.6.1.4.1.4130.5.3.2.0";
        // Two different addresses are written in turn and each is read back, so a value left over
        // from an earlier run cannot pass both checks.
        DataValueIP dv = null;
        try {
            dv = new DataValueIP(IP1);
        } catch (MDSBadValueException e) {
        }

        i.putValue(sIPOID, dv);
        String IP1_put = i.getValue(sIPOID);
        assertEquals(IP1 + " = " + IP1_put, IP1, IP1_put);

        dv.setValue(IP2);
        i.putValue(sIPOID, dv);
        String IP2_put = i.getValue(sIPOID);
        assertEquals(IP2 + " = " + IP2_put, IP2, IP2_put);
    }

    public void test_putValue_Integer()
    {
        String sOID_Int = "1.3.6.1.4.1.4130.2.1.1.2.2.4.0";
        String int1 = "-90";
        String int2 = "-95";

        // Values are given and compared as decimal strings, so the read-back must be exactly "-90"
        // and then "-95".
        DataValueInteger dv = new DataValueInteger(int1);
        i.putValue(sOID_Int, dv);
        String int1_put = i.getValue(sOID_Int);
        assertEquals(int1, int1_put);

        dv.setValue(int2);
        i.putValue(sOID_Int, dv);
        String int2_put = i.getValue(sOID_Int);
        assertEquals(int2, int2_put);
    }

    public void test_putValueMultiple()
    {
        //test multiple requests at once
        String sOID1 = "1.3.6.1.4.1.4130.2.1.1.2.2.1.0";
        String sOID2 = "1.3.6.1.4.1.4130.2.1.1.2.2.4.0";
        String sOID3 = "1.3.6.1.4.1.4130.2.1.1.2.2.5.0";

        String[] oids = new String[] {sOID1, sOID2, sOID3};
        String[] v = i.getValue(oids);

        int[] in = new int[v.length];

        // Inside these loops the loop variable i hides the field i; the field is used again only
        // outside them.
        for (int i=0; i<v.length; i++)
        {
            System.out.println(oids[i] + " = " + v[i]);
            in[i] = new Integer(v[i]);
        }

        // Each current value is raised by one, for example 10 becomes 11, and all three are
        // written in one request and read back together.
        DataValueInteger dvs[] = new DataValueInteger[]
        {
                new DataValueInteger(in[0]+1),
                new DataValueInteger(in[1]+1),
                new DataValueInteger(in[2]+1)
        };

        i.putValue(oids, dvs);
        v = i.getValue(oids);

        for (int i=0; i<v.length; i++)
        {
            assertEquals( (in[i]+1), new Integer(v[i]).intValue());
        }

        // The original values are written back so the agent ends as it started; this restore is
        // not read back to check it.
        dvs = new DataValueInteger[]
        {
                new DataValueInteger(in[0]),
                new DataValueInteger(in[1]),
                new DataValueInteger(in[2])
        };

        i.putValue(oids, dvs);
    }

    public void test_retrieveTable()
    {
       String table_oid = "1.3.6.1.4.1.4130.5.1.3";
       int TABLE_ROWS = 4;
       int TABLE_COLUMNS = 2;
       // Expects 4 rows; columns is reset for every row, so the 2-column check applies to the last
       // row only.
       String table[][] = i.retrieveTable(table_oid, 2);

       int rows = table.length;

       int columns = 0;
       for (int i=0; i<table.length; i++) {
           String s = "";
           columns = 0;
           for (int j=0; j<table[i].length; j++) {
               s = s + table[i][j] + " | ";
               columns++;
           }
           System.out.println(s);
       }

       assertEquals(rows + "!=" + TABLE_ROWS, TABLE_ROWS, rows);
       assertEquals(columns + "!=" + TABLE_COLUMNS, TABLE_COLUMNS, columns);
    }

    public void test_retrieveTableColumn()
    {
        String table_oid = "1.3.6.1.4.1.4130.5.1.3";
        // Expects 4 entries, the same count as the rows expected from this table in
        // test_retrieveTable.
        String[] table = i.retrieveTableColumn(2, table_oid, 2);

        for (int i=0; i<table.length; i++) {
            System.out.println(i + " = " + table[i]);
        }

        assertEquals(4, table.length);
    }

    public void test_ping() {
        assertTrue(i.ping());
    }

    public void test_getProperties() {
        // The cast requires getProperties to return a HardwarePropertiesV3 for a version 3
        // interface.
        HardwarePropertiesV3 props = (HardwarePropertiesV3)i.getProperties();

        assertEquals("context_a", props.sContextName);
        assertEquals(2, props.securityLevel);
        assertEquals("enc_mdsadmin", props.sSecurityName);
        assertEquals("<auth-password>", props.sAuthPwd);
        assertEquals(null, props.sPrivPwd);
    }

    public void test_editProperties() {
        HardwarePropertiesV3 old_props = (HardwarePropertiesV3)i.getProperties();
        HardwarePropertiesV3 new_prop = new HardwarePropertiesV3();
        new_prop.sContextName = "context_v";
        new_prop.sSecurityName = "enc_mdsviewer";
        new_prop.securityLevel = 2;
        new_prop.sAuthPwd = "RandomIncorrectPassword";
        new_prop.sPrivPwd = null;

        // After the edit, every property read back must equal the new value, including the null
        // privacy password.
        i.editProperties(new_prop);

        HardwarePropertiesV3 mod_prop = (HardwarePropertiesV3)i.getProperties();

        assertEquals(new_prop.sSecurityName, mod_prop.sSecurityName);
        assertEquals(new_prop.sContextName, mod_prop.sContextName);
        assertEquals(new_prop.securityLevel, mod_prop.securityLevel);
        assertEquals(new_prop.sAuthPwd, mod_prop.sAuthPwd);
        assertEquals(new_prop.sPrivPwd, mod_prop.sPrivPwd);

        // Shouldnt work with incorrect password
        String result = i.getValue(sOID);

        // Test to make sure its an integer
        try {
            int val = Integer.parseInt(result);
            System.err.println(val);
            fail();
        }
        catch(NumberFormatException e) {
            //should fail
        }

        assertTrue("Results returned: " + result, result == null);
    }
    public void test_getStaticValue() {
        SNMPV3Interface i = this.i;
        // The static call goes through the community string "public" rather than the instance's
        // version 3 credentials.
        String result = SNMPV3Interface.getStaticValue(sOID, sIPAddress, "public");

        // Test to make sure its an integer
        try {
            int val = Integer.parseInt(result);
            System.err.println(sOID + " = " + val);
        }
        catch(NumberFormatException e) {
            fail();
        }

        assertTrue("Results returned: " + result, result != null);
    }
}
