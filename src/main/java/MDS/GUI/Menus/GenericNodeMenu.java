/*
 * Node menu for generic node types; the base constructor's hook greys out event log and reboot.
 */
package MDS.GUI.Menus;

import MDS.GUI.Maps.MapUI;

public class GenericNodeMenu extends NodeMenu
{
		public GenericNodeMenu(MapUI m)
		{
			super(m);
		}
		
		protected void removeUnavailableOptions()
		{
			eventLog.setEnabled(false);
			reboot.setEnabled(false);
		}
}
