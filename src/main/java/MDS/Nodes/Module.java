package MDS.Nodes;

import java.io.Serializable;
import java.util.Vector;

/**
 * A named group of value definitions: one MIB module, or the registers of one radio family.
 */
public class Module implements Serializable {

	/**
	 * Modules are written to the definitions file with Java serialization.
	 */
	private static final long serialVersionUID = 1L;

	private String name;

	private Vector<DataValue> values = new Vector<DataValue>();

	public Module(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Adds a definition; one of the same name and identifier is replaced.
	 */
	public void addDataValue(DataValue dv) {
		// Removing first keeps a single equal definition, the newest, at the end.
		values.remove(dv);
		values.add(dv);
	}

	public DataValue[] getAllDataValue() {
		return values.toArray(new DataValue[values.size()]);
	}
}
