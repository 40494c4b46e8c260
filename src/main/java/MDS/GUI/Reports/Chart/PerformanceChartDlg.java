/*
 * Extends the chart window to one subplot per parameter column, with a checkbox for each subplot
 * that adds it to or removes it from the combined plot, and read-only fields for the clicked
 * point's date, time and values. The base constructor runs first and already calls the overridden
 * builders; this constructor then sets SUBPLOT_COUNT, clears the content pane and builds every row
 * again with the new count and names. Column 0 of columnNames gets no subplot, and column i maps
 * to subplot and dataset i-1, checkbox i and value field i+1.
 */
package MDS.GUI.Reports.Chart;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CombinedDomainXYPlot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.ui.RefineryUtilities;

public class PerformanceChartDlg extends ChartDlg 
{
	private JCheckBox[] cbList;
	private String[] columnNames; 
	
	/**
	 * During the super call, columnNames and cbList are still null and jtfArray holds the base's
	 * two fields; the null checks in the builders allow for that first pass.
	 */
	public PerformanceChartDlg(ChartController cont, String sTitle, int paramCount, String[] columnNames)
	{
		super(cont,sTitle);
		// Set before the rebuild so that both builders size their arrays and loops by paramCount;
		// because the field is static, the value stays in effect for dialogs built later.
		SUBPLOT_COUNT = paramCount;
		cbList = new JCheckBox[SUBPLOT_COUNT];
		this.columnNames = columnNames;
		// Discards the rows built by the base constructor, including its chart panel; the
		// createChartPanel call below replaces plot, plots and datasets.
		getContentPane().removeAll();
		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
		
		JLabel instructions = new JLabel("Right-click on chart for more options.", SwingConstants.CENTER);
		
		instructions.setFont(new Font("Sans Serif", Font.BOLD, 11));

		// Holds paramCount+1 fields: the date, the time and one value per subplot; for paramCount
		// 4 that is fields 0 to 4, where fields 2, 3 and 4 show datasets 0, 1 and 2.
		jtfArray = new JTextField[paramCount+1];
		
		for(int i=0;i<paramCount+1;i++)
		{
			jtfArray[i] = new JTextField();
		}
	
		getContentPane().add(createInputPanel());
		getContentPane().add(instructions);
		getContentPane().add(createChartPanel());
		getContentPane().add(createCheckBoxPanel());
		getContentPane().add(createSliderPanel());
		
		pack();
		RefineryUtilities.centerFrameOnScreen(this);
		setVisible(true);
	}
	
	@Override
	protected JPanel createCheckBoxPanel()
	{
		ActionListener actionListener = new ActionListener() {
		    public void actionPerformed(ActionEvent actionEvent) 
		    {
		      AbstractButton abstractButton = (AbstractButton) actionEvent.getSource();
		      boolean selected = abstractButton.getModel().isSelected();
		      String sChart = abstractButton.getText();
		      
		      for(int i=1;i<columnNames.length;i++)
		      {
		    	  // Checkbox i carries columnNames[i], so a match at index i toggles subplot i-1;
		    	  // with names {"t","a","b"}, unticking "b" removes plots[1].
		    	  if(sChart.equals(columnNames[i]))
		    	  {
		    		  XYPlot xyplot = plots[i-1];
		    		  if(selected)
		    		  {
		    			  plot.add(xyplot);
		    		  }
		    		  else
		    		  {
		    			  plot.remove(xyplot);
		    		  }
		    	  }
		      }
		    }
		  };
		  
		JPanel checkboxes = new JPanel();
		checkboxes.setLayout(new GridLayout(2,SUBPLOT_COUNT+1));
		checkboxes.setBackground(Color.WHITE);
		// Field 0, the date, goes first, then the checkboxes, then the time and value fields
		// appended by the last loop.
		if(jtfArray[0]!=null)
		{
			checkboxes.add(jtfArray[0]);
		}
		
		System.out.println("Subplots: "+SUBPLOT_COUNT);
		// Creates SUBPLOT_COUNT-1 checkboxes, numbered from 1 to match the columnNames indexes, so
		// cbList[0] is never set; each starts ticked because createChartPanel adds every subplot
		// to the plot.
		for(int i=1;i<SUBPLOT_COUNT;i++)
		{
			JCheckBox cb;
			if(this.columnNames==null)
			{
				cb = new JCheckBox(i+"");
			}
			else
			{
				cb = new JCheckBox(columnNames[i]);
			}
			cb.addActionListener(actionListener);
		    cb.setSelected(true);
		    checkboxes.add(cb);
		    if(this.cbList!=null)
		    {
		    	this.cbList[i]=cb;
		    }
		}
		
		// Every field is made read-only; field 0 was already added ahead of the checkboxes, so
		// only the others are appended here.
		for(int i=0;i<jtfArray.length;i++)
		{
			if(jtfArray[i]!=null)
			{
				jtfArray[i].setEditable(false);
				
				if(i!=0)
				{
					checkboxes.add(jtfArray[i]);
				}
			}
		}
		return checkboxes;
	}
	
	@Override
	protected ChartPanel createChartPanel()
	{
    	//build chart components

    	Locale.setDefault(Locale.ENGLISH);
    	
    	plot = new CombinedDomainXYPlot(dateAxis);
    	this.datasets = new TimeSeriesCollection[SUBPLOT_COUNT];
    	
    	plot.setBackgroundPaint(Color.white);
    	plot.setDomainGridlinePaint(Color.white);
		plot.setRangeGridlinePaint(Color.white);
		
		//create main chart panel
		JFreeChart chart = new JFreeChart(sTitle, plot);
		chart.setBorderPaint(Color.black);
		chart.setBorderVisible(true);
		chart.setBackgroundPaint(Color.white);
		
		TimeSeries series;
		plots = new XYPlot[SUBPLOT_COUNT];
		// Builds SUBPLOT_COUNT-1 subplots, while plots and datasets are sized SUBPLOT_COUNT, so
		// their last slot is left unset.
		for(int i=0;i<SUBPLOT_COUNT-1;i++)
		{
			if(this.columnNames==null)
			{
				 series = new TimeSeries(i+"", Second.class);
			}
			else
			{
				 // The series name pairs index i with column i+1, because column 0 has no subplot.
				 series = new TimeSeries(i+"-"+columnNames[i+1], Second.class);
			}
			datasets[i] = new TimeSeriesCollection(series);
			
			// The range axis is labelled with the subplot index only, and the column name appears
			// in the series name.
			NumberAxis rangeAxis = new NumberAxis(i+"");
			rangeAxis.setNumberFormatOverride(NumberFormat.getIntegerInstance());
			rangeAxis.setAutoRangeIncludesZero(false);
			XYPlot subplot = new XYPlot(datasets[i], null, rangeAxis, new XYLineAndShapeRenderer(true, true));
			subplot.setBackgroundPaint(Color.white);
			subplot.setDomainGridlinePaint(Color.white);
			subplot.setRangeGridlinePaint(Color.black);
			plots[i] = subplot;
			plot.add(subplot);
		}
		
		JPanel content = new JPanel(new BorderLayout());
		
		//create chart panel
		chartPanel = new ChartPanel(chart);
		content.add(chartPanel);
		chartPanel.setPreferredSize(new Dimension(500, 470));
		chartPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		chartPanel.setHorizontalAxisTrace(true);
		chartPanel.addChartMouseListener(new ChartMouseObserver());
		
		return chartPanel;
	}
}
