package MDS.GUI.Utilities;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JDialog;

/**
 * The program's dialogs. Unless told otherwise a dialog with an owner is modal, so its caller
 * reads the results once setVisible(true) returns.
 */
public class MDSJDialog extends JDialog {

	/**
	 * Without an owner the dialog is not modal.
	 */
	public MDSJDialog() {
		super();
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	public MDSJDialog(Frame owner, String title) {
		// Modal, so setVisible(true) blocks until the dialog closes.
		this(owner, title, true);
	}

	public MDSJDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		// Closing disposes the dialog; it is not just hidden.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	public MDSJDialog(Dialog owner, String title) {
		this(owner, title, true);
	}

	public MDSJDialog(Dialog owner, String title, boolean modal) {
		super(owner, title, modal);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}
}
