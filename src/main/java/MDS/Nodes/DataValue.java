package MDS.Nodes;

import java.io.Serializable;
import java.util.Date;

/**
 * A value a radio holds: its definition (name, identifier, access, description) and, once read,
 * its value. The identifier is an SNMP object identifier or, for a DLink register, the register
 * number in decimal. Each kind of value parses its own text form in setValue.
 */
public abstract class DataValue implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The access kinds that setAccess takes.
	 */
	public static final int READ_ONLY = 1;
	public static final int READ_WRITE = 2;
	public static final int WRITE_ONLY = 3;
	public static final int READ_QUALIFIED_WRITE = 4;

	private String name;

	private String identifier;

	private int status;

	private int access;

	private String description;

	private Date collectionTime;

	/**
	 * The text the value was last set from.
	 */
	protected String data;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	public void setAccess(int access) {
		this.access = access;
	}

	public int getAccess() {
		return access;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setCollectionTime(Date collectionTime) {
		this.collectionTime = collectionTime;
	}

	public Date getCollectionTime() {
		return collectionTime;
	}

	/**
	 * Sets the value from its text form.
	 */
	public void setValue(String sValue) {
		// Subclasses call this before parsing, so data holds the new text even when their parsing
		// then throws.
		data = sValue;
	}

	/**
	 * The value as the kind of value holds it, or null before it is set.
	 */
	public abstract Object getValue();

	/**
	 * The value as text, with names for named numbers.
	 */
	public String toDataString() {
		Object value = getValue();
		// Gives an empty string, never null, before a value is set.
		return value == null ? "" : value.toString();
	}

	/**
	 * The value as it is shown to the user.
	 */
	public String toDisplayString() {
		return toDataString();
	}

	/**
	 * The text the value was last set from.
	 */
	public String getData() {
		return data;
	}

	/**
	 * The name of the kind of value.
	 */
	public abstract String getType();

	/**
	 * A new value of the same kind and definition.
	 */
	public abstract DataValue copy();

	/**
	 * Copies this definition and value into dv, and returns it.
	 */
	protected DataValue copy(DataValue dv) {
		dv.name = name;
		dv.identifier = identifier;
		dv.status = status;
		dv.access = access;
		dv.description = description;
		dv.collectionTime = collectionTime;
		// Goes through setValue, so the copy parses the text into its own kind of value; an unset
		// value stays unset.
		if (data != null) {
			dv.setValue(data);
		}
		return dv;
	}

	/**
	 * Two values are the same definition when their names and identifiers match.
	 */
	public boolean equals(Object other) {
		// Value, status, access and kind are ignored, so values of different kinds with the same
		// name and identifier are equal.
		if (!(other instanceof DataValue)) {
			return false;
		}
		DataValue dv = (DataValue) other;
		return same(name, dv.name) && same(identifier, dv.identifier);
	}

	public int hashCode() {
		// Uses only the fields equals compares, so equal values hash alike; a null field counts as
		// 0.
		return (name == null ? 0 : name.hashCode()) * 31 + (identifier == null ? 0 : identifier.hashCode());
	}

	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public String toString() {
		return name + " (" + identifier + ") = " + toDataString();
	}
}
