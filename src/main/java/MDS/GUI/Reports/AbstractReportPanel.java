/*
 * Lays out a report panel with a tree of devices on the left and, on the right, a date-range
 * chooser above a table area with Generate Chart and Generate Report buttons. createGUI must run
 * after construction and before the other methods are used, since it creates the tree model,
 * panels, calendars and buttons they rely on. Selecting a node in the tree turns its label into an
 * address held in sIPAddress, and callers read that address and the two calendar dates through the
 * getters. The Generate Report button asks the report generator for a JFreeReport and shows it in
 * a preview dialog. The device list lives in a static field shared by every instance.
 */
package MDS.GUI.Reports;

import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.Nodes.Types.EntraNetAPNode;
import MDS.Nodes.Types.EntraNetRemoteNode;
import MDS.Nodes.Types.FiveSeriesNode;
import MDS.Nodes.Types.GateNetNode;
import MDS.Nodes.Types.GenericSNMPNode;
import MDS.Nodes.Types.INetAPNode;
import MDS.Nodes.Types.INetStaNode;
import MDS.Nodes.Types.LEDRNode;
import MDS.Nodes.Types.LedrImuxNode;
import MDS.Nodes.Types.MercuryAPNode;
import MDS.Nodes.Types.MercuryRemoteNode;
import MDS.Nodes.Types.Node;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.ReportProcessingException;
import org.jfree.report.demo.helper.ReportDefinitionException;
import org.jfree.report.modules.gui.base.PreviewDialog;
import org.jfree.util.Log;

