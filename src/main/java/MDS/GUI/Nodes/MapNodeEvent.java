/*
 * Carries a change notice: the MapNodeModel it concerns and a command string, with command names
 * such as RSSI, ICON, NAME and trap and poll start and stop.
 */
package MDS.GUI.Nodes;

public class MapNodeEvent {

	MapNodeModel source;
	String command;

	public static final String RSSI = "RSSI";
	public static final String ICON = "ICON";
	public static final String NAME = "NAME";
	public static final String ADDR = "ADDR";
	public static final String START_TRAP = "START_TRAP";
	public static final String STOP_TRAP = "STOP_TRAP";
	public static final String START_POLL = "START_POLL";
	public static final String STOP_POLL = "STOP_POLL";

	public MapNodeEvent(MapNodeModel src, String comm){
		source = src;
		command = comm;
	}
}
