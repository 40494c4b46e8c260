package MDS.Database.DBManagers;

import java.util.Date;
import java.util.Vector;

/**
 * A request to the database manager: which table (1 performance, 2 availability, 3 traps), what
 * to do (1 fetch the history of a node over a time, 3 update a column of one row, 4 make sure the
 * performance values named in parameters have columns), for which node and time.
 */
public class DBCommand {

	/**
	 * Tables and commands are compared by value; there is no command 2.
	 */
	public static final int PERFORMANCE = 1;
	public static final int AVAILABILITY = 2;
	public static final int TRAPS = 3;

	public static final int FETCH = 1;
	public static final int UPDATE = 3;
	public static final int PERF_COLUMNS = 4;

	/**
	 * For fetching performance or traps, null means every node.
	 */
	public String sAddress;

	/**
	 * Fetches use only the day; the Comments update matches to the second.
	 */
	public Date startDate;

	public Date endDate;

	private int table;

	private int command;

	/** For an update: the column and its new value. */
	public String[] column;

	/** For the performance columns: the names of the values. */
	public Vector parameters;

	public DBCommand(String address, Date startDate, Date endDate, int table, int command) {
		this.sAddress = address;
		this.startDate = startDate;
		this.endDate = endDate;
		this.table = table;
		this.command = command;
	}

	public int getTable() {
		return table;
	}

	public int getCommand() {
		return command;
	}

	public String toString() {
		return "DBCommand(" + sAddress + ", " + startDate + ", " + endDate + ", table " + table + ", command " + command + ")";
	}
}
