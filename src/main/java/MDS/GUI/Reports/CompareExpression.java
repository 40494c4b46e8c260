/*
 * Report expression that is TRUE when the row's Severity text contains CRITICAL or MAJOR,
 * case-sensitively; for example "MAJOR ALARM" gives TRUE and "minor" gives FALSE.
 */
package MDS.GUI.Reports;

import org.jfree.report.DataRow;
import org.jfree.report.function.AbstractExpression;

public class CompareExpression extends AbstractExpression
{
    public Object getValue()
    {
        DataRow dataRow = getDataRow();
        String columnValue = (String) dataRow.get("Severity");
		
		if(columnValue.indexOf("CRITICAL") >= 0 || columnValue.indexOf("MAJOR") >= 0)
			return Boolean.TRUE;

		else
			return Boolean.FALSE;
		
    }
}
