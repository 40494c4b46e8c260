/*
 * Handles node menu commands for a map. Commands that open general windows, such as import,
 * discovery, batch ops and new node, run whether or not a node is selected. All other commands go
 * to performMDSAction, which checks the selected node's type string before acting. With no node
 * selected, only Edit Node Properties has an effect there.
 */
package MDS.GUI.Menus.Listeners.MapUI;

import MDS.GUI.FirmwareConfigUpgrades.RebootView;
import MDS.GUI.Maps.DeleteNodeDlg;
import MDS.GUI.Maps.EditNodeDlg;
import MDS.GUI.Maps.MapUI;
import MDS.GUI.Nodes.AutoDiscoverNodesView;
import MDS.GUI.Nodes.DevicePropertiesConfigurator;
import MDS.GUI.Nodes.MapNodeView;
import MDS.GUI.Nodes.NodeDisplayOptionsView;
import MDS.GUI.Nodes.NodeImportModel;
import MDS.GUI.Nodes.NodeImportView;
import MDS.GUI.Utilities.BrowserControl;
import MDS.Nodes.NodeCommand;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class NodeMenuListener extends MapsUIMenuListener{

	public NodeMenuListener(MapUI m) {
		super(m);
	}


	@Override
	public void actionPerformed(ActionEvent e) {

		String actionCommand = e.getActionCommand();
		// Fetched once per event and null when no node is selected; several branches below depend
		// on this.
		MapNodeView node = myMap.getSelectedNodeView();


		if(actionCommand.equals("Node Display Options")){
			new NodeDisplayOptionsView(myMap);

		}else if(actionCommand.equals("Delete Node")){

			// With a node selected, deletion goes through the document's deleteNodeLink; otherwise
			// DeleteNodeDlg is shown instead.
			if(node != null){

				myMap.getView().getDocument().deleteNodeLink();

			}else{
				DeleteNodeDlg dlg = new DeleteNodeDlg(myMap);
				dlg.setVisible(true);
			}
			
		}else if(actionCommand.equals("View Most Recent Trap")){

			// This branch and Acknowledge Trap need a selected node and do nothing without one.
			if(node == null) return;
			JOptionPane.showMessageDialog(myMap,  node.getModel().getMostRecentTrapString(),
					 "Most Recent Trap for "+node.getIdentifier(),JOptionPane.INFORMATION_MESSAGE);
		}else if(actionCommand.equals("Acknowledge Trap")){
			if(node == null) return;
			String severity = node.getModel().getRecentTrapSeverityString();
			System.err.println("Most recent Severity is "+severity +"end");
			// An empty severity is treated as no trap to acknowledge, so neither the model nor the
			// display changes.
			if(!severity.equals("")){
				node.getModel().acknowledgeTrap();
				myMap.acknowledgeTrapOnDisplay(node.getAddress(),severity);
			}
		}else if(actionCommand.equals("Connect To WebServer")){
			String nodeAddress = "";
			if(node!=null)
			nodeAddress = node.getAddress();
			BrowserControl.displayURL("http://"+nodeAddress);
		}else if(actionCommand.equals("Batch Ops")){
			myMap.getManager().showBatchOps();
			
		}else if(actionCommand.equals("New Node")){

			new DevicePropertiesConfigurator(myMap);
		}else if(actionCommand.equals("Import Nodes from File")){

			NodeImportModel m = new NodeImportModel(myMap);
			NodeImportView v = new NodeImportView(m);
			v.setVisible(true);
		}
		else if(actionCommand.equals("Auto Discover Nodes")){

			new AutoDiscoverNodesView(myMap);
			
		}
		else if(node != null){

			String nodeType = node.getType();
			performMDSAction(actionCommand,nodeType,node);

		}else{

			performMDSAction(actionCommand,null,node);
			
		}
	}

	/**
	 * Type checks use substring matches. For example, "UnAuthorized X" blocks every command behind
	 * a message, and "Generic Radio" gets the not-available note for event log and reboot.
	 */
	private void performMDSAction(String actionCommand,String nodeType,MapNodeView node){

		if(node != null){
			if(!nodeType.contains("UnAuthorized")){
			if(actionCommand.equals("Edit Node Properties")){

				new DevicePropertiesConfigurator(node.getModel(),myMap);

			}else if(actionCommand.equals("Poll Node")){

				NodeCommand pollCommand = new NodeCommand(node.getIdentifier(),"","poll",null);			
				myMap.getManager().send(pollCommand);

			}else if(actionCommand.equals("Dashboard")){

				node.getModel().openDashboard();

			}else if(actionCommand.equals("View Event Log") && !nodeType.contains("Generic")&& !isTransparent(nodeType)){

				myMap.displayEventLog(node.getIdentifier());

			}else if(actionCommand.equals("Reboot") && !nodeType.contains("Generic")&& !isTransparent(nodeType)){
				RebootView   myRebootView      = new RebootView(myMap.getSelectedNodeView().getModel(),myMap.getManager());
		        myRebootView.createAndShowGUI(true);
			}else{

				myMap.getManager().getTextComp().addNormalMessage(actionCommand+ " not available for "+node.getIdentifier());
			}
			}else{
				//Node is an UnAuthorized node
				JOptionPane.showMessageDialog(null, 
						"This MDS Radio has been flagged as unAuthorized for NETview management.\n" +
					    "Most functionality is not available for this device.","UnAuthorized Node", JOptionPane.INFORMATION_MESSAGE);
			}
		}else{

			// Any command other than Edit Node Properties is ignored here without a message.
			if(actionCommand.equals("Edit Node Properties")){
				EditNodeDlg dlg = new EditNodeDlg(myMap);
				dlg.setVisible(true);
			}
		}
	}

	/**
	 * True for the exact types Transparent, x710 and x790, or any type containing TransNet or
	 * x810. For example, "x810 Remote" matches but "x710B" does not.
	 */
	private boolean isTransparent(String nodeType){

		boolean transparent = nodeType.equals("Transparent");
		transparent = transparent||nodeType.contains("TransNet");
		transparent = transparent||nodeType.contains("x810");
		transparent = transparent||nodeType.equals("x710");
		transparent = transparent||nodeType.equals("x790");
		return transparent;
	}
}
