/*
 * Shows a window listing the nodes of the map's document and deletes the ones the user picks. The
 * constructor stores the map and builds the layout. actionPerformed handles both buttons. For
 * Delete, it removes each selected node by first selecting it on the map and then asking the
 * document to delete. It refreshes the list after each removal and closes the window once done.
 */
package MDS.GUI.Maps;

import MDS.GUI.Nodes.MapNodeView;
import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.WindowManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DeleteNodeDlg extends MDSJFrame implements ActionListener{

	private MapUI map;
	private JPanel contentPane;
	private JPanel centerPanel;
	private JPanel eastPanel;
	private JButton deleteButton;
	private JButton closeButton;
	private JList nodeList;
	private WindowManager myWindowManager;

	public DeleteNodeDlg(MapUI mapUI) {
		map = mapUI;
		myWindowManager = new WindowManager();
		createGUI();


	}


	public void createGUI() {
		contentPane = new JPanel(new BorderLayout());
		createEastPanel();
		createCenterPanel();

		this.setTitle("Delete Node");
		contentPane.add(eastPanel,BorderLayout.EAST);
		contentPane.add(centerPanel,BorderLayout.CENTER);
		this.setContentPane(contentPane);
		this.getRootPane().setDefaultButton(deleteButton);
		this.setSize(new Dimension(350,400));
		myWindowManager.center(this);
	}

	private void createEastPanel() {
		eastPanel = new JPanel(new GridBagLayout());
		deleteButton = new JButton("Delete");
		closeButton = new JButton("Close");

		deleteButton.addActionListener(this);
		closeButton.addActionListener(this);

		myWindowManager.setButtonSize(deleteButton);
		eastPanel.add(deleteButton, new GridBagConstraints (0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(25,10,5,15),0,0));
		myWindowManager.setButtonSize(closeButton);
		// Weight 1.0 on the lower button lets its cell take the spare height, so with NORTHEAST
		// anchors both buttons stay stacked at the top right.
		eastPanel.add(closeButton, new GridBagConstraints (0, 1, 1, 1, 1.0, 1.0 , GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(5,10,0,15), 0, 0));
	}

	private void createCenterPanel() {



		centerPanel = new JPanel(new GridBagLayout());
		// The list holds an array of the document's nodes taken at this moment, and only the
		// delete handler reloads it. Items are later cast to MapNodeView, so every node returned
		// here must be one.
		nodeList = new JList(map.getDocument().getAllNodes().toArray());
		JScrollPane nodeListScroll = new JScrollPane(nodeList);
		centerPanel.add(nodeListScroll, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(25, 15, 15, 5),0, 0));
		nodeList.setBorder(BorderFactory.createEtchedBorder());

	}

	public void actionPerformed(ActionEvent e) {

		if(e.getSource().equals(deleteButton)){

			Object[] selected = nodeList.getSelectedValues();
			// An empty selection only shows an error and leaves the window open for another try.
			if (selected.length == 0){
				JOptionPane.showMessageDialog(null, "You must select a node or nodes to delete." , "Error Deleting Node", JOptionPane.ERROR_MESSAGE);

			}
			else{
				for (int i = 0; i < selected.length; i++){
					map.selectObject((MapNodeView) selected[i]);
					// deleteNodeLink takes no argument, so the node is selected on the map just
					// before it; keep that pairing and order for each node.
					map.getDocument().deleteNodeLink();
					nodeList.setListData(map.getDocument().getAllNodes().toArray());
				}
				this.dispose();
			}
		}	
		else if (e.getSource().equals(closeButton)){
			this.dispose();
		}
	}
}
