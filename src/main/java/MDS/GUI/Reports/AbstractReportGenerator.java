/*
 * Builds a JFreeReport that lays out the rows of a table model under fixed page and report headers
 * and footers. createReport assigns the report field first and then asks each protected create
 * method for its part. createPageFooter adds its page counter straight to that report, so it must
 * run after the field is set. The header and footer text (device address and date range) comes
 * from the panel given to the constructor, and the rows come from its table model. The group and
 * item band hooks return null here, and subclasses can override them to supply the grouping and
 * the per-row layout.
 */
package MDS.GUI.Reports;

import java.awt.geom.Point2D;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.table.AbstractTableModel;

import org.jfree.report.ElementAlignment;
import org.jfree.report.Group;
import org.jfree.report.GroupList;
import org.jfree.report.ItemBand;
import org.jfree.report.JFreeReport;
import org.jfree.report.PageFooter;
import org.jfree.report.PageHeader;
import org.jfree.report.ReportFooter;
import org.jfree.report.ReportHeader;
import org.jfree.report.demo.helper.AbstractDemoHandler;
import org.jfree.report.demo.helper.ReportDefinitionException;
import org.jfree.report.elementfactory.LabelElementFactory;
import org.jfree.report.elementfactory.TextFieldElementFactory;
import org.jfree.report.function.ElementVisibilitySwitchFunction;
import org.jfree.report.function.ExpressionCollection;
import org.jfree.report.function.PageOfPagesFunction;
import org.jfree.report.style.ElementStyleSheet;
import org.jfree.report.style.FontDefinition;
import org.jfree.ui.FloatDimension;

