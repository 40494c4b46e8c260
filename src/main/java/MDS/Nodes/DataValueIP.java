package MDS.Nodes;

import MDS.Exceptions.MDSBadValueException;

/**
 * An IP address in dotted decimal form.
 */
public class DataValueIP extends DataValue {

	private static final long serialVersionUID = 1L;

	/**
	 * Used by copy; it takes any text through setValue, with no checks.
	 */
	public DataValueIP() {
	}

	/**
	 * @throws MDSBadValueException when the text is not four numbers from 0 to 255 joined by dots
	 */
	public DataValueIP(String address) throws MDSBadValueException {
		// The -1 limit keeps empty parts, so "1.2.3." has four parts and its empty part fails the
		// digit check.
		String[] parts = address.split("\\.", -1);
		if (parts.length != 4) {
			throw new MDSBadValueException("Not an IP address: " + address);
		}
		for (int i = 0; i < parts.length; i++) {
			// At most three digits are checked first, so parseInt cannot overflow; "256" still
			// fails the 255 limit, while "010" passes.
			if (!parts[i].matches("[0-9]{1,3}") || Integer.parseInt(parts[i]) > 255) {
				throw new MDSBadValueException("Not an IP address: " + address);
			}
		}
		setValue(address);
	}

	public Object getValue() {
		return data;
	}

	public String getType() {
		return "IP Address";
	}

	public DataValue copy() {
		return copy(new DataValueIP());
	}
}
