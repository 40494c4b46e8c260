/*
 * Stands in for the node-management side of the system so the GUI can be exercised without real
 * radios. On construction it registers with the mediator for node, database, alert and trap
 * commands, loads the definitions, registers the MIBs, writes one text file of data-value names
 * per module and creates a two-node network. receive dispatches each incoming command; most node
 * commands are answered through send with values that come from a TestNode, fixed placeholders or
 * user prompts in TesterGUI. send both records the object's class in the GUI and passes it to the
 * mediator.
 */
package MDS.Test;

import MDS.Alerts.AlertCommand;
import MDS.Database.DBManagers.DBCommand;
import MDS.Exceptions.MDSException;
import MDS.Exceptions.MDSNotFoundException;
import MDS.FileManager.FileManagerIO;
import MDS.GUI.GUIManager;
import MDS.GUI.GUIMessage;
import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.DataValue;
import MDS.Nodes.DefinitionFactory;
import MDS.Nodes.DefinitionsFile;
import MDS.Nodes.HardwarePropertiesDLink;
import MDS.Nodes.HardwarePropertiesV1;
import MDS.Nodes.Module;
import MDS.Nodes.NodeCommand;
import MDS.Nodes.PerfStats;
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
import MDS.Nodes.Types.TransNetMaster;
import MDS.Nodes.Types.TransNetNode;
import MDS.Nodes.Types.TransNetRemote;
import MDS.Nodes.Types.TransparentNode;
import MDS.Nodes.Types.X710Node;
import MDS.Nodes.Types.X790Node;
import MDS.Nodes.Types.X810Master;
import MDS.Nodes.Types.X810Node;
import MDS.Nodes.Types.X810Remote;
import MDS.PackageManager;
import MDS.Traps.MDSTrapInfo;
import MDS.Traps.TrapCommand;
import MDS.Traps.TrapFactory;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

public class Tester extends PackageManager implements java.awt.event.ActionListener {
	/**
	 * Keyed by TestNode.sIdentifier; commands look nodes up here by the command's node address.
	 */
	HashMap<String, TestNode> nodes = new HashMap<String, TestNode>();
	TesterGUI myGUI;
	
