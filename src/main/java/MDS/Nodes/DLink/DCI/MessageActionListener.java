package MDS.Nodes.DLink.DCI;

/**
 * Told of every message a DCI receives.
 */
public abstract class MessageActionListener {

	/**
	 * Does nothing by default; a subclass overrides it to act on each message the DCI receives.
	 */
	public void performAction(Message msg) {
	}
}
