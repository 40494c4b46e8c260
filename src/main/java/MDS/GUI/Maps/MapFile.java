/*
 * Serializable holder pairing an array of node views with an array of map links.
 */
package MDS.GUI.Maps;

import MDS.GUI.Links.UIMapLink;
import MDS.GUI.Nodes.MapNodeView;

import java.io.Serializable;

public class MapFile implements Serializable
{
	static final long serialVersionUID = 437255166785916176L;
	MapNodeView[] nodeList;
	UIMapLink[] linkList;
}
