package MDS.Database.DBInterface;

import MDS.Exceptions.MDSException;
import MDS.Traps.MDSTrapInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The program's database: one pool of connections that every part shares, and the statements
 * run on it. Dates come as "MM/dd/yyyy".
 */
public class DatabaseUtilities {

	private static ConnectionPool pool;

	private static String[] settings;

	/**
	 * Opens the pool the program shares.
	 *
	 * @param driverFile a jar that holds the JDBC driver, or "" when it is on the class path
	 */
	public DatabaseUtilities(String driverFile, String driver, String url, String username, String password,
			int maxConnections) throws MDSException {
		settings = new String[] { driverFile, driver, url, username, password };
		setPool(maxConnections);
	}

	private static synchronized void setPool(int maxConnections) throws MDSException {
		try {
			ConnectionPool newPool = new ConnectionPool(settings[0], settings[1], settings[2], settings[3],
					settings[4], 1, maxConnections, true);
			if (pool != null) {
				pool.closeAllConnections();
			}
			pool = newPool;
		} catch (SQLException ex) {
			throw new MDSException("Cannot open the database " + settings[2] + ": " + ex.getMessage());
		}
	}

	/**
	 * Whether a database is open.
	 */
	public static synchronized boolean isOpen() {
		return pool != null;
	}

	static synchronized ConnectionPool pool() throws SQLException {
		if (pool == null) {
			throw new SQLException("No database is open");
		}
		return pool;
	}

	/**
	 * Gives the pool a new size; the connections in use stay open.
	 */
	public static synchronized void setMaxConnections(int maxConnections) {
		try {
			if (pool != null) {
				pool.setMaxConnections(maxConnections);
			} else {
				setPool(maxConnections);
			}
		} catch (MDSException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Runs a statement that changes the database.
	 */
	public static void executeUpdate(String sql) throws MDSException {
		executeUpdate(sql, new Object[0]);
	}

	/**
	 * Runs a statement that changes the database, with its values as parameters.
	 */
	public static void executeUpdate(String sql, Object[] values) throws MDSException {
		try {
			ConnectionPool connections = pool();
			Connection connection = connections.getConnection();
			try {
				PreparedStatement statement = connection.prepareStatement(sql);
				setValues(statement, values);
				statement.executeUpdate();
				statement.close();
			} finally {
				connections.free(connection);
			}
		} catch (SQLException ex) {
			throw new MDSException(ex.getMessage());
		}
	}

	/**
	 * Runs a query.
	 */
	public static DBResults getQueryResults(String sql) throws SQLException {
		return getQueryResults(sql, new Object[0]);
	}

	/**
	 * Runs a query, with its values as parameters.
	 */
	public static DBResults getQueryResults(String sql, Object[] values) throws SQLException {
		ConnectionPool connections = pool();
		Connection connection = connections.getConnection();
		try {
			PreparedStatement statement = connection.prepareStatement(sql);
			setValues(statement, values);
			DBResults results = new DBResults(statement.executeQuery());
			statement.close();
			return results;
		} finally {
			connections.free(connection);
		}
	}

	private static void setValues(PreparedStatement statement, Object[] values) throws SQLException {
		for (int i = 0; i < values.length; i++) {
			statement.setObject(i + 1, values[i]);
		}
	}

	/**
	 * The start of a day as an SQL time literal: "MM/dd/yyyy" gives 'yyyy-MM-dd 00:00:00'.
	 */
	public static String formatStartDateString(String date) {
		return "'" + new Timestamp(startOfDay(date).getTime()).toString().substring(0, 19) + "'";
	}

	/**
	 * The start of a day, from "MM/dd/yyyy".
	 */
	public static Date startOfDay(String date) {
		try {
			return new SimpleDateFormat("MM/dd/yyyy").parse(date);
		} catch (ParseException ex) {
			throw new IllegalArgumentException("Not a date MM/dd/yyyy: " + date);
		}
	}

	/**
	 * A time as the program writes it in traps: "MM/dd/yyyy hh:mm:ss AM".
	 */
	public static String formatDateDate(Timestamp time) {
		return new SimpleDateFormat(MDSTrapInfo.ARRIVE_TIME_FORMAT).format(time);
	}
}
