/*
 * Routes Tools menu commands, mostly to the manager's show methods. Telnet uses the node address
 * selected in the map's document, and Polling Manager builds a new PollView on that document each
 * time. Unmatched commands write a not-implemented note to the manager's text component.
 */
package MDS.GUI.Menus.Listeners.MapUI;

import MDS.GUI.Maps.MapUI;
import MDS.GUI.PollManager.PollView;

import java.awt.event.ActionEvent;

public class ToolsMenuListener extends MapsUIMenuListener{

	public ToolsMenuListener(MapUI m) {
		super(m);
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		String actionCommand = e.getActionCommand();
		if(actionCommand.equals("Alert Manager")){

			myMap.getManager().showAlertsWindow();

		}else if(actionCommand.equals("Report Manager")){
			
	
			myMap.getManager().showReportsWindow();
			
		}else if(actionCommand.equals("Message History Manager")){

			myMap.getManager().showMessageWindow();
			
		}else if(actionCommand.equals("Telnet")){
			
			
			// The address comes from the document's selection rather than from
			// getSelectedNodeView, which the node menu uses.
			myMap.telnet(myMap.getDocument().getSelectedNodeAddress());
			
		}else if(actionCommand.equals("User Maintenance")){

			myMap.getManager().showUserSettings();
			
		}else if(actionCommand.equals("Configuration Settings")){

			myMap.getManager().showSettings();
			
		}else if(actionCommand.equals("Polling Manager")){

	        PollView myPollView = new PollView();
	        myPollView.createAndShowGUI(myMap.getDocument());
			
		}else if(actionCommand.equals("Network Display")){
			
			myMap.getManager().showNetworkDisplay();
			
		}
		else{
			
			myMap.getManager().getTextComp().addText("Action for "+actionCommand+ " Currently not implemented");
		}	
	}
	
}
