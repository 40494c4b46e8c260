/*
 * Unit tests for UnitAddress that check its numeric value, its four-character hexadecimal byte
 * form, and the fixed broadcast and this-unit addresses. Each test builds its own address in the
 * shared field, so setUp and tearDown have nothing to do.
 */
package MDS.Nodes.DLink.DCI;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
 * Test cases for the UnitAddress class.
 *
 */
public class test_UnitAddress extends TestCase {

    UnitAddress addr;

    protected void setUp() {
        ;
    }

    protected void tearDown() {
        ;
    }

    /**
     * Special test b/c the length depends on the value.  Becarfull with testing
     * done using this method.
     */
    public void test_getNumOfBytes() {
        try {
            // 4911 is 0x132F in hexadecimal, which takes four digits, hence the expected length of
            // 4.
            addr = new UnitAddress(4911);
            Assert.assertEquals(4,addr.getNumOfBytes());
        }
        catch(Exception ex) {
            Assert.fail();
        }
    }

    public void test_getValue() {
        try {
            addr = new UnitAddress(4911);
            Assert.assertEquals(4911, addr.getValue());
        }
        catch(Exception ex) {
            Assert.fail();
        }
    }

    public void test_setValueInt() {
        try {
            addr = new UnitAddress(1);
            addr.setValue(4911);

            Assert.assertEquals(4911,addr.getValue());
        }
        catch(Exception ex) {
            Assert.fail();
        }
    }

    public void test_setValueByteArray() {
        try {
            addr = new UnitAddress(1);
            // The ASCII characters 132F are read as hexadecimal: 1*4096 + 3*256 + 2*16 + 15 =
            // 4911.
            addr.setValue(new String("132F").getBytes());
            Assert.assertEquals(4911,addr.getValue());
        }
        catch(Exception ex) {
            Assert.fail();
        }
    }

    public void test_getValueByteArray() {
        byte[] bTemp = null;
        try {
            addr = new UnitAddress(4911);
        }
        catch(Exception ex) {
            Assert.fail();
        }
        // addr is set here unless the constructor threw, in which case Assert.fail has already
        // ended the test.
        bTemp = addr.getValueByteArray();
        Assert.assertEquals(4,bTemp.length);
        Assert.assertEquals('1',(char)bTemp[0]);
        Assert.assertEquals('3',(char)bTemp[1]);
        Assert.assertEquals('2',(char)bTemp[2]);
        Assert.assertEquals('F',(char)bTemp[3]);
    }

    public void test_getBroadcastAddress() {
        addr = UnitAddress.getBroadcastAddress();
        // The expected addresses are exact constants, so any change to them in UnitAddress must be
        // mirrored in these two tests.
        Assert.assertEquals(65024,addr.getValue());
    }

    public void test_setThisAddress() {
        addr = UnitAddress.getThisUnitAddress();
        Assert.assertEquals(65279,addr.getValue());
    }

}
