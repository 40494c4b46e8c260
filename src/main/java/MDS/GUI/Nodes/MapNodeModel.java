/*
 * Holds the displayed state of one device on the map, including its identity, its address, its
 * icon, its last RSSI and poll time, and the most severe trap not yet cleared. Each visible change
 * is broadcast to registered MapNodeView listeners as a string command such as "NAME", "ADDR",
 * "ICON", "RSSI", "START_TRAP" or "STOP_TRAP". Three update overloads feed it: one takes a
 * properties record, one takes performance stats and one takes trap info. Polling on and off goes
 * out to the poll engine through MDSMediator. A network view panel is created on first request and
 * then reused, and an optional dashboard also receives each stat.
 */
package MDS.GUI.Nodes;

import MDS.GUI.GUIManager;
import MDS.GUI.TrapDisplay.TrapDisplayOptionsModel;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.HardwareProperties;
import MDS.Nodes.PerfStats;
import MDS.Nodes.PollEngineCommand;
import MDS.Traps.MDSTrapInfo;

import com.nwoods.jgo.JGoImage;

import java.awt.Color;
import java.io.File;
import java.net.MalformedURLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

import javax.swing.event.EventListenerList;

public class MapNodeModel {

    /**
     * EventListenerList keeps its listeners as class and listener pairs, which fireEvent walks two
     * entries at a time.
     */
    private EventListenerList views = new EventListenerList();
    /**
     * Non-null only between openDashboard and closeDashboard; while it is set, update(PerfStats)
     * forwards each non-null stat to it.
     */
    private DeviceDashboard myDashboard;

    private String deviceType;
    private String deviceName;
    private String deviceIdentifier;
    private String deviceAddress;

    private String myRSSI;
    private Date myPollTime;
    private String accessPoint;
    private HardwareProperties hardwareProps;

    /**
     * Null means there is no trap to show; otherwise it holds the highest-severity trap received
     * since the last clear or acknowledge.
     */
    private MDSTrapInfo mostRecentTrap;
    private int alertSeverity;
    
    /**
     * Null while the default type icon is in use; getMapNodeModelProperties passes it on so the
     * choice of icon survives a round trip.
     */
    private File customIcon = null;
    private JGoImage myIcon;

    /**
     * will remain null unless a network settings dialog is opened and then
     * it will be set to somewhat persist
     */
    private MapNodeNetworkView myNetworkView = null;


    /**
     * Type is set before setDefaultIcon because the default icon is looked up by type. A null or
     * empty display name falls back to the address. Events fired here reach no view, because none
     * can be registered yet.
     */
    public MapNodeModel(String identifier, MapNodeModelProperties prop){
        setDeviceType(prop.deviceType);

        if(prop.displayName != null && !prop.displayName.equals(""))
            setDeviceName(prop.displayName);
        else
            setDeviceName(prop.deviceAddress);

        setDeviceIdentifier(identifier);

		setDeviceAddress(prop.deviceAddress);
        setAccessPoint(prop.sAccessPoint);
        setHardwareProperties(prop.hardwareProperties);
        setDefaultIcon();
    }


    public void addViewListener(MapNodeView view){
        views.add(MapNodeView.class, view);
    }

    public void removeViewListener(MapNodeView view){
        views.remove(MapNodeView.class, view);
    }

    protected void fireEvent(String command){
        Object[] listeners = views.getListenerList();

        // getListenerList returns a flat array of class and listener pairs, so i steps back by 2
        // from the last pair, and listeners are told in reverse order of registration. For two
        // views the array is [cls, v1, cls, v2], so v2 is told at i=2 and then v1 at i=0.
        for(int i = listeners.length - 2; i >= 0; i -= 2){
            if(listeners[i]==MapNodeView.class){
                MapNodeEvent event = new MapNodeEvent(this, command);
                ((MapNodeView)listeners[i+1]).modelChanged(event);
            }
        }
    }

    /**
     * Fires only the address, icon, name and RSSI refreshes, in that order; trap and poll state
     * are not re-sent.
     */
    protected void fireEventAll(){
        fireEvent("ADDR");
        fireEvent("ICON");
        fireEvent("NAME");
        fireEvent("RSSI");
    }


    /**
     * Notifies the views that polling of this node has started
     */
    public void startPoll(){
        fireEvent("START_POLL");
    }

    /**
     * Notifies the views that polling of this node has stopped
     */
    public void stopPoll(){
        fireEvent("STOP_POLL");
    }


    public String getRSSI(){
        return myRSSI;
    }

    /**
     * No event is fired here; update(PerfStats) fires "RSSI" itself after also setting the poll
     * time.
     */
    public void setRSSI( String rssi ){
        myRSSI=rssi;
    }