public class AbstractReportGenerator
    extends AbstractDemoHandler {
  /**
   * Set by createReport and read by createPageFooter, which adds an expression to it.
   */
  protected JFreeReport report;
  protected AbstractTableModel myTableModel;
  protected AbstractReportPanel myPanel;


  /**
   * The model serves both as the report data and as the source of the table built by
   * getPresentationComponent. The panel is read for header and footer text each time createReport
   * runs.
   */
  public AbstractReportGenerator(AbstractReportPanel panel, ReportTableModel model) {
    myTableModel = model;
    myPanel = panel;
  }

  /**
   * Creates the report.
   *
   * @return the generated report.
   * @throws ReportDefinitionException if the report definition failed.
   */
  public JFreeReport createReport() throws ReportDefinitionException {
    // The field must be assigned before the parts are built, because createPageFooter, called a
    // few lines below, adds an expression directly to this report and would otherwise hit a null
    // field.
    report = new JFreeReport();
    report.setName("NETview Report");
    report.setReportFooter(createReportFooter());
    report.setReportHeader(createReportHeader());
    report.setPageHeader(createPageHeader());
    report.setPageFooter(createPageFooter());

    report.setGroups(createGroups());
    report.setItemBand(createItemBand());
    // Sets the functions built by createFunctions. Both that method and createPageFooter define a
    // page counter named pageXofY.
    report.setExpressions(createFunctions());

    report.setPropertyMarked("report.date", true);


    // use Unicode (Identity-H) encoding for PDF output
    report.getReportConfiguration().setConfigProperty
        ("org.jfree.report.modules.output.pageable.pdf.Encoding", "Identity-H");

    // The table model's rows become the report data, and the item band is printed once per row.
    report.setData(myTableModel);
    return report;
  }

  public URL getDemoDescriptionSource() {
    return null;
  }

  public String getDemoName() {
    return "NETview Report Demo (API)";
  }

  public JComponent getPresentationComponent() {
    return createDefaultTable(myTableModel);
  }

  public URL getReportDefinitionSource() {
    return null;
  }

  /**
   * Returns null here, and createGroups adds whatever this returns to the group list.
   */
  protected Group createDeviceGroup() {
    return null;
  }

  protected ExpressionCollection createFunctions() {
    ExpressionCollection functions = new ExpressionCollection();

    // Flips the visibility of the element named background from row to row. This gives alternating
    // row shading when the item band holds an element with that name.
    ElementVisibilitySwitchFunction backgroundTrigger = new ElementVisibilitySwitchFunction();
    backgroundTrigger.setName("backgroundTrigger");
    backgroundTrigger.setElement("background");
    functions.add(backgroundTrigger);

    PageOfPagesFunction pageXofY = new PageOfPagesFunction();
    pageXofY.setName("pageXofY");
    // The format receives the current page as {0} and the total page count as {1}, so the third of
    // ten pages prints as Page 3 of 10.
    pageXofY.setFormat("Page {0} of {1}");
    functions.add(pageXofY);
    return functions;
  }

  protected GroupList createGroups() {
    final GroupList list = new GroupList();
    list.add(createDeviceGroup());
    return list;
  }

  protected ItemBand createItemBand() {
    return null;
  }

  protected PageFooter createPageFooter() {
    // The timestamp is formatted once, when the footer is built, so every page shows when the
    // report was built, not when it was printed.
    Date now = new Date();
    SimpleDateFormat sdf = new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss Z");
    String dateNow = sdf.format(now);

    PageFooter pageFooter = new PageFooter();
    pageFooter.setName("Page-Footer");

    pageFooter.getStyle().setStyleProperty(ElementStyleSheet.MINIMUMSIZE,
                                           new FloatDimension(0, 30));
    pageFooter.getStyle().setFontDefinitionProperty(new FontDefinition("Dialog", 9));

    LabelElementFactory fact = new LabelElementFactory();
    fact.setName("Page-Footer-Label");
    fact.setAbsolutePosition(new Point2D.Float(0.0f, 0));
    // JFreeReport reads a negative size as a percentage, so -100 makes the label span the full
    // band width. The zero height, together with dynamic height, lets the text decide how tall the
    // label is.
    fact.setMinimumSize(new FloatDimension(-100, 0));
    fact.setHorizontalAlignment(ElementAlignment.RIGHT);
    fact.setVerticalAlignment(ElementAlignment.TOP);
    fact.setFontSize(new Integer(9));
    fact.setText(dateNow);
    fact.setDynamicHeight(Boolean.TRUE);

    pageFooter.addElement(fact.createElement());

    PageOfPagesFunction pageXofY = new PageOfPagesFunction();
    pageXofY.setName("pageXofY");
    pageXofY.setFormat("Page {0} of {1}");
    report.addExpression(pageXofY);

    TextFieldElementFactory tff = new TextFieldElementFactory();
    tff.setName("PageIndicator");
    tff.setMinimumSize(new FloatDimension(60, 15));
    tff.setFontName("Sans Serif");
    tff.setItalic(Boolean.TRUE);
    tff.setFontSize(new Integer(9));
    tff.setHorizontalAlignment(ElementAlignment.LEFT);
    // Shows the formatted text of the function named pageXofY, which is registered just above. The
    // text <null> appears when that value is missing.
    tff.setFieldname("pageXofY");
    tff.setNullString("<null>");
    pageFooter.addElement(tff.createElement());

    return pageFooter;
  }

  protected PageHeader createPageHeader() {
    PageHeader pageHeader = new PageHeader();
    pageHeader.setName("Page-Header");
    pageHeader.getStyle().setStyleProperty(ElementStyleSheet.MINIMUMSIZE,
                                           new FloatDimension(0, 30));
    pageHeader.getStyle().setFontDefinitionProperty(
        new FontDefinition("Sans Serif", 9));

    LabelElementFactory fact = new LabelElementFactory();

    fact.setName("Page-Header-Label");
    fact.setAbsolutePosition(new Point2D.Float(0.0f, 0));
    fact.setMinimumSize(new FloatDimension(-100, 0));
    fact.setHorizontalAlignment(ElementAlignment.RIGHT);
    fact.setVerticalAlignment(ElementAlignment.TOP);

    fact.setFontSize(new Integer(9));
    fact.setItalic(Boolean.TRUE);
    // The newline splits the header into two lines, and dynamic height lets the label grow to fit
    // both.
    fact.setText("MDS NETview\nNetwork Management Software");
    fact.setDynamicHeight(Boolean.TRUE);

    pageHeader.addElement(fact.createElement());
    return pageHeader;
  }

  protected ReportFooter createReportFooter() {
    // Date pattern for the range lines: day name, month name, day and year, with no time part.
    SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM d yyyy");
    ReportFooter reportFooter = new ReportFooter();
    reportFooter.setName("Report-Footer");
    reportFooter.getStyle().setStyleProperty(ElementStyleSheet.MINIMUMSIZE,
                                             new FloatDimension(0, 48));
    reportFooter.getStyle().setFontDefinitionProperty(new FontDefinition(
        "Sans Serif", 14, true, false, false, false));

    LabelElementFactory fact = new LabelElementFactory();
    fact.setName("Report-Footer-Label");
    // Labels in this footer sit at y 5, 25, 35 and 100, each below the one before. The 100 offset
    // sets the end-of-report line well below the date lines.
    fact.setAbsolutePosition(new Point2D.Float(0.0f, 5));
    fact.setMinimumSize(new FloatDimension(-100, 10));
    fact.setHorizontalAlignment(ElementAlignment.LEFT);
    fact.setVerticalAlignment(ElementAlignment.BOTTOM);
    fact.setText("Report Date Range");
    fact.setFontSize(new Integer(10));
    reportFooter.addElement(fact.createElement());

    fact = new LabelElementFactory();
    fact.setName("Start-Date");
    fact.setAbsolutePosition(new Point2D.Float(0.0f, 25));
    fact.setMinimumSize(new FloatDimension(-100, 10));
    fact.setHorizontalAlignment(ElementAlignment.LEFT);
    fact.setVerticalAlignment(ElementAlignment.BOTTOM);
    // Requires the panel to be non-null and its start date to be a value SimpleDateFormat can
    // format, such as a Date. The same holds for the end date below.
    fact.setText("Start Date:   " + sdf.format(myPanel.getStartDate()));
    fact.setFontSize(new Integer(9));
    reportFooter.addElement(fact.createElement());

    fact = new LabelElementFactory();
    fact.setName("End-Date");
    fact.setAbsolutePosition(new Point2D.Float(0.0f, 35));
    fact.setMinimumSize(new FloatDimension(-100, 10));
    fact.setHorizontalAlignment(ElementAlignment.LEFT);
    fact.setVerticalAlignment(ElementAlignment.BOTTOM);
    fact.setText("End Date:    " + sdf.format(myPanel.getEndDate()));
    fact.setFontSize(new Integer(9));
    reportFooter.addElement(fact.createElement());

    fact = new LabelElementFactory();
    fact.setName("End-of-Report-Label");
    fact.setAbsolutePosition(new Point2D.Float(0.0f, 100));
    fact.setMinimumSize(new FloatDimension(-100, 20));
    fact.setHorizontalAlignment(ElementAlignment.CENTER);
    fact.setVerticalAlignment(ElementAlignment.BOTTOM);
    fact.setText("*** END OF REPORT ***");
    reportFooter.addElement(fact.createElement());

    return reportFooter;
  }

  protected ReportHeader createReportHeader() {
    ReportHeader reportHeader = new ReportHeader();
    reportHeader.setName("Report-Header");
    reportHeader.getStyle().setStyleProperty(ElementStyleSheet.MINIMUMSIZE,
                                             new FloatDimension(0, 48));
    reportHeader.getStyle().setFontDefinitionProperty(new FontDefinition(
        "Sans Serif", 20, true, false, false, false));

    LabelElementFactory fact = new LabelElementFactory();
    fact.setName("Device-Label");
    // The label starts at y 28 and is at least 24 high, so it ends at 52, just past the band's
    // minimum height of 48.
    fact.setAbsolutePosition(new Point2D.Float(0.0f, 28));
    fact.setMinimumSize(new FloatDimension(-100, 24));
    fact.setHorizontalAlignment(ElementAlignment.CENTER);
    fact.setVerticalAlignment(ElementAlignment.MIDDLE);
    // The device address is read from the panel only once, when the header is built, and does not
    // update afterwards.
    fact.setText("Device: " + myPanel.getIPAddress());
    fact.setFontSize(new Integer(15));


    reportHeader.addElement(fact.createElement());
    return reportHeader;
  }

}
