package MDS.Nodes.DLink.DCI;

/**
 * A register from 0 to 127: two hex digits.
 */
public class RegisterShort extends Register {

	public RegisterShort(int register) {
		value = register;
	}

	public int getNumOfBytes() {
		return 2;
	}

	public byte[] getValueByteArray() {
		// Values here are at most 0x7F, so the first digit is under 8 and reads back as short.
		return HexField.hex(value, 2).getBytes();
	}
}
