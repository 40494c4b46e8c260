/*
 * Handles map menu commands: opening the map selection dialog, snapping view objects to the grid,
 * showing node display options, and editing map properties.
 */
package MDS.GUI.Menus.Listeners.MapUI;

import MDS.GUI.Maps.MapConfigurationView;
import MDS.GUI.Maps.MapUI;
import MDS.GUI.Nodes.NodeDisplayOptionsView;

import java.awt.event.ActionEvent;

public class MapMenuListener extends MapsUIMenuListener{

	public MapMenuListener(MapUI m) {
		super(m);
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		String actionCommand = e.getActionCommand();
		// New Map opens the same selection dialog as File's Select Map.
		if(actionCommand.equals("New Map")){
			
			myMap.getManager().showMapSelectionDialog(myMap.getFrame());

		}else if(actionCommand.equals("Snap To Grid")){
			myMap.getView().snapAllObjects();
		}else if(actionCommand.equals("Display Options")){

			NodeDisplayOptionsView mapOptions = 
					new NodeDisplayOptionsView(myMap);
			mapOptions.setVisible(true);
		}else if (actionCommand.equals("Edit Map Properties")){
			MapConfigurationView config = new MapConfigurationView(
					myMap.getFrame(),myMap.getAttributes(),true);
			// The attributes are read back and stored as soon as setVisible returns, so edits are
			// applied only if that call blocks until the dialog closes.
			config.setVisible(true);
			myMap.setMapAttributes(config.getAttributes());
		}
		else{
			
			myMap.getManager().getTextComp().addText("Action for "+actionCommand+ " Currently not implemented");
		}	
	}

	

}
