/*
 * Copies a whole JDBC result set into memory when it is built, column names and every row as text,
 * so rows can be read by index after the statement and connection are gone; the no-argument form
 * holds no columns and no rows.
 */
package MDS.Database.DBInterface;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

/**
 * The rows of a query, each a row of text in column order.
 */
public class DBResults {

	private final String[] columnNames;

	private final Vector<String[]> rows = new Vector<String[]>();

	public DBResults(ResultSet results) throws SQLException {
		ResultSetMetaData meta = results.getMetaData();
		columnNames = new String[meta.getColumnCount()];
		for (int i = 0; i < columnNames.length; i++) {
			columnNames[i] = meta.getColumnName(i + 1);
		}
		while (results.next()) {
			String[] row = new String[columnNames.length];
			for (int i = 0; i < row.length; i++) {
				// JDBC columns count from 1, hence i + 1; an SQL NULL cell stays null in the row.
				row[i] = results.getString(i + 1);
			}
			rows.add(row);
		}
	}

	/**
	 * No rows.
	 */
	public DBResults() {
		columnNames = new String[0];
	}

	public String[] getRow(int index) {
		return rows.get(index);
	}

	public int getRowCount() {
		return rows.size();
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public String getColumnName(int index) {
		return columnNames[index];
	}
}
