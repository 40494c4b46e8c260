/*
 * Node menu for unauthorized nodes; the base constructor's hook disables event log, reboot,
 * polling and property editing.
 */
package MDS.GUI.Menus;

import MDS.GUI.Maps.MapUI;

public class UnauthorizedNodeMenu extends NodeMenu
{
	public UnauthorizedNodeMenu(MapUI m)
	{
		super(m);
	}
	
	@Override 
	protected void removeUnavailableOptions()
	{
		eventLog.setEnabled(false);
		reboot.setEnabled(false);
		pollNode.setEnabled(false);
		attributes.setEnabled(false);
	}
}
