package MDS.GUI.Reports.Chart;

import MDS.GUI.Reports.ReportTableModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * ChartController - Builds a chart dialog from report table data
 */
public class ChartController {
	private boolean bPollingStatus;
	private ChartDlg dialog;
	private String type;

	/**
	 * Constructor
	 * 
	 * @param sIPAddress
	 *            the device address shown in the title
	 * @param startDate
	 *            the start date
	 * @param endDate
	 *            the end date
	 * @param tableModel
	 *            the table model holding the data
	 * @param tableName
	 *            the name of the table being charted
	 */
	public ChartController(String sIPAddress, Date startDate, Date endDate, ReportTableModel tableModel, String tableName) {
		// Polling starts off; getPollingStatus reports false until this field changes.
		bPollingStatus = false;
		
		if (tableName.equals("Performance")) {
			System.out.println("regular constructor");
			dialog = new PerformanceChartDlg(this, tableName + " History - " + sIPAddress, tableModel.getColumnCount(),
					tableModel.getColumnNames());
		} else {
			System.out.println("regular constructor");
			dialog = new ChartDlg(this, tableName + " History - " + sIPAddress);
		}

		Date[] dateArray = { startDate, endDate };
		dialog.setInputItem(dateArray);

		// Must be set before addStatsToCharts, which reads type to choose how each row is charted.
		type = tableName;
		// The model's data must be a String[][] with a timestamp in column 0.
		addStatsToCharts((String[][]) tableModel.getTableData());

	}

	/**
	 * Get Polling Status
	 */
	protected boolean getPollingStatus() {
		return bPollingStatus;
	}

	/**
	 * Update polling time left
	 * 
	 * @param seconds
	 *            Seconds left
	 */
	protected void updatePollTime(int seconds) {
		dialog.lblTimeLeft.setText(seconds + " seconds until next poll.");
	}

	@SuppressWarnings("deprecation")
	private void addStatsToCharts(String data[][]) {
		for (int i = 0; i < data.length; i++) {
			// kk is the 1 to 24 hour, so timestamps are read with this exact pattern; a row whose
			// first cell does not parse is skipped.
			DateFormat dFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
			Date date;
			try {
				date = dFormat.parse(data[i][0]);
				if (type.equals("Performance")) {
					// Each column from 1 on becomes series j - 1; a cell that is null or not
					// numeric is skipped alone, since null + "" gives "null", which fails to
					// parse.
					for (int j = 1; j < data[i].length; j++) {
						try {
							dialog.addDataToChart(date, new Double(data[i][j]+""), j - 1);
						} catch (NumberFormatException nfe) {
						}
					}
				} else {
					// Other tables chart only column 4 as series 0; a non-numeric value there is
					// not caught and leaves the constructor.
					dialog.addDataToChart(date, new Double(data[i][4]), 0);
				}
			} catch (ParseException e) {
			}
		}
	}
	
	/**
	 * Always true; the dates are not used.
	 */
	protected boolean getRadioStats(String beginDate, String endDate) {
		return true;
	}


}
