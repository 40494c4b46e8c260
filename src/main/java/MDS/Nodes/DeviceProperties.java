package MDS.Nodes;

import java.io.Serializable;

/**
 * What the nodes file keeps of a device: a node's properties or the properties of a DLink
 * connection (DCI).
 */
public abstract class DeviceProperties implements Serializable {

	/**
	 * Subclasses are written with Java serialization; each keeps serialVersionUID 1.
	 */
	private static final long serialVersionUID = 1L;
}
