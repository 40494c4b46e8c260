/*
 * Node menu for transparent node types, with reboot, event log, web server and telnet disabled.
 */
package MDS.GUI.Menus;

import MDS.GUI.Maps.MapUI;

public class TransparentNodeMenu extends NodeMenu
{
	public TransparentNodeMenu(MapUI m)
	{
		super(m);
	}
	
	public void removeUnavailableOptions()
	{
		reboot.setEnabled(false);
		eventLog.setEnabled(false);
		webServer.setEnabled(false);
		telnet.setEnabled(false);
	}
}
