package MDS.GUI.Maps;

import MDS.GUI.Links.LinkAttributes;
import MDS.GUI.Nodes.MapNodeViewProperties;

import java.awt.Color;
import java.io.File;
import java.io.Serializable;

/**
 * What a map file holds: the map's name, notes, own file and background image, how it is shown,
 * where its nodes stand and the links between them.
 */
public class MapAttributes implements Serializable {

	/**
	 * Kept fixed so saved map files stay readable while the fields change compatibly.
	 */
	private static final long serialVersionUID = 1L;

	public String name;

	public String notes;

	public File file;

	public File backdrop;

	public boolean showAlarms;
	public boolean showLinkName;
	/**
	 * These initial values are a new map's defaults; the booleans not set here start false.
	 */
	public boolean showLinks = true;
	public boolean showLinkStatus;
	public boolean showMapDraggable = true;
	public boolean showMapGrid;
	public boolean showMapBackground = true;
	public boolean showNodeAddr = true;
	public boolean showNodeName = true;
	public boolean showNodePoll = true;
	public boolean showNodeRssi = true;
	public boolean snapToGrid;

	public Color mapGridColor = Color.GRAY;

	/**
	 * mapGridX and mapGridY are the grid's width and height; the grid dialog writes them.
	 */
	public int mapGridX = 50;

	public int mapGridY = 50;

	public MapNodeViewProperties[] nodes;

	public LinkAttributes[] links;
}
