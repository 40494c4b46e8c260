/*
 * Toggles parts of a map window: the top panel's search and zoom panels flip their current
 * visibility, and the message window is switched through toggleSouthPanel.
 */
package MDS.GUI.Menus.Listeners.MapUI;

import MDS.GUI.Maps.MapUI;

import java.awt.event.ActionEvent;

public class ViewMenuListener extends MapsUIMenuListener{

	public ViewMenuListener(MapUI m) {
		super(m);
	}

	@Override
	public void actionPerformed(ActionEvent e) {


		String actionCommand = e.getActionCommand();
		// Each click inverts the panel's visibility without reading the menu item's state, so two
		// clicks restore the original.
		if(actionCommand.equals("Show Search Toolbar")){
			myMap.getTopPanel().searchPanel.setVisible(!myMap.getTopPanel().searchPanel.isVisible());
			
		}else if(actionCommand.equals("Show Zoom Toolbar")){
			myMap.getTopPanel().zoomPanel.setVisible(!myMap.getTopPanel().zoomPanel.isVisible());
		}
		else if(actionCommand.equals("Message Window Visible")){

			myMap.toggleSouthPanel();
		}
		else{
			
			myMap.getManager().getTextComp().addText("Action for "+actionCommand+ " Currently not implemented");
		}	
	}
}
