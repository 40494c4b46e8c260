/*
 * Builds one instance of each node menu variant for a map up front and, on each right-click, picks
 * which one to show from the node type string.
 */
package MDS.GUI.Menus;

import MDS.GUI.Maps.MapUI;

import java.awt.Component;

public class NodeMenuFactory
{

	private NodeMenu nodeMenu;
	private GenericNodeMenu genericMenu;
	private TransparentNodeMenu transMenu;
	private UnauthorizedNodeMenu unAuthMenu;
	
	public NodeMenuFactory(MapUI m)
	{
		nodeMenu = new NodeMenu(m);
		genericMenu = new GenericNodeMenu(m);
		transMenu = new TransparentNodeMenu(m);
		unAuthMenu = new UnauthorizedNodeMenu(m);
	}
	
	public void showMenu(String nodeType, Component c, int x, int y)
	{
		boolean transparent = nodeType.equals("Transparent");
		transparent = (transparent || nodeType.contains("TransNet"));
		transparent = (transparent || nodeType.contains("x810"));
		transparent = (transparent || nodeType.equals("x710"));
		transparent = (transparent || nodeType.equals("x790"));
		// The unauthorized check runs first, so a type such as one containing both TransNet and
		// UnAuthorized gets the unauthorized menu; Generic and EntraNet Remote must match exactly.
		if (nodeType.contains("UnAuthorized"))
			unAuthMenu.show(c, x, y);
		else if (nodeType.equals("Generic"))
			genericMenu.show(c, x, y);
		else if (transparent || nodeType.equals("EntraNet Remote"))
			transMenu.show(c, x, y);
		else
			nodeMenu.show(c, x, y);
	}
}
