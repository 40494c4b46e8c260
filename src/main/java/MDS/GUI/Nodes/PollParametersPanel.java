package MDS.GUI.Nodes;

import MDS.Database.DBManagers.DBCommand;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.NodeCommand;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Lists every poll parameter for the device type as a checkbox, ticks the ones the device already
 * uses, and sends the whole selection when Apply is pressed.
 */
public class PollParametersPanel extends JPanel implements ItemListener, ActionListener{

	private Vector<String> selectedParameters;
	private String nodeAddress;
	private JButton jbApply;
	public PollParametersPanel(MapNodeModel node){

		GridLayout pollLayout = new GridLayout();
		this.setLayout(pollLayout);
		jbApply = new JButton("Apply");


		// The identifier is read again when it is null or empty, so nodeAddress can still end up
		// null or empty.
		nodeAddress = node.getDeviceIdentifier(); // The identifier is used because the address may be null for some identity types.
		if (nodeAddress == null || nodeAddress.equals("")){
			nodeAddress = node.getDeviceIdentifier();
		}

		NodeCommand getPollParams = new NodeCommand("","", "AllParams", node.getDeviceType());
		@SuppressWarnings("unchecked")
		Vector<String> paramList = (Vector<String>)MDSMediator.sendAndReceive(getPollParams, Vector.class);

		NodeCommand getDeviceParams = new NodeCommand( node.getDeviceIdentifier(), "", "PollParams", null);
		@SuppressWarnings("unchecked")
		Vector<String> selectedParams = (Vector<String>) MDSMediator.sendAndReceive(getDeviceParams, Vector.class );

		// This is the same vector the mediator returned, so checkbox changes edit it in place and
		// it is the object sent on Apply.
		selectedParameters = selectedParams;

		// Integer division: fewer than 3 parameters is raised to 1 row, since the column count is
		// 0; 7 parameters gives 2 rows and GridLayout adds columns as needed, with the
		// Apply button taking one more cell.
		pollLayout.setRows(Math.max(1, paramList.size() / 3 ));
		Iterator<String> paramIter = paramList.iterator();
		while(paramIter.hasNext()){
			// A null parameter list or selection list is not guarded here; paramList.size() above
			// would already throw.
			try{
				String next = paramIter.next();
				JCheckBox newBox = new JCheckBox(next);
				newBox.addItemListener(this);
				if(selectedParams.contains(next)){
					newBox.setSelected(true);
				}
				this.add(newBox);
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}
		jbApply.setEnabled(false);
		jbApply.addActionListener(this);
		this.add(jbApply);

	}

	/** Updates the selected parameters based on the state of the checkboxes.
	 * @param e the event triggered by a checkbox. */
	public void itemStateChanged(ItemEvent e) {
		// Apply is enabled on any change, including a change back to the original state.
		jbApply.setEnabled(true);
		JCheckBox source = (JCheckBox) e.getItem();
		if(selectedParameters.contains (source.getText()) && !source.isSelected())
			selectedParameters.remove(source.getText());
		else if(source.isSelected() && !selectedParameters.contains(source.getText()))
			selectedParameters.add(source.getText());

	}

	/** Sends the selected parameters for the node when the Apply button is clicked. 
	 * @param e the event triggered by the button. */
	public void actionPerformed(ActionEvent e) {
		// Disabled until the next checkbox change, so the same selection is not sent twice in a
		// row.
		jbApply.setEnabled(false);
		NodeCommand updateParams = new NodeCommand(nodeAddress, "", "UpdatePollParams", selectedParameters);
		MDSMediator.send(updateParams);
		DBCommand checkParameters = new DBCommand("", null, null, 1, 4);
		checkParameters.parameters = selectedParameters;
		MDSMediator.send(checkParameters);
	}
}
