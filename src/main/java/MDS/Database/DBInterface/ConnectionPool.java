package MDS.Database.DBInterface;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Vector;

/**
 * A pool of database connections, made as they are needed up to a maximum. When all are busy a
 * caller waits for one to be freed, or is refused.
 */
public class ConnectionPool {

	private final Driver driver;

	private final String url;

	private final Properties login = new Properties();

	private int maxConnections;

	private boolean waitIfBusy;

	private final Vector<Connection> available = new Vector<Connection>();

	private final Vector<Connection> busy = new Vector<Connection>();

	/**
	 * @param driverFile a jar that holds the JDBC driver, or "" when it is on the class path
	 * @param initialConnections how many connections to make at once
	 */
	public ConnectionPool(String driverFile, String driverClass, String url, String username, String password,
			int initialConnections, int maxConnections, boolean waitIfBusy) throws SQLException {
		try {
			ClassLoader loader = driverFile == null || driverFile.length() == 0 ? getClass().getClassLoader()
					: new URLClassLoader(new URL[] { new File(driverFile).toURI().toURL() }, getClass().getClassLoader());
			driver = (Driver) Class.forName(driverClass, true, loader).getDeclaredConstructor().newInstance();
		} catch (Exception ex) {
			throw new SQLException("Cannot load the database driver " + driverClass + ": " + ex);
		}
		this.url = url;
		login.setProperty("user", username);
		login.setProperty("password", password);
		this.maxConnections = maxConnections;
		this.waitIfBusy = waitIfBusy;
		for (int i = 0; i < Math.min(initialConnections, maxConnections); i++) {
			available.add(newConnection());
		}
	}

	private Connection newConnection() throws SQLException {
		Connection connection = driver.connect(url, login);
		if (connection == null) {
			throw new SQLException("The driver does not take the address " + url);
		}
		return connection;
	}

	/**
	 * A free connection.
	 *
	 * @throws SQLException when none can be made, or all are busy and the pool does not wait
	 */
	public synchronized Connection getConnection() throws SQLException {
		while (true) {
			if (!available.isEmpty()) {
				Connection connection = available.remove(available.size() - 1);
				if (!connection.isClosed()) {
					busy.add(connection);
					return connection;
				}
			} else if (busy.size() < maxConnections) {
				Connection connection = newConnection();
				busy.add(connection);
				return connection;
			} else if (!waitIfBusy) {
				throw new SQLException("All " + maxConnections + " database connections are busy");
			} else {
				try {
					wait();
				} catch (InterruptedException ex) {
					throw new SQLException("Interrupted while waiting for a database connection");
				}
			}
		}
	}

	/**
	 * Gives a connection back to the pool.
	 */
	public synchronized void free(Connection connection) {
		if (busy.remove(connection)) {
			available.add(connection);
		}
		notifyAll();
	}

	public int getMaxConnections() {
		return maxConnections;
	}

	/**
	 * Takes a new size; threads waiting for a connection look again.
	 */
	public synchronized void setMaxConnections(int maxConnections) {
		this.maxConnections = maxConnections;
		notifyAll();
	}

	public synchronized int getBusyConnections() {
		return busy.size();
	}

	public synchronized void setWaitIfBusy(boolean waitIfBusy) {
		this.waitIfBusy = waitIfBusy;
	}

	/**
	 * Closes every connection, the busy ones too.
	 */
	public synchronized void closeAllConnections() {
		Vector<Connection> all = new Vector<Connection>(available);
		all.addAll(busy);
		for (Connection connection : all) {
			try {
				connection.close();
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
		}
		available.clear();
		busy.clear();
		notifyAll();
	}
}
