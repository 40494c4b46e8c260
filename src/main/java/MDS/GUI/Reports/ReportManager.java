package MDS.GUI.Reports;

import MDS.Database.DBManagers.DBCommand;
import MDS.Exceptions.MDSException;
import MDS.GUI.GUIManager;
import MDS.GUI.GUIManagerColleague;
import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.NetAvailabilityObject;
import MDS.Nodes.NodeCommand;
import MDS.Nodes.PerfStats;
import MDS.Traps.MDSTrapInfo;

import java.awt.GridLayout;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.jfree.report.JFreeReportBoot;

/**
 * ReportManager is a JPanel which is used as a way to generate Reports
 * on different units within MDS.
 */
public class ReportManager
             extends JPanel
             implements GUIManagerColleague
{
    /**
     * The static fields below are shared by all instances, and each constructor call replaces
     * them.
     */
    public static ReportManager thisContentPane = null;

    protected JPanel chartPanel;

    public boolean dateChosen = false;

    /**
     * currentSelection holds a reference to the node that is currently selected
     */
    protected String currentSelection = null;

    protected static JFrame frame = null;
    
    /**
     * availPanel a JPanel holding an AvailReportPanel
     */
    static AvailReportPanel availPanel;

    /**
     * trapPanel a JPanel holding a TrapReportPanel
     */
    static TrapReportPanel trapPanel;

    /**
     * perfPanel a JPanel holding a PerformanceReportPanel
     */
    static PerformanceReportPanel perfPanel;

    /**
     * startPollingButton the button to start performance polling
     */
    JButton startPollingButton;

    static boolean init = false; 

    String sIPAddr = "";
    
    protected static Vector<MapNodeModelProperties> nodeList = new Vector<MapNodeModelProperties>(); 
    
    private GUIManager myManager;

    private JTabbedPane reportPanelPanes;
    
    /**
     * Creates a ReportManager
     * @param  man a GUIManager
     */
    public ReportManager(GUIManager man) {

        super( new GridLayout(1, 0));
        myManager = man;
        // The constructor resets the static node list, discarding nodes added through any earlier
        // instance.
        nodeList = new Vector<MapNodeModelProperties>();
        perfPanel = new PerformanceReportPanel(this);
        trapPanel = new TrapReportPanel(this);
        availPanel = new AvailReportPanel(this);
        
        // Requests the node list from the node mediator. main passes a null manager, so the send
        // is skipped when there is no manager.
        NodeCommand command = new NodeCommand("NodeMediator", "GUI", "GetNodes", null);
        if (myManager != null)
            myManager.send(command);
        
    } // end of constructor

    
    public JPanel getChartPanel(){
        return chartPanel;
    } // end of method
   
    /**
     * setIPAddress sets the String IP address to open the chart with
     * @param  ipAddr  an IP Address
     */
    public void setIPAddress(String ipAddr){
        
        sIPAddr = ipAddr;
        
    } // end of method
    
    /**
     * getIPAddress returns the IP address of the device to be charted
     * @return  an IP Address
     */
    public String getIPAddress(){

        return sIPAddr;
        
    } // end of method
    
    /**
     * init creates a ReportFrame and initializes the JFreeReport Object
     */
    public void init(){
        
        // JFreeReport must be booted before any ReportFrame builds report panels.
        JFreeReportBoot.getInstance().start();
        new ReportFrame(this);
    } // end of method

    /**
     * main creates a ReportManager
     * @param  args     an array of String's
     */
    public static void main(String[] args) {

        //Create and set up the content pane.
        ReportManager manager = new ReportManager(null);
        manager.init();
             
    } // end of method

    public String getGUIID() {
        return "Reports";
    } // end of method

    /**
     * receive recieves and acts on object sent to it
     * @param  message  an object which is a message or nodelist
     */
    public void receive(Object message) throws MDSException {
    } // end of method
    
    /**
     * addNode adds a node to the nodeList
     * @param  toAdd  a Node to be added to the nodeList
     */
    public void addNode(MapNodeModelProperties toAdd) {
        // This duplicate check uses the element's equals, while contains compares
        // deviceIdentifier; the two can disagree.
        if(!nodeList.contains(toAdd)) {
            nodeList.add(toAdd);
        } // end if()
    } // end of method
    
    /**
     * removeFromList removes a Node from the nodeList
     * @param  identifier  the identifier for the Node
     */
    public void removeFromList(String identifier){
        
        Iterator propIter = nodeList.iterator();
        MapNodeModelProperties next = null;
        MapNodeModelProperties toRemove = null;
        // Scans the whole list and keeps the last match, so at most one entry is removed even when
        // identifiers repeat.
        while(propIter.hasNext()){
           next = (MapNodeModelProperties) propIter.next();
           if(identifier.equals(next.deviceIdentifier))
               toRemove = next;
        } // end while()
        if(toRemove != null)
            nodeList.remove(toRemove);
        
    } // end of method
    
    /**
     * contains checks if a Node is in the nodeList
     * @param  toCheck   the Node to check for
     */
    public boolean contains(MapNodeModelProperties toCheck){

        Iterator propIter = nodeList.iterator();
        while(propIter.hasNext()){
           // A null deviceIdentifier on toCheck throws NullPointerException.
           if(toCheck.deviceIdentifier.equals(((MapNodeModelProperties) propIter.next()).deviceIdentifier))
               return true;
        } // end while()
        return false;
        
    } // end of method
    
    /**
     * getPerfHistory retrieves the performance history of a node
     * @param address     the IP address of the node
     * @param startDate   the starting date
     * @param endDate     the ending date
     */
    public PerfStats[] getPerfHistory(String address, Date startDate, Date endDate){
        // The last two numbers select the record kind and the action: 1 is performance, 2
        // availability and 3 traps; here the action is 1.
        DBCommand perfCommand = new DBCommand(address, startDate, endDate, 1, 1);
        PerfStats[] retVal = (PerfStats[]) MDSMediator.sendAndReceive(perfCommand, MDS.Nodes.PerfStats[].class);
        return retVal;
    } // end of method

    /**
     * getAvailHistory retrieves the availability history of a node
     * @param address     the IP address of the node
     * @param startDate   the starting date
     * @param endDate     the ending date
     */
    public NetAvailabilityObject[] getAvailHistory(String address, Date startDate, Date endDate){
        
        DBCommand availCommand = new DBCommand(address, startDate, endDate, 2, 1);
        NetAvailabilityObject[] retVal = (NetAvailabilityObject[]) MDSMediator.sendAndReceive(availCommand, MDS.Nodes.NetAvailabilityObject[].class);
        return retVal;
        
    } // end of method

   /**
     * getTrapHistory retrieves the trap history of a node
     * @param address     the IP address of the node
     * @param startDate   the starting date
     * @param endDate     the ending date
     */
    public MDSTrapInfo[] getTrapHistory(String address, Date startDate, Date endDate){
        
        DBCommand trapCommand = new DBCommand(address, startDate, endDate, 3, 1);
        MDSTrapInfo[] retVal = (MDSTrapInfo[]) MDSMediator.sendAndReceive(trapCommand, MDSTrapInfo[].class);
        return retVal;
        
    } // end of method
    
    /**
     * updateAvailComments updates a nodes availabilty history's comments
     * @param address     the IP address of the node
     * @param startDate   the starting date of the availability entry
     * @param endDate     the ending date of the availability entry
     * @param comments    the new comment entry
     */
    public void updateAvailComments(String address, Date startDate, Date endDate, String comments){

        // This sends record kind 2 with action 3 as an update on the availability row, carrying a
        // column-name and value pair.
        DBCommand update = new DBCommand(address, startDate, endDate, 2, 3);
        update.column = new String[2];
        update.column[0] = "Comments";
        update.column[1] = comments;
        
        myManager.send(update);
        
    } // end of method
    
    /**
     * getNodeList returns a vector of the nodes
     * @return  nodeList  a Vector of nodes
     */
    public Vector<MapNodeModelProperties> getNodeList(){
        // Returns the GUIManager's properties, not the local nodeList that addNode and
        // removeFromList maintain.
        return myManager.getModelProperties();
    } // end of method

} // end of ReportManager
