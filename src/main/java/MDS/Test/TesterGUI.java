package MDS.Test;

import MDS.GUI.Utilities.MDSJFrame;

import java.awt.GridLayout;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The window of the simulated back end: what it sent and received, and the questions it asks
 * the user in place of the radios.
 */
public class TesterGUI extends MDSJFrame {

	private final JTextArea sent = new JTextArea("Sent\n");

	private final JTextArea received = new JTextArea("Received\n");

	public TesterGUI(Tester tester) {
		super("MDS NETview Back End Tester");
		// Two columns side by side: sent on the left, received on the right.
		getContentPane().setLayout(new GridLayout(1, 2));
		getContentPane().add(new JScrollPane(sent));
		getContentPane().add(new JScrollPane(received));
		setSize(700, 300);
		// The window shows as soon as it is built.
		setVisible(true);
	}

	public void addToSent(String text) {
		sent.append(text + "\n");
	}

	public void addToReceived(String text) {
		received.append(text + "\n");
	}

	/**
	 * Asks the user to answer for a radio by choosing one of the choices.
	 */
	public String askForRadioResponse(String title, String address, String[] choices) {
		// Returns null when the user cancels; with an empty choices array there is no default
		// selection.
		return (String) JOptionPane.showInputDialog(this, title + " of the radio at " + address + ":", title,
				JOptionPane.QUESTION_MESSAGE, null, choices, choices.length > 0 ? choices[0] : null);
	}

	/**
	 * Asks the user for the value a radio reads for a parameter.
	 */
	public static String askForRadioResponse(String param, String address) {
		// Has no parent window. Returns null on cancel, otherwise the typed text, which may be
		// empty.
		return JOptionPane.showInputDialog(null, param + " of the radio at " + address + ":", param,
				JOptionPane.QUESTION_MESSAGE);
	}
}
