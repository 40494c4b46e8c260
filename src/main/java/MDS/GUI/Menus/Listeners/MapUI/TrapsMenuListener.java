/*
 * Handles the Traps menu: Trap Manager opens the manager's trap display and Trap Display Options
 * builds a new options view. Acknowledge Traps and unmatched commands only post a not-implemented
 * note.
 */
package MDS.GUI.Menus.Listeners.MapUI;

import MDS.GUI.Maps.MapUI;
import MDS.GUI.TrapDisplay.TrapDisplayOptionsView;

import java.awt.event.ActionEvent;

public class TrapsMenuListener extends MapsUIMenuListener{

	public TrapsMenuListener(MapUI m) {
		super(m);
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		String actionCommand = e.getActionCommand();
		if(actionCommand.equals("Trap Manager")){
			
		
			myMap.getManager().showTrapDisplay();
			
			
		}else if(actionCommand.equals("Acknowledge Traps")){
			
			myMap.getManager().getTextComp().addText("Acknowledge Traps"+  " Currently not implemented");

		}
		else if(actionCommand.equals("Trap Display Options")){
			
			// A fresh view is created and shown on each click, and no reference to it is kept.
			TrapDisplayOptionsView     myTrapOptionsView        = new TrapDisplayOptionsView();
			myTrapOptionsView.createAndShowGUI();
			
		}else{
			
			myMap.getManager().getTextComp().addText("Action for "+actionCommand+ " Currently not implemented");
		}	
	}	
}
