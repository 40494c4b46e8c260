package MDS.Nodes.DLink.DCI;

import MDS.Exceptions.MDSException;

/**
 * The event a SIGNAL message reports: 1 to 6, two digits on the wire.
 */
public class EventCode extends HexField {

	public EventCode(int code) throws MDSException {
		// Throws MDSException for any code outside 1 to 6.
		setValue(code);
	}

	public int getNumOfBytes() {
		return 2;
	}

	protected int getMin() {
		return 1;
	}

	protected int getMax() {
		return 6;
	}
}
