/*
 * Shows the availability history for one address in an editable table, and turns the same rows
 * into a printed report or a chart. A "Get Info" action asks the manager for records in the chosen
 * date range, loads them into AvailTableModel and rebuilds the Swing table. "Save Comments" walks
 * the model rows back to the manager, keyed by each row's start and end time. The constructor
 * creates the model and AvailReportGenerator, and the table, the report definition and the chart
 * all share that one model, so they show nothing until updateTablePanel has loaded rows.
 */
package MDS.GUI.Reports;

import MDS.GUI.Reports.Chart.ChartController;
import MDS.Nodes.NetAvailabilityObject;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.geom.Point2D;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;

import org.jfree.report.ElementAlignment;
import org.jfree.report.JFreeReport;
import org.jfree.report.demo.helper.ReportDefinitionException;
import org.jfree.report.elementfactory.TextFieldElementFactory;
import org.jfree.ui.FloatDimension;

public class AvailReportPanel extends AbstractReportPanel
{
   /**
    * Interval choice; createDatePanel puts both buttons in a ButtonGroup, so only one can be
    * selected at a time.
    */
   private JRadioButton   jbDaily,
		             jbHourly;
   private JButton jbSaveComments;

   public AvailReportPanel(ReportManager man)
   {
      super(man);
      // The model must exist before the generator, which gets the same instance, so the report
      // prints whatever rows the table holds.
      tableModel = new AvailTableModel();
		reportGenerator = new AvailReportGenerator(this, (AvailTableModel) tableModel);
   }

   public void saveComments()
   {
	   // Row times are stored as text, and this pattern turns them back into the dates the manager
	   // keys comments on.
	   SimpleDateFormat toParse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	   String[][] data = (String[][]) tableModel.getTableData();
	   // Only rows whose column 5 is non-null and non-empty are sent, so a comment cleared in the
	   // table never triggers an update.
	   for(int i=0; i < tableModel.getRowCount(); i++)
	   {
		   try{
			   String[] row = data[i];
			   if(row[5] != null && !row[5].equals(""))
			   {
				  // Columns 0 and 1 hold the start and end times; everything from the first '.' on
				  // is cut off so the rest fits the yyyy-MM-dd HH:mm:ss pattern. A row that fails
				  // to parse only prints its stack trace, and the loop goes on with the next row.
				  manager.updateAvailComments(sIPAddress,toParse.parse(row[0].substring(0,row[0].indexOf("."))),toParse.parse(row[1].substring(0,row[1].indexOf("."))), row[5]);
			   }
		   }
		   catch(ParseException ex){ex.printStackTrace();}
	   }
   }

   protected void createDatePanel()
   {
       // The superclass builds the base date controls first, and the interval buttons are created
       // after them.
       super.createDatePanel();
       ButtonGroup jbtnIntervalGroup = new ButtonGroup();
       jbDaily =   new JRadioButton("Daily");
       jbHourly  = new JRadioButton("Hourly");
       jbtnIntervalGroup.add(jbDaily);
       jbtnIntervalGroup.add(jbHourly);
       // Hourly is the selection the panel starts with.
       jbHourly.setSelected(true);
   }

   protected void createDataPane()
   {
      super.createDataPane();
      jbSaveComments = new JButton("Save Comments");
      jbSaveComments.setActionCommand("Save Comments");
      // The panel handles the click itself, and actionPerformed matches the command set above to
      // call saveComments.
      jbSaveComments.addActionListener(this);
      // Grid cell 10,11 spanning 8 by 9 cells, centered and not stretched, with extra right
      // padding.
      dataPane.add(jbSaveComments,new GridBagConstraints(10,11,8,9,0.0d,0.0d,
				  GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(4,9,0,20),0,0));

   }

   public void actionPerformed(ActionEvent e)
   {
       // Dispatches on the action command string; any command not matched here goes to the
       // superclass handler.
       if("Get Info".equals(e.getActionCommand()))
	  updateTablePanel();
       else
	      if("Save Comments".equals(e.getActionCommand()))
			saveComments();
		   else
              super.actionPerformed(e);
   }

    public void updateTablePanel()
    {
		// A null result (its length access throws) or an index error while loading shows the same
		// no-data message as an empty result, instead of letting the exception escape.
		try{
			// Fetches the records between the two calendar dates for the current address.
			NetAvailabilityObject[] data = manager.getAvailHistory(sIPAddress,startCalendar.getDate(),endCalendar.getDate());
			System.err.println("Data length "+data.length);
			// An empty result still goes on to load the empty array, so the table is cleared after
			// the message is shown.
			if(data.length == 0)
				JOptionPane.showMessageDialog(this,"No Availability Statistics could be found matching the criteria");
			tableModel.setTableData(data);
			// setTableHeader builds a new JTable over the refreshed model, so it has to come after
			// setTableData.
			setTableHeader();
			repaint();
			updateUI();
		} catch(NullPointerException e)
		{JOptionPane.showMessageDialog(this,"No Availability Statistics could be found matching the criteria");}
		catch(ArrayIndexOutOfBoundsException ex)
		{JOptionPane.showMessageDialog(this,"No Availability Statistics could be found matching the criteria");ex.printStackTrace();}
    }


