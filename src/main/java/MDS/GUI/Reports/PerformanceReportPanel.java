/*
 * Shows a node's performance statistics history in a sortable table inside the report panel it
 * inherits from AbstractReportPanel. populateTree sorts the node list into eight device-category
 * branches, each keyed by device address. A "Get Info" action uses the inherited sIPAddress and
 * calendar dates to fetch PerfStats from the ReportManager and loads them into the shared
 * PerformanceTableModel. It then rebuilds the table in tablePanel. The same model instance is
 * handed to the report generator and the chart, so both see whatever the last fetch loaded.
 */
package MDS.GUI.Reports;

import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.GUI.Reports.Chart.ChartController;
import MDS.Nodes.PerfStats;
import MDS.Nodes.Types.EntraNetAPNode;
import MDS.Nodes.Types.EntraNetRemoteNode;
import MDS.Nodes.Types.FiveSeriesNode;
import MDS.Nodes.Types.GenericSNMPNode;
import MDS.Nodes.Types.INetAPNode;
import MDS.Nodes.Types.INetStaNode;
import MDS.Nodes.Types.LEDRNode;
import MDS.Nodes.Types.LedrImuxNode;
import MDS.Nodes.Types.MercuryAPNode;
import MDS.Nodes.Types.MercuryRemoteNode;
import MDS.Nodes.Types.Node;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;

import org.jfree.report.JFreeReport;
import org.jfree.report.demo.helper.ReportDefinitionException;
import org.jfree.report.elementfactory.TextFieldElementFactory;

/**
 * PerformanceReportPanel creates the GUI components for the performance report panel
 */
public class PerformanceReportPanel extends AbstractReportPanel {

    /**
     * Creates a PerformanceReportPanel
     * @param man  a ReportManager
     */
    public PerformanceReportPanel(ReportManager man) {
        super(man);
        // The model must exist before the generator is built, because the generator is given this
        // same instance and reads the data later loaded into it.
        tableModel = new PerformanceTableModel();
        reportGenerator = new PerformanceReportGenerator(this, (PerformanceTableModel) tableModel);

    }// end of method

    /**
     * PerformanceReportPanel responds to user events.
     */
    public void actionPerformed(ActionEvent e) {
        
        // Comparing from the literal side keeps a null action command from throwing; it simply
        // falls through to the superclass handler.
        if("Get Info".equals(e.getActionCommand())) {
            updateTablePanel();
        } // end if()
        
        else {
            // Every other command, such as those for buttons the base panel owns, is handled by
            // AbstractReportPanel.
            super.actionPerformed(e);
        }// end else
        
    } // end of method

    /**
     * populateTree defines the tree for the JTree which shows the different Types of nodes
     * @param nodeList  node list
     */
    protected void populateTree(Vector nodeList) {
        
        // All eight category branches are created and inserted under top even when no node falls
        // into them, so the tree always shows the same fixed set of groups.
        DefaultMutableTreeNode ledr = new DefaultMutableTreeNode("Ledr");
        DefaultMutableTreeNode iMux = new DefaultMutableTreeNode("Ledr iMux");
        DefaultMutableTreeNode station = new DefaultMutableTreeNode("iNet");
        DefaultMutableTreeNode transparent = new DefaultMutableTreeNode("Transparent");
        DefaultMutableTreeNode eNet = new DefaultMutableTreeNode("entraNet");
        DefaultMutableTreeNode five = new DefaultMutableTreeNode("FIVE series");
        DefaultMutableTreeNode other = new DefaultMutableTreeNode("Other SNMP Devices");
        DefaultMutableTreeNode mercury = new DefaultMutableTreeNode("Mercury");
        
        MapNodeModelProperties node = null;
        DefaultMutableTreeNode treeNode = null;
        for (int i = 0; i < nodeList.size(); i++) {
            node = (MapNodeModelProperties) nodeList.get(i);
            // Each leaf is labelled with the device address rather than the identifier, so the
            // address is what the tree displays.
            treeNode = new DefaultMutableTreeNode(node.deviceAddress);
            if (node.deviceType.equals(LEDRNode.getType())) {
                ledr.add(treeNode);
            } else if (node.deviceType.equals(LedrImuxNode.getType())){
                iMux.add(treeNode);
            } else if (Node.isTransparent(node.deviceType)){
                transparent.add(treeNode);
            } else if (node.deviceType.equals(INetStaNode.getType()) || 
                       node.deviceType.equals(INetAPNode.getType())){
                station.add(treeNode);
            } else if (node.deviceType.equals(FiveSeriesNode.getType())) {
                five.add(treeNode);
            } else if (node.deviceType.equals(EntraNetAPNode.getType()) || node.deviceType.equals(EntraNetRemoteNode.getType())){
                eNet.add(treeNode);
            } else if (node.deviceType.equals(MercuryAPNode.getType()) || node.deviceType.equals(MercuryRemoteNode.getType())){
                mercury.add(treeNode);
            } else if (node.deviceType.equals(GenericSNMPNode.getType())){
                // A device type that matches none of these tests gets no leaf and is left out of
                // the tree.
                other.add(treeNode);
            }
        } // end for()
        
        
        
        // The insertion indexes fix the display order from Ledr at 0 to Other SNMP Devices at 7.
        // insertNodeInto also notifies the tree model's listeners of each new branch.
        treeModel.insertNodeInto(ledr, top, 0);
        treeModel.insertNodeInto(iMux, top, 1);
        treeModel.insertNodeInto(station, top, 2);
        treeModel.insertNodeInto(transparent, top, 3);
        treeModel.insertNodeInto(eNet, top, 4);
        treeModel.insertNodeInto(five, top, 5);
        treeModel.insertNodeInto(mercury, top, 6);
        treeModel.insertNodeInto(other, top, 7);        
        
        repaint();
        
        
    } // end of method

