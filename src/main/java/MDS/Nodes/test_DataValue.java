/*
 * Unit tests that feed bit strings or plain text into the DataValue subclasses through setValue
 * and check what getValue or toDataString gives back. Most cases assert exact results. The alarm
 * code and split bit set cases only print toDataString to standard error, so they fail only if
 * something throws. Two split integer cases take their input from a response parsed by
 * MessageFactory, so they also depend on that parser and on Data.getDataBitString. Each test
 * builds its own value object, and setUp and tearDown hold no state.
 */
package MDS.Nodes;

import MDS.Exceptions.MDSException;
import MDS.Nodes.DLink.DCI.Data;
import MDS.Nodes.DLink.DCI.Message;
import MDS.Nodes.DLink.DCI.MessageFactory;
import MDS.Nodes.DLink.DCI.ResponseSuccessActiveMessage;

import java.util.BitSet;

import junit.framework.TestCase;

public class test_DataValue extends TestCase
{
	public void setUp() { }
	public void tearDown() { }
	
	public void test_DataValueAlarmCode()
	{
		DataValueAlarmCode dv = new DataValueAlarmCode();
		
		// A 32-character string whose only '1' is in the second position; the result is printed,
		// not asserted.
		dv.setValue("01000000000000000000000000000000");
		
		System.err.println(dv.toDataString());
	}
	
