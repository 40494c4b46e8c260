/*
 * Handles the map tab's popup: a map opens in a new window only when its frame holds more than one
 * map, and Close Map removes it from the frame.
 */
package MDS.GUI.Menus.Listeners.MapUI;

import MDS.GUI.Maps.MapUI;

import java.awt.event.ActionEvent;

public class TabClickMenuListener extends MapsUIMenuListener{

	public TabClickMenuListener(MapUI m) {
		super(m);
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		String actionCommand = e.getActionCommand();
		if(actionCommand.equals("Open Map In New Window")){
			if(myMap.getFrame().getMapList().size()>1)
			myMap.getFrame().newMapFrame(myMap);
		}else if(actionCommand.equals("Close Map")){
			myMap.getFrame().removeMap(myMap);
		}
		else{
			myMap.getManager().getTextComp().addText("Action for "+actionCommand+ " Currently not implemented");
		}	
	}	
}
