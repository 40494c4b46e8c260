/*
 * Builds the JFreeReport layout for the performance history table: a titled report header, a group
 * keyed on the Device field whose header labels every column, and an item band with one text field
 * per column. Column names and the count come from the shared table model. The labels and the
 * fields are placed by the same position arithmetic, so each heading sits over its values.
 * createReport switches the page to landscape when the model has more than four columns.
 */
package MDS.GUI.Reports;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.net.URL;

import org.jfree.report.ElementAlignment;
import org.jfree.report.Group;
import org.jfree.report.GroupHeader;
import org.jfree.report.ItemBand;
import org.jfree.report.JFreeReport;
import org.jfree.report.ReportHeader;
import org.jfree.report.SimplePageDefinition;
import org.jfree.report.demo.helper.ReportDefinitionException;
import org.jfree.report.elementfactory.LabelElementFactory;
import org.jfree.report.elementfactory.StaticShapeElementFactory;
import org.jfree.report.elementfactory.TextFieldElementFactory;
import org.jfree.report.style.ElementStyleSheet;
import org.jfree.report.style.FontDefinition;
import org.jfree.ui.FloatDimension;
import org.jfree.util.ObjectUtilities;

public class PerformanceReportGenerator extends AbstractReportGenerator
{
    public PerformanceReportGenerator(PerformanceReportPanel panel, PerformanceTableModel model)
    {
        super(panel, model);
    }

    public String getDemoName()
    {
        return "Radio Performance History Report Demo (API)";
    }

    /**
     * Both resource URLs are resolved relative to this class, so the html and xml files have to
     * sit beside it on the classpath.
     */
    public URL getDemoDescriptionSource()
    {
        return ObjectUtilities.getResourceRelative
            ("radio-performance-history-report-api.html",
             PerformanceReportGenerator.class);
    }

    public URL getReportDefinitionSource()
    {
        return ObjectUtilities.getResourceRelative
            ("radio-performance-history-report-api.xml",
             PerformanceReportGenerator.class);
    }

	protected ItemBand createItemBand()
		{

			ItemBand items = new ItemBand();
			items.setName("Items");
			// Each row is at least 10 high, which matches the bottom line drawn at y 10.
			items.getStyle().setStyleProperty
				(ElementStyleSheet.MINIMUMSIZE, new FloatDimension(0, 10));
			items.getStyle().setFontDefinitionProperty
				(new FontDefinition("Sans Serif", 8));

			// Negative sizes are relative in JFreeReport, so -100 by -100 stretches the grey
			// background across the whole band.
			items.addElement(StaticShapeElementFactory.createRectangleShapeElement
							   ("background", Color.decode("#DFDFDF"), new BasicStroke(0),
								new Rectangle2D.Float(0, 0, -100, -100), false, true));

			items.addElement(StaticShapeElementFactory.createHorizontalLine
							   ("top", Color.decode("#DFDFDF"), new BasicStroke(.1f), 0.0));
			items.addElement(StaticShapeElementFactory.createHorizontalLine
							   ("bottom", Color.decode("#DFDFDF"), new BasicStroke(.1f), 10.0));

            // Column 0 is always the Date / Time field at x 0, and the loop below places the
            // remaining columns.
            TextFieldElementFactory factory = new TextFieldElementFactory();
            factory.setName("Time Element");
            factory.setAbsolutePosition(new Point2D.Float(0, 0));
            factory.setMinimumSize(new FloatDimension(100,12));
            factory.setHorizontalAlignment(ElementAlignment.LEFT);
            factory.setVerticalAlignment(ElementAlignment.MIDDLE);
            factory.setNullString("");
            factory.setFieldname("Date / Time");
            items.addElement(factory.createElement());
		    int xPos = 105;
			int minXSize;
			// Each later column starts 60 to the right of the previous one, plus 40 more when the
			// previous column's name has at least 14 characters (14*3 = 42 >= 40). Names of 13
			// characters or fewer get width 60, and longer ones get 100. With names of length 5,
			// 20 and 8 in columns 0 to 2, column 1 sits at 105 with width 100, and column 2 at
			// 165+40 = 205 with width 60.
			for(int i=1; i<myTableModel.getColumnCount(); i++)
			{
				minXSize = 100;
				xPos += ((i-1)==0)?0:60;
				String name = myTableModel.getColumnName(i);
				factory = new TextFieldElementFactory();
				factory.setName(name + " Element");
				if ((myTableModel.getColumnName(i-1).length()* 3) >= 40) xPos += 40;
				if(name.length() * 3 <= 40) minXSize = 60;
				factory.setAbsolutePosition(new Point2D.Float(xPos, 0));
				factory.setMinimumSize(new FloatDimension(minXSize,12));
				factory.setHorizontalAlignment(ElementAlignment.LEFT);
				factory.setVerticalAlignment(ElementAlignment.MIDDLE);
				factory.setNullString("");
				// The field name is the model's column name, which binds each element to its
				// column.
				factory.setFieldname(name);
				items.addElement(factory.createElement());
			}

			return items;
		}

