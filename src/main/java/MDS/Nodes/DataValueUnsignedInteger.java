package MDS.Nodes;

/**
 * A whole number that is never negative (counters, gauges, time ticks), in decimal.
 */
public class DataValueUnsignedInteger extends DataValue {

	private static final long serialVersionUID = 1L;

	private Long value;

	public void setValue(String sValue) {
		super.setValue(sValue);
		// Surrounding blanks are dropped; text that is not a decimal number throws
		// NumberFormatException.
		value = Long.valueOf(sValue.trim());
	}

	public Object getValue() {
		return value;
	}

	public String getType() {
		return "Unsigned Integer";
	}

	public DataValue copy() {
		return copy(new DataValueUnsignedInteger());
	}
}
