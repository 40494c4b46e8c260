package MDS.GUI.Menus.Listeners.MessageUI;

import MDS.GUI.MessageWindow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The File menu of the message history window: Save, Save As, Print and Close go to the window.
 */
public class MessageHistoryMenuListener implements ActionListener {

	private final MessageWindow window;

	public MessageHistoryMenuListener(MessageWindow window) {
		this.window = window;
	}

	/**
	 * Every menu action goes to the window unchanged, and the window decides by its command.
	 */
	public void actionPerformed(ActionEvent e) {
		window.actionPerformed(e);
	}
}