	/**
	 * D-Link hardware entries kept in insertion order and matched by dciIndex for edits and
	 * deletes.
	 */
	LinkedList<HardwarePropertiesDLink> dciProperties = new LinkedList<HardwarePropertiesDLink>();

public Tester() {
	super();
	myGUI=new TesterGUI(this);
	// Only the four listed command classes are routed to receive by the mediator.
	MDSMediator.registerManager(this, new Class[]{NodeCommand.class, DBCommand.class, AlertCommand.class, TrapCommand.class});
	
	//Populate the module, data value, trap, and packet definitions
	try {
		// A failure to read or load definitions is only printed; construction carries on, and
		// later calls to DefinitionFactory may then find no definitions.
		DefinitionsFile file=(DefinitionsFile)FileManagerIO.openFile(FileManagerIO.definitionsFile);
		DefinitionFactory.loadDefinitions(file);
		TrapFactory.loadDefinitions(file);
	}
	catch(Exception e) {
		e.printStackTrace();
	}
	
	//Register the MIBs
	EntraNetAPNode.registerMIBS();
	EntraNetRemoteNode.registerMIBS();
	FiveSeriesNode.registerMIBS();
	GateNetNode.registerMIBS();
	INetAPNode.registerMIBS();
	INetStaNode.registerMIBS();
	LedrImuxNode.registerMIBS();
	LEDRNode.registerMIBS();
	Node.registerMIBS();
	TransNetMaster.registerMIBS();
	TransNetNode.registerMIBS();
	TransNetRemote.registerMIBS();
	X710Node.registerMIBS();
	X790Node.registerMIBS();
	X810Node.registerMIBS();
	X810Master.registerMIBS();
	X810Remote.registerMIBS();
	TransparentNode.registerMIBS();
	GenericSNMPNode.registerMIBS();
	MercuryAPNode.registerMIBS();
	MercuryRemoteNode.registerMIBS();
	
	//Dump the names of all data values into a text file named for each module
	Module[] mods = DefinitionFactory.getAllModules();
	// Writes the name of each data value of each module to a file named after the module, one name
	// per line; write errors are printed and the loop continues.
	for(int i=0; i<mods.length; i++) {
		java.io.File f = new java.io.File(mods[i].getName()+".txt");
		DataValue[] dvs = mods[i].getAllDataValue();
		for(int j=0; j<dvs.length; j++) {
			try {
				FileManagerIO.writeTextFile(dvs[j].getName()+'\n', f);
			}
			catch(java.io.IOException ex) {
				ex.printStackTrace();
			}
		}
	}
	
	// Runs last so that the TestNode constructor can read the definitions loaded above.
	createNetwork();
}
public void createNetwork() {
	//Create entire network
	String[] addrs = new String[] {"10.4.13.1", "10.4.13.2"};
	String[] types = new String[] {MercuryAPNode.getType(),  MercuryRemoteNode.getType()};
	String[] names = new String[] {"AP1", "REM2"}; 
	// The three arrays are parallel; index i gives the address, type and name of one node, and
	// each node polls "mercurywimaxRssi".
	for(int i=0; i<addrs.length; i++) {
		TestNode node = new TestNode(this, addrs[i], types[i], names[i]);
		node.pollParams.add("mercurywimaxRssi");
		nodes.put(node.sIdentifier, node);
	}
}
public void loadProperties(Properties props) throws MDSException {
}
public void actionPerformed(java.awt.event.ActionEvent e) {
	e.getActionCommand();
}
/**
 * Receive an object from the Mediator.
 * @param o java.lang.Object
 */
public Object receive(Object o) {
	try {
		if(o instanceof NodeCommand) {
			NodeCommand comm=(NodeCommand)o;
			// The parameter's class is only named when it is present, so a command with no
			// parameter still gets logged.
			if(comm.getParameter()!=null) {
				myGUI.addToReceived("NodeCommand("+comm.getNodeAddress()+","+comm.getFrom()+","+comm.getCommand()+","+comm.getParameter().getClass().getName()+")");
			}
			else {
				myGUI.addToReceived("NodeCommand("+comm.getNodeAddress()+","+comm.getFrom()+","+comm.getCommand()+",null)");
			}
			// "SetParameter" is twelve characters, so "SetParameterFoo" sets parameter "Foo"; the
			// parameter must be a String array.
			if(comm.getCommand().startsWith("SetParameter")) {
				String sName=comm.getCommand().substring(12);
				PerfStats ps=nodes.get(comm.getNodeAddress()).setParameter(sName, (String[])comm.getParameter());
				send(ps);
			}
			else if(comm.getCommand().startsWith("Broadcast")) {
			}
			else if(comm.getCommand().equals("GetValueFromRadio")) {
				PerfStats ps = getValueFromRadio(comm);
				send(ps);
			}
			else if(comm.getCommand().equals("GetValue")) {
				PerfStats ps = getValue(comm);
				send(ps);
			}
			else if(comm.getCommand().equals("AddDCI")) {
				// The parameter must be a HardwarePropertiesDLink; entries are appended with no
				// check for a repeated dciIndex.
				dciProperties.add(((HardwarePropertiesDLink)comm.getParameter()));
			}
			else if(comm.getCommand().equals("Edit_Dlink")) {
				// Every entry with the same dciIndex is swapped in place for the new object, so
				// list order is kept.
				for(int i = 0; i < dciProperties.size(); i++) {
					if(dciProperties.get(i).dciIndex==((HardwarePropertiesDLink)comm.getParameter()).dciIndex) {
						dciProperties.remove(i);
						dciProperties.add(i, ((HardwarePropertiesDLink)comm.getParameter()));
					}
				}
			}
			else if(comm.getCommand().equals("Delete_Dlink")) {
				for(int i = 0; i < dciProperties.size(); i++) {
					if(dciProperties.get(i).dciIndex==((HardwarePropertiesDLink)comm.getParameter()).dciIndex) {
						dciProperties.remove(i);
					}
				}
			}
			else if(comm.getCommand().equals("Get_Ports")) {
				String[] retVal = new String[] {"COM1", "COM2", "COM3", "COM4"};
				send(retVal);
			}
			else if(comm.getCommand().equals("AllParams")) {
				// Here the parameter is a device type string, and the reply is a Vector of the
				// names of all its data definitions.
				DataValue[] dvs=DefinitionFactory.getAllDataDefinitions((String)comm.getParameter());
				Vector ret=new Vector();
				for(int i=0; i<dvs.length; i++) {
					ret.add(dvs[i].getName());
				}
				send(ret);
			}
			else if(comm.getCommand().equals("PollParams")) {
				Vector ret=new Vector();
				TestNode node = nodes.get(comm.getNodeAddress());
				// A copy is sent, so the receiver cannot change the node's own list through it.
				ret = new Vector(node.pollParams);
				send(ret);
			}
			else if(comm.getCommand().equals("UpdatePollParams")) {
				TestNode node = nodes.get(comm.getNodeAddress());
				// The whole list is replaced with a copy of the given Vector.
				node.pollParams = new Vector((Vector)comm.getParameter());
			}
			else if(comm.getCommand().equals("GetDCIList")) {
				HardwarePropertiesDLink[] retVal=new HardwarePropertiesDLink[dciProperties.size()];
				for(int i = 0; i < dciProperties.size(); i++) {
					retVal[i] = dciProperties.get(i);
				}
				send(retVal);
			}
			else if(comm.getCommand().equals("GetProgress")) {
				// Progress, firmware and event-log requests get fixed placeholder replies.
				send(new Integer(0));
			}
			else if(comm.getCommand().equals("GetFirmwareParams")) {
				send(new String[]{"1.0.0", "1.0.0", "1"});
			}
			else if(comm.getCommand().equals("UpEventLog")) {
				send(new Integer(0));
			}
			else if(comm.getCommand().equals("GetNodes")) {
				sendGetNodes();
			}
			else if(comm.getCommand().equals("AddNode")) {	
				MapNodeModelProperties np = addNode(comm);
				send(np);
			}
			else if(comm.getCommand().equals("poll")) {
				TestNode node = nodes.get(comm.getNodeAddress());
				node.poll();
			}
			else if(comm.getCommand().equals("EditNode")) {
				// Only the name, type and communities change; the identifier, map key and existing
				// values stay as they were.
				TestNode node = nodes.get(comm.getNodeAddress());
				MapNodeModelProperties prop = (MapNodeModelProperties) comm.getParameter();
				node.sName= prop.displayName;
				node.sType = prop.deviceType;
				node.sReadCommunity = ((HardwarePropertiesV1)prop.hardwareProperties).sReadCommunity;
				node.sWriteCommunity = ((HardwarePropertiesV1)prop.hardwareProperties).sWriteCommunity;
			}
		}
		else if(o instanceof DBCommand) {
			DBCommand comm=(DBCommand)o;
			myGUI.addToReceived("DBCommand("+comm.sAddress+","+comm.startDate+","+comm.endDate+","+comm.getTable()+","+comm.getCommand()+")");
		}
		else if(o instanceof AlertCommand) {
			AlertCommand comm=(AlertCommand)o;
			myGUI.addToReceived("AlertCommand("+comm.getCommand()+",{"+comm.parameters[0]+"})");
		}
		else if(o instanceof TrapCommand) {
			TrapCommand comm=(TrapCommand)o;
			myGUI.addToReceived("TrapCommand("+comm.getCommand()+")");
			// Trap command 1 is answered with a fixed array of OID strings.
			if(comm.nCommand==1) {
				String[] oids={"OID1", "OID2", "OID3", "OID3"};
				send(oids);
			}
		}
		else {
			myGUI.addToReceived(o.getClass().getCanonicalName());
		}
	}
	catch(Exception e) {
		e.printStackTrace();
	}
	return null;
}
/**
 * Creates a test node for the command, or returns the existing one with the same identifier.
 * @param nc MDS.Nodes.NodeCommand
 * @return MDS.GUI.Nodes.MapNodeModelProperties
 */
private MapNodeModelProperties addNode(NodeCommand nc) {
	TestNode node;
	if(nc.getParameter() instanceof MapNodeModelProperties) {
		MapNodeModelProperties np = (MapNodeModelProperties)nc.getParameter();
		// The type always comes from a GUI prompt offering Node.types, even when the properties
		// name a device type.
		String type=myGUI.askForRadioResponse("Radio Type", np.deviceAddress, Node.types);
		node = new TestNode(this, np.deviceAddress, type, np.displayName);
	}
	else {
		//Prompt the user for the device type
		String type=myGUI.askForRadioResponse("Radio Type", nc.getNodeAddress(), Node.types);
		node = new TestNode(this, nc.getNodeAddress(), type, nc.getNodeAddress());
	}
	// When the identifier is already known, the new node is discarded and the existing node's
	// properties are returned.
	if(nodes.containsKey(node.sIdentifier))
		return nodes.get(node.sIdentifier).getMapNodeModelProperties();
	nodes.put(node.sIdentifier, node);
	return node.getMapNodeModelProperties();
}
/**
 * Send each node in the node list to the map.
 */
private void sendGetNodes() {
	
	// One properties message is sent per node, in the HashMap's iteration order.
	Set keys = nodes.keySet();
	for(java.util.Iterator iter = keys.iterator(); iter.hasNext();) {
		String k = (String)iter.next();
		TestNode node = nodes.get(k);
		send(node.getMapNodeModelProperties());
	}
}
/**
 * Send a message to update the progress bar for each radio
 */
protected void pollRadios() {
	// The first pass sends a start message for every node before any prompt, so all progress bars
	// start together.
	Set theNodes = nodes.keySet();
	Iterator iter = theNodes.iterator();
	while(iter.hasNext())
	{
		String address = (String)iter.next();
		GUIMessage pollMessage = new GUIMessage(address,
										GUIMessage.POLL,
										GUIMessage.PERFORMANCE,
										"Performance Polling Started for " + address);
		send(pollMessage);
	}

	
	// The second pass prompts per parameter and sends one PerfStats per answer, empty answers
	// included, then a completion message per node.
	iter = theNodes.iterator();
	while(iter.hasNext())
	{

		String nodeName = (String) iter.next();
		TestNode myNode = nodes.get(nodeName);
		Iterator iter2 = myNode.pollParams.iterator();
		while(iter2.hasNext()) {
			String pollParam = (String) iter2.next();
			String data = myGUI.askForRadioResponse(pollParam, myNode.sAddress);
			PerfStats ps=new PerfStats(myNode.sIdentifier);
			ps.addStat(pollParam, data);
			send(ps);
		}
		GUIMessage pollMessage = new GUIMessage(myNode.sIdentifier,
		GUIMessage.POLLCOMPLETE,
		GUIMessage.PERFORMANCE,
		"Performance Poll Complete " + myNode.sAddress  + ": " + myNode.pollParams.size() + " parameters polled");
		send(pollMessage);
	}
}
protected void sendTrap(String sSource, int nGen, int nSpec, 
		String sSpec, String sEnt, String sName, String sDesc, int nSev) {
	
	//Send a trap to the specified destination
	MDSTrapInfo trap=new MDSTrapInfo();
	//Fill in the trap info
	Date now=new Date(System.currentTimeMillis());
	// Arrival time uses a 12-hour clock with an AM/PM marker.
	SimpleDateFormat format=new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
	trap.sArriveTime=format.format(now);
	trap.sSourceAddress=sSource;
	trap.nPacketLength=0;
	trap.sVersion="SNMPv1";
	trap.nGenericTrap=nGen;
	String[] generic=new String[]{"coldStart","warmStart","linkDown",
		"linkUp","authenticationFailire","egpNeighborLoss","enterpriseSpecific"};
	// nGen indexes the seven generic trap names, so it must be 0 to 6 or the array access throws.
	trap.sGenericTrap=generic[nGen];
	trap.nSpecificTrap=nSpec;
	trap.sSpecificTrap=sSpec;
	trap.sEnterpriseOid=sEnt;
	trap.sTrapName=sName;
	trap.sDescription=sDesc;
	trap.sAgentAddress=sSource;
	trap.sSysUpTime="0";
	//Put the trap into the list of traps
	send(trap);
}
/**
 * @return MDS.Nodes.PerfStats
 * @param comm MDS.Nodes.NodeCommand
 */
private PerfStats getValueFromRadio(NodeCommand comm) throws MDSNotFoundException, MDSException {
	String sParam=(String)comm.getParameter();
	// The user's answer is stored through setParameter, so it is encoded like any other set and
	// then read back in display form.
	String data=myGUI.askForRadioResponse(sParam, comm.getNodeAddress());
	//Get the TestNode
	TestNode node=nodes.get(comm.getNodeAddress());
	//Log the data
	node.setParameter(sParam, new String[] {data});
	DataValue dv=(DataValue)node.values.getValue(sParam);
	//Set up the PerfStats
	PerfStats ps=new PerfStats(comm.getNodeAddress());
	ps.addStat(sParam, dv.toDisplayString());
	return ps;
}
/**
 * @return MDS.Nodes.PerfStats
 * @param comm MDS.Nodes.NodeCommand
 */
private PerfStats getValue(NodeCommand comm) throws MDSNotFoundException, MDSException {
	String sParam=(String)comm.getParameter();
	//Get the TestNode
	TestNode node=nodes.get(comm.getNodeAddress());
	PerfStats ps=new PerfStats(comm.getNodeAddress());
	DataValue dv=(DataValue)node.values.getValue(sParam);
	// A stored value is reported directly; with none yet, the radio is asked as in
	// GetValueFromRadio.
	if(dv.getValue()!=null) {
		ps.addStat(sParam, dv.toDisplayString());
	}
	else
		ps=getValueFromRadio(comm);
	return ps;
}
/**
 * @param obj java.lang.Object
 */
public void send(Object obj) {
	//Tell the GUI about it
	myGUI.addToSent(obj.getClass().getCanonicalName());
	//Also send it to the mediator
	MDSMediator.send(obj, this);
}
/**
 * @param args java.lang.String[]
 */
public static void main(String[] args) {
	//Run the tester
	Properties nvProperties = null;
	// Any failure to read the settings file leaves the properties null, and the GUI is started
	// with null.
	try {
		nvProperties = (Properties)FileManagerIO.openFile(FileManagerIO.settingsFile);
	} catch (ClassNotFoundException e) {
		nvProperties = null;
	} catch (FileNotFoundException e) {
		nvProperties = null;
	} catch (IOException e) {
		nvProperties = null;
	}
	// The Tester is created first so it is registered with the mediator before the GUI starts.
	new Tester();
	new GUIManager(nvProperties);
}
}
