package MDS.Nodes;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

/**
 * Several signed whole numbers packed in one string of bits. Each field is a given number of
 * octets wide; the fields are cut from the left, most significant bit first, and read as two's
 * complement.
 */
public class DataValueSplitInt extends DataValue {

	private static final long serialVersionUID = 1L;

	protected int[] lengths;

	protected Integer[] fields;

	private HashMap<Integer, HashMap<String, String>> names = new HashMap<Integer, HashMap<String, String>>();

	public DataValueSplitInt(int[] octetWidths) {
		lengths = octetWidths;
	}

	/**
	 * Expects text of '0' and '1', most significant first. Text shorter than the widths leaves
	 * later fields 0, and a field cut short is read at its shorter width.
	 */
	public void setValue(String sValue) {
		super.setValue(sValue);
		fields = new Integer[lengths.length];
		int start = 0;
		for (int i = 0; i < lengths.length; i++) {
			int end = Math.min(start + lengths[i] * 8, sValue.length());
			fields[i] = 0;
			if (start < end) {
				BigInteger number = new BigInteger(sValue.substring(start, end), 2);
				// A leading 1 makes the field negative: 11111110 is 254, less 256 gives -2.
				if (sValue.charAt(start) == '1') {
					// negative in two's complement
					number = number.subtract(BigInteger.ONE.shiftLeft(end - start));
				}
				// A field wider than four octets keeps only its low 32 bits.
				fields[i] = number.intValue();
			}
			start = end;
		}
	}

	public Object getValue() {
		return fields;
	}

	/**
	 * The width of each field in octets.
	 */
	public int[] getLengths() {
		// The array itself is returned, and copies share it.
		return lengths;
	}

	/**
	 * Names a number of a field.
	 */
	public void addNamedNumber(int field, String number, String name) {
		// The number is the field's decimal text as Integer.toString gives it, e.g. "-2".
		names.computeIfAbsent(field, f -> new HashMap<String, String>()).put(number, name);
	}

	/**
	 * The number a name stands for in a field, or null.
	 */
	public String getNumberByName(int field, String name) {
		HashMap<String, String> fieldNames = names.get(field);
		if (fieldNames != null) {
			// If two numbers of a field share a name, which one is returned is not fixed.
			for (Map.Entry<String, String> entry : fieldNames.entrySet()) {
				if (entry.getValue().equals(name)) {
					return entry.getKey();
				}
			}
		}
		return null;
	}

	/**
	 * The name of a field's number, or null.
	 */
	protected String getName(int field, String number) {
		HashMap<String, String> fieldNames = names.get(field);
		return fieldNames == null ? null : fieldNames.get(number);
	}

	/**
	 * The text of one field.
	 */
	protected String fieldString(int field) {
		String number = fields[field].toString();
		String name = getName(field, number);
		return name != null ? name : number;
	}

	/**
	 * The fields separated by commas, named numbers by their names.
	 */
	public String toDataString() {
		if (fields == null) {
			return "";
		}
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < fields.length; i++) {
			if (i > 0) {
				text.append(", ");
			}
			text.append(fieldString(i));
		}
		return text.toString();
	}

	public String getType() {
		return "Split Integer";
	}

	public DataValue copy() {
		return copy(new DataValueSplitInt(lengths));
	}

	/**
	 * The copy shares the names map.
	 */
	protected DataValue copy(DataValue dv) {
		((DataValueSplitInt) dv).names = names;
		return super.copy(dv);
	}
}
