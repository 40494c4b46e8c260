package MDS.Nodes.DLink.DCI;

import MDS.Exceptions.MDSException;

/**
 * A DLink message. On the wire it is ASCII: a type letter, the length (two hex digits: octets of
 * what follows up to the end), the unit address (four hex digits), the register or event code,
 * the data in hex, and a line feed.
 */
public abstract class Message {

	UnitAddress addr;

	/**
	 * The DCI the message came in through; null for one made here.
	 */
	String sDCI;

	/**
	 * The letter of the message's type on the wire.
	 */
	protected abstract char getType();

	/**
	 * The register or event code and the data, as hex digits.
	 */
	protected abstract String getBody();

	public byte[] getMessageByteArray() {
		String rest = new String(addr.getValueByteArray()) + getBody();
		// The length counts the octets of address and body, two hex digits each. Example: address
		// 0001 and body 0A are 6 digits, so the length is 03.
		return (getType() + HexField.hex(rest.length() / 2, 2) + rest + "\n").getBytes();
	}

	public int getUnitAddress() {
		return addr.getValue();
	}

	/**
	 * The name of the DCI the message came in through, or null.
	 */
	public String getDCI() {
		return sDCI;
	}

	public boolean isGetMessage() {
		return false;
	}

	public boolean isResponseMessage() {
		return false;
	}

	/**
	 * The message as one that the radio answers: a passive PUT or SIGNAL becomes active; any other
	 * message is returned as it is.
	 */
	public static Message toActiveMessage(Message msg) throws MDSException {
		// A passive PUT to the broadcast address stays passive.
		if (msg instanceof PutMessage && !((PutMessage) msg).active && msg.addr.getValue() != UnitAddress.BROADCAST) {
			PutMessage put = (PutMessage) msg;
			// A new message is built; the one passed in is not changed.
			return new PutMessage(true, put.addr, put.reg, put.data);
		} else if (msg instanceof SignalMessage && !((SignalMessage) msg).active) {
			SignalMessage signal = (SignalMessage) msg;
			return new SignalMessage(true, signal.addr, signal.event, signal.data);
		}
		return msg;
	}

	public String toString() {
		// Trimmed so the line feed does not show.
		return new String(getMessageByteArray()).trim();
	}
}
