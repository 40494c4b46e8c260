/*
 * Stores the PerfStats, NetAvailabilityObject and MDSTrapInfo messages it receives as rows of
 * PerfStat, NetAvail and TrapDets, and turns DBCommands into history queries, a comment update or
 * new performance columns. Every statement goes through DatabaseUtilities, which shares one pool
 * of connections, with values bound as parameters. perfColumns mirrors the PerfCols table and maps
 * the generic ParamN columns to value names both ways, so it is read again whenever a column is
 * added. Each received message first checks whether a day has passed since the last purge, which
 * deletes rows older than the days kept for each table.
 */
package MDS.Database.DBManagers;

import MDS.Database.DBInterface.DBResults;
import MDS.Database.DBInterface.DatabaseUtilities;
import MDS.Exceptions.MDSException;
import MDS.FileManager.FileManagerIO;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.NetAvailabilityObject;
import MDS.Nodes.PerfStats;
import MDS.PackageManager;
import MDS.Traps.MDSTrapInfo;
import MDS.Traps.MDSVarBind;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 * Keeps the performance values, availability and traps it receives in the database, answers
 * DBCommands with their history, and drops rows older than the days the settings keep. The
 * performance values go in columns Param1, Param2, ... of PerfStat; PerfCols names them.
 */
public class DatabaseManager extends PackageManager {

	/**
	 * Milliseconds in a day, 86,400,000, as a long so that days * DAY is computed in long: 30 days
	 * gives 2,592,000,000, beyond the int range.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;

	/** Performance column to value name, in column order. */
	private LinkedHashMap<String, String> perfColumns = new LinkedHashMap<String, String>();

	/**
	 * Days of rows kept for NetAvail, PerfStat and TrapDets in this and the next two fields; 0
	 * keeps every row.
	 */
	private int availDays;

	private int perfDays;

	private int trapDays;

	/**
	 * When purgeOld last ran, in epoch milliseconds; it stays 0 until purgeOld first runs, so the
	 * first received message then triggers one.
	 */
	private long lastPurge;

	/**
	 * Opens the database the settings name; without settings it uses the one already open.
	 */
	public DatabaseManager(Properties props) throws MDSException {
		super("DatabaseManager");
		if (props != null) {
			// With settings, opens the shared pool, replacing any open one, with at most 10
			// connections; a missing dbFile key means the driver comes from the class path.
			new DatabaseUtilities(props.getProperty(FileManagerIO.dbFile, ""), props.getProperty(FileManagerIO.dbDriver),
					props.getProperty(FileManagerIO.dbUrl), props.getProperty(FileManagerIO.dbName),
					props.getProperty(FileManagerIO.dbPass), 10);
		} else if (!DatabaseUtilities.isOpen()) {
			// Without settings an already open database is reused; construction fails only when
			// none is open.
			throw new MDSException("No database settings");
		}
		// The column map is read before the manager is registered for messages, so savePerfStats
		// finds the columns that already exist instead of adding new ones for them.
		updatePerfColumns();
		MDSMediator.registerManager(this, new Class[] { DBCommand.class, PerfStats.class, NetAvailabilityObject.class,
				MDSTrapInfo.class, Properties.class });
		// Null settings leave every keep period at 0, so nothing is purged.
		loadProperties(props);
	}

	/**
	 * Takes how many days of each table to keep, and drops what is older.
	 */
	public void loadProperties(Properties props) {
		if (props == null) {
			return;
		}
		try {
			// Parsed one at a time: when one is not a number, it and those after it keep their
			// former values while those before take the new ones, and the purge below still runs.
			availDays = Integer.parseInt(props.getProperty(FileManagerIO.availSize, "0"));
			perfDays = Integer.parseInt(props.getProperty(FileManagerIO.perfSize, "0"));
			trapDays = Integer.parseInt(props.getProperty(FileManagerIO.trapSize, "0"));
		} catch (NumberFormatException ex) {
			System.err.println("Database sizes are not numbers: " + ex.getMessage());
		}
		purgeOld();
	}