	public void test_DataValueSplitBitSet()
	{
		// Built for 32 positions, and each position from 0 to 31 below gets one name for '0' and
		// one for '1'.
		DataValueSplitBitSet dvsbs = new DataValueSplitBitSet(32);
		// Labels run in reverse, so position p carries XADDR 31 - p: position 0 is named for XADDR
		// 31 and position 31 for XADDR 0.
		dvsbs.addNamedNumber(0, "0","XADDR 31 Synchronization Not Allowed");
		dvsbs.addNamedNumber(0, "1","XADDR 31 Synchronization Allowed");
		
		dvsbs.addNamedNumber(1, "0","XADDR 30 Synchronization Not Allowed");
		dvsbs.addNamedNumber(1, "1","XADDR 30 Synchronization Allowed");
		
		dvsbs.addNamedNumber(2, "0","XADDR 29 Synchronization Not Allowed");
		dvsbs.addNamedNumber(2, "1","XADDR 29 Synchronization Allowed");
		
		dvsbs.addNamedNumber(3, "0","XADDR 28 Synchronization Not Allowed");
		dvsbs.addNamedNumber(3, "1","XADDR 28 Synchronization Allowed");
		
		dvsbs.addNamedNumber(4, "0","XADDR 27 Synchronization Not Allowed");
		dvsbs.addNamedNumber(4, "1","XADDR 27 Synchronization Allowed");
		
		dvsbs.addNamedNumber(5, "0","XADDR 26 Synchronization Not Allowed");
		dvsbs.addNamedNumber(5, "1","XADDR 26 Synchronization Allowed");
		
		dvsbs.addNamedNumber(6, "0","XADDR 25 Synchronization Not Allowed");
		dvsbs.addNamedNumber(6, "1","XADDR 25 Synchronization Allowed");
		
		dvsbs.addNamedNumber(7, "0","XADDR 24 Synchronization Not Allowed");
		dvsbs.addNamedNumber(7, "1","XADDR 24 Synchronization Allowed");
		
		dvsbs.addNamedNumber(8, "0","XADDR 23 Synchronization Not Allowed");
		dvsbs.addNamedNumber(8, "1","XADDR 23 Synchronization Allowed");
		
		dvsbs.addNamedNumber(9, "0","XADDR 22 Synchronization Not Allowed");
		dvsbs.addNamedNumber(9, "1","XADDR 22 Synchronization Allowed");
		
		dvsbs.addNamedNumber(10, "0","XADDR 21 Synchronization Not Allowed");
		dvsbs.addNamedNumber(10, "1","XADDR 21 Synchronization Allowed");
		
		dvsbs.addNamedNumber(11, "0","XADDR 20 Synchronization Not Allowed");
		dvsbs.addNamedNumber(11, "1","XADDR 20 Synchronization Allowed");
		
		dvsbs.addNamedNumber(12, "0","XADDR 19 Synchronization Not Allowed");
		dvsbs.addNamedNumber(12, "1","XADDR 19 Synchronization Allowed");
		
		dvsbs.addNamedNumber(13, "0","XADDR 18 Synchronization Not Allowed");
		dvsbs.addNamedNumber(13, "1","XADDR 18 Synchronization Allowed");
		
		dvsbs.addNamedNumber(14, "0","XADDR 17 Synchronization Not Allowed");
		dvsbs.addNamedNumber(14, "1","XADDR 17 Synchronization Allowed");
		
		dvsbs.addNamedNumber(15, "0","XADDR 16 Synchronization Not Allowed");
		dvsbs.addNamedNumber(15, "1","XADDR 16 Synchronization Allowed");
		
		dvsbs.addNamedNumber(16, "0","XADDR 15 Synchronization Not Allowed");
		dvsbs.addNamedNumber(16, "1","XADDR 15 Synchronization Allowed");
		
		dvsbs.addNamedNumber(17, "0","XADDR 14 Synchronization Not Allowed");
		dvsbs.addNamedNumber(17, "1","XADDR 14 Synchronization Allowed");
		
		dvsbs.addNamedNumber(18, "0","XADDR 13 Synchronization Not Allowed");
		dvsbs.addNamedNumber(18, "1","XADDR 13 Synchronization Allowed");
		
		dvsbs.addNamedNumber(19, "0","XADDR 12 Synchronization Not Allowed");
		dvsbs.addNamedNumber(19, "1","XADDR 12 Synchronization Allowed");
		
		dvsbs.addNamedNumber(20, "0","XADDR 11 Synchronization Not Allowed");
		dvsbs.addNamedNumber(20, "1","XADDR 11 Synchronization Allowed");
		
		dvsbs.addNamedNumber(21, "0","XADDR 10 Synchronization Not Allowed");
		dvsbs.addNamedNumber(21, "1","XADDR 10 Synchronization Allowed");
		
		dvsbs.addNamedNumber(22, "0","XADDR 9 Synchronization Not Allowed");
		dvsbs.addNamedNumber(22, "1","XADDR 9 Synchronization Allowed");
		
		dvsbs.addNamedNumber(23, "0","XADDR 8 Synchronization Not Allowed");
		dvsbs.addNamedNumber(23, "1","XADDR 8 Synchronization Allowed");
		
		dvsbs.addNamedNumber(24, "0","XADDR 7 Synchronization Not Allowed");
		dvsbs.addNamedNumber(24, "1","XADDR 7 Synchronization Allowed");
		
		dvsbs.addNamedNumber(25, "0","XADDR 6 Synchronization Not Allowed");
		dvsbs.addNamedNumber(25, "1","XADDR 6 Synchronization Allowed");
		
		dvsbs.addNamedNumber(26, "0","XADDR 5 Synchronization Not Allowed");
		dvsbs.addNamedNumber(26, "1","XADDR 5 Synchronization Allowed");
		
		dvsbs.addNamedNumber(27, "0","XADDR 4 Synchronization Not Allowed");
		dvsbs.addNamedNumber(27, "1","XADDR 4 Synchronization Allowed");
		
		dvsbs.addNamedNumber(28, "0","XADDR 3 Synchronization Not Allowed");
		dvsbs.addNamedNumber(28, "1","XADDR 3 Synchronization Allowed");
		
		dvsbs.addNamedNumber(29, "0","XADDR 2 Synchronization Not Allowed");
		dvsbs.addNamedNumber(29, "1","XADDR 2 Synchronization Allowed");
		
		dvsbs.addNamedNumber(30, "0","XADDR 1 Synchronization Not Allowed");
		dvsbs.addNamedNumber(30, "1","XADDR 1 Synchronization Allowed");
		
		dvsbs.addNamedNumber(31, "0","XADDR 0 Synchronization Not Allowed");
		dvsbs.addNamedNumber(31, "1","XADDR 0 Synchronization Allowed");
		
		// All 32 characters are '0'. Nothing is asserted, so this only checks that setValue and
		// toDataString run without throwing.
		String sVal = "00000000000000000000000000000000";
		
		dvsbs.setValue(sVal);
		System.err.println(dvsbs.toDataString());
	}
	
	public void test_DataValueBitSet()
	{
		DataValueBitSet dv = new DataValueBitSet();
		
		// Character i of this 64-character string maps to bit index i, leftmost first. The first
		// eight characters, 00110111, give bits 2, 3, 5, 6 and 7, which are the first five exp.set
		// calls below.
		String val = "0011011101010000101000100001001000111000101111101101100000010010";
		
		dv.setValue(val);
		
		// Lists every index holding '1', 27 in all. BitSet equality compares set bits only, so the
		// 64 passed as size has no effect on the comparison.
		BitSet exp = new BitSet(64);
		exp.set(2);
		exp.set(3);
		exp.set(5);
		exp.set(6);
		exp.set(7);
		exp.set(9);
		exp.set(11);
		exp.set(16);
		exp.set(18);
		exp.set(22);
		exp.set(27);
		exp.set(30);
		exp.set(34);
		exp.set(35);
		exp.set(36);
		exp.set(40);
		exp.set(42);
		exp.set(43);
		exp.set(44);
		exp.set(45);
		exp.set(46);
		exp.set(48);
		exp.set(49);
		exp.set(51);
		exp.set(52);
		exp.set(59);
		exp.set(62);
		
		assertEquals(exp, dv.getValue());
	}
	
