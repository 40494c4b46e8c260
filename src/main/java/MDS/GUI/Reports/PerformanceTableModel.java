package MDS.GUI.Reports;

import MDS.Nodes.PerfStats;

import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * PerformanceTableModel holds the performance statistics shown in the report table
 */
public class PerformanceTableModel extends ReportTableModel {
        
    /**
     * statNames the names of column header stats
     */
    String[] statNames;

    /** 
     * setTableData sets the table data
     * @param  newData  an Object
     * @return boolean  true if the Data was successfullly retrieved
     */
    public boolean setTableData(Object[] newData) {
        
        // Column names come from the stats keys of the last record only, so a key that appears
        // only in other records gets no column. An empty array throws here before data is changed.
        PerfStats[] info = (PerfStats[]) newData;
        setColumnNames(info[info.length-1].stats.keySet());
        // Rows are filled through k, which advances only on success, so a failed record leaves no
        // gap.
        data = new String[info.length][getColumnCount()];
        int k = 0;
        for (int i = 0; i < info.length; i++) {
            try{
                data[k][0] = info[i].pollTime.toString();
                Vector vector = new Vector(info[i].stats.values());
                for (int j = 1; j < getColumnCount(); j++) {
                    String value = info[i].getStat(this.getColumnName(j));
                    data[k][j] = value;
                } // end for()
                k++;
            } catch(ArrayIndexOutOfBoundsException noValuesForPoll) {};
        } // end for()
        // The array is cut to k rows. For example, 10 records with 2 dropped leave 8 rows.
        String[][] temp = new String[k][getColumnCount()];
        System.arraycopy(data, 0, temp , 0, k);
        data = new String[k][getColumnCount()];
        data = temp;
        return true;
    } // end of method
    
    /**
     * setColumnNames sets the column header names
     * @param set the names of the hashed in the StatMap for various performance statistics
     */
    private void setColumnNames(Set set){

        Iterator iter = set.iterator();
        String next = null;
        // The names keep the set's iteration order, which sets column order from 1 on; for a
        // hashed set this order is not sorted.
        statNames = new String[set.size()];
        int i = 0;
        while(iter.hasNext()){
            next = (String) iter.next();
            System.err.println("Next column: " + next);
            statNames[i] = next;
            i++;
        } //end while
    } // end of method

    /**
     * getColumnCount returns the number of columns for the table
     * @return the number of columns
     */
    public int getColumnCount() {
        
        try{ 
            // Before any data is set statNames is null, so the table has only the time column.
            return this.statNames.length + 1;
        } catch(NullPointerException e){
            return 1;
        } // end try-catch
        
    } // end of method

    /**
     * getColumnName returns the name of a column at a given location
     * @param  column    the column location
     * @return String    the name of the column
     */
    public String getColumnName(int column){

        // Column 0 is always "Date / Time"; statistic names are shifted by one, and out-of-range
        // indexes return null.
        if(column == 0)
            return "Date / Time";
        else if(column <= statNames.length && column > 0)
            return statNames[column-1];
        else
            return null;
            
    } // end of method

} // end of class
