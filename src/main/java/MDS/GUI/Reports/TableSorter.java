package MDS.GUI.Reports;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Shows a table model in a table whose rows the user sorts by clicking a column's header.
 */
public class TableSorter extends AbstractTableModel implements TableModelListener {

	private final TableModel model;

	public TableSorter(TableModel model) {
		this.model = model;
		// the model's earlier sorters belong to tables no longer shown
		for (TableModelListener listener : ((AbstractTableModel) model).getTableModelListeners()) {
			if (listener instanceof TableSorter) {
				model.removeTableModelListener(listener);
			}
		}
		model.addTableModelListener(this);
	}

	/**
	 * Sorts the table of this header when its columns are clicked.
	 */
	public void setTableHeader(JTableHeader header) {
		// The TableRowSorter does the sorting, while this model passes rows through in the model's
		// own order.
		header.getTable().setRowSorter(new TableRowSorter<TableModel>(this));
	}

	public void tableChanged(TableModelEvent e) {
		// The event is fired again with this model as its source and the same rows, column and
		// type, so the table and its row sorter see every change of the model.
		fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
	}

	public int getRowCount() {
		return model.getRowCount();
	}

	public int getColumnCount() {
		return model.getColumnCount();
	}

	public String getColumnName(int column) {
		return model.getColumnName(column);
	}

	public Object getValueAt(int row, int column) {
		return model.getValueAt(row, column);
	}

	public void setValueAt(Object value, int row, int column) {
		model.setValueAt(value, row, column);
	}

	public boolean isCellEditable(int row, int column) {
		return model.isCellEditable(row, column);
	}
}