    public void setLastPollTime(String time){
        // The pattern matches the text that Date.toString produces, so the time string must use
        // that form.
        SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy");
        try {
            myPollTime = format.parse(time);
        } catch (ParseException ex) {
            // On a parse failure the earlier poll time is kept and only the stack trace is
            // printed.
            ex.printStackTrace();
        }
    }

    public Date getLastPollTime(){
        return myPollTime;
    }

    /**
     * sets the hardware properties from whatever device will be created
     * @param props
     */
    public void setHardwareProperties(HardwareProperties props){
        hardwareProps = props;
    }

    public HardwareProperties getHardwareProperties(){
        return hardwareProps;
    }
    
    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceName() {
        return deviceName;
    }
    
    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceType(String type) {
        deviceType = type;
    }

    /**
     * Null becomes the empty string, so getDeviceName and toString never return null from this
     * field.
     */
    public void setDeviceName(String name) {
        if(name==null) name="";

        deviceName = name;
        fireEvent("NAME");
    }

    public void setDeviceIdentifier(String identify) {
        deviceIdentifier = identify;
    }

    public void setDeviceAddress(String addr) {
        deviceAddress = addr;
        fireEvent("ADDR");
    }

    public void setAccessPoint(String sAP){
        accessPoint = sAP;
    }

    public String getAccessPoint(){
        return accessPoint;
    }

    public void openDashboard(){
        myDashboard=DeviceDashboard.createDashboard( this );
    }

    public void closeDashboard(){
        myDashboard = null;
    }

    /**
     * Each call builds a new JGoImage from the stored icon's image, so callers don't get the
     * stored myIcon object itself.
     */
    public JGoImage getIcon(){
        JGoImage im = new JGoImage();
        im.loadImage(myIcon.getImage(), false);
        return im;
    }

    /**
     * Only an existing file changes anything; a null or missing file keeps the current icon and
     * fires no event.
     */
    public void setCustomIcon( File sIcon ){
        if(sIcon!=null && sIcon.exists()){
            JGoImage image = new JGoImage();
	    try{
            	image.loadImage(sIcon.toURL(), false);
	    }catch(MalformedURLException ex){}

            if(image!=null)
                myIcon = image;
            else
                setDefaultIcon();

            customIcon = sIcon;

	    fireEvent("ICON");
        }
    }

    /**
     * The resource path comes from ImageContainer.getFile(deviceType), so deviceType must be set
     * before this is called.
     */
    public void setDefaultIcon(){
        customIcon=null;
        myIcon = new JGoImage();
        myIcon.loadImage(ImageContainer.class.getResource( ImageContainer.getFile(deviceType)), false);
	fireEvent("ICON");

    }

    /**
     * Reapplies every field, with the same name fallback as the constructor. The type is set
     * before the icon so that a default icon matches the new type. This fires "ADDR", "NAME" and
     * "ICON" events.
     */
    public void update( MapNodeModelProperties n ){

        setDeviceAddress(n.deviceAddress);
        setDeviceIdentifier(n.deviceIdentifier);

        if(n.displayName != null && !n.displayName.equals(""))
            setDeviceName(n.displayName);
        else
            setDeviceName(n.deviceAddress);


        setDeviceType(n.deviceType);
        setAccessPoint(n.sAccessPoint);

        setHardwareProperties(n.hardwareProperties);

        if(n.customIcon==null)
            setDefaultIcon();
        else
            setCustomIcon(n.customIcon);
    }
    
    /**
     * Stats with a null value are skipped entirely, even for the dashboard. Each other stat is
     * passed to the dashboard if one is open. A stat whose name looks like RSSI also sets the RSSI
     * and the poll time and fires "RSSI".
     */
    public void update(PerfStats ps){
    	Set all = ps.getAllStats();
    	Iterator iter = all.iterator();
    	
    	while(iter.hasNext()){
    		String name = (String)iter.next();
    		String stat = ps.getStat(name);
    		
    		if(stat==null) continue;
    		String nameLower = name.toLowerCase();
            // The match ignores case: "Signal RSSI" sets the RSSI, while "Signal (XRSSI)" is only
            // passed on to the dashboard.
            if(nameLower.contains("rssi") && !nameLower.contains("(xrssi)")){
                setRSSI(stat);
                setLastPollTime(ps.getDate());

                fireEvent("RSSI");
            }

            if(myDashboard != null){
                myDashboard.updateInfo(name, stat);
            }
    	}
    }

