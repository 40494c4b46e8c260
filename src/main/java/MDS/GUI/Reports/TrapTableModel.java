package MDS.GUI.Reports;

import MDS.Traps.MDSTrapInfo;

/**
 * TrapTableModel - Report table model holding trap information
 */
@SuppressWarnings("serial")
public class TrapTableModel extends ReportTableModel
{
  /**
   * Sets the table data.
   * 
   * @param newData
   *            The new data
   * @return true, if successful
   */
  public boolean setTableData(Object[] newData)
  {
    // The caller must pass an MDSTrapInfo array; any other array type throws ClassCastException
    // here, and null fails on length.
    MDSTrapInfo[] trap_data = (MDSTrapInfo[]) newData;
    // Five columns in a fixed order; keep it in step with getColumnCount and getColumnName.
    data = new String[trap_data.length][5];

    for (int i = 0; i < trap_data.length; i++)
    {
      data[i][0] = MDSTrapInfo.getSeverity(trap_data[i].nTrapSev);
      data[i][1] = trap_data[i].sArriveTime;
      data[i][2] = trap_data[i].sAgentAddress;
      data[i][3] = trap_data[i].sEnterpriseOid;
      data[i][4] = trap_data[i].varBindsToString();
    }
    fireTableDataChanged();
    // Always returns true; a bad input throws instead of returning false.
    return true;
  }

  /**
   * Get Column Count
   */
  public int getColumnCount()
  {
    return 5;
  }

  /**
   * Returns column names (or Column title)
   */
  public String getColumnName(int col)
  {
    if (col == 0)
    {
      return "Severity";
    }
    else
    {
      if (col == 1)
      {
        return "Time";
      }
      else
      {
        if (col == 2)
        {
          return "Agent Address";
        }
        else
        {
          if (col == 3)
          {
            return "Enterprise";
          }
          else
          {
            if (col == 4)
            {
              return "Variable Bindings";
            }
            else
            {
              // Any index outside 0 to 4 yields null rather than an exception.
              return null;
            }
          }
        }
      }
    }
  }
}
