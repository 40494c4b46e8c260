/*
 * Shows one colour button per entry of the options model's colour array and one check box per trap
 * name, and edits the model in place. loadModel in the constructor makes this model the one
 * getTrapColor and isShown read, so edits apply to the trap windows at once. OK saves the model to
 * the trap options file. Cancel loads a fresh model from the file, which makes the saved options
 * current again and drops the edits.
 */
package MDS.GUI.TrapDisplay;

import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.WindowManager;
import MDS.Traps.MDSTrapInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Lets the user choose the colour of each trap severity and which traps the trap window lists.
 */
public class TrapDisplayOptionsView extends MDSJFrame {

	private final TrapDisplayOptionsModel model = new TrapDisplayOptionsModel();

	public TrapDisplayOptionsView() {
		super("Trap Display Options");
		model.loadModel();
	}

	public void createAndShowGUI() {
		JPanel colors = new JPanel(new GridLayout(0, 1, 2, 2));
		colors.setBorder(BorderFactory.createTitledBorder("Severity colours"));
		for (int i = 0; i < model.colors.length; i++) {
			final int index = i;
			// The model holds seven colours: indices 0 to 5 take their severity names, and index
			// 6, the colour used for clear traps, is labelled CLEAR.
			final JButton button = new JButton(i < 6 ? MDSTrapInfo.getSeverity(i) : "CLEAR");
			button.setForeground(model.colors[i]);
			button.addActionListener(e -> {
				Color chosen = JColorChooser.showDialog(this, button.getText(), model.colors[index]);
				if (chosen != null) {
					model.colors[index] = chosen;
					button.setForeground(chosen);
				}
			});
			colors.add(button);
		}
		JPanel traps = new JPanel(new GridLayout(0, 1));
		// The LinkedHashMap keeps its order: names from the trap definitions come first, then any
		// names only found in the saved file, because putAll adds new keys at the end.
		for (final Map.Entry<String, Boolean> entry : model.shown.entrySet()) {
			final JCheckBox box = new JCheckBox(entry.getKey(), entry.getValue().booleanValue());
			// setValue writes through the entry into the model's map, so the box changes the shown
			// option directly.
			box.addActionListener(e -> entry.setValue(Boolean.valueOf(box.isSelected())));
			traps.add(box);
		}
		JScrollPane trapList = new JScrollPane(traps);
		trapList.setBorder(BorderFactory.createTitledBorder("Traps listed"));
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> {
			model.saveModel();
			dispose();
		});
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> {
			// A new model's loadModel reads the file and makes itself current, replacing this
			// edited model in what the trap windows read.
			new TrapDisplayOptionsModel().loadModel();
			dispose();
		});
		JPanel buttons = new JPanel();
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().add(colors, BorderLayout.WEST);
		getContentPane().add(trapList, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		WindowManager.center(this, 480, 360);
		setVisible(true);
	}
}