    /**
     * createReportDefinition creates the report definition for the report.
     * @return JFreeReport  the report
     */
    protected JFreeReport createReportDefinition() throws ReportDefinitionException {
        
        // The layout comes entirely from PerformanceReportGenerator, which was built over this
        // panel's table model.
        JFreeReport report = reportGenerator.createReport();
        
        TextFieldElementFactory factory = new TextFieldElementFactory();
        
        return report;
        
    } // end of method

    /**
     * updateTablePanel updates the table panel with the new table
     */
    public void updateTablePanel(){
        try {
            System.err.println("IP Address is " + sIPAddress);
            // The range comes from the start and end calendars' current dates, and the device from
            // the inherited sIPAddress field.
            PerfStats[] data = manager.getPerfHistory(sIPAddress, startCalendar.getDate(), endCalendar.getDate());
            // setTableData builds its columns from the last record's stat keys, so the array must
            // hold at least one record.
            tableModel.setTableData(data);
            
            setTableHeader();
            
            repaint();
            updateUI();
        } catch(NullPointerException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "No Performance Statistics could " +
                                          "be found matching the criteria");
        } catch(ArrayIndexOutOfBoundsException ex) {
            JOptionPane.showMessageDialog(this, "No Performance Statistics could " +
                                          "be found matching the criteria");
            ex.printStackTrace();
        }
    } // end of method

    /**
     * setTableHeader sets the table header
     */
    public void setTableHeader() {
        
        Border loweredetched = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
        JPanel theTable = new JPanel(new BorderLayout());
        
        String[] columnNames = new String[tableModel.getColumnCount()];
        for(int i=0; i<columnNames.length; i++) {
            columnNames[i] = tableModel.getColumnName(i);
        }

        // A new TableSorter and JTable are created on every call, both wrapping the same
        // tableModel. Sorting changes only the view order, never the model's rows.
        TableSorter sorter = new TableSorter( tableModel );
        table = new JTable(sorter);
        sorter.setTableHeader(table.getTableHeader());
        
        table.setColumnSelectionAllowed(true);
        table.setRowSelectionAllowed(true);
        table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        // With auto-resize off, the widths set below are kept as they are. A table wider than the
        // viewport scrolls sideways instead of squeezing its columns.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        JScrollPane scrollPane = new JScrollPane(table);

        // Set up the scrollControlBar for the JScrollPane...

        scrollPane.setVerticalScrollBar(new JScrollBar());
        table.setPreferredScrollableViewportSize(new Dimension(500, 100));

        TableColumn column = null;
        System.out.println(table.getColumnCount());
        for (int i = 0; i < table.getColumnCount(); i++) {
            column = table.getColumnModel().getColumn(i);
            // Column 0 holds the poll time, so it gets 140 pixels and each stat column gets 60.
            // For example, four stats give five columns and a preferred width of 140 + 4 × 60 =
            // 380.
            if (i == 0) {
                column.setPreferredWidth(140); //first column is wider
            } else {
                column.setPreferredWidth(60);
            }
        }        

        
        theTable.add(table.getTableHeader(), BorderLayout.NORTH);
        theTable.add(scrollPane, BorderLayout.CENTER);

        TitledBorder tableTitle;

        tableTitle = BorderFactory.createTitledBorder(loweredetched, "Radio Performance History");
        tableTitle.setTitleFont(new Font("sans serif", Font.BOLD, 12));
        
        theTable.setBorder(tableTitle);
        
        // Clearing tablePanel first means each fetch replaces the earlier table instead of
        // stacking another one beneath it.
        tablePanel.removeAll();
        tablePanel.add(theTable, BorderLayout.CENTER);
        
    } // end of method

    /**
     * chart creates a new ChartController and opens the chart for the current node
     */
    public void chart(){
        
        //need to call the gettor which accesses the date
        //so I can pass the dates to new Chart
        new ChartController(sIPAddress, getStartDate(), getEndDate(), 
                            tableModel, "Performance");

        
    } // end of method

} // end of PerformanceReportPanel
