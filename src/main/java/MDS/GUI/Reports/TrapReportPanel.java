package MDS.GUI.Reports;

import MDS.Traps.MDSTrapInfo;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

/**
 * The trap history of a node over the dates chosen, as a table and a report.
 */
public class TrapReportPanel extends AbstractReportPanel {

	public TrapReportPanel(ReportManager man) {
		super(man);
		tableModel = new TrapTableModel();
		reportGenerator = new TrapReportGenerator(this, (TrapTableModel) tableModel);
	}

	public void actionPerformed(ActionEvent e) {
		if ("Get Info".equals(e.getActionCommand())) {
			updateTablePanel();
		} else {
			super.actionPerformed(e);
		}
	}

	public void updateTablePanel() {
		MDSTrapInfo[] data = manager.getTrapHistory(sIPAddress, startCalendar.getDate(), endCalendar.getDate());
		if (data == null || data.length == 0) {
			JOptionPane.showMessageDialog(this, "No Traps could be found matching the criteria");
			// An empty array empties the table rather than leaving the last node's traps in it.
			data = new MDSTrapInfo[0];
		}
		tableModel.setTableData(data);
		setTableHeader();
		repaint();
		updateUI();
	}

	/**
	 * Shows the table with a header whose clicks sort its rows.
	 */
	public void setTableHeader() {
		// The sorter is made only once. Later calls keep it and the sort chosen, and it follows
		// the model's new row count.
		if (table.getRowSorter() == null) {
			TableSorter sorter = new TableSorter(tableModel);
			table.setModel(sorter);
			sorter.setTableHeader(table.getTableHeader());
			table.setPreferredScrollableViewportSize(new Dimension(500, 150));
		}
		tablePanel.removeAll();
		tablePanel.add(new JScrollPane(table));
	}

	/**
	 * Traps are text, so there is nothing to chart.
	 */
	public void chart() {
		JOptionPane.showMessageDialog(this, "Traps cannot be charted; generate a report instead.");
	}
}
