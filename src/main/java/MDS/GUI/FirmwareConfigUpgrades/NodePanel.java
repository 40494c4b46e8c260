/*
 * Shows a two-column grid of check boxes, one for each BatchOpsNode in the list given to the
 * constructor, each labelled with the node's address, both firmware images and its active image.
 * Every box gets its own listener that adds its node to the shared downloadList when ticked and
 * removes it when cleared, so getList returns the ticked nodes in the order they were ticked.
 * refreshPanel relabels the boxes from the same node objects after their values change, and relies
 * on checkboxList holding the boxes in node order.
 */
package MDS.GUI.FirmwareConfigUpgrades;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class NodePanel extends JPanel{
	
	protected LinkedList downloadList;
	protected LinkedList nodeList;
	
	private LinkedList checkboxList;
	
	public NodePanel(LinkedList nodList){
		super();
		int numRows;
		// Rounds half the node count up so that two columns hold every box: 5 nodes give 3 rows,
		// and 4 nodes give 2.
		if ((nodList.size() % 2) == 0) numRows = nodList.size()/2;
		else numRows = (nodList.size()+1)/2;
		System.out.println("Rows! " + numRows);
		setLayout(new GridLayout(numRows, 2));
		nodeList=nodList;
		downloadList = new LinkedList();
		checkboxList = new LinkedList();
		
		if(nodeList.isEmpty())System.out.println("List is empty");
		Iterator i = nodeList.iterator();
		while (i.hasNext()){
			BatchOpsNode n = (BatchOpsNode)i.next();
			JCheckBox j = new JCheckBox(n.getAddress()
									   + " Image 1: " + n.getFirmware1()
									   + " Image 2: " + n.getFirmware2()
									   + " Active: Image " + n.getActiveImage());
			j.setSelected(false);
			j.addItemListener(new nodeItemListener(n, downloadList));
			add(j);
			checkboxList.add(j);
		}
		
		
	}
	
	public LinkedList getList(){
		
		return downloadList;
		
	}
	public LinkedList getAllList(){
		
		return nodeList;
		
	}
	
	public void selectAll(){
		
		Component [] myComponents = getComponents();
		 for (int i=0;i<myComponents.length;i++) {
          
				if (myComponents[i] instanceof JCheckBox) ((JCheckBox)myComponents[i]).setSelected(true);
            
         }
		
	}
	
	public void refreshPanel(){
		
		Iterator i = nodeList.iterator();
		Iterator j = checkboxList.iterator();
		
		while (i.hasNext()){
			
			BatchOpsNode n = (BatchOpsNode)i.next();
			JCheckBox jcb= (JCheckBox)j.next();
			jcb.setText(n.getAddress()
					   + " Image 1: " + n.getFirmware1()
					   + " Image 2: " + n.getFirmware2()
					   + " Active: Image " + n.getActiveImage());
			
		}
		
		repaint();
		
	}
	
	class nodeItemListener implements ItemListener{
		
		BatchOpsNode ourNode;
		LinkedList list;
		
		public nodeItemListener(BatchOpsNode node, LinkedList list){
			
			ourNode=node;
			this.list=list;
			
		}
		
		public void itemStateChanged(ItemEvent e){
			
			
			// Item events fire only on a real change of state, so selectAll adds each unticked
			// node once and adds nothing for boxes that are already ticked.
			if (e.getStateChange() == ItemEvent.DESELECTED)list.remove(ourNode);
			else list.add(ourNode);
			
			
			
		}
		
	}

}
