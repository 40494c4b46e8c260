package MDS.Nodes;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The values a poll of a node read, by name, with when it was read.
 */
public class PerfStats implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The identifier of the node. */
	public String sAddress;

	/** When the values were read, "yyyy-mm-dd hh:mm:ss.f". */
	public String pollTime;

	/**
	 * Keeps names in the order added. Adding a name again replaces its value.
	 */
	public Map<String, String> stats = new LinkedHashMap<String, String>();

	public PerfStats(String address) {
		this(address, true);
	}

	/**
	 * @param stampNow whether the poll time is now; otherwise the caller sets it
	 */
	public PerfStats(String address, boolean stampNow) {
		sAddress = address;
		if (stampNow) {
			// Timestamp.toString form, which getDate reads back.
			pollTime = new Timestamp(System.currentTimeMillis()).toString();
		}
	}

	public void addStat(String name, String value) {
		stats.put(name, value);
	}

	public String getStat(String name) {
		return stats.get(name);
	}

	/**
	 * The names of the values.
	 */
	public Set getAllStats() {
		return stats.keySet();
	}

	/**
	 * The poll time as Date.toString writes it.
	 */
	public String getDate() {
		// pollTime must be set in Timestamp form. Otherwise valueOf throws
		// IllegalArgumentException, or NullPointerException when it was never set.
		return new Date(Timestamp.valueOf(pollTime).getTime()).toString();
	}

	public String toString() {
		return "PerfStats(" + sAddress + " " + pollTime + " " + stats + ")";
	}
}
