/*
 * Checks that Register.createRegister picks the long form for 128 and encodes it as four hex
 * characters. The casts to RegisterLong throw ClassCastException if a short register comes back,
 * and the catch turns that into a failure.
 */
package MDS.Nodes.DLink.DCI;

import junit.framework.Assert;
import junit.framework.TestCase;

public class test_RegisterLong extends TestCase {

	RegisterLong reg;
	
	protected void setUp() {
	}

	protected void tearDown() {
	}

	public void test_getValueByteArray() {
		try {
			reg = (RegisterLong)Register.createRegister(128);
			byte[] bArray = reg.getValueByteArray();
			Assert.assertEquals(4, bArray.length);
			// The expected digits are the value with 0x8000 added: 128 is 0x80, giving 8080.
			Assert.assertEquals('8', (char)bArray[0]);
			Assert.assertEquals('0', (char)bArray[1]);
			Assert.assertEquals('8', (char)bArray[2]);
			Assert.assertEquals('0', (char)bArray[3]);
		} catch (Exception ex) {
			Assert.fail();
		}
	}

	public void test_getValue() {
		try {
			reg = (RegisterLong)Register.createRegister(128);
			Assert.assertEquals(128, reg.getValue());
		} catch (Exception e) {
			Assert.fail();
		}
		try {
			// Parsing reverses it: 8130 minus 8000 leaves 0x130, which is 304.
			reg = (RegisterLong)Register.createRegister(new byte[] {'8', '1', '3', '0'});
			Assert.assertEquals(304, reg.getValue());
		} catch (Exception e) {
			Assert.fail();
		}
	}

	public void test_getNumOfBytes() {
		try {
			reg = (RegisterLong)Register.createRegister(128);
			Assert.assertEquals(4, reg.getNumOfBytes());
		} catch (Exception ex) {
			Assert.fail();
		}
	}

	public void test_setValue() {
		reg = new RegisterLong(128);
		reg.setValue(128);
		byte[] bTemp = reg.getValueByteArray();
		// 56 is the ASCII code for the character 8, the first digit of 8080.
		Assert.assertEquals(56, bTemp[0]);
	}

}
