/*
 * Maps the network panel's action commands onto its model: "Delete" removes the node, and each
 * polling checkbox turns its polling type on or off to match the box's new state.
 */
package MDS.GUI.Nodes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

public class MapNodeNetworkViewListener implements ActionListener{
	private MapNodeModel myModel;
	
	public MapNodeNetworkViewListener(MapNodeModel model){
		myModel = model;
	}
	public void actionPerformed(ActionEvent e)
	{
		String actionCommand = e.getActionCommand();
		if(actionCommand.equals("Delete"))
		{
			myModel.deleteNode();
		}
		else if(actionCommand.equals("Performance"))
		{
			// The source is cast to JCheckBox, so only a checkbox may send the "Performance" or
			// "Connectivity" command.
			myModel.setPerformancePolling(((JCheckBox)e.getSource()).isSelected());
		}
		else if(actionCommand.equals("Connectivity"))
		{
			myModel.setConnectivityPolling(((JCheckBox)e.getSource()).isSelected());
		}
	}
}
