package MDS.Nodes.DLink.DCI;

/**
 * Asks a unit for the value of a register (type G).
 */
public class GetMessage extends Message {

	Register reg;

	GetMessage(UnitAddress addr, Register reg) {
		this.addr = addr;
		this.reg = reg;
	}

	public int getRegister() {
		return reg.getValue();
	}

	public boolean isGetMessage() {
		return true;
	}

	protected char getType() {
		return 'G';
	}

	protected String getBody() {
		// The body is the register alone; a GET carries no data.
		return new String(reg.getValueByteArray());
	}
}
