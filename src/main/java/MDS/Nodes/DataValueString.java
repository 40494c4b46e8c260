/*
 * A text value: getValue returns the inherited data field as it is, and copy makes a plain
 * DataValueString.
 */
package MDS.Nodes;

/**
 * A text value.
 */
public class DataValueString extends DataValue {

	private static final long serialVersionUID = 1L;

	public Object getValue() {
		return data;
	}

	public String getType() {
		return "String";
	}

	public DataValue copy() {
		return copy(new DataValueString());
	}
}
