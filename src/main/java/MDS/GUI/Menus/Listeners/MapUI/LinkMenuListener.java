/*
 * Handles link menu commands for a map: editing in a centered dialog, deleting through the map
 * document, and creating through a LinkCreator.
 */
package MDS.GUI.Menus.Listeners.MapUI;

import MDS.GUI.Links.EditLinkDlg;
import MDS.GUI.Links.LinkCreator;
import MDS.GUI.Links.UIMapLink;
import MDS.GUI.Maps.MapUI;
import MDS.GUI.WindowManager;

import java.awt.event.ActionEvent;

public class LinkMenuListener extends MapsUIMenuListener{

	public LinkMenuListener(MapUI map) {
		super(map);
	}


	@Override
	public void actionPerformed(ActionEvent e) {


		String actionCommand = e.getActionCommand();
		// Read before any branch is chosen, so it is null when no link is selected; only Edit Link
		// passes it on.
		UIMapLink mapLink = myMap.getSelectedMapLink();

		if(actionCommand.equals("Edit Link")){

			EditLinkDlg linkDlg = new EditLinkDlg(myMap,mapLink);
			WindowManager.center(linkDlg);
			linkDlg.setVisible(true);

		}else if(actionCommand.equals("Delete Link")){

			myMap.getView().getDocument().deleteNodeLink();

		}else if(actionCommand.equals("New Link")){
			new LinkCreator(myMap);
		}else{

			myMap.getManager().getTextComp().addText("Action for "+actionCommand+ " Currently not implemented");
		}	
	}

}
