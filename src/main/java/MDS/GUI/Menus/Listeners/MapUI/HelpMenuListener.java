/*
 * Handles the Help menu: the About label opens an About dialog over the map's frame, and any other
 * command only writes a not-implemented note to the manager's text component.
 */
package MDS.GUI.Menus.Listeners.MapUI;

import MDS.GUI.AboutDialog;
import MDS.GUI.Maps.MapUI;

import java.awt.event.ActionEvent;

public class HelpMenuListener extends MapsUIMenuListener{

	public HelpMenuListener(MapUI m) {
		super(m);
	}

	@Override
	public void actionPerformed(ActionEvent e) {


		String actionCommand = e.getActionCommand();
		if(actionCommand.equals("About MDS NETview...")){
			
			AboutDialog about = new AboutDialog(myMap.getFrame());
			about.setVisible(true);
			
		}else{

			
			myMap.getManager().getTextComp().addText("Action for "+actionCommand+ " Currently not implemented");
		}	
	}	
}
