/*
 * Builds the JFreeReport definition for the availability report by overriding the band-building
 * hooks of its base generator: a centered title header, a group keyed on the Device field whose
 * header holds bold column titles, and an item band with one text field per column. Each column
 * has the same x position and width in the group header and the item band (0, 130, 260, 310, 360
 * and 410 points), so titles line up over values. createReport calls the base builder and then
 * names the result. The panel and table model given to the constructor go straight to the base
 * class.
 */
package MDS.GUI.Reports;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.net.URL;

import org.jfree.report.ElementAlignment;
import org.jfree.report.Group;
import org.jfree.report.GroupHeader;
import org.jfree.report.ItemBand;
import org.jfree.report.JFreeReport;
import org.jfree.report.ReportHeader;
import org.jfree.report.demo.helper.ReportDefinitionException;
import org.jfree.report.elementfactory.LabelElementFactory;
import org.jfree.report.elementfactory.StaticShapeElementFactory;
import org.jfree.report.elementfactory.TextFieldElementFactory;
import org.jfree.report.style.ElementStyleSheet;
import org.jfree.report.style.FontDefinition;
import org.jfree.ui.FloatDimension;
import org.jfree.util.ObjectUtilities;

/**
 * Create the availability report.
 * 
 */
public class AvailReportGenerator extends AbstractReportGenerator
{

	/**
	 * Creates an availability report generator for the given panel and model.
	 */
	public AvailReportGenerator(AvailReportPanel panel, AvailTableModel model)
	{
		super(panel, model);
	}

	/**
	 * The name of this report generator.
	 * 
	 * @return the name of the demo.
	 */
	@Override
	public String getDemoName()
	{
		return "Availability Report Demo (API)";
	}

	/**
	 * Returns the URL of the report description.
	 * 
	 * @return the report description.
	 */
	@Override
	public URL getDemoDescriptionSource()
	{
		// Both resources are resolved relative to this class's package, so the files have to sit
		// beside it on the classpath.
		return ObjectUtilities.getResourceRelative(
				"inet-availability-report-api.html",
				AvailReportGenerator.class);
	}

	/**
	 * Returns an URL to the source of the report definition.
	 * 
	 * @return The URL pointing to the report definition.
	 */
	@Override
	public URL getReportDefinitionSource()
	{
		return ObjectUtilities.getResourceRelative(
				"inet-availability-report-api.xml",
				AvailReportGenerator.class);
	}


	/**
	 * Defines the REPORT HEADER. This band is printed at the begin of the
	 * report.
	 * 
	 * @return The report header.
	 */
	@Override
	protected ReportHeader createReportHeader()
	{
		// The base header is extended rather than replaced, so whatever the base class puts there
		// stays.
		final ReportHeader header = super.createReportHeader();

		LabelElementFactory factory = new LabelElementFactory();
		factory.setName("Report-Header-Label");
		factory.setAbsolutePosition(new Point2D.Float(0f, 0f));
		// In JFreeReport a negative size is a percentage of the parent, so -100 makes the title
		// span the full band width; 24 points of height leave room to center it vertically.
		factory.setMinimumSize(new FloatDimension(-100, 24f));
		factory.setHorizontalAlignment(ElementAlignment.CENTER);
		factory.setVerticalAlignment(ElementAlignment.MIDDLE);
		factory.setText("Availability Report");
		header.addElement(factory.createElement());

		return header;
	}


