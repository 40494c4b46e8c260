/*
 * Pins down how Data interprets a string of hex characters: as bits, as raw character bytes, as a
 * signed integer, as character and octet counts, and as decoded text. Each test builds new Data
 * objects from literals and compares one accessor's output.
 */
package MDS.Nodes.DLink.DCI;

import junit.framework.Assert;
import junit.framework.TestCase;

public class test_Data extends TestCase {

	Data data;

	protected void setUp() {
	}

	protected void tearDown() {
	}
	
	public void test_getDataBitString() {
		data = new Data("FF");
		// Each hex digit expands to four bits, so FF gives eight ones and FF00 gives eight ones
		// followed by eight zeros.
		Assert.assertEquals("11111111", data.getDataBitString());
		data = new Data("02");
		Assert.assertEquals("I got this: " + data.getDataBitString() + " OK", "00000010", data.getDataBitString());
		data = new Data("FF00");
		Assert.assertEquals("1111111100000000", data.getDataBitString());
		data = new Data("FFFFFFFF");
		Assert.assertEquals("11111111111111111111111111111111", data.getDataBitString());
	}

	public void test_getDataByteArray() {
		data = new Data("FF");
		// The array holds the hex characters themselves, not the decoded octet: FF gives two
		// bytes, each the character F.
		byte[] bArray = data.getDataByteArray();
		Assert.assertEquals(2, bArray.length);
		Assert.assertEquals('F', (char)bArray[0]);
		Assert.assertEquals('F', (char)bArray[1]);
	}

	public void test_getDataInteger() {
		data = new Data("FF");
		// The value is read as a signed two's-complement byte: 0xFF is -1, 0x7F is 127, and 0x81
		// is 129 - 256 = -127.
		Assert.assertEquals(-1, data.getDataInteger());
		data = new Data("7F");
		Assert.assertEquals(127, data.getDataInteger());
		data = new Data("81");
		Assert.assertEquals(-127, data.getDataInteger());
	}

	public void test_getDataNumOfBytes() {
		data = new Data("FF");
		// Counts hex characters, so an odd-length string gives an odd count (15) and an empty
		// string gives 0.
		Assert.assertEquals(2, data.getDataNumOfBytes());
		data = new Data("ABCDEF123456789");
		Assert.assertEquals(15, data.getDataNumOfBytes());
		data = new Data("");
		Assert.assertEquals(0, data.getDataNumOfBytes());
	}

	public void test_getDataNumOfOctets() {
		data = new Data("FF");
		// Each pair of hex characters is one octet: 16 characters give 8, and an empty string
		// gives 0.
		Assert.assertEquals(1, data.getDataNumOfOctets());
		data = new Data("ABCDEF1234567895");
		Assert.assertEquals(8, data.getDataNumOfOctets());
		data = new Data("");
		Assert.assertEquals(0, data.getDataNumOfOctets());
	}

	public void test_getDataString() {
		// Each hex pair decodes to one character, so 20 hex characters give the 10-character text.
		data = new Data("30362D34303430413031");
		Assert.assertEquals(data.getDataString(), "06-4040A01", data.getDataString());
		data = new Data("4C616E6365206973204772656174");
		Assert.assertEquals(data.getDataString(), "Lance is Great", data.getDataString());
	}

}
