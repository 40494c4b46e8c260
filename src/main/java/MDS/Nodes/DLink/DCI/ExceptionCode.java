package MDS.Nodes.DLink.DCI;

import MDS.Exceptions.MDSException;

/**
 * Why a radio refused a request: 1 to 7, two digits on the wire.
 */
public class ExceptionCode extends HexField {

	public ExceptionCode(int code) throws MDSException {
		// Throws MDSException for any code outside 1 to 7.
		setValue(code);
	}

	public int getNumOfBytes() {
		return 2;
	}

	protected int getMin() {
		return 1;
	}

	protected int getMax() {
		return 7;
	}
}
