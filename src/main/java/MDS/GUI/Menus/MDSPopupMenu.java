/*
 * Base popup menu whose first entry is a label with the menu's title.
 */
package MDS.GUI.Menus;

import javax.swing.JLabel;
import javax.swing.JPopupMenu;

public class MDSPopupMenu extends JPopupMenu
{
	JLabel menuLabel;
	
	
	public MDSPopupMenu(String name)
	{
		menuLabel = new JLabel(name);
		add(menuLabel);
	}
}
