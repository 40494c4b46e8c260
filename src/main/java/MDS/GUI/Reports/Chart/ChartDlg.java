/*
 * Shows time-stamped values as a JFreeChart chart in its own window, as one or more stacked XY
 * subplots that share a single "Time" date axis. The constructor builds the window from top to
 * bottom with five builder methods, and subclasses override createChartPanel and
 * createCheckBoxPanel to change the subplots and value fields. Callers add points with
 * addDataToChart and clear them with removeAll; both work on the datasets array that
 * createChartPanel fills. A click on the chart is resolved to a data item, and setInfoFields
 * copies that item's time and values into jtfArray, while the zoom and shift buttons act on the
 * shared plot and date axis.
 */
package MDS.GUI.Reports.Chart;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.geom.Point2D;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.entity.CategoryItemEntity;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.ContourEntity;
import org.jfree.chart.entity.PieSectionEntity;
import org.jfree.chart.entity.XYItemEntity;
import org.jfree.chart.plot.CombinedDomainXYPlot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.DateRange;
import org.jfree.data.time.RegularTimePeriod;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.ui.RefineryUtilities;

public class ChartDlg extends JFrame
{
	/**
	 * Static, so when a subclass assigns it the new count holds for every dialog built afterwards;
	 * plots below is sized with whatever value it holds when an instance is created.
	 */
	public static int SUBPLOT_COUNT = 1 ;
	public XYPlot[] plots = new XYPlot[SUBPLOT_COUNT];
	public CombinedDomainXYPlot plot;
	JTextField jtfDelay;
	protected TimeSeriesCollection[] datasets;
	/**
	 * The domain axis of the combined plot, used by every subplot added to it; the shift buttons
	 * move its range directly.
	 */
	protected DateAxis dateAxis = new DateAxis("Time");
	protected ChartController controller;
	protected ChartPanel chartPanel;
	
	JComboBox cbStart;
	JComboBox cbEnd;
	
	String sTitle;
	
	JDateChooser startDate;
	JDateChooser endDate;
	
	/**
	 * Index 0 holds the clicked point's date and index 1 its time; each index k from 2 up shows
	 * the value of dataset k-2, so the base class, with only two fields, shows no values.
	 */
	JTextField[] jtfArray;
	
	JLabel lblTimeLeft = new JLabel("");
	
	 private int nCategory;
	SimpleDateFormat format;
	
	//Sets up the chart window
	public ChartDlg(ChartController cont,String sTitle){
		super(sTitle);
		this.sTitle = sTitle;
		this.controller = cont;
		JLabel instructions = new JLabel("Right-click on chart for more options.", SwingConstants.CENTER);
		instructions.setFont(new Font("Sans Serif", Font.BOLD, 11));
		
		format = new SimpleDateFormat("yyyy-MM-dd");
		
		// jtfArray is filled before the builders run because an overriding createCheckBoxPanel
		// places these fields in its own panel.
		jtfArray = new JTextField[2];
		
		jtfArray[0] = new JTextField();
		jtfArray[1] = new JTextField();
		
		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
		
		getContentPane().add(createInputPanel());
		getContentPane().add(instructions);
		getContentPane().add(createChartPanel());
		getContentPane().add(createCheckBoxPanel());
		getContentPane().add(createSliderPanel());
		
		// setting up close operation
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// Closing disposes the window, as the default close operation set just above also does.
		addWindowListener(new WindowListener(){
			public void windowClosing(WindowEvent e){
				e.getWindow().dispose();
			}
			public void windowOpened(WindowEvent e) {}
			public void windowActivated(WindowEvent e) {}
			public void windowClosed(WindowEvent e) {}
			public void windowDeactivated(WindowEvent e) {}
			public void windowDeiconified(WindowEvent e) {}
			public void windowIconified(WindowEvent e) {}
		});
		
		// pack sizes the frame from the chart panel's 500 by 470 preferred size plus the other
		// rows, and then the frame is centered and shown.
		pack();
		RefineryUtilities.centerFrameOnScreen(this);
		setVisible(true);
	}	

	/**
	 * Links values across datasets by position in each first series, not by time, so every field
	 * shows the item at index nItem of its own series.
	 */
	public void setInfoFields(int nItem)
	{
		RegularTimePeriod per;
		// Falls back to the second dataset when the first series has no item at index nItem.
		try
		{
			per = this.datasets[0].getSeries(0).getTimePeriod(nItem);
		}
		catch(IndexOutOfBoundsException iobe)
		{
			per = this.datasets[1].getSeries(0).getTimePeriod(nItem);
		}
		// The periods are Seconds, so the start is the point's timestamp to the second; a point at
		// 14:05:07 shows as 02:05:07 PM in the time field.
		Date start = per.getStart(); 
		SimpleDateFormat dayformat = new SimpleDateFormat("MM/dd/yy");
		SimpleDateFormat timeformat = new SimpleDateFormat("hh:mm:ss aa");

		String date = dayformat.format(start);
		String time = timeformat.format(start);
		
		jtfArray[0].setText(date);
		jtfArray[1].setText(time);
		
		//loop through datasets and retrieve the item corresponding to nItem
		for(int i=2;i<jtfArray.length;i++)
		{
			// For example, jtfArray[3] receives the value from datasets[1]; a series without item
			// nItem leaves its field holding its previous text.
			try
			{
				jtfArray[i].setText(""+this.datasets[i-2].getSeries(0).getValue(nItem));
			}
			catch(IndexOutOfBoundsException iobe)
			{
				//do nothing
			}
		}
	}
	