	protected JFreeReport createReportDefinition()
		throws ReportDefinitionException
	{
            // Starts from the generator's report and adds one text field for each table column to
            // its item band.
            JFreeReport report = reportGenerator.createReport();

		    // Each field name below matches a column name from AvailTableModel, and that is how
		    // the element finds its value. Elements run left to right at x 0, 130, 260, 310, 360
		    // and 410, and a null value prints as a single space.
		    TextFieldElementFactory factory = new TextFieldElementFactory();
            factory.setName("T1");
            factory.setAbsolutePosition(new Point2D.Float(0, 0));
            factory.setMinimumSize(new FloatDimension(120,12));
            factory.setColor(Color.black);
            factory.setHorizontalAlignment(ElementAlignment.LEFT);
            factory.setVerticalAlignment(ElementAlignment.MIDDLE);
            factory.setNullString(" ");
            factory.setFieldname("Start Date");
            report.getItemBand().addElement(factory.createElement());

		    factory = new TextFieldElementFactory();
            factory.setName("T2");
            factory.setAbsolutePosition(new Point2D.Float(130, 0));
            factory.setMinimumSize(new FloatDimension(120,12));
            factory.setColor(Color.black);
            factory.setHorizontalAlignment(ElementAlignment.LEFT);
            factory.setVerticalAlignment(ElementAlignment.MIDDLE);
            factory.setNullString(" ");
            factory.setFieldname("End Date");
            report.getItemBand().addElement(factory.createElement());

			factory = new TextFieldElementFactory();
            factory.setName("T3");
            factory.setAbsolutePosition(new Point2D.Float(260, 0));
            // The numeric columns get narrow minimum widths (42, then 40 and 40) because each one
            // starts only 50 units before the next.
            factory.setMinimumSize(new FloatDimension(42,12));
            factory.setColor(Color.black);
            factory.setHorizontalAlignment(ElementAlignment.LEFT);
            factory.setVerticalAlignment(ElementAlignment.MIDDLE);
            factory.setNullString(" ");
            factory.setFieldname("Connection Success");
            report.getItemBand().addElement(factory.createElement());
			
			factory = new TextFieldElementFactory();
            factory.setName("T4");
            factory.setAbsolutePosition(new Point2D.Float(310, 0));
            factory.setMinimumSize(new FloatDimension(40,12));
            factory.setColor(Color.black);
            factory.setHorizontalAlignment(ElementAlignment.LEFT);
            factory.setVerticalAlignment(ElementAlignment.MIDDLE);
            factory.setNullString(" ");
            factory.setFieldname("Connection Attempts");
            report.getItemBand().addElement(factory.createElement());

			factory = new TextFieldElementFactory();
            factory.setName("T5");
            factory.setAbsolutePosition(new Point2D.Float(360, 0));
            factory.setMinimumSize(new FloatDimension(40,12));
            factory.setColor(Color.black);
            factory.setHorizontalAlignment(ElementAlignment.LEFT);
            factory.setVerticalAlignment(ElementAlignment.MIDDLE);
            factory.setNullString(" ");
            factory.setFieldname("Availability Percentage");
            report.getItemBand().addElement(factory.createElement());

			factory = new TextFieldElementFactory();
            factory.setName("T6");
            factory.setAbsolutePosition(new Point2D.Float(410, 0));
            // Comments is the last and widest column, at 150.
            factory.setMinimumSize(new FloatDimension(150,12));
            factory.setColor(Color.black);
            factory.setHorizontalAlignment(ElementAlignment.LEFT);
            factory.setVerticalAlignment(ElementAlignment.MIDDLE);
            factory.setNullString(" ");
            factory.setFieldname("Comments");
            report.getItemBand().addElement(factory.createElement());

			return report;

	}

	/**
	 * Opens a chart of the current model contents for this address and date range, passing
	 * "Availability" as the last argument.
	 */
	public void chart()
		{ new ChartController(sIPAddress,getStartDate(),getEndDate(),tableModel,"Availability"); }

    public void setTableHeader()
    {
        Border loweredetched =
            BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
	JPanel theTable = new JPanel(new BorderLayout());
	String[] columnNames = {"beginTime","EndTime","ObjID",
					"Success",
					"Attempts","Comments"};
	// The model is wrapped in a TableSorter attached to the header, so header clicks drive the
	// sorting. saveComments reads the model directly, not this view.
	TableSorter sorter = new TableSorter(tableModel);
	    table = new JTable(sorter);
	    sorter.setTableHeader(table.getTableHeader());

	    // Sets column selection to true
	    table.setColumnSelectionAllowed(true);
	    table.setRowSelectionAllowed(true);

	    TableColumn column = null;
	    for (int i = 0; i < table.getColumnCount(); i++)
	    {
			column = table.getColumnModel().getColumn(i);
			// Column 5 holds the comments, so it gets 300; every other column gets 90.
			if(i == 5)
				column.setPreferredWidth(300);
			else
	    		column.setPreferredWidth(90);
	    }

	//Commits a pending cell edit when the table loses focus
            table.putClientProperty("terminateEditOnFocusLost",
                                    Boolean.TRUE);
            // With auto-resize off, the widths above are kept and the scroll pane scrolls sideways
            // instead of squeezing the columns.
            table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        JScrollPane scrollPane = new JScrollPane(table);
              scrollPane.setVerticalScrollBar(new JScrollBar());
			  table.setPreferredScrollableViewportSize(new Dimension(500, 70));

	    theTable.add(table.getTableHeader(), BorderLayout.NORTH);
	    theTable.add(scrollPane, BorderLayout.CENTER);
	    TitledBorder tableTitle =
	            BorderFactory.createTitledBorder(loweredetched,
												"Availability Statistics");
	    tableTitle.setTitleFont(new Font("sans serif",Font.BOLD,12));
	    theTable.setBorder(tableTitle);

		// The old contents are removed first, so a repeated query replaces the previous table
		// rather than adding a second one.
		tablePanel.removeAll();
            tablePanel.add(theTable,BorderLayout.CENTER);

    }


}
