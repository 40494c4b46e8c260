package MDS.Nodes;

import MDS.Exceptions.MDSNotFoundException;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * The values a node holds, by name.
 */
public class ValuesCollection implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private LinkedHashMap<String, DataValue> values = new LinkedHashMap<String, DataValue>();

	public ValuesCollection() {
	}

	/**
	 * Holds a copy of each definition given.
	 */
	public synchronized void setValues(Vector definitions) {
		// Values from earlier definitions are dropped, so a name missing here stops resolving.
		// With a duplicate name, the later value is kept in the first one's position.
		values.clear();
		for (int i = 0; i < definitions.size(); i++) {
			// Each node holds what copy() returns, not the shared definition itself.
			DataValue dv = ((DataValue) definitions.get(i)).copy();
			values.put(dv.getName(), dv);
		}
	}

	/**
	 * @throws MDSNotFoundException when the node holds no value of that name
	 */
	public synchronized DataValue get(String name) throws MDSNotFoundException {
		DataValue dv = values.get(name);
		if (dv == null) {
			throw new MDSNotFoundException("No value named " + name);
		}
		return dv;
	}

	/**
	 * Sets a value from its text; a name without a definition is kept as text.
	 */
	public synchronized void put(String name, String data) {
		DataValue dv = values.get(name);
		if (dv == null) {
			dv = new DataValueString();
			dv.setName(name);
			values.put(name, dv);
		}
		dv.setValue(data);
		dv.setCollectionTime(new Date());
	}

	/**
	 * The value of that name, or null.
	 */
	public synchronized Object getValue(String name) {
		// Unlike get(), a missing name gives null here rather than an exception.
		return values.get(name);
	}
}
