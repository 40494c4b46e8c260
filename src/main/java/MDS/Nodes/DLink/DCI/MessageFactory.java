/*
 * Builds outgoing DLink messages from plain numbers and hex text, and turns received frames back
 * into message objects. The create methods share unit(), which maps -1 to the attached unit's
 * address, and data(), which checks and pads hex data. createMessage reads fixed positions: the
 * type letter at 0, the length at 1 to 2, the address at 3 to 6, then the register or event code
 * from 7, and the data after it.
 */
package MDS.Nodes.DLink.DCI;

import MDS.Exceptions.MDSException;

/**
 * Makes DLink messages, and reads them from the bytes of the wire.
 */
public class MessageFactory {

	/**
	 * A GET of a register of a unit; address -1 is the unit the link is attached to.
	 */
	public static Message createGetMessage(int addr, int reg) throws MDSException {
		return new GetMessage(unit(addr), Register.createRegister(reg));
	}

	public static Message createPutMessage(boolean active, int addr, int reg, String hex) throws MDSException {
		return new PutMessage(active, unit(addr), Register.createRegister(reg), data(hex));
	}

	/**
	 * A PUT to every unit.
	 */
	public static Message createBroadcastPutMessage(int reg, String hex) throws MDSException {
		return new PutMessage(false, UnitAddress.getBroadcastAddress(), Register.createRegister(reg), data(hex));
	}

	public static Message createSignalMessage(boolean active, int addr, int event, String hex) throws MDSException {
		return new SignalMessage(active, unit(addr), new EventCode(event), data(hex));
	}

	private static UnitAddress unit(int addr) throws MDSException {
		// -1 gives FEFF; any other value outside 0 to FFFF makes UnitAddress throw.
		return addr == -1 ? UnitAddress.getThisUnitAddress() : new UnitAddress(addr);
	}

	/**
	 * Data from hex digits, padded to whole octets.
	 */
	private static Data data(String hex) throws MDSException {
		String digits = hex.trim();
		if (!digits.matches("[0-9A-Fa-f]*")) {
			throw new MDSException("Data is not hex: " + hex);
		}
		// An odd count of digits gets a leading zero, so "ABC" becomes "0ABC", two whole octets.
		return new Data(digits.length() % 2 == 1 ? "0" + digits : digits);
	}

	/**
	 * Reads a message from the wire, with or without its line feed.
	 */
	public static Message createMessage(byte[] bytes) throws MDSException {
		String frame = new String(bytes).trim();
		// Seven characters hold the type, length and address, which every frame needs before its
		// register or event code.
		if (frame.length() < 7) {
			throw new MDSException("Message too short: " + frame);
		}
		byte[] text = frame.getBytes();
		try {
			char type = frame.charAt(0);
			if (type == 'R') {
				ResponseSuccessActiveMessage msg = new ResponseSuccessActiveMessage();
				msg.setValueLength(parseByteArray(text, 1, 2));
				msg.setUnitAddress(parseByteArray(text, 3, 4));
				// A first register digit of 8 or more means a four-digit register, so the data
				// starts at 11 instead of 9.
				int regLength = Register.isLong(parseByteArray(text, 7, 1)) ? 4 : 2;
				msg.setRegister(parseByteArray(text, 7, regLength));
				// For example, length "05" gives 10 digits; minus 4 for the address and 2 for a
				// short register leaves 4 data digits.
				msg.setData(parseByteArray(text, 7 + regLength, msg.getValueDataLength()));
				return msg;
			}
			UnitAddress addr = new UnitAddress(0);
			addr.setValue(parseByteArray(text, 3, 4));
			if (type == 'S' || type == 's') {
				EventCode event = new EventCode(1);
				event.setValue(parseByteArray(text, 7, 2));
				return new SignalMessage(type == 'S', addr, event, new Data(frame.substring(9)));
			}
			int regLength = Register.isLong(parseByteArray(text, 7, 1)) ? 4 : 2;
			Register reg = Register.createRegister(parseByteArray(text, 7, regLength));
			if (type == 'G') {
				return new GetMessage(addr, reg);
			} else if (type == 'P' || type == 'p' || type == 'B') {
				return new PutMessage(type == 'P', addr, reg, new Data(frame.substring(7 + regLength)));
			}
		} catch (RuntimeException ex) {
			throw new MDSException("Bad message: " + frame);
		}
		throw new MDSException("Unknown message: " + frame);
	}

	/**
	 * A part of a byte array.
	 */
	public static byte[] parseByteArray(byte[] src, int offset, int length) {
		byte[] part = new byte[length];
		System.arraycopy(src, offset, part, 0, length);
		return part;
	}
}
