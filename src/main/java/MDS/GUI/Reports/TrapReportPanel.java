package MDS.GUI.Reports;

import MDS.Traps.MDSTrapInfo;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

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
			data = new MDSTrapInfo[0];
		}
		tableModel.setTableData(data);
		setTableHeader();
		repaint();
		updateUI();
	}

	/**
	 * Traps are text, so there is nothing to chart.
	 */
	public void chart() {
		JOptionPane.showMessageDialog(this, "Traps cannot be charted; generate a report instead.");
	}
}