	/**
	 * Turns a chart click into a data item index, and a click that hits no entity snaps to the
	 * nearest data entity.
	 */
	protected class ChartMouseObserver implements  ChartMouseListener
	{			  
        /**
         * Handles a 'click' on the chart.
         * 
         * @param event  information about the event.
         */
        public void chartMouseClicked(ChartMouseEvent  event)
        {
        	ChartEntity entity = event.getEntity();
        	//when clicked in between data points, pick the nearest data entity
        	if(entity==null)
        	{
        		// Converts the mouse position into the chart's unscaled drawing coordinates, where
        		// entity areas are recorded, by removing the panel insets and undoing the panel's
        		// scale factors.
        		int x = (int)((event.getTrigger().getX()-chartPanel.getInsets().left)/chartPanel.getScaleX());
        		int y = (int)((event.getTrigger().getY()-chartPanel.getInsets().top)/chartPanel.getScaleY());

	        	Point2D point2d = new Point2D.Double(x,y);
	        	
	        	// Starting at Integer.MAX_VALUE lets the first data entity always win; if there
	        	// are no data entities, entity stays null and the click is ignored.
	        	double minDistance = Integer.MAX_VALUE;
	        	Collection entities = chartPanel.getChartRenderingInfo().getEntityCollection().getEntities();
	        	for (Iterator iter = entities.iterator(); iter.hasNext(); ) 
	        	{
	        		ChartEntity element = (ChartEntity) iter.next();
	        		if (!isDataEntity(element)) 
	        		{
	        			continue;
	        		}
	        		
	        		// Distance is measured to the center of each entity's bounding box, and the
	        		// strict less-than keeps the first entity listed when two are equally close.
	        		Rectangle rect = element.getArea().getBounds();
	        		Point2D centerPoint = new Point2D.Double(rect.getCenterX(), rect.getCenterY());
	        		
	        		if (point2d.distance(centerPoint) < minDistance) 
	        		{
	        	        minDistance = point2d.distance(centerPoint);
	        	        entity = element;
	        	    } 
	        	}
        	}
        	if (entity != null) 
        	{
                XYItemEntity item = (XYItemEntity)entity; 
                // The item index is the clicked point's position within its series, which
                // setInfoFields then reads from every dataset.
                int nItem = item.getItem();
                setInfoFields(nItem);
            }
		}
        
        /**
         * Accepts XY, category, contour and pie entities, so any other kind of entity is passed
         * over in the nearest search.
         */
        protected boolean isDataEntity(ChartEntity entity) 
        {
            return (entity instanceof XYItemEntity)
                || (entity instanceof CategoryItemEntity)
                || (entity instanceof ContourEntity)
                || (entity instanceof PieSectionEntity);
        }

        /**
         * Receives notification of mouse movement over the chart; ignored.
         *  
         * @param event  information about the event.
         */
        public void chartMouseMoved(ChartMouseEvent event) 
        {
        }
	}
	
	/**
	 * Overrides Container.removeAll without calling it, so no components are removed; it only
	 * empties series 0 of the first SUBPLOT_COUNT datasets and leaves the plots and axes in place.
	 */
	@Override
	public void removeAll()
	{
		for(int i=0;i<this.SUBPLOT_COUNT;i++)
		{
			datasets[i].getSeries(0).clear();
		}
	}
	
	/**
	 * Wrapping the date in a Second means a second value for the same second in the same series
	 * replaces the first one instead of adding a point; chart must be a valid index into datasets.
	 */
	public void addDataToChart(Date date,Number data,int chart)
	{
		datasets[chart].getSeries(0).addOrUpdate(new Second(date),data);
	}

	//user input : disabled start and end date choosers
	protected JPanel createInputPanel() 
	{
		JPanel panel = new JPanel();
		JPanel top = new JPanel();
		
		// GridLayout gives all three rows the same height even though only the date row is added,
		// so the panel is three rows tall.
		panel.setLayout(new GridLayout(3,1));
		
		startDate = new JDateChooser(new Date());
		endDate = new JDateChooser(new Date());
		
		// The choosers only display values: they start at the current time and are changed through
		// setInputItem.
		startDate.setEnabled(false);
		endDate.setEnabled(false);
		
		top.add(startDate);
		top.add(new JLabel("to"));
		top.add(endDate);
		
		panel.add(top);
	
		return panel;
	}

