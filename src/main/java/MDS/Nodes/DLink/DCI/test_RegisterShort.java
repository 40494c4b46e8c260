/*
 * Checks that Register.createRegister returns the short form for 127 and encodes it as two
 * uppercase hex characters; if a long register is returned, the cast throws and the catch fails
 * the test.
 */
package MDS.Nodes.DLink.DCI;

import junit.framework.Assert;
import junit.framework.TestCase;

public class test_RegisterShort extends TestCase {

	RegisterShort reg;

	protected void setUp() {
	}

	protected void tearDown() {
	}

	public void test_getValueByteArray() {
		try {
			reg = (RegisterShort)Register.createRegister(127);
			byte[] bArray = reg.getValueByteArray();
			Assert.assertEquals(2, bArray.length);
			Assert.assertEquals('7', (char)bArray[0]);
			// 127 is 0x7F, so the digits are 7 and F, with no 8 prefix as in the long form.
			Assert.assertEquals('F', (char)bArray[1]);
		} catch (Exception ex) {
			Assert.fail();
		}
	}

	public void test_getValue() {
		try {
			reg = (RegisterShort)Register.createRegister(127);
			Assert.assertEquals(127, reg.getValue());
		} catch (Exception e) {
			Assert.fail();
		}
	}

	public void test_getNumOfBytes() {
		try {
			reg = (RegisterShort)Register.createRegister(127);
			Assert.assertEquals(2, reg.getNumOfBytes());
		} catch (Exception ex) {
			Assert.fail();
		}
	}

	public void test_setValue() {
		reg = new RegisterShort(127);
		reg.setValue(127);
		byte[] bTemp = reg.getValueByteArray();
		// Building the register directly and calling setValue with the same number must give the
		// same two characters as the factory path above.
		Assert.assertEquals("7F", new String(bTemp));
	}

}
