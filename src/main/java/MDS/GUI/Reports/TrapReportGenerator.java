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
import org.jfree.report.function.ElementColorFunction;
import org.jfree.report.function.ExpressionCollection;
import org.jfree.report.style.ElementStyleSheet;
import org.jfree.report.style.FontDefinition;
import org.jfree.ui.FloatDimension;
import org.jfree.util.ObjectUtilities;

/**
 * Creates the trap history report.
 */
public class TrapReportGenerator extends AbstractReportGenerator
{
  /**
   * Default Constructor
   * 
   * @param panel
   *            The trap report panel
   * @param tableModel
   *            The trap table model
   */
  public TrapReportGenerator(TrapReportPanel panel, TrapTableModel tableModel)
  {
    super(panel, tableModel);
  }

  /**
   * Returns the title of the demo.
   * 
   * @return A string.
   */
  public String getDemoName()
  {
    return "Trap History Report Demo (API)";
  }

  /**
   * Returns the URL of the HTML description page.
   * 
   * @return The description page as URL.
   */
  public URL getDemoDescriptionSource()
  {
    // Looked up next to this class in its package, so the HTML file must ship beside
    // TrapReportGenerator.
    return ObjectUtilities.getResourceRelative("trap-history-report-api.html", TrapReportGenerator.class);
  }

  /**
   * Returns the demo report definition.
   * 
   * @return The report definition as URL.
   */
  public URL getReportDefinitionSource()
  {
    return ObjectUtilities.getResourceRelative("trap-history-report-api.xml", TrapReportGenerator.class);
  }

  /**
   * Creates the functions used to process the current report. By adding the functions to the function collection, they are registered with the
   * system and can be applied by the band structure.
   * 
   * @return ExpressionCollection The collection of functions.
   */
  protected ExpressionCollection createFunctions()
  {
    // Starts from the inherited collection so functions registered by the base class stay in
    // effect; these two are appended after them.
    final ExpressionCollection expressions = super.createFunctions();

    // Expression whose result is used by the color function
    final CompareExpression e = new CompareExpression();
    // This name is the link the color function reads through setField below; renaming one without
    // the other leaves the color function with no value to read.
    e.setName("compareValues");
    expressions.add(e);

    // Creating a new color function. Whether the item for the current row of the report should be colored as
    // specified is dependent on the result of the CompareExpression.
    final ElementColorFunction ec = new ElementColorFunction();
    // The color function picks red when compareValues is true and black otherwise, and applies it
    // to one element found by name.
    ec.setName("ColorFunction");
    ec.setField("compareValues");
    ec.setColorTrue(Color.red);
    ec.setColorFalse(Color.black);
    // This must match the name given to the severity text field in createItemBand exactly, or no
    // element is recolored.
    ec.setElement("Severity Element");
    ec.setName("ColorFunction");
    expressions.add(ec);

    return expressions;
  }

  /**
   * Creates the document header. The header contains a simple text-label.
   * 
   * @return The report header.
   */
  protected ReportHeader createReportHeader()
  {
    // Adds to the base header rather than replacing it, so anything the base class put there
    // stays.
    final ReportHeader header = super.createReportHeader();

    final LabelElementFactory labelFactory = new LabelElementFactory();
    labelFactory.setName("Report-Header-Label");
    labelFactory.setAbsolutePosition(new Point2D.Float(0, 0));
    // In JFreeReport a negative size is a percentage of the parent, so a width of -100 spans the
    // full band and the centered title sits mid-page.
    labelFactory.setMinimumSize(new FloatDimension(-100, 24));
    labelFactory.setHorizontalAlignment(ElementAlignment.CENTER);
    labelFactory.setVerticalAlignment(ElementAlignment.MIDDLE);
    labelFactory.setText("Trap History Report");

    header.addElement(labelFactory.createElement());
    return header;
  }

