package MDS.Nodes.DLink.DCI;

/**
 * A unit's answer about one of its registers.
 */
public abstract class ResponseMessage extends Message {

	Register reg;

	public int getRegister() {
		return reg.getValue();
	}

	/**
	 * Every answer type built on this class reports true.
	 */
	public boolean isResponseMessage() {
		return true;
	}
}
