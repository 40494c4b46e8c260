package MDS.Nodes.DLink.DCI;

import MDS.Exceptions.MDSException;

/**
 * The length of a message after its type and length: a count of octets, two hex digits on the
 * wire. Its value is the count of hex digits those octets take.
 */
public class Length extends HexField {

	public Length(int octets) throws MDSException {
		setValue(octets);
	}

	public int getValue() {
		// Stored as octets, read as hex digits: 5 octets gives 10.
		return value * 2;
	}

	public int getNumOfBytes() {
		return 2;
	}

	protected int getMin() {
		return 0;
	}

	protected int getMax() {
		return 0xFF;
	}
}
