/*
 * Lets the user set the map's grid cell width, height and color in a small frame and applies them
 * to the map on OK. Although it extends JGoGridView, the MapUI constructor builds a separate
 * MDSJFrame. It fills two text fields and a color button from the map's current attributes, and
 * acts as the listener for every button, routing clicks by action command. The chosen color is
 * kept in a field until OK, when it is passed to the map with the parsed sizes; Cancel closes the
 * frame without calling setGrid.
 */
package MDS.GUI.Maps;

import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.WindowManager;

import com.nwoods.jgo.JGoGridView;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class GridView extends JGoGridView implements ActionListener{
	
	
	private MDSJFrame frame;
	private JPanel entirePanel;
	private JPanel southPanel;
	private JButton okButton; 
	private JButton closeButton; 
	private JButton gridColor;
	private JPanel centerPanel;
	private MapUI myMap;
	private JTextField height_text;
	private JTextField width_text;
	private WindowManager myWindowManager;
	
	/**
	 * Builds no window: frame and panels stay null, so createAndShowGUI and the button handling
	 * only work on instances made with a MapUI.
	 */
	public GridView(){
		try {
			jbInit();
		}catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Color held for the grid between using the chooser and pressing OK; it is replaced by the
	 * map's current grid color when the center panel is built.
	 */
	private Color color = Color.BLACK;
	public GridView(MapUI map)	{
		
		frame = new MDSJFrame("Configure Grid");
		southPanel = new JPanel();
		centerPanel = new JPanel();
		entirePanel = new JPanel();	
		myMap = map;
		createAndShowGUI();
	}
	public void createAndShowGUI() {
			
		 this.createCenterPanel();
		 this.createSouthPanel();
		 entirePanel.setLayout(new BorderLayout());
		 entirePanel.add(centerPanel, BorderLayout.CENTER);
		 entirePanel.add(southPanel, BorderLayout.SOUTH);
		 frame.getRootPane().setDefaultButton(okButton);
		 frame.getContentPane().add(entirePanel);
		 frame.setResizable(false);
		 frame.setMinimumSize(new Dimension(200,300)); 
		 frame.setMaximumSize(new Dimension(400,400)); 
		 frame.setPreferredSize(new Dimension(250,180));
		 myWindowManager.center(frame,250,180);  
		 frame.pack(); 
		 frame.setVisible(true);
	}
	
	private void createCenterPanel(){
		
		centerPanel.setLayout(new GridBagLayout());
		JLabel height = new JLabel("Height:");
		JLabel width = new JLabel("Width:");
		JLabel pixelsH = new JLabel("pixels");
		JLabel pixelsW = new JLabel("pixels");
		JLabel colorlbl = new JLabel("Color:");
		
		// The text fields start with the map's current grid sizes: height reads mapGridY and width
		// reads mapGridX.
		height_text = new JTextField(""+myMap.mapAttributes.mapGridY);
		myWindowManager.setTextBoxSize(height_text);
		width_text = new JTextField(""+myMap.mapAttributes.mapGridX);
		myWindowManager.setTextBoxSize(width_text);
		color = myMap.mapAttributes.mapGridColor;
		gridColor = new JButton();
		gridColor.setBorder(BorderFactory.createEtchedBorder());
		gridColor.setBackground(color);
		gridColor.setMinimumSize(new Dimension(133,7));
		gridColor.addActionListener(this); 
		gridColor.setActionCommand("Grid Color");
		
		
		centerPanel.add(width, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(20, 0, 0, 0), 0, 0));
		centerPanel.add(width_text, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(20, 0, 0, 0),0, 0));
		centerPanel.add(pixelsW, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(20, 0, 0, 0),0, 0));
		
		centerPanel.add(height, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
		centerPanel.add(height_text, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
		centerPanel.add(pixelsH, new GridBagConstraints(2, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
		
		centerPanel.add(colorlbl, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 0, 0,0),0, 0));
		// Internal padding of 18 pixels each way makes the color swatch button larger than its
		// empty content would be.
		centerPanel.add(gridColor, new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 18, 18));
		
	}
	
	private void createSouthPanel(){
		
		southPanel.setLayout(new GridBagLayout());
		closeButton = new JButton("Cancel");
		closeButton.addActionListener(this);
		closeButton.setActionCommand("Cancel");
		myWindowManager.setButtonSize(closeButton);
		okButton = new JButton("OK");
		okButton.addActionListener(this);
		okButton.setActionCommand("OK");
		myWindowManager.setButtonSize(okButton);
		southPanel.add(closeButton, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,GridBagConstraints.NONE, new Insets(15, 5, 15, 5),0, 0));
		// OK sits in column 1 and Cancel in column 2, so OK shows to the left even though Cancel
		// is added first.
		southPanel.add(okButton, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,GridBagConstraints.NONE, new Insets(15, 5, 15, 5), 0, 0));
		
	}
	
	public void actionPerformed(ActionEvent e) {
		// Each button set its own action command, and this chain dispatches on those strings
		// rather than on the source object.
		if("Cancel".equals(e.getActionCommand())){
			frame.setVisible(false);
			frame.dispose();
		}
		else if("OK".equals(e.getActionCommand())){
			try
			{
				// A width of "abc" or an empty field makes parseInt throw before setGrid runs, so
				// the map is unchanged and the catch shows an error with the frame still open.
				int gridHeight = Integer.parseInt(height_text.getText());
				int  gridWidth = Integer.parseInt(width_text.getText());
				// Arguments go height first, then width, then the color picked in the chooser or
				// the map's original one.
				myMap.setGrid(gridHeight,gridWidth,color);
				frame.dispose();
			}
			catch(Exception ex)
			{
				JOptionPane.showMessageDialog(null,"Invalid width and/or height parameters. Try again.", "Error Configuring Grid", JOptionPane.ERROR_MESSAGE);
			}
		}
		else if("Grid Color".equals(e.getActionCommand())){
			myWindowManager.getJColorChooser();
			// a cancelled chooser returns null; keep the previous color then
			Color chosen = JColorChooser.showDialog(this,"Grid Color",Color.black);
			if (chosen != null){
				// The chooser opens preset to black rather than the current grid color. A pick
				// only updates the field and the swatch here; it reaches the map when OK is
				// pressed.
				color = chosen;
				gridColor.setBackground(color);
			}
		}
	}
	
	private void jbInit() throws Exception {
	}
}
