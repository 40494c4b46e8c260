package MDS.GUI.Menus.Listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Base class for the menu listeners that perform menu actions.
 */
public abstract class MDSMenuListener implements ActionListener{

	/**
	 * Each subclass dispatches on the action command string, so menu item labels must match the
	 * strings compared in actionPerformed exactly.
	 */
	@Override
	public abstract void actionPerformed(ActionEvent e);

}