	//create zoom and shift buttons for the domain axis
	protected JPanel createSliderPanel()
	{
		// The buttons read the plot and chartPanel fields when pressed, so createChartPanel must
		// have set them by then.
		JPanel panel = new JPanel();
		
		JButton zoomplus = new JButton("+");
		JButton zoomminus = new JButton("-");
		
		zoomplus.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				// Zooms by the ChartPanel's own zoom-in factor, with the midpoint of the current
				// domain bounds as the x anchor; the minus button does the same with the zoom-out
				// factor.
				chartPanel.zoomInDomain(
						(plot.getDomainAxis().getLowerBound()+plot.getDomainAxis().getUpperBound())/2,
						0);
			}
			});
		
		zoomminus.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				chartPanel.zoomOutDomain(
						(plot.getDomainAxis().getLowerBound()+plot.getDomainAxis().getUpperBound())/2,
						0);
			}
			});
		
		JLabel lblZoom = new JLabel("Zoom");
		
		panel.add(lblZoom);
		panel.add(zoomminus);
		panel.add(zoomplus);
		
		JButton moveleft = new JButton("<-");
		JButton moveright = new JButton("->");
		
		moveleft.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){
			System.out.println("Shift Left");
			long lowerDate = ((DateRange)dateAxis.getRange()).getLowerDate().getTime();
			long upperDate = ((DateRange)dateAxis.getRange()).getUpperDate().getTime();
			// Moves the visible window by a quarter of its span and keeps its width; a visible
			// span of 8 hours moves 2 hours earlier.
			long diff = upperDate-lowerDate;
			int fract = 4;
			dateAxis.setRange(new Date(dateAxis.getMinimumDate().getTime()-diff/fract),new Date(dateAxis.getMaximumDate().getTime()-diff/fract));
		}});
		
		moveright.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){
			System.out.println("Shift Right");
			long lowerDate = ((DateRange)dateAxis.getRange()).getLowerDate().getTime();
			long upperDate = ((DateRange)dateAxis.getRange()).getUpperDate().getTime();
			long diff = upperDate-lowerDate;
			int fract=4;
			// Same as the left shift but later in time, so 8 visible hours move 2 hours forward.
			dateAxis.setRange(new Date(dateAxis.getMinimumDate().getTime()+diff/fract),new Date(dateAxis.getMaximumDate().getTime()+diff/fract));
		}});
		
		JLabel lblShift = new JLabel("Shift");
		
		panel.add(lblShift);
		
		panel.add(moveleft);
		panel.add(moveright);
		
		return panel;
	}
	
	/**
	 * The base chart has no subplots to toggle, so this returns an empty panel.
	 */
	protected JPanel createCheckBoxPanel()
	{
		return new JPanel();
	}
	
	protected ChartPanel createChartPanel()
	{
    	//build chart components

    	Locale.setDefault(Locale.ENGLISH);
    	
    	// Subplots added to this plot stack vertically and share dateAxis as their domain.
    	plot = new CombinedDomainXYPlot(dateAxis);
    	// Sized by SUBPLOT_COUNT at this moment; the base class fills only slot 0.
    	this.datasets = new TimeSeriesCollection[SUBPLOT_COUNT];
    	
    	plot.setBackgroundPaint(Color.white);
    	plot.setDomainGridlinePaint(Color.white);
		plot.setRangeGridlinePaint(Color.white);
		
		//create main chart panel
		JFreeChart chart = new JFreeChart(sTitle, plot);
		chart.setBorderPaint(Color.black);
		chart.setBorderVisible(true);
		chart.setBackgroundPaint(Color.white);
		

		TimeSeries series = new TimeSeries("Availability Percentage", Second.class);
		datasets[0] = new TimeSeriesCollection(series);
		
		NumberAxis rangeAxis = new NumberAxis("Availability Percentage");
		// Tick labels are integers, and the axis is not forced to include zero, so a series
		// between 95 and 100 uses the full height.
		rangeAxis.setNumberFormatOverride(NumberFormat.getIntegerInstance());
		rangeAxis.setAutoRangeIncludesZero(false);
		// A null domain axis lets the combined plot supply dateAxis; the renderer draws both lines
		// and shape markers.
		XYPlot subplot = new XYPlot(datasets[0], null, rangeAxis, new XYLineAndShapeRenderer(true, true));
		subplot.setBackgroundPaint(Color.white);
		subplot.setDomainGridlinePaint(Color.white);
		subplot.setRangeGridlinePaint(Color.white);
		plots[0] = subplot;
		plot.add(subplot);
    	
		JPanel content = new JPanel(new BorderLayout());
		
		//create chart panel
		chartPanel = new ChartPanel(chart);
		content.add(chartPanel);
		chartPanel.setPreferredSize(new Dimension(500, 470));
		chartPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		chartPanel.setHorizontalAxisTrace(true);
		// The click handler reads this dialog's chartPanel field, which points at the panel just
		// created.
		chartPanel.addChartMouseListener(new ChartMouseObserver());
		
		return chartPanel;
	}
	
	/**
	 * dates needs at least two elements; dates[0] is always applied, while a null dates[1] keeps
	 * the end chooser's current date.
	 */
	public void setInputItem(Date[] dates)
	{
		startDate.setDate(dates[0]);
		if(dates[1]!=null)
		{
			endDate.setDate(dates[1]);
		}
	}
}
