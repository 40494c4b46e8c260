package MDS.Nodes.DLink.DCI;

import java.math.BigInteger;

/**
 * The data of a message, as upper-case hex digits.
 */
public class Data {

	private String hex;

	public Data(String hex) {
		// Upper-cased so toString and the wire bytes are always upper-case.
		this.hex = hex.toUpperCase();
	}

	/**
	 * Four bits for each hex digit, most significant first.
	 */
	public String getDataBitString() {
		StringBuffer bits = new StringBuffer();
		for (int i = 0; i < hex.length(); i++) {
			String nibble = Integer.toBinaryString(Character.digit(hex.charAt(i), 16));
			// Each digit is padded to four bits: A gives 1010 and 3 gives 0011.
			bits.append("0000".substring(nibble.length())).append(nibble);
		}
		return bits.toString();
	}

	/**
	 * The hex digits as they go on the wire.
	 */
	public byte[] getDataByteArray() {
		return hex.getBytes();
	}

	/**
	 * The data as a signed number over its octets.
	 */
	public int getDataInteger() {
		if (hex.length() == 0) {
			return 0;
		}
		BigInteger number = new BigInteger(hex, 16);
		// Example: FF is 255, minus 256 gives -1, and 7F stays 127.
		if (Character.digit(hex.charAt(0), 16) >= 8) {
			// negative in two's complement
			number = number.subtract(BigInteger.ONE.shiftLeft(hex.length() * 4));
		}
		return number.intValue();
	}

	/**
	 * How many hex digits the data has.
	 */
	public int getDataNumOfBytes() {
		// Counts hex digits, twice the octets: 0A1B gives 4.
		return hex.length();
	}

	public int getDataNumOfOctets() {
		return hex.length() / 2;
	}

	/**
	 * The octets read as characters.
	 */
	public String getDataString() {
		StringBuffer text = new StringBuffer();
		// An odd last digit is left out.
		for (int i = 0; i + 1 < hex.length(); i += 2) {
			text.append((char) Integer.parseInt(hex.substring(i, i + 2), 16));
		}
		return text.toString();
	}

	public String toString() {
		return hex;
	}
}