	/**
	 * Creates the report body. This is the main section of the report, where
	 * the report items are located.
	 * 
	 * @return the item band.
	 */
	@Override
	protected ItemBand createItemBand()
	{
		final ItemBand items = new ItemBand();
		items.setName("Items");
		// Each row is at least 10 points tall and printed in 9-point Sans Serif.
		items.getStyle().setStyleProperty(ElementStyleSheet.MINIMUMSIZE,
				new FloatDimension(0, 10));
		items.getStyle().setFontDefinitionProperty(
				new FontDefinition("Sans Serif", 9));


		// The rectangle uses -100 for width and height, so it fills the whole row; the two flags
		// leave its outline undrawn and fill it grey.
		items.addElement(StaticShapeElementFactory.createRectangleShapeElement(
				"background", Color.decode("#DFDFDF"),
				new BasicStroke(0.00f),
				new Rectangle2D.Float(0, 0, -100, -100), false, true));
		// Lines at y 0 and y 10 border the top and bottom of a 10-point row.
		items.addElement(StaticShapeElementFactory.createHorizontalLine("top",
				Color.decode("#DFDFDF"),
				new BasicStroke(0.10f), 0));
		items.addElement(StaticShapeElementFactory.createHorizontalLine(
				"bottom", Color.decode("#DFDFDF"),
				new BasicStroke(0.10f), 10));

		// Each text field prints the value of the named field in the current row, and
		// setNullString("") prints nothing for a missing value; the field names must match the
		// columns of the data the report is given.
		TextFieldElementFactory factory = new TextFieldElementFactory();
		factory.setName("Start Time Element");
		factory.setAbsolutePosition(new Point2D.Float(0, 0));
		factory.setMinimumSize(new FloatDimension(120, 12));
		factory.setHorizontalAlignment(ElementAlignment.LEFT);
		factory.setVerticalAlignment(ElementAlignment.MIDDLE);
		factory.setNullString("");
		factory.setFieldname("Start Date");
		items.addElement(factory.createElement());

		factory = new TextFieldElementFactory();
		factory.setName("End Time Element");
		// Starting at 130 leaves a 10-point gap after the 120-wide start column; gaps of 8 to 10
		// points place the later columns at 260, 310, 360 and 410.
		factory.setAbsolutePosition(new Point2D.Float(130, 0));
		factory.setMinimumSize(new FloatDimension(120, 12));
		factory.setHorizontalAlignment(ElementAlignment.LEFT);
		factory.setVerticalAlignment(ElementAlignment.MIDDLE);
		factory.setNullString("");
		factory.setFieldname("End Date");
		items.addElement(factory.createElement());

		factory = new TextFieldElementFactory();
		factory.setName("Success Element");
		factory.setAbsolutePosition(new Point2D.Float(260, 0));
		factory.setMinimumSize(new FloatDimension(42, 12));
		factory.setHorizontalAlignment(ElementAlignment.LEFT);
		factory.setVerticalAlignment(ElementAlignment.MIDDLE);
		factory.setNullString("");
		factory.setFieldname("Connection Success");
		items.addElement(factory.createElement());

		factory = new TextFieldElementFactory();
		factory.setName("Attempts Element");
		factory.setAbsolutePosition(new Point2D.Float(310, 0));
		factory.setMinimumSize(new FloatDimension(40, 12));
		factory.setHorizontalAlignment(ElementAlignment.LEFT);
		factory.setVerticalAlignment(ElementAlignment.MIDDLE);
		factory.setNullString("");
		factory.setFieldname("Connection Attempts");
		items.addElement(factory.createElement());
		
		factory = new TextFieldElementFactory();
		factory.setName("Attempts Element");
		factory.setAbsolutePosition(new Point2D.Float(360, 0));
		factory.setMinimumSize(new FloatDimension(40, 12));
		factory.setHorizontalAlignment(ElementAlignment.LEFT);
		factory.setVerticalAlignment(ElementAlignment.MIDDLE);
		factory.setNullString("");
		// Shows Availability Percentage under the "Percent:" title placed at the same x.
		factory.setFieldname("Availability Percentage");
		items.addElement(factory.createElement());
		
		factory = new TextFieldElementFactory();
		factory.setName("Comments Element");
		factory.setAbsolutePosition(new Point2D.Float(410, 0));
		// At 410 plus 150 the comments column ends at x 560, the right edge of the row's content.
		factory.setMinimumSize(new FloatDimension(150, 12));
		factory.setHorizontalAlignment(ElementAlignment.LEFT);
		factory.setVerticalAlignment(ElementAlignment.MIDDLE);
		factory.setNullString("");
		factory.setFieldname("Comments");
		items.addElement(factory.createElement());

		return items;
	}

