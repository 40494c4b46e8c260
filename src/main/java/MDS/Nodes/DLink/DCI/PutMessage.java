package MDS.Nodes.DLink.DCI;

/**
 * Writes a register of a unit: active (P) when the unit answers with the new value, passive (p)
 * when it does not, broadcast (B) to every unit, which do not answer.
 */
public class PutMessage extends Message {

	boolean active;

	Register reg;

	Data data;

	PutMessage(boolean active, UnitAddress addr, Register reg, Data data) {
		this.active = active;
		this.addr = addr;
		this.reg = reg;
		this.data = data;
	}

	public int getRegister() {
		return reg.getValue();
	}

	public Data getData() {
		return data;
	}

	protected char getType() {
		// The broadcast address overrides the active flag, so a PUT to FE00 always reports B.
		return addr.getValue() == UnitAddress.BROADCAST ? 'B' : active ? 'P' : 'p';
	}

	protected String getBody() {
		// Register digits, then data, in the order createMessage reads them back from position 7.
		return new String(reg.getValueByteArray()) + data;
	}
}
