package MDS.Nodes;

import java.util.BitSet;

/**
 * A string of bits, set from text of '0' and '1': character i gives bit i, so the leftmost
 * character is bit 0.
 */
public class DataValueBitSet extends DataValue {

	private static final long serialVersionUID = 1L;

	protected BitSet value;

	/**
	 * How many bits the text held.
	 */
	protected int size;

	public void setValue(String sValue) {
		super.setValue(sValue);
		value = new BitSet(sValue.length());
		// Kept because a BitSet does not record trailing zeros, so "0100" prints back as "0100"
		// and not "01".
		size = sValue.length();
		for (int i = 0; i < sValue.length(); i++) {
			// Any character other than '1', a space included, leaves its bit clear.
			if (sValue.charAt(i) == '1') {
				value.set(i);
			}
		}
	}

	public Object getValue() {
		return value;
	}

	public String toDataString() {
		if (value == null) {
			return "";
		}
		StringBuffer bits = new StringBuffer();
		for (int i = 0; i < size; i++) {
			bits.append(value.get(i) ? '1' : '0');
		}
		return bits.toString();
	}

	public String getType() {
		return "Bit String";
	}

	public DataValue copy() {
		return copy(new DataValueBitSet());
	}

	protected DataValue copy(DataValue dv) {
		return super.copy(dv);
	}
}
