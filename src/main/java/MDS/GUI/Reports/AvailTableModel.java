/*
 * Turns NetAvailabilityObject records into six String columns for the availability table and
 * report; only Comments (column 5) can be edited.
 */
package MDS.GUI.Reports;

import MDS.Nodes.NetAvailabilityObject;

public class AvailTableModel extends ReportTableModel
{

	String[] initialComments;
	public AvailTableModel(){}

	public boolean setTableData(Object[] newData)
	{
		// Each call replaces every row. The percentage is multiplied before the string
		// concatenation, so an availability of 0.5 becomes "50.0". A null comment leaves its cell
		// null.
		NetAvailabilityObject[] info = (NetAvailabilityObject[]) newData;
		data = new String[info.length][6];
			for(int i=0; i < info.length; i++){
				data[i][0] = info[i].getStartTime().toString();
				data[i][1] = info[i].getEndTime().toString();
				data[i][2] = ""+info[i].getSuccesses();
				data[i][3] = ""+info[i].getAttempts();
				data[i][4] = ""+info[i].availabilityPercentage() *100.00 ;
				data[i][5] = info[i].comments;
				
			}
			return true;
	}

	public String[] getInitialTableData() { return initialComments; }
	public int getRowCount()
	{
		// Until data has been set, the model reports zero rows.
		if(data == null)
			return 0;
		else
			return data.length;
	}
	public int getColumnCount() { return 6; }
	public String getColumnName(int column)
	{
		if(column == 0) return "Start Date";
		if(column == 1) return "End Date";
		if(column == 2) return "Connection Success";
		if(column == 3) return "Connection Attempts";
		if(column == 4) return "Availability Percentage";
		if(column == 5) return "Comments";
		return null;
	}
	public boolean isCellEditable(int row, int column)
	{
		if(column == 5) return true;
		return false;
	}

}