	public void test_DataValueBoolean()
	{
		DataValueBoolean dv = new DataValueBoolean();
		
		String val = "0";
		
		// '0' must give false and '1' must give true; assertEquals uses Boolean.equals, so a
		// different instance still matches.
		dv.setValue(val);
		
		Boolean exp = new Boolean(false);
		
		assertEquals(exp, dv.getValue());
		
		val = "1";
		
		dv.setValue(val);
		
		exp = new Boolean(true);
		
		assertEquals(exp, dv.getValue());
	}
	
	public void test_DataValueInteger()
	{
		// Three routes must all give an Integer equal to 17: setValue with text, the int
		// constructor and the String constructor.
		DataValueInteger dv = new DataValueInteger();
		
		String val = "17";
		
		dv.setValue(val);
		
		Integer exp = new Integer(17);
		
		assertEquals(exp, dv.getValue());
		
		dv = new DataValueInteger(17);
		
		assertEquals(exp, dv.getValue());
		
		dv = new DataValueInteger("17");
		
		assertEquals(exp, dv.getValue());
		
		// While the value is 17, the registered name replaces the digits in toDataString.
		dv.addNamedNumber("17", "Seventeen");
		assertEquals("Seventeen", dv.toDataString());
		
		// The name is tied to 17 only, so once setValue changes the value, toDataString returns
		// the decimal text, including the sign for -17.
		dv.setValue("16");
		assertEquals("16", dv.toDataString());
		
		dv.setValue("-17");
		assertEquals("-17", dv.toDataString());
	}
	
	public void test_DataValueIP()
	{
		DataValueIP dv = null;
		
		dv = new DataValueIP();
		
		String val = "10.4.4.4";
		
		dv.setValue(val);
		
		assertEquals(val, dv.getValue());
	}
	
	public void test_DataValueSplitIntFrequency()
	{
		// With widths {4,4}, the parsed bit string is split into two fields, which are expected to
		// be 928031250 and 952031250.
		DataValueSplitInt dv = new DataValueSplitInt(new int[] {4,4});
		
		Message msg = null;
		// If createMessage throws MDSException, the exception is swallowed and msg stays null, so
		// calling getData below throws NullPointerException.
		try
		{
			msg = MessageFactory.createMessage("R0B15C26B3750A21238BED812".getBytes());
		}
		catch(MDSException ex) { }
		
		// The cast requires a success response; any other Message type throws ClassCastException
		// here.
		Data data = ((ResponseSuccessActiveMessage)msg).getData();
		dv.setValue(data.getDataBitString());
		
		Object obj = dv.getValue();
		// getValue returns Object, and for a split value it holds an Integer array with one entry
		// per width, in order.
		Integer[] intArray = (Integer[])obj;
		
		assertEquals(new Integer(928031250), intArray[0]);
		assertEquals(new Integer(952031250), intArray[1]);
	}
	
	public void test_DataValueSplitInt()
	{
		// Sixteen bits with widths {1,1}: the expected values fit only if a width of 1 covers 8
		// bits read in two's complement. 10101010 is 170 unsigned but -86 signed, and 01010101 is
		// 85.
		DataValueSplitInt dv = new DataValueSplitInt(new int[] {1,1});
		
		String data = "1010101001010101";
		
		dv.setValue(data);
		Object obj = dv.getValue();
		Integer[] intArray = (Integer[])obj;
		
		assertEquals(new Integer(-86), intArray[0]);
		assertEquals(new Integer(85), intArray[1]);
	}
	
	public void test_DataValueSplitIntBaudRate()
	{
		// Widths 3, 1, 1 and 1 give four fields, expected to be 19200, 8, 0 and 1 in that order;
		// the input is parsed the same way as in the frequency test.
		DataValueSplitInt dv = new DataValueSplitInt(new int[] {3,1,1,1});
		
		Message msg = null;
		try
		{
			msg = MessageFactory.createMessage("R09259433002580080001".getBytes());
		}
		catch(MDSException ex) { }
		
		Data data = ((ResponseSuccessActiveMessage)msg).getData();
		dv.setValue(data.getDataBitString());
		
		Object obj = dv.getValue();
		Integer[] intArray = (Integer[])obj;
		
		assertEquals(new Integer(19200), intArray[0]);
		assertEquals(new Integer(8), intArray[1]);
		assertEquals(new Integer(0), intArray[2]);
		assertEquals(new Integer(1), intArray[3]);
	}
}
