package MDS.GUI.Utilities;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;

/**
 * The program's frames: they listen to their own window events, so a subclass overrides
 * windowClosing to act when the user closes it.
 */
public class MDSJFrame extends JFrame implements WindowListener {

	public MDSJFrame() {
		this("");
	}

	public MDSJFrame(String title) {
		super(title);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// The frame is its own listener. Its windowClosing cannot stop the close, because the
		// frame is disposed after the listeners run.
		addWindowListener(this);
	}

	public void windowOpened(WindowEvent e) {
	}

	public void windowClosing(WindowEvent e) {
	}

	public void windowClosed(WindowEvent e) {
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowActivated(WindowEvent e) {
	}

	public void windowDeactivated(WindowEvent e) {
	}
}
