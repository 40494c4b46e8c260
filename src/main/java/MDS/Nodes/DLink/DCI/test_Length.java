/*
 * Checks that Length reads back twice the number it was given while encoding the given number
 * itself. Length(5) reads back 10, setValue(1) reads back 2, and Length(1) encodes as the two
 * characters 0 and 1.
 */
package MDS.Nodes.DLink.DCI;

import junit.framework.Assert;
import junit.framework.TestCase;

public class test_Length extends TestCase {

	Length len;

	protected void setUp() {
	}

	protected void tearDown() {
	}

	public void test_getNumOfBytes() {
		try {
			len = new Length(10);
			Assert.assertEquals(2, len.getNumOfBytes());
		} catch (Exception ex) {
			Assert.fail();
		}
	}

	public void test_getValue() {
		try {
			len = new Length(5);
			// 5 in, 10 out: getValue doubles the stored count.
			Assert.assertEquals(10, len.getValue());
		} catch (Exception ex) {
			Assert.fail();
		}
	}

	public void test_setValueInt() {
		try {
			len = new Length(1);
			len.setValue(1);
			Assert.assertEquals(2, len.getValue());
		} catch (Exception ex) {
			Assert.fail();
		}
	}

	public void test_setValueByteArray() {
		try {
			len = new Length(1);
			// The byte-array setter gets the same doubling as the int setter: the character 1
			// reads back as 2.
			len.setValue(new String("1").getBytes());
			Assert.assertEquals(2, len.getValue());
		} catch (Exception ex) {
			Assert.fail();
		}
	}

	public void test_getValueByteArray() {
		try {
			len = new Length(1);
		} catch (Exception ex) {
			Assert.fail();
		}
		byte[] bTemp = len.getValueByteArray();
		Assert.assertEquals(2, bTemp.length);
		Assert.assertEquals('0', (char)bTemp[0]);
		Assert.assertEquals('1', (char)bTemp[1]);
	}

}
