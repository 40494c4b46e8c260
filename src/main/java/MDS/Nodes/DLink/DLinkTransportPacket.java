package MDS.Nodes.DLink;

/**
 * What passes between a DCI and its link: a DLink message, or a request about the link itself
 * (its mode, a switch of mode, a self discovery of units), with how long to wait for an answer
 * and how often to try again.
 */
public class DLinkTransportPacket {

	/**
	 * The send thread puts a different leading letter on the wire for each kind except DLINK.
	 */
	public static final int DLINK = 0;
	public static final int GET_MODE = 1;
	public static final int SWITCH_MODE = 2;
	public static final int SELF_DISCOVERY = 3;

	private int kind;

	private byte[] message;

	private int timeout;

	private int retry;

	/**
	 * For a mode switch, message holds the mode letter; for a self discovery, the first and last
	 * unit addresses. Timeout and retry only matter when an answer is awaited.
	 */
	public DLinkTransportPacket(int kind, byte[] message, int timeout, int retry) {
		this.kind = kind;
		this.message = message;
		this.timeout = timeout;
		this.retry = retry;
	}

	public boolean isDLinkMessage() {
		return kind == DLINK;
	}

	public boolean isGetModeMessage() {
		return kind == GET_MODE;
	}

	public boolean isSwitchModeMessage() {
		return kind == SWITCH_MODE;
	}

	public boolean isSelfDiscoveryMessage() {
		return kind == SELF_DISCOVERY;
	}

	public byte[] getMessage() {
		return message;
	}

	/**
	 * Milliseconds to wait for the answer.
	 */
	public int getTimeout() {
		return timeout;
	}

	/**
	 * How many more times to send when no answer comes.
	 */
	public int getRetry() {
		// Zero sends once; 2 sends up to three times.
		return retry;
	}
}