	/**
	 * Drops the rows older than the days each table keeps (0 keeps all).
	 */
	private void purgeOld() {
		// Set before the deletes, so the next purge waits a full day from now even when these
		// fail.
		lastPurge = System.currentTimeMillis();
		SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
		if (availDays > 0) {
			// The cutoff is cut to a day: keeping 7 days at 15:00 gives the day 7 days back, and
			// purge deletes rows before that day's midnight, so up to a day more than availDays is
			// kept.
			purgeAvailData(format.format(new Date(lastPurge - availDays * DAY)));
		}
		if (perfDays > 0) {
			purgePerfData(format.format(new Date(lastPurge - perfDays * DAY)));
		}
		if (trapDays > 0) {
			purgeTrapData(format.format(new Date(lastPurge - trapDays * DAY)));
		}
	}

	public Object receive(Object message) throws MDSException {
		// Checked on every message, so purges happen at most about once a day and only while
		// messages arrive.
		if (System.currentTimeMillis() - lastPurge > DAY) {
			purgeOld();
		}
		// The three kinds of data are stored and answered with null; only a DBCommand returns a
		// result, and any other class goes to the superclass.
		if (message instanceof PerfStats) {
			savePerfStats((PerfStats) message);
		} else if (message instanceof NetAvailabilityObject) {
			saveAvailStats((NetAvailabilityObject) message);
		} else if (message instanceof MDSTrapInfo) {
			saveTrap((MDSTrapInfo) message);
		} else if (message instanceof DBCommand) {
			return execute((DBCommand) message);
		} else {
			return super.receive(message);
		}
		return null;
	}

	private Object execute(DBCommand command) throws MDSException {
		SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
		// A null date becomes an empty text, which range reads as no limit on that side.
		String start = command.startDate == null ? "" : format.format(command.startDate);
		String end = command.endDate == null ? "" : format.format(command.endDate);
		// A FETCH for a table other than the three returns null, as does any command not matched
		// below.
		if (command.getCommand() == DBCommand.FETCH) {
			if (command.getTable() == DBCommand.PERFORMANCE) {
				return getPerfStats(start, end, command.sAddress);
			} else if (command.getTable() == DBCommand.AVAILABILITY) {
				return getAvailStats(start, end, command.sAddress);
			} else if (command.getTable() == DBCommand.TRAPS) {
				return getTraps(start, end, command.sAddress);
			}
		} else if (command.getCommand() == DBCommand.UPDATE && command.getTable() == DBCommand.AVAILABILITY
				&& "Comments".equalsIgnoreCase(command.column[0])) {
			// Only the Comments column of availability can be updated; column[0] names it and
			// column[1] holds the value. The row is found by node and by its begin and end times
			// cut to whole seconds with the SQL function date_trunc, so fractions of a second in
			// the stored times do not stop a match; both dates must be set.
			DatabaseUtilities.executeUpdate("UPDATE NetAvail SET Comments = ? WHERE ObjID = ? AND date_trunc('second', beginTime) = ?"
					+ " AND date_trunc('second', EndTime) = ?",
					new Object[] { command.column[1], command.sAddress, new Timestamp(command.startDate.getTime()),
							new Timestamp(command.endDate.getTime()) });
		} else if (command.getCommand() == DBCommand.PERF_COLUMNS && command.parameters != null) {
			// Each named value without a column gets one; names already mapped, matched without
			// regard to case, are left alone.
			for (Object name : command.parameters) {
				if (getTableColumnName((String) name) == null) {
					addPerfColumn((String) name);
				}
			}
		}
		return null;
	}

	public String createInsertQuery(String table, String[] columns, String[] values) {
		// Example: table T, columns {A, B} and values {1, x} give INSERT INTO T (A, B) VALUES
		// ('1', 'x'); null columns leave the list out.
		StringBuffer query = new StringBuffer("INSERT INTO " + table);
		if (columns != null) {
			query.append(" (").append(join(columns, "")).append(")");
		}
		return query.append(" VALUES (").append(join(values, "'")).append(");").toString();
	}

