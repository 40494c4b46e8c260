package MDS.Nodes;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A signed whole number in decimal. Some numbers have names (an enumeration); a value may also be
 * set by its name, and it is shown by its name.
 */
public class DataValueInteger extends DataValue {

	private static final long serialVersionUID = 1L;

	private Integer value;

	private int length;

	private String header = "";

	private String footer = "";

	private LinkedHashMap<String, String> namedNumbers = new LinkedHashMap<String, String>();

	public DataValueInteger() {
	}

	public DataValueInteger(int value) {
		setValue(Integer.toString(value));
	}

	/**
	 * No names can be added before this parse, so the text here must be a decimal number.
	 */
	public DataValueInteger(String value) {
		setValue(value);
	}

	public void setValue(String sValue) {
		super.setValue(sValue);
		// A name is tried first, then the text as a decimal number; text that is neither throws
		// NumberFormatException.
		String number = getNumberByName(sValue.trim());
		value = Integer.valueOf(number != null ? number : sValue.trim());
	}

	public Object getValue() {
		return value;
	}

	/**
	 * Names a number, e.g. "0" "NODE".
	 */
	public void addNamedNumber(String number, String name) {
		namedNumbers.put(number, name);
	}

	/**
	 * The number a name stands for, or null when no number has that name.
	 */
	public String getNumberByName(String name) {
		// Searches by name; when two numbers share a name, the one added first wins.
		for (Map.Entry<String, String> entry : namedNumbers.entrySet()) {
			if (entry.getValue().equals(name)) {
				return entry.getKey();
			}
		}
		return null;
	}

	/**
	 * The named numbers, number to name, in the order they were added.
	 */
	public Map<String, String> getNamedNumbers() {
		return namedNumbers;
	}

	/**
	 * The width of the value in octets.
	 */
	public void setLength(int length) {
		this.length = length;
	}

	public int getLength() {
		return length;
	}

	/**
	 * Text shown before the value.
	 */
	public void setHeader(String header) {
		this.header = header;
	}

	/**
	 * Text shown after the value.
	 */
	public void setFooter(String footer) {
		this.footer = footer;
	}

	public String toDataString() {
		if (value == null) {
			return "";
		}
		// Looked up by the number's plain decimal form, so a name added under "07" is never found
		// for 7; for example, 0 named NODE shows as NODE.
		String name = namedNumbers.get(value.toString());
		return header + (name != null ? name : value.toString()) + footer;
	}

	public String getType() {
		return "Integer";
	}

	public DataValue copy() {
		DataValueInteger dv = new DataValueInteger();
		dv.length = length;
		dv.header = header;
		dv.footer = footer;
		// Names are copied before copy(dv) sets the value, so text given as a name still parses in
		// the copy; the new map keeps later additions apart.
		dv.namedNumbers = new LinkedHashMap<String, String>(namedNumbers);
		return copy(dv);
	}
}
