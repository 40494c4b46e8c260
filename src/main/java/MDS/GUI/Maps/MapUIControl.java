/*
 * Loads a map's saved contents into its MapUI document and writes them back out. loadMap rebuilds
 * the nodes first. Each saved node whose device identifier has a known model gets a view at its
 * saved location, and the user is asked whether to add each unknown device. Links are then
 * reconnected by looking up their end nodes in the document, so they must come after the nodes.
 * saveMap writes the document's attributes to their file and sends a SaveNodes command; it uses
 * the trap display model that loadMap creates, so loadMap has to run first.
 */
package MDS.GUI.Maps;

import MDS.FileManager.FileManagerIO;
import MDS.GUI.GUIManager;
import MDS.GUI.Links.LinkAttributes;
import MDS.GUI.Links.UIMapLink;
import MDS.GUI.Nodes.MapNodeModel;
import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.GUI.Nodes.MapNodeView;
import MDS.GUI.Nodes.MapNodeViewProperties;
import MDS.GUI.TrapDisplay.TrapDisplayOptionsModel;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.HardwarePropertiesDLink;
import MDS.Nodes.HardwarePropertiesV1;
import MDS.Nodes.NodeCommand;
import MDS.Nodes.Types.EntraNetRemoteNode;
import MDS.Nodes.Types.GenericSNMPNode;
import MDS.Nodes.Types.TransparentNode;

import com.nwoods.jgo.JGoPen;

import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.JOptionPane;

public class MapUIControl
{
	protected GUIManager manager;
	private MapUI map;
	/**
	 * Created and loaded by loadMap and saved by saveMap.
	 */
	private TrapDisplayOptionsModel trapModel;
	
	public MapUIControl (MapUI map, GUIManager manager)
	{
		this.map = map;
		this.manager = manager;
	}
	
	public void loadMap()
	{
		try {
			if (map.mapAttributes.nodes != null) {
				for (int i = 0; i < map.mapAttributes.nodes.length; i++) {
					MapNodeViewProperties nn = map.mapAttributes.nodes[i];
					MapNodeModel mod = GUIManager.getMapNodeModel(nn.deviceIdentifier);
					// No model for this identifier means the device is unknown, and the user
					// decides whether to create it.
					if (mod == null) {
						checkAddRemoveNodeView(nn);
					} else{
						MapNodeView n = new MapNodeView(mod);
						n.setLocation(nn.mapLocation);
						addNode(n);
					}
				}
			}
		
		if (map.mapAttributes.links != null) {
			for (int i = 0; i < map.mapAttributes.links.length; i++) {
				LinkAttributes la = map.mapAttributes.links[i];
				//make links
				this.map.getView();
				
				// Endpoints are found by the names stored in the link; a link with either end
				// missing, such as an unknown device the user declined to add, is skipped.
				MapNodeView from = this.map.getDocument().findNode(la.from);
				MapNodeView to = this.map.getDocument().findNode(la.to);
				
				if (from!=null && to!=null){
					System.err.println("Loading links with right angles?: " + la.rightAngles);
					UIMapLink l = new UIMapLink(this.map, from.getPortLabel(), to.getPortLabel(), la.rightAngles);			
					
					// The pen width is fixed at 4; only the pen type and colour come from the
					// saved link.
					l.setPen(JGoPen.make(la.penType, 4, la.color));
					
					this.map.getDocument().addLink(l, "All Links");
					l.setName(la.linkName);
				}
			}
		}
		
		this.map.myView.setBackdrop(this.map.getBackgroundFile());
		
		this.trapModel = new TrapDisplayOptionsModel();
		this.trapModel.loadModel();
		
		}catch (ClassCastException e)
		{
			// Only a ClassCastException is caught, and it ends loading at that point, so later
			// links, the backdrop and the trap model may be left unset.
			e.printStackTrace();
		}
	}
	
	public void saveMap()
	{
		MapAttributes ma = this.map.getDocument().getMapAttributes();
		try {
			// Trap display options are saved before the map file; a failure in either is only
			// printed, and the SaveNodes command is still sent.
			this.trapModel.saveModel();
			FileManagerIO.saveFile(ma.file, ma);
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		NodeCommand nc = new NodeCommand("Network", "GUI", "SaveNodes", null);
		manager.send(nc);
	}

	public void addNode(MapNodeView node)
	{
		this.map.getDocument().addNode(node);
	}
	
	private void checkAddRemoveNodeView(final MapNodeViewProperties node)
	{
		String message = new StringBuilder().append("Device at address ").append(
		        node.deviceIdentifier).append(" not found in NETview network.\n")
		        .append("Do you add this device to NETview?").toString();
		int choice = JOptionPane.showConfirmDialog(null, message, "Node not found",
		        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		if (choice == JOptionPane.YES_OPTION) {
			String deviceAddress = getAddressFromIdentifier(node.deviceIdentifier);
			MapNodeModelProperties prop = new MapNodeModelProperties();
			prop.deviceAddress = deviceAddress;
			prop.deviceIdentifier = node.deviceIdentifier;
			// The first character of the identifier selects the device type: 't' is transparent,
			// 'e' is EntraNet remote and anything else is generic SNMP.
			if (prop.deviceIdentifier.charAt(0) == 't'){
				prop.deviceType = TransparentNode.getType();
				NodeCommand command = new NodeCommand("", "", "GetDCIList", null);
				
				//send the command
				HardwarePropertiesDLink[] dciList = (HardwarePropertiesDLink[]) MDSMediator.sendAndReceive(command, HardwarePropertiesDLink[].class);
				System.err.println("dciList null " + (dciList == null));
				if (dciList == null) dciList = new HardwarePropertiesDLink[0];
				
				System.err.println("DciList length " + dciList.length);
				
				//default link index 0
				HardwarePropertiesDLink defaultDLink = null;
				if (dciList.length > 0)defaultDLink = dciList[0];
				
				// The user picks which interface reaches the radio, with the first list entry
				// preselected; cancelling this dialog leaves hardwareProperties null.
				HardwarePropertiesDLink dci = (HardwarePropertiesDLink) JOptionPane.showInputDialog(null,
		                "Please select which interface to connect to radio " + prop.deviceAddress, "Select Interface",
		                JOptionPane.QUESTION_MESSAGE, null, dciList, defaultDLink);
				
				prop.hardwareProperties = dci;
			    
			} else if (prop.deviceIdentifier.charAt(0) == 'e'){
					prop.deviceType = EntraNetRemoteNode.getType();
					prop.hardwareProperties = null;
			}else{				
				prop.deviceType = GenericSNMPNode.getType();
				prop.hardwareProperties = new HardwarePropertiesV1();
			}
			prop.displayName = deviceAddress;
			MapNodeModel newModel = new MapNodeModel(node.deviceIdentifier, prop);
			
			// The new model is registered with GUIManager before its view is placed on the map.
			GUIManager.addNode(newModel);
			MapNodeView n = new MapNodeView(newModel);
			n.setLocation(node.mapLocation);
			addNode(n);
		}
	}

	private String getAddressFromIdentifier(String deviceIdentifier)
	{
		// Strips the type prefix, so "t12" gives "12", while an identifier starting with any other
		// character is returned unchanged.
		if(deviceIdentifier.charAt(0) != 'e' && deviceIdentifier.charAt(0) != 't'){
			return deviceIdentifier;
		}else{
			return deviceIdentifier.substring(1);
		}
	}

}
