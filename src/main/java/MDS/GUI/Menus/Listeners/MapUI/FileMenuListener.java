/*
 * Dispatches File menu commands for one map by matching the action command label and delegating to
 * the map's manager, control or frame. Save As stores the chosen file and its name on the map
 * before saving, so the save goes to the new file. Close Window sends a SaveNodes command through
 * the mediator before quitting the frame.
 */
package MDS.GUI.Menus.Listeners.MapUI;

import MDS.GUI.Maps.MapUI;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.NodeCommand;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;

public class FileMenuListener extends MapsUIMenuListener{
	
	public FileMenuListener(MapUI m) {
		super(m);
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		String actionCommand = e.getActionCommand();
		if(actionCommand.equals("Select Map")){
			
			myMap.getManager().showMapSelectionDialog(myMap.getFrame());

		}else if(actionCommand.equals("Save")){

			myMap.getControl().saveMap();
		}
		else if(actionCommand.equals("Save As")){

			JFileChooser jfc = 
					new JFileChooser(System.getProperty("user.dir"));
			int result = jfc.showSaveDialog(myMap.getFrame());
			// Cancelling the dialog leaves the map's file and name unchanged and saves nothing.
			if (result == JFileChooser.APPROVE_OPTION) {
				File selectedFile = jfc.getSelectedFile();
				myMap.setFile(selectedFile);
				myMap.setMyName(selectedFile.getName());
				myMap.getControl().saveMap();
			}
		}else if(actionCommand.equals("Close Window")){

			NodeCommand nc = 
					new NodeCommand("Network","GUI","SaveNodes",null);
			MDSMediator.send(nc);
			myMap.getFrame().quit();
		}
		else{
			
			myMap.getManager().getTextComp().addText("Action for "+actionCommand+ " Currently not implemented");
		}	
	}	
}