public class AbstractReportPanel extends JPanel implements ActionListener,
		TreeSelectionListener
{

	/**
	 * Both choosers are created in createDatePanel with the current date; the setters and getters
	 * below throw a NullPointerException if called before that.
	 */
	protected JDateChooser					startCalendar;
	protected JDateChooser					endCalendar;
	protected DefaultTreeModel				treeModel;
	protected DefaultMutableTreeNode		actualDevice		= null;
	protected boolean						dateChosen			= false;
	protected String						sIPAddress;
	/**
	 * Pattern gives day name, month/day/year, then a 12-hour hour and AM/PM marker, with no
	 * minutes.
	 */
	protected String						sDateFormat			= "E, MM/dd/yyyy h a";
	protected String						currentSelection	= null;
	protected JPanel						dataPane;
	protected JPanel						datePanel;
	protected String						startDate			= null;
	protected String						endDate				= null;
	/**
	 * Static, so every panel shares one list; the constructor replaces it with an empty Vector and
	 * createGUI with its argument, so the last panel built or shown sets it for all.
	 */
	protected static Vector					nodeList			= new Vector();
	protected JTable						table				= null;
	protected JPanel						tablePanel;
	/**
	 * Not assigned in this class; createDataPane passes whatever it holds at that moment to the
	 * JTable.
	 */
	protected ReportTableModel				tableModel;
	protected JTree							tree;
	/**
	 * Not assigned in this class; createReportDefinition calls it, so it must be set before the
	 * Generate Report button is pressed.
	 */
	protected AbstractReportGenerator		reportGenerator;
	protected JButton						jbGetInfo;
	protected JButton						jbGenReport;
	protected JButton						jbGenChart;
	protected DefaultMutableTreeNode		top;
	protected JPanel						buttonPanel;

	protected ReportManager					manager;

	public AbstractReportPanel(ReportManager man)
	{
		// GridLayout(1, 0) is one row with any number of columns, so the single split pane added
		// in createGUI fills the panel.
		super(new GridLayout(1, 0));
		nodeList = new Vector();
		// Root of the device tree; populateTree hangs the device-type branches on it and removeAll
		// empties it.
		top = new DefaultMutableTreeNode("Nodes");
		manager = man;

	}

	@Override
	public void actionPerformed(ActionEvent e)
	{

		// Commands match the action commands set in createDataPane; the "Get Info" command set in
		// createDatePanel matches neither branch here.
		if ("Gen Chart".equals(e.getActionCommand()))
		{
			chart();
		}

		else if ("Gen Report".equals(e.getActionCommand()))
		{
			try
			{
				// A ReportDefinitionException from building the report is printed and goes no
				// further, so the press ends with no dialog.
				executeReport();
			}
			catch (ReportDefinitionException ex)
			{
				ex.printStackTrace();
			}
		}

	}

	/** Required by TreeSelectionListener interface. */
	@Override
	public void valueChanged(TreeSelectionEvent e)
	{
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree
				.getLastSelectedPathComponent();

		if (node != null)
		{
			System.err.println("NODE: " + node);
			System.err.println("Parent: " + node.getParent());
			// The address starts as the tree label: the root gives "Nodes" and a leaf gives the
			// deviceAddress it was built from.
			sIPAddress = node.toString();
			// The root node has no parent
			String parent = node.getParent() == null ? "" : node.getParent()
					.toString();

			// A label holding brackets keeps only the text between the first '[' and the first
			// ']', e.g. "AP [12]" becomes "12".
			if (sIPAddress.indexOf("[") >= 0)
			{
				sIPAddress = sIPAddress.substring(sIPAddress.indexOf("[") + 1,
						sIPAddress.indexOf("]"));
			}

			// Under entraNet an address with no dot gets an "e" prefix ("12" becomes "e12") unless
			// this panel is an AvailReportPanel; under Transparent a "t" is prefixed whether or
			// not there is a dot.
			if (parent.equals("entraNet") && !sIPAddress.contains(".")
					&& !(this instanceof AvailReportPanel))
			{
				sIPAddress = "e" + sIPAddress;
			}
			else if (parent.equals("Transparent"))
			{
				sIPAddress = "t" + sIPAddress;
			}

			System.err.println("New Address" + sIPAddress);
			// Clears the table area so rows for the previously selected device do not stay on
			// screen.
			tablePanel.removeAll();

			if (node == null)
			{
				// Nothing is selected.
				return;
			}

			TreePath path = tree.getSelectionPath();
			path.toString();
		}
	}

	public void setStartCalendar(Date startDate)
	{
		startCalendar.setDate(startDate);
	}
	
	public void setEndCalendar(Date startDate)
	{
		endCalendar.setDate(startDate);

	}
	

	protected void createDatePanel()
	{

		// Calendars go in the center with the Get Info button to their east; GridBag rows 5 and 6
		// only order the two rows, as the empty rows above them collapse.
		datePanel.setLayout(new BorderLayout());
		JPanel calendars = new JPanel();
		calendars.setLayout(new GridBagLayout());

		JLabel startDateLabel = new JLabel("Start Date: ");
		calendars.add(startDateLabel, new GridBagConstraints(0, 5, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(4, 9, 0, 20), 0, 0));
		// Both choosers start at the current date and time, so an untouched range runs from now to
		// now.
		startCalendar = new JDateChooser(new Date());
		calendars.add(startCalendar, new GridBagConstraints(2, 5, 2, 1, 0.0,
				0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(3, 2, 2, 16), 0, 0));

		JLabel endDateLabel = new JLabel("End Date: ");
		calendars.add(endDateLabel, new GridBagConstraints(0, 6, 1, 1, 0.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(4, 9, 0, 20), 0, 0));

		endCalendar = new JDateChooser(new Date());
		calendars.add(endCalendar, new GridBagConstraints(2, 6, 2, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(3, 2, 2, 16), 0, 0));

		buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridBagLayout());
		jbGetInfo = new JButton("Get Info");
		jbGetInfo.setActionCommand("Get Info");
		// This panel handles the button itself, through actionPerformed.
		jbGetInfo.addActionListener(this);
		new ButtonGroup();
		buttonPanel.add(jbGetInfo, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(3, 2, 2, 16), 0, 0));

		datePanel.add(calendars, BorderLayout.CENTER);
		datePanel.add(buttonPanel, BorderLayout.EAST);

	}

	/** Sorts the nodes by device type into branches under the root node. */
	protected void populateTree(Vector nodeList)
	{
		DefaultMutableTreeNode ledr = new DefaultMutableTreeNode("Ledr");
		DefaultMutableTreeNode iMux = new DefaultMutableTreeNode("Ledr iMux");
		DefaultMutableTreeNode iNet = new DefaultMutableTreeNode("iNet");
		DefaultMutableTreeNode transparent = new DefaultMutableTreeNode(
				"Transparent");
		DefaultMutableTreeNode eNet = new DefaultMutableTreeNode("entraNet");
		DefaultMutableTreeNode five = new DefaultMutableTreeNode("FIVE series");
		DefaultMutableTreeNode other = new DefaultMutableTreeNode(
				"Other SNMP Devices");
		DefaultMutableTreeNode gNet = new DefaultMutableTreeNode("GateNet");
		DefaultMutableTreeNode mercury = new DefaultMutableTreeNode("Mercury");

		// Each node's label is its deviceAddress; the first matching test wins, so LEDR and iMux
		// are checked before the transparent test, and a type matching no test is left out of the
		// tree.
		for (int i = 0; i < nodeList.size(); i++)
		{
			MapNodeModelProperties node = (MapNodeModelProperties) nodeList
					.get(i);
			DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(
					node.deviceAddress);

			if (node.deviceType.equals(LEDRNode.getType()))
			{
				ledr.add(treeNode);
			}
			else if (node.deviceType.equals(LedrImuxNode.getType()))
			{
				iMux.add(treeNode);
			}
			else if (Node.isTransparent(node.deviceType))
			{
				transparent.add(treeNode);
			}
			else if (node.deviceType.equals(INetAPNode.getType())
					|| node.deviceType.equals(INetStaNode.getType()))
			{
				iNet.add(treeNode);
			}
			else if (node.deviceType.equals(FiveSeriesNode.getType()))
			{
				five.add(treeNode);
			}
			else if (node.deviceType.equals(EntraNetAPNode.getType())
					|| node.deviceType.equals(EntraNetRemoteNode.getType()))
			{
				eNet.add(treeNode);
			}
			else if (node.deviceType.equals(GenericSNMPNode.getType()))
			{
				other.add(treeNode);
			}
			else if (node.deviceType.equals(GateNetNode.getType()))
			{
				gNet.add(treeNode);
			}
			else if (node.deviceType.equals(MercuryAPNode.getType())
					|| node.deviceType.equals(MercuryRemoteNode.getType()))
			{
				mercury.add(treeNode);
			}

		}
		// Branches go in at fixed indices 0 to 8, so Other SNMP Devices comes last; calling this
		// again without removeAll adds a second set of branches under the same root.
		treeModel.insertNodeInto(ledr, top, 0);
		treeModel.insertNodeInto(iMux, top, 1);
		treeModel.insertNodeInto(iNet, top, 2);
		treeModel.insertNodeInto(transparent, top, 3);
		treeModel.insertNodeInto(eNet, top, 4);
		treeModel.insertNodeInto(five, top, 5);
		treeModel.insertNodeInto(gNet, top, 6);
		treeModel.insertNodeInto(mercury, top, 7);
		treeModel.insertNodeInto(other, top, 8);
		this.repaint();

	}

	protected void updateTablePanel()
	{

	}

	/** Starts the report-processing ... */
	public void executeReport() throws ReportDefinitionException
	{
		// Building the definition is delegated to reportGenerator; its ReportDefinitionException
		// reaches the caller, while a ReportProcessingException from the preview is only logged.
		final JFreeReport report = createReportDefinition();

		try
		{
			final PreviewDialog preview = new PreviewDialog(report);
			// DISPOSE_ON_CLOSE frees the dialog when it is closed, so each press opens a fresh
			// dialog that does not linger.
			preview.setDefaultCloseOperation(PreviewDialog.DISPOSE_ON_CLOSE);
			preview.pack();
			preview.setVisible(true);
		}
		catch (ReportProcessingException rpe)
		{
			Log.error("Failed to generate report ", rpe);
		}

	}

	protected JFreeReport createReportDefinition() throws ReportDefinitionException
	{
		final JFreeReport report = reportGenerator.createReport();
		return report;
	}

	/**
	 * Reached from the Generate Chart button; it has no body here, so a chart appears only if a
	 * subclass overrides it.
	 */
	public void chart()
	{

	}

	/**
	 * Builds the GUI: the device tree on the left, the date panel and the
	 * data pane on the right.
	 */
	public void createGUI(Vector<MapNodeModelProperties> nodeList)
	{
		// Sets the shared static list, so other panels see this list too.
		AbstractReportPanel.nodeList = nodeList;
		// tablePanel and datePanel must exist before createDataPane and createDatePanel fill them,
		// and treeModel must exist before populateTree inserts into it.
		this.tablePanel = new JPanel();
		this.datePanel = new JPanel();
		treeModel = new DefaultTreeModel(top);
		populateTree(AbstractReportPanel.nodeList);
		// The JTree is built on the already filled model; single selection means valueChanged sees
		// at most one selected node.
		tree = new JTree(treeModel);
		tree.getSelectionModel().setSelectionMode(
				TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.addTreeSelectionListener(this);
		JScrollPane treeView = new JScrollPane(tree);

		JPanel rightHandPane = new JPanel();
		rightHandPane.setLayout(new BorderLayout());
		dataPane = new JPanel();
		createDataPane();
		createDatePanel();

		// A Swing component has one parent, so the later adds to the splitter move datePanel and
		// dataPane out of rightHandPane; the splitter, added with no constraint, takes
		// BorderLayout's center.
		rightHandPane.add(datePanel, BorderLayout.NORTH);
		rightHandPane.add(dataPane, BorderLayout.CENTER);

		JSplitPane splitter = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		splitter.setTopComponent(datePanel);
		splitter.setBottomComponent(dataPane);
		// The 200x50 minimum with the divider at 50 pixels keeps the date panel visible at the
		// top.
		Dimension min = new Dimension(200, 50);
		dataPane.setMinimumSize(min);
		datePanel.setMinimumSize(min);
		splitter.setDividerLocation(50);
		splitter.setPreferredSize(new Dimension(300, 100));
		rightHandPane.add(splitter);

		JScrollPane htmlView = new JScrollPane(rightHandPane);
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		splitPane.setOneTouchExpandable(true);
		splitPane.setTopComponent(treeView);
		splitPane.setBottomComponent(htmlView);
		// The tree gets the left 260 pixels; min, max and preferred sizes all set to 850x430 hold
		// the panel at one size in layouts that honour them.
		splitPane.setDividerLocation(260);
		splitPane.setPreferredSize(new Dimension(680, 420));
		add(splitPane);

		setMinimumSize(new Dimension(850, 430));
		setMaximumSize(new Dimension(850, 430));
		setPreferredSize(new Dimension(850, 430));
	}

	protected void createDataPane()
	{
		// setTableHeader puts the table in tablePanel, which createGUI has to have created
		// already.
		table = new JTable(tableModel);
		setTableHeader();

		jbGenChart = new JButton("Generate Chart");
		jbGenChart.setActionCommand("Gen Chart");
		jbGenChart.addActionListener(this);

		jbGenReport = new JButton("Generate Report");
		jbGenReport.setActionCommand("Gen Report");
		jbGenReport.addActionListener(this);

		dataPane.setLayout(new GridBagLayout());
		// tablePanel spans 20 columns in row 0, and the two buttons sit side by side in row 8
		// below it.
		dataPane.add(tablePanel, new GridBagConstraints(0, 0, 20, 7, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(4, 9, 0, 20), 0, 0));
		dataPane.add(jbGenChart, new GridBagConstraints(0, 8, 2, 9, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(4, 9, 0, 20), 0, 0));
		dataPane.add(jbGenReport, new GridBagConstraints(4, 8, 6, 9, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(4, 9, 0, 20), 0, 0));

	}

	public static void main(String args[])
	{
		JFrame mainFrame = new JFrame();
		// Shows an availability panel with no manager in a frame so the panel can be run alone.
		AvailReportPanel test = new AvailReportPanel(null);
		mainFrame.setContentPane(test);
		mainFrame.pack();
		mainFrame.setVisible(true);
	}

	public Date getStartDate()
	{
		return startCalendar.getDate();
	}

	public Date getEndDate()
	{
		return endCalendar.getDate();
	}

	/**
	 * Address from the last tree selection; null until a node has been selected.
	 */
	public String getIPAddress()
	{
		return sIPAddress;
	}

	@Override
	public void removeAll()
	{
		// Clears the panel's Swing children and also the device branches under the root; reload
		// tells the JTree the model changed so the emptied tree is redrawn.
		super.removeAll();
		top.removeAllChildren();
		this.treeModel.reload();
	}

	public void setTableHeader()
	{
		tablePanel.add(table);
	}
}
