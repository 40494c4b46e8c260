/*
 * Runs live reads and writes through SNMPV1Interface against the agent named by the
 * mds.test.snmpAgent system property. Each test instance builds its interface in a field
 * initializer, and its constructor then calls MDSSnmpManager.setUp, failing the test if that
 * throws. Write tests set a value, read it back and compare the two. Table tests check the
 * returned shape against TABLE_ROWS and TABLE_COLUMNS.
 */
package MDS.Nodes;

import MDS.Exceptions.MDSBadValueException;
import MDS.Exceptions.MDSException;
import MDS.MDSSnmpManager;

import junit.framework.TestCase;

/**
 * <p>Test of SNMPV1Interface</p>
 * <p>Notes! THIS TEST ASSUMES THERE IS A DEVICE AT INDICATED ADDRESS!!!</p>
 * <p>THESE TESTS HIT SOME DEVICES NOT OTHERS (If it only works for wireless dev addrs will be nonexistent</p>
 */
public class test_SNMPV1Interface extends TestCase {

	/**
	 * Pass -Dmds.test.snmpAgent=<address> to point the suite at another agent; otherwise the
	 * built-in default is used.
	 */
	String sIPAddress = System.getProperty("mds.test.snmpAgent", "10.4.141.22");
	String sOID = "1.3.6.1.4.1.4130.2.1.1.3.2.4.0"; //AMFE 
	String table_oid = "1.3.6.1.4.1.4130.5.1.3";
	/**
	 * Java runs field initializers before the constructor body, so this interface exists before
	 * MDSSnmpManager.setUp is called.
	 */
	SNMPV1Interface i = new SNMPV1Interface(sIPAddress);
	
	/**
	 * These give the expected shape of the table under table_oid, and test_retrieveTable compares
	 * against them.
	 */
	int TABLE_ROWS = 4;
	int TABLE_COLUMNS = 2;

	public test_SNMPV1Interface(String title){
		super(title);
		try {
			MDSSnmpManager.setUp();
		} catch (MDSException ex) {
			this.fail();
		}
	}

	public void setUp(){}

	public void tearDown(){}

	/**
	 * A null result also fails at parseInt, since Integer.parseInt(null) throws
	 * NumberFormatException.
	 */
	public void test_getValue(){
		String result;
		result = i.getValue(sOID);
		try{
			int val = Integer.parseInt(result);
		}catch(NumberFormatException e){
			fail();
		}
		assertTrue("Results returned: " + result, result != null);
	}

	public void test_getValueMultiple(){
		String [] oids = {sOID,sOID,sOID};
		// The same OID is asked for three times, so the three answers must match and the first
		// must parse as an int.
		String [] result = i.getValue(oids);
		assertTrue(result.length == oids.length);
		assertTrue(result[0].equals(result[1]));
		assertTrue(result[1].equals(result[2]));
		try{
			int val = Integer.parseInt(result[0]);
		}catch(NumberFormatException e){
			fail();
		}
	}


	public void test_putValue_IPAddress(){
	    String IP1 = "10.4.141.24";
	    String IP2 = "10.4.141.25";
        String sIPOID = "1.3.6.1.4.1.4130.5.3.2.0";//IPAddress for WIC station
        DataValueIP dv = null;
        try {
            dv = new DataValueIP(IP1);
        } catch (MDSBadValueException ex) {
        }

        // Values written by this test are not restored, so the agent is left holding IP2.
        i.putValue(sIPOID,dv);

        String IP1_put = i.getValue(sIPOID);

        assertEquals(IP1 + " = "+IP1_put,IP1,IP1_put);

        dv.setValue(IP2);

        i.putValue(sIPOID,dv);

        String IP2_put = i.getValue(sIPOID);

        assertEquals(IP2 + " = "+IP2_put,IP2,IP2_put);




    }

	/**
	 * The value is written as -90, read back as a string and compared, then set to -95. The agent
	 * ends at -95.
	 */
	public void test_putValue_Integer(){
		String sOID_Int = "1.3.6.1.4.1.4130.2.1.1.2.2.4.0"; //threshold for WIC station
		String int1 = "-90";
		String int2 = "-95";
		DataValueInteger dv = new DataValueInteger(int1);
		i.putValue(sOID_Int,dv);
		String int1_put = i.getValue(sOID_Int);
		assertEquals(int1,int1_put);
		dv.setValue(int2);
		i.putValue(sOID_Int,dv);
		String int2_put = i.getValue(sOID_Int);
		assertEquals(int2,int2_put);
	}
	
	/**
	 * Each value is read, written back plus one and checked. Example: a read of "-90" is written
	 * as -89, and -89 is expected on the next read.
	 */
	public void test_putValueMultiple(){
		String sOID1 = "1.3.6.1.4.1.4130.2.1.1.2.2.1.0"; //DataRate for WIC station
		String sOID2 = "1.3.6.1.4.1.4130.2.1.1.2.2.4.0"; //THreshold for WIC station
		String sOID3 = "1.3.6.1.4.1.4130.2.1.1.2.2.5.0"; //Power for WIC station
		String [] oids = {sOID1,sOID2,sOID3};
		String [] v = i.getValue(oids);
		int [] in = new int[v.length];
		// Inside this loop the int counter i hides the interface field i, so no interface call can
		// appear in the loop body.
		for(int i=0;i<v.length;i++){
			System.out.println(oids[i] + " = " + v[i]);
			in[i] = new Integer(v[i]).intValue();
		}

		DataValueInteger [] dvs =
			{new DataValueInteger(in[0] + 1),new DataValueInteger(in[1] + 1),new DataValueInteger(in[2] + 1)};
		i.putValue(oids,dvs);

		try {
			v = i.getValue(oids);
			for(int i=0;i<v.length;i++){
				assertEquals(in[i] + 1 ,new Integer(v[i]).intValue());
			}
		} finally {
			// Because this runs in finally, the original values are written back even when an
			// assertion above fails.
			dvs =
				new DataValueInteger[]{new DataValueInteger(in[0]),new DataValueInteger(in[1]),new DataValueInteger(in[2])};
			i.putValue(oids,dvs);
		}
	}

	public void test_retrieveTable(){

		// The column count kept is the length of the last row only, and it stays 0 for an empty
		// table.
		String [][] table = i.retrieveTable(table_oid,2);
		int rows = table.length;
		int columns = 0;

		for(int i = 0;i<table.length;i++){
			String s = "";
			columns = 0;
			for(int j = 0; j<table[i].length;j++){
				s = s + table[i][j] + " | ";
				columns++;
			}
			System.out.println(s);
		}

		assertEquals(rows  + "!=" + TABLE_ROWS,TABLE_ROWS,rows);
		assertEquals(columns + "!=" + TABLE_COLUMNS,TABLE_COLUMNS,columns);
	}

	public void test_retrieveTableColumn(){

		// Exactly four entries are expected in the returned column.
		String [] table = i.retrieveTableColumn(2,table_oid,2);

		for(int i = 0;i<table.length;i++){
			System.out.println(i + " = " + table[i]);
		}

		assertEquals(4,table.length);

	}
	
	public void test_ping(){
	 // The test passes only when ping returns false.
	 assertFalse(i.ping());
	}

	public void test_getStaticValue(){
		String result;
		// The address and the community string "public" are given on each call, not taken from the
		// interface field.
		result = i.getStaticValue(sOID, sIPAddress, "public");
		try{
			int val = Integer.parseInt(result);
			System.err.println(sOID + " = " +val);
		}catch(NumberFormatException e){
			fail();
		}
		assertTrue("Results returned: " + result, result != null);
	}
	
}
