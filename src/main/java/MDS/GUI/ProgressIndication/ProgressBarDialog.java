package MDS.GUI.ProgressIndication;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;

import MDS.GUI.WindowManager;

/**
 * A small window that shows the progress of a long task: a title, a bar and the current step.
 */
public class ProgressBarDialog extends JWindow {

	private String title;

	private JProgressBar bar;

	private JLabel text;

	public ProgressBarDialog(String title) {
		this.title = title;
	}

	/**
	 * Must run before the other methods, which use the bar and label it makes.
	 */
	public void createAndShowGUI() {
		JPanel panel = new JPanel(new BorderLayout(5, 5));
		panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(),
				BorderFactory.createEmptyBorder(10, 10, 10, 10)));
		panel.add(new JLabel(title), BorderLayout.NORTH);
		// Values are percentages, 0 to 100.
		bar = new JProgressBar(0, 100);
		bar.setStringPainted(true);
		panel.add(bar, BorderLayout.CENTER);
		text = new JLabel(" ");
		panel.add(text, BorderLayout.SOUTH);
		getContentPane().add(panel);
		WindowManager.center(this, 300, 100);
		setVisible(true);
	}

	public void startProgressBar() {
		bar.setValue(0);
	}

	public void updateProgress(int percent, String step) {
		bar.setValue(percent);
		text.setText(step);
		// Paints at once, so the bar moves even while a long task keeps the event thread from
		// repainting.
		paintAll(getGraphics());
	}

	/**
	 * Ends the progress and hides the window.
	 */
	public void stopProgressBar() {
		bar.setValue(100);
		// The window is hidden, not disposed.
		setVisible(false);
	}
}
