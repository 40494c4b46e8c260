/*
 * Pins down the range and encoding of EventCode. Values 1 through 6 are accepted from an int, a
 * decimal String or a byte array, and the constructor rejects 0 and 7. Each value takes two bytes,
 * and getValueByteArray renders it as two zero-padded digit characters.
 */
package MDS.Nodes.DLink.DCI;

import junit.framework.Assert;
import junit.framework.TestCase;

public class test_EventCode extends TestCase {

	EventCode code;
	
	protected void setUp() {
	}

	protected void tearDown() {
	}

	public void test_getNumOfBytes() {
		try {
			code = new EventCode(1);
			// Any exception from the constructor or getter becomes a plain failure.
			Assert.assertEquals(2, code.getNumOfBytes());
		} catch (Exception ex) {
			Assert.fail();
		}
	}

	public void test_getValue() {
		try {
			code = new EventCode(1);
			Assert.assertEquals(1, code.getValue());
		} catch (Exception ex) {
			Assert.fail();
		}
	}
	
	//Specific Tests for Strange Cases
	
	public void test_ConstructorZero() {
		// Assert.fail throws AssertionFailedError, an Error that the catch of Exception does not
		// swallow, so this test fails only if the constructor accepts 0.
		try {
			code = new EventCode(0);	
			Assert.fail();
		} catch (Exception ex) {		
		}
	}
	
	public void test_ConstructorSeven() {
		try {
			// Seven is one past the highest value accepted in test_setValueInt, so it must also
			// throw.
			code = new EventCode(7);	
			Assert.fail();
		} catch (Exception ex) {		
		}
	}

	public void test_setValueInt() {
		try {
			code = new EventCode(1);
			// The same object is reused, so each setter call must replace the previous value
			// rather than combine with it.
			code.setValue(1);
			Assert.assertEquals(1, code.getValue());
			code.setValue(2);
			Assert.assertEquals(2, code.getValue());
			code.setValue(3);
			Assert.assertEquals(3, code.getValue());
			code.setValue(4);
			Assert.assertEquals(4, code.getValue());
			code.setValue(5);
			Assert.assertEquals(5, code.getValue());
			code.setValue(6);
			Assert.assertEquals(6, code.getValue());
		} catch (Exception ex) {
			Assert.fail();
		}
	}

	public void test_setValueString() {
		try {
			code = new EventCode(1);
			code.setValue("1");
			Assert.assertEquals(1, code.getValue());
			code.setValue("2");
			Assert.assertEquals(2, code.getValue());
			code.setValue("3");
			Assert.assertEquals(3, code.getValue());
			code.setValue("4");
			Assert.assertEquals(4, code.getValue());
			code.setValue("5");
			Assert.assertEquals(5, code.getValue());
			code.setValue("6");
			Assert.assertEquals(6, code.getValue());
		} catch (Exception ex) {
			Assert.fail();
		}
	}

	public void test_setValueByteArray() {
		try {
			code = new EventCode(1);
			// The byte form carries the digit as a character, not a binary value: "1".getBytes()
			// is the single byte for the character 1.
			code.setValue((new String("1")).getBytes());
			Assert.assertEquals(1, code.getValue());
			code.setValue((new String("2")).getBytes());
			Assert.assertEquals(2, code.getValue());
			code.setValue((new String("3")).getBytes());
			Assert.assertEquals(3, code.getValue());
			code.setValue((new String("4")).getBytes());
			Assert.assertEquals(4, code.getValue());
			code.setValue((new String("5")).getBytes());
			Assert.assertEquals(5, code.getValue());
			code.setValue((new String("6")).getBytes());
			Assert.assertEquals(6, code.getValue());
		} catch (Exception ex) {
			Assert.fail();
		}
	}
	
	public void test_getValueByteArray() {
		try {
			code = new EventCode(1);
		} catch (Exception ex) {
			Assert.fail();
		}
		// Value 1 is expected as the two characters 0 and 1, which matches getNumOfBytes returning
		// 2.
		byte[] bTemp = code.getValueByteArray();
		Assert.assertEquals(2, bTemp.length);
		Assert.assertEquals('0', (char)bTemp[0]);
		Assert.assertEquals('1', (char)bTemp[1]);
	}

}
