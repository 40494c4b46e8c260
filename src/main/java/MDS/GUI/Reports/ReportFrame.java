package MDS.GUI.Reports;

import MDS.GUI.Utilities.MDSJFrame;

import java.awt.event.WindowEvent;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * ReportFrame is a Frame for reports.
 */
public class ReportFrame extends MDSJFrame {

    private PerformanceReportPanel perfPanel;

    private AvailReportPanel availPanel;

    private TrapReportPanel trapPanel;

    private JTabbedPane reportPanelPanes;

    private JPanel contentPane;

    private ReportManager myManager;

    /**
     * Creates a ReportFrame
     * @param  manager a ReportManager
     */
    public ReportFrame(ReportManager manager){

        super("Report Manager");

        perfPanel = new PerformanceReportPanel(manager);
        availPanel = new AvailReportPanel(manager);
        trapPanel = new TrapReportPanel(manager);

        contentPane = new JPanel();

        // This is a static JFrame setting, so it affects frames created after this point, not only
        // this one.
        this.setDefaultLookAndFeelDecorated(true);
        contentPane.setOpaque(true);
		setContentPane(contentPane);
                
        reportPanelPanes = new JTabbedPane(); 

        // Each panel asks the manager for its own node list; every call goes to the GUIManager
        // again.
        perfPanel.createGUI(manager.getNodeList());
        availPanel.createGUI(manager.getNodeList());
        trapPanel.createGUI(manager.getNodeList());
        
		reportPanelPanes.addTab("Performance", perfPanel);
		reportPanelPanes.addTab("Availability", availPanel);
		reportPanelPanes.addTab("Traps", trapPanel);

		contentPane.add(reportPanelPanes);

        // The location is set before pack and setVisible so the frame first appears there.
        this.setLocation(200, 500);

        pack();
        this.setVisible(true);

    } // end of constructor

    /**
     * windowClosing overrides windowClosing in MDSJFrame
     * Handles the closing of the report window.
     * @param  e   a WindowEvent
     */
    public void windowClosing(WindowEvent e){

        // The frame is hidden and disposed before the panels are emptied; any exception is only
        // printed, so closing never fails.
        try{
            //properly dispose of the frame and its panels
            this.setVisible(false);
            this.dispose();
            perfPanel.removeAll();
            availPanel.removeAll();
            trapPanel.removeAll();
        } catch(Exception ex){
            ex.printStackTrace();
        }//end try-catch
    
    } // end of method

} // end of ReportFrame
