package MDS.GUI.Nodes;

import java.awt.Point;
import java.io.File;
import java.io.Serializable;

/**
 * Defines the necessary properties for creating a map node
 *
 */
public class MapNodeProperties implements Serializable{
	/**
	 * Changing the fields without keeping this value breaks reading previously serialized
	 * properties.
	 */
	static final long serialVersionUID = -5569220454087127464L;

    /**
	 * The user chosen (or auto chosen) name that is displayed in the UI
	 */
	public String displayName;
	
	/**
	 * The unique identifier of the device
	 */
	public String deviceIdentifier;
	
	/**
	 * The device address, an IP address or a MAC address
	 */
	public String deviceAddress;
	/**
	 * The user chosen device, the type will determine the icon used with it
	 * @see ImageContainer
	 */
	public String deviceType;
	/**
	 * The location of the node on a layer
	 */
	public Point mapLocation;
	/**
	 * the location of the custom image on the user's filesystem
	 */
	public File customIcon;
	
	/**
	 * the layer the node is located on
	 */
	public String mapLayer;

	/**
	 * Strings start empty rather than null and the location at 0,0; no custom icon means the
	 * type's default icon is used.
	 */
	public MapNodeProperties(){
		displayName = "";
		deviceAddress = "";
		deviceIdentifier = "";
		deviceType = "";
		mapLocation = new Point();
		customIcon = null;
		mapLayer = "";
	}
}
