/*
 * Holds a true or false value parsed from text, keeping the original text in the base class.
 */
package MDS.Nodes;

/**
 * A value that is on ("1" or "true") or off.
 */
public class DataValueBoolean extends DataValue {

	private static final long serialVersionUID = 1L;

	private Boolean value;

	public void setValue(String sValue) {
		super.setValue(sValue);
		String s = sValue.trim();
		// Spaces around the text are ignored; any other text, such as "0" or "yes", gives false.
		value = Boolean.valueOf(s.equals("1") || s.equalsIgnoreCase("true"));
	}

	public Object getValue() {
		return value;
	}

	public String getType() {
		return "Boolean";
	}

	public DataValue copy() {
		return copy(new DataValueBoolean());
	}
}
