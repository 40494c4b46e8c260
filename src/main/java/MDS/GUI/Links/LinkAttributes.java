package MDS.GUI.Links;

import java.awt.Color;
import java.io.Serializable;

/**
 * What a map file keeps of a link: its name, the nodes it joins (their identifiers, or addresses),
 * its layer, colour, pen and whether it is drawn with right angles.
 */
public class LinkAttributes implements Serializable {

	/**
	 * Kept fixed so saved map files stay readable while the fields change compatibly.
	 */
	private static final long serialVersionUID = 1L;

	public String linkName;

	public String from;

	public String to;

	public String layer;

	public Color color;

	public int penType;

	public boolean rightAngles;
}
