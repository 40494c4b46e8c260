package MDS.Traps;

/**
 * A request to the trap manager. Command 1 asks for the names of the traps it knows.
 */
public class TrapCommand {

	public static final int GET_TRAP_NAMES = 1;

	public int nCommand;

	public TrapCommand(int command) {
		nCommand = command;
	}

	public String getCommand() {
		// Any other number reads UNKNOWN; TrapManager answers such commands with null.
		return nCommand == GET_TRAP_NAMES ? "GET_TRAP_NAMES" : "UNKNOWN";
	}
}
