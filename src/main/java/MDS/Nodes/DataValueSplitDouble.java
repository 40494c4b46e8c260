package MDS.Nodes;

import java.util.HashMap;

/**
 * Several numbers packed in one string of bits, like DataValueSplitInt, where each field is
 * divided by its own divisor (frequencies in Hz shown in MHz).
 */
public class DataValueSplitDouble extends DataValueSplitInt {

	private static final long serialVersionUID = 1L;

	private HashMap<Integer, Integer> divisors = new HashMap<Integer, Integer>();

	public DataValueSplitDouble(int[] octetWidths) {
		super(octetWidths);
	}

	/**
	 * Field numbers count from 0 in the order of the octet widths.
	 */
	public void setDivideBy(int field, int divisor) {
		divisors.put(field, divisor);
	}

	/**
	 * What a field's shown value is multiplied by to give the number the radio holds.
	 */
	public int getMultiplyBy(int field) {
		Integer divisor = divisors.get(field);
		// A field with no divisor is shown as held; a divisor of 1000000 turns 451500000 into
		// 451.5.
		return divisor == null ? 1 : divisor.intValue();
	}

	public Object getValue() {
		if (fields == null) {
			return null;
		}
		Double[] values = new Double[fields.length];
		for (int i = 0; i < fields.length; i++) {
			// doubleValue comes first, so the fraction is kept.
			values[i] = fields[i].doubleValue() / getMultiplyBy(i);
		}
		return values;
	}

	protected String fieldString(int field) {
		// Names are looked up by the whole number the radio holds, before dividing.
		String name = getName(field, fields[field].toString());
		return name != null ? name : Double.toString(fields[field].doubleValue() / getMultiplyBy(field));
	}

	public String getType() {
		return "Split Double";
	}

	public DataValue copy() {
		return copy(new DataValueSplitDouble(lengths));
	}

	protected DataValue copy(DataValue dv) {
		((DataValueSplitDouble) dv).divisors = divisors;
		return super.copy(dv);
	}
}
