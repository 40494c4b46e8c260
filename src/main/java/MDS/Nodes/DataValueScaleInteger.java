package MDS.Nodes;

/**
 * A whole number shown scaled: divided by a divisor, or, when a precision is set, as a share of a
 * maximum (value * max / precision).
 */
public class DataValueScaleInteger extends DataValue {

	private static final long serialVersionUID = 1L;

	private Double value;

	private int divideBy = 1;

	private double max;

	private int precision;

	public void setValue(String sValue) {
		super.setValue(sValue);
		// Takes only whole decimal numbers within the range of a long; a sign is allowed.
		double raw = Long.parseLong(sValue.trim());
		// Uses the scale in force at this call; changing it later does not rescale. For example,
		// raw 50, max 10 and precision 100 give 5.0, and divideBy 4 with no precision gives 12.5.
		value = precision > 0 ? raw * max / precision : raw / divideBy;
	}

	public Object getValue() {
		return value;
	}

	public void setDivideBy(int divideBy) {
		this.divideBy = divideBy;
	}

	public void setMax(double max) {
		this.max = max;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}

	public String getType() {
		return "Scaled Integer";
	}

	public DataValue copy() {
		DataValueScaleInteger dv = new DataValueScaleInteger();
		dv.divideBy = divideBy;
		dv.max = max;
		dv.precision = precision;
		// The scale is copied before copy(dv) parses the text again, so the copy computes the same
		// value.
		return copy(dv);
	}
}