	/**
	 * Joins with ", " and puts quote on both sides of each item; an empty array gives an empty
	 * text.
	 */
	private static String join(String[] items, String quote) {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < items.length; i++) {
			text.append(i > 0 ? ", " : "").append(quote).append(items[i]).append(quote);
		}
		return text.toString();
	}

	public String createSelectQuery(String table, String columns, String where) {
		// An empty column list selects * and an empty condition drops WHERE: ("T", "", "") gives
		// SELECT * FROM T;
		return "SELECT " + (columns.equals("") ? "*" : columns) + " FROM " + table + where(where) + ";";
	}

	public String createUpdateQuery(String table, String set, String where) {
		return "UPDATE " + table + " SET " + set + where(where) + ";";
	}

	public String createDeleteQuery(String table, String where) {
		return "DELETE FROM " + table + where(where) + ";";
	}

	private static String where(String conditions) {
		return conditions.equals("") ? "" : " WHERE " + conditions;
	}

	/**
	 * Reads which value each performance column holds.
	 */
	public void updatePerfColumns() {
		// Built in a new map and swapped in at the end; ORDER BY ColIndex with a LinkedHashMap
		// keeps column order. A failed query yields no rows, which leaves the map empty.
		LinkedHashMap<String, String> columns = new LinkedHashMap<String, String>();
		DBResults results = getQueryResults("SELECT ColumnName, ValueName FROM PerfCols ORDER BY ColIndex;");
		for (int i = 0; i < results.getRowCount(); i++) {
			columns.put(results.getRow(i)[0], results.getRow(i)[1]);
		}
		perfColumns = columns;
	}

	/**
	 * The names of the values the performance columns hold, in column order.
	 */
	public String[] getPerfColValues() {
		return perfColumns.values().toArray(new String[perfColumns.size()]);
	}

	/**
	 * Adds a performance column, after the others, for a value.
	 */
	public void addPerfColumn(String valueName) {
		updatePerfColumns();
		// The refresh above makes the count current: with Param1 to Param3 known the new column is
		// Param4 with ColIndex 4, so the names must run from Param1 without gaps.
		int index = perfColumns.size() + 1;
		String column = "Param" + index;
		try {
			// The ALTER and INSERT share one try, so when the column cannot be added PerfCols is
			// not touched; the refresh after it lets getTableColumnName see the new column.
			DatabaseUtilities.executeUpdate("ALTER TABLE PerfStat ADD COLUMN " + column + " varchar(255);");
			DatabaseUtilities.executeUpdate("INSERT INTO PerfCols (ColumnName, ValueName, ColIndex) VALUES (?, ?, ?);",
					new Object[] { column, valueName, Integer.valueOf(index) });
		} catch (MDSException ex) {
			System.err.println("Cannot add the performance column for " + valueName + ": " + ex.getMessage());
		}
		updatePerfColumns();
	}

	/**
	 * The name of the value a performance column holds, or null.
	 */
	public String getValueName(String column) {
		// Case is ignored; with several matches the first in column order wins.
		for (Map.Entry<String, String> entry : perfColumns.entrySet()) {
			if (entry.getKey().equalsIgnoreCase(column)) {
				return entry.getValue();
			}
		}
		return null;
	}

	/**
	 * The performance column that holds a value, or null.
	 */
	public String getTableColumnName(String valueName) {
		// The reverse lookup of getValueName, also ignoring case and taking the first match in
		// column order.
		for (Map.Entry<String, String> entry : perfColumns.entrySet()) {
			if (entry.getValue().equalsIgnoreCase(valueName)) {
				return entry.getKey();
			}
		}
		return null;
	}

	/**
	 * The rows of a query; none when it fails.
	 */
	public DBResults getQueryResults(String query) {
		try {
			return DatabaseUtilities.getQueryResults(query);
		} catch (SQLException ex) {
			System.err.println(query + ": " + ex.getMessage());
			// An empty result with no columns, so a failed query looks the same to callers as one
			// with no rows.
			return new DBResults();
		}
	}

	/**
	 * The conditions and values that limit a time column to the days from start to end, each
	 * "MM/dd/yyyy" or "" for no limit.
	 */
	private static String range(String column, String start, String end, List<Object> values) {
		// Starting with 1 = 1 lets each limit be appended with AND and leaves a valid condition
		// when both are empty; values are added in the order of their ? marks.
		StringBuffer conditions = new StringBuffer("1 = 1");
		if (start.length() > 0) {
			conditions.append(" AND ").append(column).append(" >= ?");
			values.add(new Timestamp(DatabaseUtilities.startOfDay(start).getTime()));
		}
		if (end.length() > 0) {
			conditions.append(" AND ").append(column).append(" < ?");
			// The end is the midnight after the end day and is excluded, so the whole end day
			// counts: start and end on one day select that day from midnight to the next midnight.
			// Text not in MM/dd/yyyy throws IllegalArgumentException from startOfDay.
			values.add(new Timestamp(DatabaseUtilities.startOfDay(end).getTime() + DAY));
		}
		return conditions.toString();
	}

	private void purge(String table, String column, String date) {
		List<Object> values = new ArrayList<Object>();
		// An empty date deletes every row of the table; otherwise the rows before that day's
		// midnight go.
		String conditions = date.length() > 0 ? column + " < ?" : "1 = 1";
		if (date.length() > 0) {
			values.add(new Timestamp(DatabaseUtilities.startOfDay(date).getTime()));
		}
		try {
			DatabaseUtilities.executeUpdate("DELETE FROM " + table + " WHERE " + conditions + ";", values.toArray());
		} catch (MDSException ex) {
			System.err.println("Cannot purge " + table + ": " + ex.getMessage());
		}
	}

	/**
	 * Drops the traps from before a day ("MM/dd/yyyy"), or all of them ("").
	 */
	public void purgeTrapData(String date) {
		purge("TrapDets", "CollectionTime", date);
	}

	public void purgeAvailData(String date) {
		purge("NetAvail", "EndTime", date);
	}

	public void purgePerfData(String date) {
		purge("PerfStat", "CollectionTime", date);
	}

	/**
	 * One cutoff for all three tables, each on its own time column: CollectionTime for traps and
	 * performance, EndTime for availability.
	 */
	public void purgeAllTables(String date) {
		purgeTrapData(date);
		purgeAvailData(date);
		purgePerfData(date);
	}

	/**
	 * Keeps a device: address, unit name, display name, radio type, read and write communities,
	 * serial number.
	 */
	public void addNode(String[] values) {
		// values must hold seven items in the column order shown; each is bound as a parameter.
		try {
			DatabaseUtilities.executeUpdate("INSERT INTO Device (Address, UnitName, DisplayName, RadioType, "
					+ "ReadCommunity, WriteCommunity, SerialNumber) VALUES (?, ?, ?, ?, ?, ?, ?);", values);
		} catch (MDSException ex) {
			System.err.println("Cannot add device " + values[0] + ": " + ex.getMessage());
		}
	}

	/**
	 * What is kept of a device, in the order addNode takes; null when it is not kept.
	 */
	public String[] getNode(String address) {
		try {
			DBResults results = DatabaseUtilities.getQueryResults("SELECT Address, UnitName, DisplayName, RadioType, "
					+ "ReadCommunity, WriteCommunity, SerialNumber FROM Device WHERE Address = ?;", new Object[] { address });
			// Only the first row is returned when several share the address.
			return results.getRowCount() == 0 ? null : results.getRow(0);
		} catch (SQLException ex) {
			System.err.println(ex.getMessage());
			return null;
		}
	}

	public void removeNode(String address) {
		try {
			DatabaseUtilities.executeUpdate("DELETE FROM Device WHERE Address = ?;", new Object[] { address });
		} catch (MDSException ex) {
			System.err.println(ex.getMessage());
		}
	}

	/**
	 * Keeps the values of a poll, each in the column of its name; a value without one gets a new
	 * column.
	 */
	public void savePerfStats(PerfStats stats) {
		List<String> columns = new ArrayList<String>();
		List<Object> values = new ArrayList<Object>();
		// The first two values match CollectionTime and Address; pollTime must be in Timestamp
		// form yyyy-mm-dd hh:mm:ss, or valueOf throws IllegalArgumentException.
		values.add(Timestamp.valueOf(stats.pollTime));
		values.add(stats.sAddress);
		for (Iterator it = stats.getAllStats().iterator(); it.hasNext();) {
			String name = (String) it.next();
			// A value with no column yet gets one before its name is looked up again, so new names
			// widen PerfStat as they arrive.
			if (getTableColumnName(name) == null) {
				addPerfColumn(name);
			}
			columns.add(getTableColumnName(name));
			values.add(stats.getStat(name));
		}
		// Columns and marks grow in step with values: stats in Param1 and Param3 give INSERT INTO
		// PerfStat (CollectionTime, Address, Param1, Param3) VALUES (?, ?, ?, ?);
		StringBuffer sql = new StringBuffer("INSERT INTO PerfStat (CollectionTime, Address");
		StringBuffer marks = new StringBuffer("?, ?");
		for (String column : columns) {
			sql.append(", ").append(column);
			marks.append(", ?");
		}
		try {
			DatabaseUtilities.executeUpdate(sql + ") VALUES (" + marks + ");", values.toArray());
		} catch (MDSException ex) {
			System.err.println("Cannot keep the values of " + stats.sAddress + ": " + ex.getMessage());
		}
	}

	/**
	 * The polls of a node (every node when null) over the days from start to end, oldest first.
	 */
	public PerfStats[] getPerfStats(String start, String end, String address) {
		List<Object> values = new ArrayList<Object>();
		String conditions = range("CollectionTime", start, end, values);
		// A null address leaves out the node filter and returns the polls of every node.
		if (address != null) {
			conditions += " AND Address = ?";
			values.add(address);
		}
		try {
			DBResults results = DatabaseUtilities.getQueryResults(
					"SELECT * FROM PerfStat WHERE " + conditions + " ORDER BY CollectionTime;", values.toArray());
			PerfStats[] stats = new PerfStats[results.getRowCount()];
			for (int i = 0; i < stats.length; i++) {
				String[] row = results.getRow(i);
				// SELECT * relies on CollectionTime and Address being the first two columns of
				// PerfStat; row[1] is the address and row[0] the time as text from the driver.
				stats[i] = new PerfStats(row[1], false);
				stats[i].pollTime = row[0];
				// The other columns map back to value names through perfColumns; empty cells and
				// columns PerfCols does not name are skipped.
				for (int c = 2; c < row.length; c++) {
					String name = getValueName(results.getColumnName(c));
					if (row[c] != null && name != null) {
						stats[i].addStat(name, row[c]);
					}
				}
			}
			return stats;
		} catch (SQLException ex) {
			System.err.println(ex.getMessage());
			return new PerfStats[0];
		}
	}

	public void saveAvailStats(NetAvailabilityObject availability) {
		try {
			// The values follow the column order, with successes and attempts boxed as Integer.
			DatabaseUtilities.executeUpdate("INSERT INTO NetAvail (beginTime, EndTime, ObjID, Success, Attempts, Comments) "
					+ "VALUES (?, ?, ?, ?, ?, ?);", new Object[] { availability.getStartTime(), availability.getEndTime(),
					availability.sAddress, Integer.valueOf(availability.getSuccesses()),
					Integer.valueOf(availability.getAttempts()), availability.comments });
		} catch (MDSException ex) {
			System.err.println("Cannot keep the availability of " + availability.sAddress + ": " + ex.getMessage());
		}
	}

	/**
	 * The availability of a node over the days from start to end, oldest first.
	 */
	public NetAvailabilityObject[] getAvailStats(String start, String end, String address) throws MDSException {
		List<Object> values = new ArrayList<Object>();
		// Unlike performance and traps, the node is always part of the filter here.
		String conditions = range("EndTime", start, end, values) + " AND ObjID = ?";
		values.add(address);
		try {
			DBResults results = DatabaseUtilities.getQueryResults("SELECT beginTime, EndTime, ObjID, Success, Attempts, "
					+ "Comments FROM NetAvail WHERE " + conditions + " ORDER BY EndTime;", values.toArray());
			NetAvailabilityObject[] availability = new NetAvailabilityObject[results.getRowCount()];
			for (int i = 0; i < availability.length; i++) {
				String[] row = results.getRow(i);
				// Times are parsed from the driver's text by Timestamp.valueOf; Attempts (row[4])
				// is passed before Success (row[3]), and a null comment becomes an empty text.
				availability[i] = new NetAvailabilityObject(row[2], Timestamp.valueOf(row[0]), Timestamp.valueOf(row[1]),
						Integer.parseInt(row[4]), Integer.parseInt(row[3]));
				availability[i].comments = row[5] == null ? "" : row[5];
			}
			return availability;
		} catch (SQLException ex) {
			throw new MDSException(ex.getMessage());
		}
	}

	public void saveTrap(MDSTrapInfo trap) {
		Timestamp arrived;
		try {
			// The arrival text is read with the format formatDateDate writes, so stored traps come
			// back in the same form; text that does not parse is stored as the current time.
			arrived = new Timestamp(new SimpleDateFormat(MDSTrapInfo.ARRIVE_TIME_FORMAT).parse(trap.sArriveTime).getTime());
		} catch (ParseException ex) {
			arrived = new Timestamp(System.currentTimeMillis());
		}
		// None stands for no var binds and is matched when traps are read back.
		String varBinds = trap.vVarBinds == null || trap.vVarBinds.isEmpty() ? "None" : trap.varBindsToString();
		try {
			// Severity is stored as the text getSeverity gives for the number and is read back
			// through its String form.
			DatabaseUtilities.executeUpdate("INSERT INTO TrapDets (CollectionTime, Version, Source_Agent, Agent_Address, "
					+ "EnterpriseOID, GenericTrap, SpecificTrap, Severity, VarBinds) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?);",
					new Object[] { arrived, trap.sVersion, trap.sSourceAddress, trap.sAgentAddress, trap.sEnterpriseOid,
							trap.sGenericTrap, trap.sSpecificTrap, MDSTrapInfo.getSeverity(trap.nTrapSev), varBinds });
		} catch (MDSException ex) {
			System.err.println("Cannot keep a trap from " + trap.sAgentAddress + ": " + ex.getMessage());
		}
	}

	/**
	 * The traps of an agent over the days from start to end, oldest first.
	 */
	public MDSTrapInfo[] getTraps(String start, String end, String address) throws MDSException {
		// Failures surface here as MDSException, while getTrapsOnNetwork reports them and returns
		// no traps.
		try {
			return traps(start, end, address);
		} catch (SQLException ex) {
			throw new MDSException(ex.getMessage());
		}
	}

	/**
	 * The traps of every agent over the days from start to end, oldest first.
	 */
	public MDSTrapInfo[] getTrapsOnNetwork(String start, String end) {
		try {
			return traps(start, end, null);
		} catch (SQLException ex) {
			System.err.println(ex.getMessage());
			return new MDSTrapInfo[0];
		}
	}

	private MDSTrapInfo[] traps(String start, String end, String address) throws SQLException {
		List<Object> values = new ArrayList<Object>();
		String conditions = range("CollectionTime", start, end, values);
		if (address != null) {
			conditions += " AND Agent_Address = ?";
			values.add(address);
		}
		DBResults results = DatabaseUtilities.getQueryResults("SELECT CollectionTime, Version, Source_Agent, Agent_Address, "
				+ "EnterpriseOID, GenericTrap, SpecificTrap, Severity, VarBinds FROM TrapDets WHERE " + conditions
				+ " ORDER BY CollectionTime;", values.toArray());
		MDSTrapInfo[] traps = new MDSTrapInfo[results.getRowCount()];
		for (int i = 0; i < traps.length; i++) {
			String[] row = results.getRow(i);
			MDSTrapInfo trap = new MDSTrapInfo();
			// The stored time is written back in the trap's arrival format.
			trap.sArriveTime = DatabaseUtilities.formatDateDate(Timestamp.valueOf(row[0]));
			trap.sVersion = row[1];
			trap.sSourceAddress = row[2];
			trap.sAgentAddress = row[3];
			trap.sEnterpriseOid = row[4];
			trap.sGenericTrap = row[5];
			trap.sSpecificTrap = row[6];
			trap.nTrapSev = MDSTrapInfo.getSeverity(row[7]);
			if (!"None".equals(row[8])) {
				// The stored var binds come back as a single MDSVarBind with an empty name holding
				// the whole text.
				trap.vVarBinds.add(new MDSVarBind("", row[8]));
			}
			traps[i] = trap;
		}
		return traps;
	}
}
