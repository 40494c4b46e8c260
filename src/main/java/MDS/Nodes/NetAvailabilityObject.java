package MDS.Nodes;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * How available a node was over a time: how many times it was tried, and how many it answered.
 */
public class NetAvailabilityObject implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The identifier of the node. */
	public String sAddress;

	private Timestamp startTime;

	private Timestamp endTime;

	private int attempts;

	private int successes;

	/** What the user noted about the time. */
	public String comments = "";

	public NetAvailabilityObject(String address, Timestamp start, Timestamp end, int attempts, int successes) {
		this.sAddress = address;
		this.startTime = start;
		this.endTime = end;
		this.attempts = attempts;
		this.successes = successes;
	}

	public Timestamp getStartTime() {
		return startTime;
	}

	public Timestamp getEndTime() {
		return endTime;
	}

	public int getAttempts() {
		return attempts;
	}

	public int getSuccesses() {
		return successes;
	}

	/**
	 * The share of attempts answered, from 0 to 1; 0 when there were none.
	 */
	public double availabilityPercentage() {
		// The cast makes the division floating point, since integer division would give 0 for any
		// partial count. 45 successes of 60 attempts give 0.75, not 75.
		return attempts == 0 ? 0 : (double) successes / attempts;
	}
}
