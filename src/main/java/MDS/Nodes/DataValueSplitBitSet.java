package MDS.Nodes;

import java.util.HashMap;

/**
 * A string of bits where each bit is a field of its own with a name for 0 and for 1. Field i is
 * character i of the text, so field 0 is the leftmost (most significant) bit.
 */
public class DataValueSplitBitSet extends DataValueBitSet {

	private static final long serialVersionUID = 1L;

	private int nFields;

	private HashMap<Integer, HashMap<String, String>> names = new HashMap<Integer, HashMap<String, String>>();

	public DataValueSplitBitSet(int nFields) {
		this.nFields = nFields;
	}

	/**
	 * Names a state ("0" or "1") of a field.
	 */
	public void addNamedNumber(int field, String number, String name) {
		names.computeIfAbsent(field, f -> new HashMap<String, String>()).put(number, name);
	}

	public int getNumberOfFields() {
		return nFields;
	}

	/**
	 * One line per field: the name of its state, or the field number and its bit.
	 */
	public String toDataString() {
		// A value not yet set shows as empty text.
		if (value == null) {
			return "";
		}
		StringBuffer text = new StringBuffer();
		// Only the first nFields bits are shown; any bits past them are left out.
		for (int i = 0; i < nFields; i++) {
			String bit = value.get(i) ? "1" : "0";
			HashMap<String, String> fieldNames = names.get(i);
			String name = fieldNames == null ? null : fieldNames.get(bit);
			if (i > 0) {
				text.append('\n');
			}
			// A field with no name for its state shows its number and bit, e.g. "Field 3: 1".
			text.append(name != null ? name : "Field " + i + ": " + bit);
		}
		return text.toString();
	}

	public String getType() {
		return "Split Bit String";
	}

	public DataValue copy() {
		DataValueSplitBitSet dv = new DataValueSplitBitSet(nFields);
		// The copy shares the names map, so naming a state on either one names it on both.
		dv.names = names;
		return copy(dv);
	}
}