  /**
   * The item band. The item band contains single entries (elements) of the list to be printed, one row per trap.
   * 
   * @return The item band.
   */
  protected ItemBand createItemBand()
  {
    // define the details band ...
    final ItemBand items = new ItemBand();
    items.setName("Items");
    // Each row is at least 10 units high; the bottom line below is drawn at y = 10 so it lies on
    // the row's lower edge.
    items.getStyle().setStyleProperty(ElementStyleSheet.MINIMUMSIZE, new FloatDimension(0, 10));
    items.getStyle().setFontDefinitionProperty(new FontDefinition("Sans Serif", 7));

    // add a alternating background ..
    items.addElement(StaticShapeElementFactory.createRectangleShapeElement("background", Color.decode("#DFDFDF"), new BasicStroke(0.0f),
        new Rectangle2D.Float(0, 0, -100, -100), false, true));
    // The background rectangle above uses -100 by -100 to fill the whole band; with draw false and
    // fill true only the grey fill shows, no outline.
    items.addElement(StaticShapeElementFactory.createHorizontalLine("top", Color.decode("#DFDFDF"), new BasicStroke(.1f), 0));
    items.addElement(StaticShapeElementFactory.createHorizontalLine("bottom", Color.decode("#DFDFDF"), new BasicStroke(.1f), 10));

    // Factory to create the text elements used in the
    // items band.
    TextFieldElementFactory factory = null;

    // Element to display severity
    factory = new TextFieldElementFactory();
    // Referenced by name from createFunctions as the color function's target; keep both strings
    // identical.
    factory.setName("Severity Element");
    factory.setAbsolutePosition(new Point2D.Float(0, 0));
    factory.setMinimumSize(new FloatDimension(75, 12));
    factory.setHorizontalAlignment(ElementAlignment.LEFT);
    factory.setVerticalAlignment(ElementAlignment.MIDDLE);
    // A null cell prints as empty text instead of the word null.
    factory.setNullString("");
    // Field names in this band must match TrapTableModel.getColumnName exactly (Severity, Time,
    // Agent Address, Enterprise, Variable Bindings); a mismatch prints blanks.
    factory.setFieldname("Severity");

    items.addElement(factory.createElement());

    // Element to display Arrival time
    factory = new TextFieldElementFactory();
    factory.setName("Time Element");
    // Column x positions are 0, 80, 180, 250 and 375; each start is past the previous x plus its
    // width, for example 0 + 75 < 80.
    factory.setAbsolutePosition(new Point2D.Float(80, 0));
    factory.setMinimumSize(new FloatDimension(70, 12));
    factory.setHorizontalAlignment(ElementAlignment.LEFT);
    factory.setVerticalAlignment(ElementAlignment.MIDDLE);
    factory.setNullString("");
    factory.setFieldname("Time");

    items.addElement(factory.createElement());

    // Element to display agent address
    factory = new TextFieldElementFactory();
    factory.setName("Agent Address Element");
    factory.setAbsolutePosition(new Point2D.Float(180, 0));
    factory.setMinimumSize(new FloatDimension(55, 12));
    factory.setHorizontalAlignment(ElementAlignment.LEFT);
    factory.setVerticalAlignment(ElementAlignment.MIDDLE);
    factory.setNullString("");
    factory.setFieldname("Agent Address");

    items.addElement(factory.createElement());

    // Element to display Enterprise
    factory = new TextFieldElementFactory();
    factory.setName("Enterprise Element");
    factory.setAbsolutePosition(new Point2D.Float(250, 0));
    factory.setMinimumSize(new FloatDimension(100, 12));
    factory.setHorizontalAlignment(ElementAlignment.LEFT);
    factory.setVerticalAlignment(ElementAlignment.MIDDLE);
    factory.setNullString("");
    factory.setFieldname("Enterprise");

    items.addElement(factory.createElement());

    // Element to display variable bindings
    factory = new TextFieldElementFactory();
    factory.setName("Variable Bindings Element");
    factory.setAbsolutePosition(new Point2D.Float(375, 0));
    // At 500 wide this field runs far right, to x = 875, so long bindings have room on one line.
    factory.setMinimumSize(new FloatDimension(500, 12));
    factory.setHorizontalAlignment(ElementAlignment.LEFT);
    factory.setVerticalAlignment(ElementAlignment.MIDDLE);
    factory.setNullString("");
    factory.setFieldname("Variable Bindings");

    items.addElement(factory.createElement());

    return items;
  }