    /**
     * A trap of lower severity than the one stored is ignored, and an equal or higher one replaces
     * it. For example, with 5 stored, a 3 is dropped, a 7 fires START_TRAP, and a 12 fires
     * STOP_TRAP and leaves nothing stored, so the next trap of any severity is accepted.
     */
    public void update(MDSTrapInfo trap){
        System.err.println("Updating trap " + MDSTrapInfo.getSeverity(trap.nTrapSev) + " " + trap.nTrapSev);

        //Don't change the trap unless given a trap of equal or higher severity value
        if(mostRecentTrap!=null && mostRecentTrap.nTrapSev > trap.nTrapSev){
            System.err.println("Higher trap level " + mostRecentTrap.nTrapSev);
            return;
        }

        System.err.println("Updating Most recent Trap");
        mostRecentTrap = trap;

        //a severity of 10 or more clears the trap
        if(trap.nTrapSev>=10){
            fireEvent("STOP_TRAP");
            // The clearing trap is stored and then dropped straight away, so a severity of 10 or
            // more never remains as the recent trap.
            mostRecentTrap = null;
        }
        else
            fireEvent("START_TRAP");
    }

    public int getAlertSeverity() {
        return alertSeverity;
    }

    public String getRecentTrapSeverityString(){
        // With no trap stored, this returns the empty string, as getMostRecentTrapString does.
        if(mostRecentTrap==null) return "";

        return MDSTrapInfo.getSeverity(mostRecentTrap.nTrapSev);
    }

    public void acknowledgeTrap(){
        mostRecentTrap = null;
        fireEvent("STOP_TRAP");
    }

    public String getMostRecentTrapString(){
        if(mostRecentTrap!=null){
            return mostRecentTrap.toParsedString();
        }

        return "";
    }

    public Color getMostRecentTrapSeverityColor(){
        if(mostRecentTrap!=null){
            return TrapDisplayOptionsModel.getTrapColor(mostRecentTrap.nTrapSev);
        }

        return Color.black;
    }

    /**
     * Builds a snapshot of the current state that update(MapNodeModelProperties) can reapply.
     * displayName is the current name, which may be the address fallback. The hardware properties
     * and icon file are the same object references, not copies.
     */
    public MapNodeModelProperties getMapNodeModelProperties(){
        MapNodeModelProperties np = new MapNodeModelProperties();
        np.deviceAddress = getDeviceAddress();
        np.deviceIdentifier = getDeviceIdentifier();
        np.deviceType = getDeviceType();
        np.displayName = getDeviceName();
        np.customIcon = customIcon;
        np.hardwareProperties = hardwareProps;
        np.sAccessPoint = accessPoint;

        return np;
    }

    @Override
    public String toString(){
        String retVal =  getDeviceIdentifier()+" - "+getDeviceName();
        return retVal;
    }
    
    /**
     * Asks the poll engine synchronously with command (2, 0, identifier) and expects a Boolean
     * array. Entry 0 is connectivity polling and entry 1 is performance polling, as the print and
     * setPollSelected show.
     */
    private void setNetworkView(){
    	myNetworkView = new MapNodeNetworkView(MapNodeModel.this);
    	PollEngineCommand getPolls = new PollEngineCommand(2, 0, getDeviceIdentifier());
    	Boolean[] polls = (Boolean[])MDSMediator.sendAndReceive(getPolls, Boolean[].class);
    	System.err.println(getDeviceAddress() + " Conn == " + polls[0] + " Perf == " + polls[1]);
		myNetworkView.setPollSelected(polls);
    }
    
    /**
     * The panel is created and the poll engine queried only on the first call; later calls return
     * the same panel.
     */
    public MapNodeNetworkView getNetworkView(){
    	if(myNetworkView == null){
    		setNetworkView();
    	}
    	
		return myNetworkView;
    }
    
    public void deleteNode(){
    	GUIManager.removeNode(getDeviceIdentifier());
    }
    
    public void setConnectivityPolling(boolean enabled){
    	// 1 starts polling, 2 stops it
    	int nSetCommand;
    	if(enabled)
    		nSetCommand = 1;
    	else
    		nSetCommand = 2;
    	
    	// A first argument of 1 targets connectivity polling, while setPerformancePolling uses 0.
    	PollEngineCommand setConnPoll = new PollEngineCommand(
				1, nSetCommand, getDeviceIdentifier());
    	
    	MDSMediator.send(setConnPoll);
    }
    
    public void setPerformancePolling(boolean enabled){
    	// 1 starts polling, 2 stops it
    	int nSetCommand;
    	if(enabled)
    		nSetCommand = 1;
    	else
    		nSetCommand = 2;
    	
    	PollEngineCommand setConnPoll = new PollEngineCommand(
				0, nSetCommand, getDeviceIdentifier());
    	
    	MDSMediator.send(setConnPoll);
    }
    
    public boolean networkViewExists(){
		return myNetworkView != null;
	}
    
    /**
     * Call this only when networkViewExists returns true, because the view is used directly
     * without a null check.
     */
    public void updateNetworkView(){
    	myNetworkView.updateView(MapNodeModel.this);
    }
}
