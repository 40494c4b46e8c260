package MDS.GUI.Nodes;

import java.awt.Point;
import java.io.Serializable;

/**
 * What a map file keeps of a node: which node it is and where it stands on the map.
 */
public class MapNodeViewProperties implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * This is the same key as the node's MapNodeModelProperties.deviceIdentifier.
	 */
	public String deviceIdentifier;

	public Point mapLocation;
}
