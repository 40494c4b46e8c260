package MDS.Nodes;

import MDS.Nodes.DLink.DCI.Message;

/**
 * A poll for a DCI to send on its link.
 */
public class PollRequestDLink {

	/**
	 * 0 means every unit, so 0 never names a single unit.
	 */
	private int nUnitAddress;

	private Message message;

	/**
	 * @param unitAddress the unit polled, 0 when the message is for every unit
	 */
	public PollRequestDLink(int unitAddress, Message message) {
		this.nUnitAddress = unitAddress;
		this.message = message;
	}

	public int getUnitAddress() {
		return nUnitAddress;
	}

	public Message getMessage() {
		return message;
	}
}
