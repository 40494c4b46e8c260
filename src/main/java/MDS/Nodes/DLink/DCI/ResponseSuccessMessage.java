package MDS.Nodes.DLink.DCI;

import MDS.Exceptions.MDSException;

/**
 * A unit's answer that gives the value of a register. It is read from the wire field by field.
 */
public abstract class ResponseSuccessMessage extends ResponseMessage {

	Length len;

	Data data = new Data("");

	public void setValueLength(byte[] hex) throws MDSException {
		len = new Length(0);
		len.setValue(hex);
	}

	public void setUnitAddress(byte[] hex) throws MDSException {
		addr = new UnitAddress(0);
		addr.setValue(hex);
	}

	/**
	 * The long marker is stripped here, so getRegister gives the plain register number.
	 */
	public void setRegister(byte[] hex) throws MDSException {
		reg = Register.createRegister(hex);
	}

	public void setData(byte[] hex) {
		data = new Data(new String(hex));
	}

	/**
	 * The hex digits after the length: unit address, register and data.
	 */
	public int getValueHeaderLength() {
		return len.getValue();
	}

	/**
	 * The hex digits of the data.
	 */
	public int getValueDataLength() {
		// Needs len, addr and reg to be set first, as createMessage does. For example, 12 less 4
		// address digits and 4 long-register digits leaves 4.
		return len.getValue() - addr.getNumOfBytes() - reg.getNumOfBytes();
	}

	protected String getBody() {
		return new String(reg.getValueByteArray()) + data;
	}
}
