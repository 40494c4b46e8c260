package MDS.GUI.Reports;

import javax.swing.table.AbstractTableModel;

/**
 * The rows of a report as text: each kind of report fills them from the records it shows.
 */
public abstract class ReportTableModel extends AbstractTableModel {

	protected String[][] data;

	/**
	 * Fills the rows from records of the report's kind.
	 */
	public abstract boolean setTableData(Object[] newData);

	/**
	 * The rows, a String[][].
	 */
	public Object getTableData() {
		return data;
	}

	public String[] getColumnNames() {
		String[] names = new String[getColumnCount()];
		for (int i = 0; i < names.length; i++) {
			names[i] = getColumnName(i);
		}
		return names;
	}

	public int getRowCount() {
		// There are no rows until setTableData has filled them.
		return data == null ? 0 : data.length;
	}

	public Object getValueAt(int row, int column) {
		return data[row][column];
	}

	public void setValueAt(Object value, int row, int column) {
		// Only a String can be stored here; anything else throws ClassCastException.
		data[row][column] = (String) value;
		fireTableCellUpdated(row, column);
	}

	public boolean isCellEditable(int row, int column) {
		// Reports are read-only to the user.
		return false;
	}
}
