package MDS.Nodes.DLink.DCI;

import MDS.Exceptions.MDSException;

/**
 * A number written on the wire as a fixed count of upper-case hex digits, with the range it may
 * take.
 */
abstract class HexField {

	protected int value;

	/**
	 * How many hex digits the field takes on the wire.
	 */
	public abstract int getNumOfBytes();

	protected abstract int getMin();

	protected abstract int getMax();

	public int getValue() {
		return value;
	}

	public void setValue(int value) throws MDSException {
		if (value < getMin() || value > getMax()) {
			// An out-of-range value throws and leaves the old value in place.
			throw new MDSException(getClass().getSimpleName() + " out of range: " + value);
		}
		this.value = value;
	}

	/**
	 * Sets the value from its hex digits.
	 */
	public void setValue(byte[] hex) throws MDSException {
		try {
			// Whitespace around the digits is trimmed: " 1A" gives 26. Text that is not hex throws
			// MDSException.
			setValue(Integer.parseInt(new String(hex).trim(), 16));
		} catch (NumberFormatException ex) {
			throw new MDSException("Not hex: " + new String(hex));
		}
	}

	/**
	 * Sets the value from its hex digits as text.
	 */
	public void setValue(String hex) throws MDSException {
		setValue(hex.getBytes());
	}

	public byte[] getValueByteArray() {
		return hex(value, getNumOfBytes()).getBytes();
	}

	static String hex(int value, int digits) {
		String text = Integer.toHexString(value).toUpperCase();
		// Zero-padded to the width but never cut: 255 in one digit still gives FF.
		while (text.length() < digits) {
			text = "0" + text;
		}
		return text;
	}
}
