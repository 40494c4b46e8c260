package MDS.Nodes;

/**
 * The special function buffer of a DLink radio: a one-octet command code followed by the
 * command's numbers. Writing it with the command code asks the radio to carry out the command
 * (set frequencies, reboot, ...).
 */
public class DataValueSpecialFunctionBuffer extends DataValueSplitDouble {

	private static final long serialVersionUID = 1L;

	private String commandCode;

	public DataValueSpecialFunctionBuffer(int[] octetWidths) {
		super(octetWidths);
	}

	/**
	 * The command, two hex digits ("01" to "05").
	 */
	public void setCommandCode(String commandCode) {
		this.commandCode = commandCode;
	}

	public String getCommandCode() {
		return commandCode;
	}

	public String getType() {
		return "Special Function Buffer";
	}

	public DataValue copy() {
		// The copy shares this value's octet widths array.
		return copy(new DataValueSpecialFunctionBuffer(lengths));
	}

	/**
	 * Sets the command code, then lets DataValueSplitDouble carry the divisors and everything
	 * above them.
	 */
	protected DataValue copy(DataValue dv) {
		((DataValueSpecialFunctionBuffer) dv).commandCode = commandCode;
		return super.copy(dv);
	}
}
