/*
 * Holds the map whose manager, frame and view the map menu listeners act on.
 */
package MDS.GUI.Menus.Listeners.MapUI;

import MDS.GUI.Maps.MapUI;
import MDS.GUI.Menus.Listeners.MDSMenuListener;

public abstract class MapsUIMenuListener extends MDSMenuListener{

	protected MapUI myMap;
	
	public MapsUIMenuListener(MapUI m) {
		myMap= m;
	}

}
