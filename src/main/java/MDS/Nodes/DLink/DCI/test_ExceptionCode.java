/*
 * Runs the same kind of checks on ExceptionCode, whose accepted range is 1 through 7. The
 * constructor must reject 0 and 8. Values come in as an int, a decimal String or a byte array, and
 * the byte form of 1 is the two characters 0 and 1.
 */
package MDS.Nodes.DLink.DCI;

import junit.framework.Assert;
import junit.framework.TestCase;

public class test_ExceptionCode extends TestCase {

	ExceptionCode code;

	protected void setUp() {
	}

	protected void tearDown() {
	}

	public void test_getNumOfBytes() {
		try {
			code = new ExceptionCode(1);
			Assert.assertEquals(2, code.getNumOfBytes());
		} catch (Exception ex) {
			Assert.fail();
		}
	}

	public void test_getValue() {
		try {
			code = new ExceptionCode(1);
			Assert.assertEquals(1, code.getValue());
		} catch (Exception ex) {
			Assert.fail();
		}
	}

	//Specific Tests
	public void test_ConstructorZero() {
		try {
			// AssertionFailedError is an Error and escapes the catch of Exception, so the test
			// fails only if 0 is accepted.
			code = new ExceptionCode(0);
			Assert.fail();
		} catch (Exception ex) {
		}
	}
	
	public void test_ConstructorEight() {
		try {
			// Eight is one past the top value, 7, that test_setValueInt accepts.
			code = new ExceptionCode(8);
			Assert.fail();
		} catch (Exception ex) {
		}
	}

	public void test_setValueInt() {
		try {
			code = new ExceptionCode(1);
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
			// 7 is accepted here, one more than EventCode allows.
			code.setValue(7);
			Assert.assertEquals(7, code.getValue());
		} catch (Exception ex) {
			Assert.fail();
		}
	}

	public void test_setValueString() {
		try {
			code = new ExceptionCode(1);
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
			code.setValue("7");
			Assert.assertEquals(7, code.getValue());
		} catch (Exception ex) {
			Assert.fail();
		}
	}

	public void test_setValueByteArray() {
		try {
			code = new ExceptionCode(1);
			code.setValue(("1").getBytes());
			Assert.assertEquals(1, code.getValue());
			code.setValue(("2").getBytes());
			Assert.assertEquals(2, code.getValue());
			code.setValue(("3").getBytes());
			Assert.assertEquals(3, code.getValue());
			code.setValue(("4").getBytes());
			Assert.assertEquals(4, code.getValue());
			// A zero-padded two-character input is expected to parse the same as a single digit,
			// both giving 5.
			code.setValue(("05").getBytes());
			Assert.assertEquals(5, code.getValue());
			code.setValue(("6").getBytes());
			Assert.assertEquals(6, code.getValue());
			code.setValue(("7").getBytes());
			Assert.assertEquals(7, code.getValue());
		} catch (Exception ex) {
			Assert.fail();
		}
	}
	
	public void test_getValueByteArray() {
		try {
			code = new ExceptionCode(1);
		} catch (Exception ex) {
			Assert.fail();
		}
		// Two zero-padded digit characters, so 1 becomes 0 then 1.
		byte[] bTemp = code.getValueByteArray();
		Assert.assertEquals(2, bTemp.length);
		Assert.assertEquals('0', (char)bTemp[0]);
		Assert.assertEquals('1', (char)bTemp[1]);
	}

}
