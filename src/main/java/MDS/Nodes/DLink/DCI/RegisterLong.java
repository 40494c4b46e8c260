package MDS.Nodes.DLink.DCI;

/**
 * A register from 128 to 32767: four hex digits with the top bit set.
 */
public class RegisterLong extends Register {

	public RegisterLong(int register) {
		value = register;
	}

	public int getNumOfBytes() {
		return 4;
	}

	public byte[] getValueByteArray() {
		// The marker bit makes the first digit 8 or more, so 200 goes out as 0x80C8.
		return HexField.hex(value | 0x8000, 4).getBytes();
	}
}
