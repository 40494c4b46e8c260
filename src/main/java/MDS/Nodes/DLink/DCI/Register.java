package MDS.Nodes.DLink.DCI;

import MDS.Exceptions.MDSException;

/**
 * A radio register number. Registers 0 to 127 take two hex digits; 128 to 32767 take four, with
 * the top bit set, so a register is long when its first digit is 8 or more.
 */
public abstract class Register {

	protected int value;

	public static Register createRegister(int register) throws MDSException {
		// 0x7FFF is the highest register, because the top bit of four digits marks a long
		// register.
		if (register < 0 || register > 0x7FFF) {
			throw new MDSException("Register out of range: " + register);
		}
		// For example, 127 stays short and 128 becomes long, going out with the top bit set as
		// 0x8080.
		return register <= 0x7F ? (Register) new RegisterShort(register) : new RegisterLong(register);
	}

	/**
	 * A register from its hex digits on the wire.
	 */
	public static Register createRegister(byte[] hex) throws MDSException {
		try {
			int number = Integer.parseInt(new String(hex), 16);
			// The marker bit is stripped before the range check, so "8080" reads back as register
			// 128 instead of being refused.
			return isLong(hex) ? createRegister(number & 0x7FFF) : createRegister(number);
		} catch (NumberFormatException ex) {
			throw new MDSException("Not a register: " + new String(hex));
		}
	}

	/**
	 * Whether the register that starts with this hex digit is a long one.
	 */
	public static boolean isLong(byte[] firstDigit) {
		// Only the first character is read; a non-hex character gives -1, which counts as short.
		return Character.digit((char) firstDigit[0], 16) >= 8;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int register) {
		value = register;
	}

	public abstract int getNumOfBytes();

	public abstract byte[] getValueByteArray();
}
