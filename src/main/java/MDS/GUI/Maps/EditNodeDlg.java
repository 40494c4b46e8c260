/*
 * Shows a window listing the nodes of the map's document and opens a properties configurator for
 * the ones the user picks. The constructor lays out a node list with Edit and Close buttons, and
 * actionPerformed handles both. For each chosen node, Edit selects it on the map and opens a
 * DevicePropertiesConfigurator on its model, then closes the list window.
 */
package MDS.GUI.Maps;

import MDS.GUI.Nodes.DevicePropertiesConfigurator;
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
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class EditNodeDlg extends MDSJFrame implements ActionListener{

	private MapUI map;
	private JPanel contentPane;
	private JPanel centerPanel;
	private JPanel eastPanel;
	private JButton editButton;
	private JButton closeButton;
	private JList nodeList;
	private WindowManager myWindowManager;

	public EditNodeDlg(MapUI mapUI) {
		map = mapUI;
		myWindowManager = new WindowManager();
		createGUI();

	}

	public void createGUI() {
		contentPane = new JPanel(new BorderLayout());
		createEastPanel();
		createCenterPanel();

		this.setTitle("Edit Node");
		contentPane.add(eastPanel,BorderLayout.EAST);
		contentPane.add(centerPanel,BorderLayout.CENTER);
		this.setContentPane(contentPane);
		this.getRootPane().setDefaultButton(editButton);
		this.setSize(new Dimension(350,400));
		myWindowManager.center(this);
	}

	private void createEastPanel() {
		eastPanel = new JPanel(new GridBagLayout());
		editButton = new JButton("Edit");
		closeButton = new JButton("Close");

		editButton.addActionListener(this);
		closeButton.addActionListener(this);

		myWindowManager.setButtonSize(editButton);
		eastPanel.add(editButton, new GridBagConstraints (0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(25,10,5,15),0,0));
		myWindowManager.setButtonSize(closeButton);
		eastPanel.add(closeButton, new GridBagConstraints (0, 1, 1, 1, 1.0, 1.0 , GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(5,10,0,15), 0, 0));
	}

	private void createCenterPanel() {

		centerPanel = new JPanel(new GridBagLayout());
		// The node array is read once here and never refreshed, so nodes added or removed while
		// the window is open do not show. Items are cast to MapNodeView when edited.
		nodeList = new JList(map.getDocument().getAllNodes().toArray());
		JScrollPane nodeListScroll = new JScrollPane(nodeList);
		centerPanel.add(nodeListScroll, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(25, 15, 15, 5),0, 0));
		nodeList.setBorder(BorderFactory.createEtchedBorder());
	}

	public void actionPerformed(ActionEvent e) {

		if(e.getSource().equals(editButton)){
			Object[] selected = nodeList.getSelectedValues();
			// With nothing selected the click is ignored silently and the window stays open.
			if (selected.length == 0){
			}
			else{
				for (int i = 0; i < selected.length; i++){
					MapNodeView obj = (MapNodeView) selected[i];
					map.selectObject(obj);
					// One configurator opens per selected node, each after that node is made the
					// map's selection, so picking three nodes opens three windows.
					new DevicePropertiesConfigurator(obj.getModel(), map);
				}
				this.dispose();
			}
		}	
		else if (e.getSource().equals(closeButton)){
			this.dispose();
		}
	}
}