  /**
   * Group events by device.
   * 
   * @return A group.
   */
  protected Group createDeviceGroup()
  {
    final Group deviceGroup = new Group();
    deviceGroup.setName("Device Group");
    // The group breaks whenever the Device value changes between consecutive rows, so rows must
    // arrive ordered by device or the header repeats for each run.
    deviceGroup.addField("Device");

    /*
     * The header is printed each time the group changes. The header is bound to the group.
     */
    final GroupHeader deviceGroupHeader = new GroupHeader();
    deviceGroupHeader.setName("Device-Group-Header");
    // The header is 18 high: labels fill 0 to 12 and the rule is drawn at y = 12, leaving a gap
    // before the first row.
    deviceGroupHeader.getStyle().setStyleProperty(ElementStyleSheet.MINIMUMSIZE, new FloatDimension(0, 18));
    // The third argument turns bold on for every element in the header.
    deviceGroupHeader.getStyle().setFontDefinitionProperty(new FontDefinition("Sans Serif", 7, true, false, false, false));

    // A label ...
    LabelElementFactory factory = new LabelElementFactory();
    factory.setName("Device-Group-Header-Label");
    factory.setAbsolutePosition(new Point2D.Float(0, 0));
    factory.setMinimumSize(new FloatDimension(75, 12));
    factory.setHorizontalAlignment(ElementAlignment.LEFT);
    factory.setVerticalAlignment(ElementAlignment.MIDDLE);
    factory.setText("Severity:");
    factory.setBold(Boolean.TRUE);
    deviceGroupHeader.addElement(factory.createElement());

    factory = new LabelElementFactory();
    factory.setName("Device-Group-Header-Label");
    factory.setAbsolutePosition(new Point2D.Float(80, 0));
    factory.setMinimumSize(new FloatDimension(70, 12));
    factory.setHorizontalAlignment(ElementAlignment.LEFT);
    factory.setVerticalAlignment(ElementAlignment.MIDDLE);
    factory.setText("Time:");
    factory.setBold(Boolean.TRUE);
    deviceGroupHeader.addElement(factory.createElement());

    factory = new LabelElementFactory();
    factory.setName("Device-Group-Header-Label");
    factory.setAbsolutePosition(new Point2D.Float(170, 0));
    factory.setMinimumSize(new FloatDimension(55, 12));
    factory.setHorizontalAlignment(ElementAlignment.LEFT);
    factory.setVerticalAlignment(ElementAlignment.MIDDLE);
    factory.setText("Agent Address:");
    factory.setBold(Boolean.TRUE);
    deviceGroupHeader.addElement(factory.createElement());

    factory = new LabelElementFactory();
    factory.setName("Device-Group-Header-Label");
    factory.setAbsolutePosition(new Point2D.Float(250, 0));
    factory.setMinimumSize(new FloatDimension(100, 12));
    factory.setHorizontalAlignment(ElementAlignment.LEFT);
    factory.setVerticalAlignment(ElementAlignment.MIDDLE);
    factory.setText("Enterprise:");
    factory.setBold(Boolean.TRUE);
    deviceGroupHeader.addElement(factory.createElement());

    factory = new LabelElementFactory();
    factory.setName("Device-Group-Header-Label");
    factory.setAbsolutePosition(new Point2D.Float(375, 0));
    factory.setMinimumSize(new FloatDimension(500, 12));
    factory.setHorizontalAlignment(ElementAlignment.LEFT);
    factory.setVerticalAlignment(ElementAlignment.MIDDLE);
    factory.setText("Variable Bindings:");
    factory.setBold(Boolean.TRUE);
    deviceGroupHeader.addElement(factory.createElement());

    // A horizontal Line ...
    deviceGroupHeader.addElement(StaticShapeElementFactory.createHorizontalLine("Device-Group-Header line", null, new BasicStroke(.5f), 12));

    deviceGroup.setHeader(deviceGroupHeader);
    return deviceGroup;
  }

  /**
   * Creates the report and sets its name.
   * 
   * @return The newly created report.
   */

  public JFreeReport createReport() throws ReportDefinitionException
  {
    // Stored in the inherited report field as well as returned, so later calls in the base class
    // see the named report.
    report = super.createReport();
    report.setName("Trap History Report");

    return report;
  }

}
