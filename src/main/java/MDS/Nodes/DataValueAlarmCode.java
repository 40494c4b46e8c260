package MDS.Nodes;

/**
 * The 32 alarm bits of a DLink radio. Character i of the text is alarm i; the value is shown as
 * the list of alarms that are set.
 */
public class DataValueAlarmCode extends DataValueBitSet {

	private static final long serialVersionUID = 1L;

	public String toDataString() {
		if (value == null) {
			return "";
		}
		// Text that is all zeros, or empty, shows as No Alarms.
		if (value.isEmpty()) {
			return "No Alarms";
		}
		StringBuffer text = new StringBuffer();
		// One line per set bit, in order; for example, "100001" gives Alarm 0 and Alarm 5.
		for (int i = value.nextSetBit(0); i >= 0; i = value.nextSetBit(i + 1)) {
			if (text.length() > 0) {
				text.append('\n');
			}
			text.append("Alarm ").append(i);
		}
		return text.toString();
	}

	public String getType() {
		return "Alarm Code";
	}

	public DataValue copy() {
		return copy(new DataValueAlarmCode());
	}
}
