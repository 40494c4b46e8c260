/*
 * Builds a one-row Swing panel for a device list, holding the node's icon scaled to 50 by 50, its
 * address, two polling checkboxes and a delete button. All three controls send their action
 * commands to a MapNodeNetworkViewListener bound to the model. The main method fills a
 * NetworkDisplay with ten sample nodes and swaps one node's icon to show a refresh.
 */
package MDS.GUI.Nodes;

import MDS.Nodes.HardwarePropertiesV1;
import MDS.Nodes.Types.EntraNetAPNode;
import MDS.Nodes.Types.LEDRNode;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MapNodeNetworkView extends JPanel{
	
	private MapNodeNetworkViewListener myListener;
	
	private ImageIcon displayIcon;
	private JLabel iconDisplay;
	private JLabel deviceAddress;
	private JButton jbDelete;
	
	private int addressLength;
	
	protected JCheckBox jcbConnectivity, jcbPerformance;
	
	/**
	 * Any exception during the build is printed and swallowed. If it happens before initGUI, the
	 * panel is left with no components.
	 */
	public MapNodeNetworkView(MapNodeModel myModel){
		super(new GridBagLayout());
		try {
			myListener = new MapNodeNetworkViewListener(myModel);
			
			Image icon = myModel.getIcon().getImage().getScaledInstance(50, 50, Image.SCALE_DEFAULT);
			displayIcon = new ImageIcon(icon);
			iconDisplay = new JLabel(displayIcon);
			deviceAddress = new JLabel(myModel.getDeviceAddress());
			addressLength = myModel.getDeviceAddress().length();
			
			jcbConnectivity = new JCheckBox();
	        jcbConnectivity.setActionCommand("Connectivity");
	        jcbConnectivity.addActionListener(myListener);
	        
	        jcbPerformance = new JCheckBox();
	        jcbPerformance.setActionCommand("Performance");
	        jcbPerformance.addActionListener(myListener);
	        
	        jbDelete = new JButton("Delete");
	        jbDelete.setActionCommand("Delete");
	        jbDelete.addActionListener(myListener);
			
			initGUI();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only the icon is refreshed; the address label and the padding computed from the address keep
	 * their original values.
	 */
	public void updateView(MapNodeModel model){
		Image im = model.getIcon().getImage().getScaledInstance(50, 50, Image.SCALE_DEFAULT);
		displayIcon = new ImageIcon(im);
		iconDisplay.setIcon(displayIcon);
		repaint();
	}
	
	/**
	 * The array needs at least two entries, with connectivity at 0 and performance at 1; a null
	 * entry throws when it is unboxed to boolean.
	 */
	public void setPollSelected(Boolean values[])
	{
		jcbConnectivity.setSelected(values[0]);
		jcbPerformance.setSelected(values[1]);		
	}
	
	public void initGUI(){
		// All five components share grid row 0 with a height of 2, at columns 0, 6, 12, 17 and 23,
		// so they line up left to right in a single row.
		add(iconDisplay, new GridBagConstraints(0, 0, 5, 2, 0, 0, GridBagConstraints.LINE_START,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 15-addressLength), 5, 0));
		add(deviceAddress, new GridBagConstraints(6, 0, 5, 2, 0, 0, GridBagConstraints.CENTER,
				GridBagConstraints.NONE, new Insets(0, 15-addressLength, 0, 15-addressLength), 15-addressLength, 0));
		add(jcbConnectivity, new GridBagConstraints(12, 0, 4, 2, 0, 0, GridBagConstraints.CENTER,
				GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 5, 0));
		add(jcbPerformance, new GridBagConstraints(17, 0, 4, 2, 0, 0, GridBagConstraints.CENTER,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 5, 0));
		add(jbDelete, new GridBagConstraints(23, 0, 2, 2, 0, 0, GridBagConstraints.LINE_END,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 5, 0));
		
	}
	
	public String getAddress(){
		return deviceAddress.getText();
	}
	
	public static void main(String args[]){
		NetworkDisplay display = NetworkDisplay.getInstance();
		
		for(int i = 0; i < 10; i++){
			String address = "10.4.141." + i;
			MapNodeModelProperties prop = new MapNodeModelProperties();
			prop.deviceAddress = address;
			prop.deviceIdentifier = address;
			prop.deviceType = LEDRNode.getType();
			prop.displayName = "Node "+i;
			prop.hardwareProperties = new HardwarePropertiesV1();
			MapNodeModel model = new MapNodeModel(address, prop);
			MapNodeNetworkView view = new MapNodeNetworkView(model);
			
			display.addDeviceToList(view);
			
			// The sixth node gets a new type and default icon, then its view is removed from the
			// display and re-added so the list shows the new icon.
			if(i==5){
				model.setDeviceType(EntraNetAPNode.getType());
				model.setDefaultIcon();
				view.updateView(model);
				display.removeDeviceFromList(view.getAddress());
				display.addDeviceToList(view);
				display.refresh();
			}
				
		}
		
		display.setVisible(true);
	}

}