	/**
	 * Creates the group that groups the items by the "Device" field, with a
	 * header holding the column labels.
	 * 
	 * @return the device group.
	 */
	@Override
	protected Group createDeviceGroup()
	{
		// Grouping on Device starts a new group, and prints this header again, each time the
		// Device value changes between consecutive rows, so rows for one device must be adjacent
		// to share a header.
		final Group deviceGroup = new Group();
		deviceGroup.setName("Device Group");
		deviceGroup.addField("Device");

		final GroupHeader header = new GroupHeader();
		header.setName("Device-Group-Header");
		// The header is at least 18 points tall and uses bold 9-point Sans Serif, the same size as
		// the rows.
		header.getStyle().setStyleProperty(
				ElementStyleSheet.MINIMUMSIZE,
				new FloatDimension(0, 18));
		header
				.getStyle().setFontDefinitionProperty(
						new FontDefinition("Sans Serif", 9, true, false, false, false));

		// Each label's position and width copy the matching text field in createItemBand; moving a
		// column means changing both.
		LabelElementFactory factory = new LabelElementFactory();
		factory.setName("Device-Group-Header-Label");
		factory.setAbsolutePosition(new Point2D.Float(0, 0));
		factory.setMinimumSize(new FloatDimension(120, 12));
		factory.setHorizontalAlignment(ElementAlignment.LEFT);
		factory.setVerticalAlignment(ElementAlignment.MIDDLE);
		factory.setText("Start Time:");
		factory.setBold(Boolean.TRUE);
		header.addElement(factory.createElement());
		
		factory = new LabelElementFactory();
		factory.setName("Device-Group-Header-Label");
		factory.setAbsolutePosition(new Point2D.Float(130, 0));
		factory.setMinimumSize(new FloatDimension(120, 12));
		factory.setHorizontalAlignment(ElementAlignment.LEFT);
		factory.setVerticalAlignment(ElementAlignment.MIDDLE);
		factory.setText("End Time:");
		factory.setBold(Boolean.TRUE);
		header.addElement(factory.createElement());

		factory = new LabelElementFactory();
		factory.setName("Device-Group-Header-Label");
		factory.setAbsolutePosition(new Point2D.Float(260, 0));
		factory.setMinimumSize(new FloatDimension(42, 12));
		factory.setHorizontalAlignment(ElementAlignment.LEFT);
		factory.setVerticalAlignment(ElementAlignment.MIDDLE);
		factory.setText("Successes:");
		factory.setBold(Boolean.TRUE);
		header.addElement(factory.createElement());
		
		factory = new LabelElementFactory();
		factory.setName("Device-Group-Header-Label");
		factory.setAbsolutePosition(new Point2D.Float(310, 0));
		factory.setMinimumSize(new FloatDimension(40, 12));
		factory.setHorizontalAlignment(ElementAlignment.LEFT);
		factory.setVerticalAlignment(ElementAlignment.MIDDLE);
		factory.setText("Attempts:");
		factory.setBold(Boolean.TRUE);
		header.addElement(factory.createElement());
		
		factory = new LabelElementFactory();
		factory.setName("Device-Group-Header-Label");
		factory.setAbsolutePosition(new Point2D.Float(360, 0));
		factory.setMinimumSize(new FloatDimension(40, 12));
		factory.setHorizontalAlignment(ElementAlignment.LEFT);
		factory.setVerticalAlignment(ElementAlignment.MIDDLE);
		factory.setText("Percent:");
		factory.setBold(Boolean.TRUE);
		header.addElement(factory.createElement());
		
		factory = new LabelElementFactory();
		factory.setName("Device-Group-Header-Label");
		factory.setAbsolutePosition(new Point2D.Float(410, 0));
		factory.setMinimumSize(new FloatDimension(150, 12));
		factory.setHorizontalAlignment(ElementAlignment.LEFT);
		factory.setVerticalAlignment(ElementAlignment.MIDDLE);
		factory.setText("Comments:");
		factory.setBold(Boolean.TRUE);
		header.addElement(factory.createElement());
		
		// A 0.5-point rule at y 12 sits just under the 12-point-tall titles, separating them from
		// the rows.
		header.addElement(StaticShapeElementFactory
				.createHorizontalLine("Device-Group-Header line",
						null, new BasicStroke(0.5f), 12d));

		deviceGroup.setHeader(header);
		return deviceGroup;
	}
	
	/**
	 * Generates the report and sets its name.
	 * 
	 * @return a complete instance of the report definition.
	 * @throws ReportDefinitionException
	 */
	@Override
	public JFreeReport createReport() throws ReportDefinitionException
	{
		// Stores the built report in the inherited report field before naming it, so the field and
		// the return value are the same object.
		this.report = super.createReport();
		report.setName("iNET Availability Report");
		return report;
	}

}
