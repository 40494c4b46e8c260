package MDS.GUI;

/**
 * A message for the user interface: an error, the start or end of a poll, or a text to show.
 */
public class GUIMessage {

	// Commands
	public static final int ERROR = 0;
	public static final int POLL = 1;
	public static final int POLLCOMPLETE = 2;
	public static final int ADDTEXT = 3;

	// Poll types
	public static final int NONE = 0;
	/**
	 * Poll types go in pollType and commands in command. NONE and ERROR are both 0, so the field
	 * says which is meant.
	 */
	public static final int AVAILABILITY = 1;
	public static final int CONNECTIVITY = 2;
	public static final int PERFORMANCE = 3;

	public String from;

	public Integer command;

	public Integer pollType;

	public Object message;

	public GUIMessage(String from, Integer command, Integer pollType, Object message) {
		this.from = from;
		this.command = command;
		this.pollType = pollType;
		this.message = message;
	}
}