   protected ReportHeader createReportHeader()
   {
      // Adds a centered title spanning the full width (-100 is relative here too) to the base
      // header.
      ReportHeader header = super.createReportHeader();
      LabelElementFactory factory = new LabelElementFactory();
      factory.setName("Report-Header-Label");
      factory.setAbsolutePosition(new Point2D.Float(0, 0));
      factory.setMinimumSize(new FloatDimension(-100, 24));
      factory.setHorizontalAlignment(ElementAlignment.CENTER);
      factory.setVerticalAlignment(ElementAlignment.MIDDLE);
      factory.setText("Performance Report");
      header.addElement(factory.createElement());
      return header;
   }

	protected Group createDeviceGroup()
		{
			// Rows are grouped on the Device field, so this header is printed again each time the
			// Device value changes.
			Group deviceGroup = new Group();
			deviceGroup.setName("Device Group");
			deviceGroup.addField("Device");

			GroupHeader header = new GroupHeader();
			header.setName("Device-Group-Header");
			header.getStyle().setStyleProperty
				(ElementStyleSheet.MINIMUMSIZE, new FloatDimension(0, 18));
			header.getStyle().setFontDefinitionProperty
				(new FontDefinition
				 ("Sans Serif", 9, true, false, false, false));

            // Heading for column 0, lined up with the Date / Time field in the item band.
            LabelElementFactory factory = new LabelElementFactory();
            factory.setName("Device-Group-Header-Label");
            factory.setAbsolutePosition(new Point2D.Float(0, 0));
            factory.setMinimumSize(new FloatDimension(100, 12));
            factory.setHorizontalAlignment(ElementAlignment.LEFT);
            factory.setVerticalAlignment(ElementAlignment.MIDDLE);
            factory.setText("Date / Time:");
			factory.setBold(Boolean.TRUE);
            header.addElement(factory.createElement());

			int xPos = 105;
			int minXSize;

			// Uses the same xPos and width rules as createItemBand, so a change to one loop must
			// be made in the other as well, or the labels drift away from their values.
			for(int i=1; i<myTableModel.getColumnCount(); i++)
			{
				minXSize = 100;
				xPos += ((i-1)==0)?0:60;
				factory = new LabelElementFactory();
				factory.setName("Device-Group-Header-Label");
				if ((myTableModel.getColumnName(i-1).length()* 3) >= 40) xPos += 40;
				if(myTableModel.getColumnName(i).length() * 3 <= 40) minXSize = 60;
				factory.setAbsolutePosition(new Point2D.Float(xPos, 0));
				factory.setMinimumSize(new FloatDimension(minXSize, 12));

				factory.setHorizontalAlignment(ElementAlignment.LEFT);
				factory.setVerticalAlignment(ElementAlignment.MIDDLE);
				factory.setText(myTableModel.getColumnName(i)+":");
				factory.setBold(Boolean.TRUE);
				header.addElement(factory.createElement());
			}

			// A 0.5-wide rule at y 12 sits just under the 12-high labels.
			header.addElement(StaticShapeElementFactory.createHorizontalLine
							   ("Device-Group-Header line", null, new BasicStroke(0.5f), 12.0));

			deviceGroup.setHeader(header);
			return deviceGroup;
		}

	public JFreeReport createReport() throws ReportDefinitionException {
	    // super.createReport fills the inherited report field, which this method then renames and
	    // may reformat.
	    report = super.createReport();
   		 report.setName("Radio Performance History Report");
		// With more than four columns, the format of page 0 is set to landscape and installed as a
		// new single-format page definition.
		if(myTableModel.getColumnCount() > 4){

			PageFormat fmt = report.getPageDefinition().getPageFormat(0);
			fmt.setOrientation(PageFormat.LANDSCAPE);
			report.setPageDefinition(new SimplePageDefinition(fmt));
		}
	    return report;
	}

}
