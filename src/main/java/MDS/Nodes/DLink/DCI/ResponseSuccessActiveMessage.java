package MDS.Nodes.DLink.DCI;

/**
 * The answer to an active request: the register and its value (type R).
 */
public class ResponseSuccessActiveMessage extends ResponseSuccessMessage {

	/**
	 * Empty on purpose: createMessage fills each field from the wire, in order.
	 */
	public ResponseSuccessActiveMessage() {
	}

	public Data getData() {
		return data;
	}

	protected char getType() {
		return 'R';
	}
}
