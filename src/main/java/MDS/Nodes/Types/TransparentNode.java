package MDS.Nodes.Types;

import MDS.Exceptions.MDSException;
import MDS.Nodes.DLink.DCI.Data;
import MDS.Nodes.DLink.DCI.Message;
import MDS.Nodes.DLink.DCI.ResponseMessage;
import MDS.Nodes.DLink.DCI.ResponseSuccessActiveMessage;
import MDS.Nodes.DLinkInterface;
import MDS.Nodes.DataValue;
import MDS.Nodes.DataValueBitSet;
import MDS.Nodes.DataValueBoolean;
import MDS.Nodes.DataValueIP;
import MDS.Nodes.DataValueInteger;
import MDS.Nodes.DataValueSpecialFunctionBuffer;
import MDS.Nodes.DataValueSplitDouble;
import MDS.Nodes.DataValueSplitInt;
import MDS.Nodes.DataValueString;
import MDS.Nodes.DataValueUnsignedInteger;
import MDS.Nodes.DefinitionFactory;
import MDS.Nodes.HardwareProperties;
import MDS.Nodes.HardwarePropertiesDLink;
import MDS.Nodes.NodeMediator;
import MDS.Nodes.PerfStats;

import java.math.BigInteger;

/**
 * A radio reached through a DLink connection (DCI), known by its unit address: it is "t" and the
 * unit to the other colleagues. Its values are registers; the unit's answers come back through
 * the DCI, and an answer nobody waits for (a trending report) is reported as it comes.
 */
public class TransparentNode extends Node {

	private static final String TYPE = "Transparent";

	protected int nDCI;

	/**
	 * Made anew whenever DLink properties are taken.
	 */
	protected DLinkInterface dlink;

	public TransparentNode(String unit, int dciIndex) {
		this(unit, dciIndex, TYPE);
	}

	protected TransparentNode(String unit, int dciIndex, String type) {
		super(unit, type);
		HardwarePropertiesDLink props = new HardwarePropertiesDLink();
		props.dciIndex = dciIndex;
		// Goes through the override, which also makes the connection to the unit.
		setHardwareProperties(props);
	}

	public static String getType() {
		return TYPE;
	}

	public static void registerMIBS() {
		DefinitionFactory.assignMib(TYPE, DefinitionFactory.getModule("Transparent"));
	}

	/**
	 * The text with zeros in front, to the given length.
	 */
	public static String addLeadingZeros(int length, String text) {
		StringBuffer padded = new StringBuffer(text);
		while (padded.length() < length) {
			// e.g. (4, "1F") gives "001F"; text already as long or longer is left as it is.
			padded.insert(0, '0');
		}
		return padded.toString();
	}

	public String getColleagueID() {
		// e.g. unit 12 is "t12" to the mediator; sAddress keeps the unit alone.
		return "t" + sAddress;
	}

	/**
	 * Takes the DLink connection the radio sits behind; other properties do not reach it.
	 */
	protected void setHardwareProperties(HardwareProperties props) {
		// Other properties are ignored, so editing cannot switch this node to SNMP.
		if (props instanceof HardwarePropertiesDLink) {
			hardwareProperties = props;
			nDCI = ((HardwarePropertiesDLink) props).dciIndex;
			dlink = new DLinkInterface(sAddress, nDCI);
		}
	}

	protected String readValue(DataValue definition) {
		String hex = dlink.getValue(definition.getIdentifier());
		return hex == null ? null : decode(definition, new Data(hex));
	}

	protected void writeValue(DataValue definition, String[] params) {
		dlink.putValue(definition.getIdentifier(), encode(definition, params));
	}

	protected boolean reachable() {
		return dlink.ping();
	}

	/**
	 * The text a kind of value takes, from the data of its register.
	 */
	static String decode(DataValue definition, Data data) {
		if (definition instanceof DataValueString) {
			return data.getDataString();
		} else if (definition instanceof DataValueIP) {
			// A leading 1 keeps leading zero octets that BigInteger would drop; octet 0 is that 1.
			// e.g. "C0A80001" becomes 1C0A80001, read as 192.168.0.1.
			byte[] octets = new BigInteger("1" + data, 16).toByteArray();
			return (octets[1] & 0xFF) + "." + (octets[2] & 0xFF) + "." + (octets[3] & 0xFF) + "." + (octets[4] & 0xFF);
		} else if (definition instanceof DataValueBitSet || definition instanceof DataValueSplitInt) {
			return data.getDataBitString();
		} else if (definition instanceof DataValueUnsignedInteger) {
			// No bytes reads as 0; otherwise the hex reads as unsigned, e.g. "FFFF" is 65535, not
			// -1.
			return data.getDataNumOfBytes() == 0 ? "0" : new BigInteger(data.toString(), 16).toString();
		} else if (definition instanceof DataValueBoolean) {
			// Any nonzero reads as true, given as "1".
			return data.getDataInteger() != 0 ? "1" : "0";
		}
		// Other kinds read as a signed integer.
		return Integer.toString(data.getDataInteger());
	}

	/**
	 * The data of a register for the text the user gave each field: a number, or the name of
	 * one.
	 */
	static String encode(DataValue definition, String[] params) {
		// Checked before DataValueInteger; each field takes its own number of bytes, e.g. lengths
		// {1, 2} with "5" and "300" give "05012C".
		if (definition instanceof DataValueSplitInt) {
			DataValueSplitInt split = (DataValueSplitInt) definition;
			int[] lengths = split.getLengths();
			StringBuffer hex = new StringBuffer();
			int first = 0;
			if (definition instanceof DataValueSpecialFunctionBuffer) {
				// The command code leads the data and takes field 0, so params[0] fills field 1.
				hex.append(((DataValueSpecialFunctionBuffer) definition).getCommandCode());
				first = 1;
			}
			for (int i = first; i < lengths.length; i++) {
				// Fields with no parameter are sent as 0.
				String param = i - first < params.length ? params[i - first] : "0";
				// A field value's name is tried first, then a plain number.
				String number = split.getNumberByName(i, param);
				long value;
				if (number != null) {
					value = Long.parseLong(number);
				} else if (definition instanceof DataValueSplitDouble) {
					// e.g. "2.5" with a multiplier of 10 sends 25.
					value = Math.round(Double.parseDouble(param) * ((DataValueSplitDouble) definition).getMultiplyBy(i));
				} else {
					value = Long.parseLong(param);
				}
				// Lengths are in bytes, two hex digits each.
				hex.append(hex(value, lengths[i] * 2));
			}
			return hex.toString();
		} else if (definition instanceof DataValueInteger) {
			DataValueInteger integer = (DataValueInteger) definition;
			String number = integer.getNumberByName(params[0]);
			long value = Long.parseLong(number != null ? number : params[0]);
			// A length of 0 or less sends one byte.
			return hex(value, integer.getLength() > 0 ? integer.getLength() * 2 : 2);
		} else if (definition instanceof DataValueBoolean) {
			return params[0].equals("1") || params[0].equalsIgnoreCase("true") ? "01" : "00";
		} else if (definition instanceof DataValueString) {
			StringBuffer hex = new StringBuffer();
			for (char c : params[0].toCharArray()) {
				// One byte per character; a character above 0xFF keeps only its low byte.
				hex.append(hex(c, 2));
			}
			return hex.toString();
		} else if (definition instanceof DataValueIP) {
			StringBuffer hex = new StringBuffer();
			for (String octet : params[0].split("\\.")) {
				hex.append(hex(Integer.parseInt(octet), 2));
			}
			return hex.toString();
		} else if (definition instanceof DataValueBitSet) {
			// One hex digit per four bits, rounded up, e.g. "101" gives "5".
			return hex(new BigInteger(params[0], 2).longValue(), (params[0].length() + 3) / 4);
		}
		return params[0];
	}

	/**
	 * A number in two's complement as a given count of hex digits.
	 */
	private static String hex(long value, int digits) {
		String hex = Long.toHexString(value).toUpperCase();
		// Too long is cut to its low digits, which keeps two's complement, e.g. -1 in 2 digits is
		// "FF".
		return hex.length() > digits ? hex.substring(hex.length() - digits) : addLeadingZeros(digits, hex);
	}

	/**
	 * Answers from the unit: one waited for goes to the request; any other is kept and
	 * reported.
	 */
	public Object receiveFromNodeMediator(Object message) throws MDSException {
		if (message instanceof ResponseSuccessActiveMessage) {
			ResponseSuccessActiveMessage response = (ResponseSuccessActiveMessage) message;
			// An answer the connection waits for goes to that request; only the others are
			// reported.
			if (!dlink.messageReceived(response)) {
				report(response);
			}
			return null;
		}
		// Anything else is handled as for any node.
		return super.receiveFromNodeMediator(message);
	}

	private void report(ResponseSuccessActiveMessage response) {
		// Registers are matched as the text of their number against the definitions' identifiers.
		String register = Integer.toString(response.getRegister());
		DataValue[] definitions = DefinitionFactory.getAllDataDefinitions(sDeviceType);
		for (int i = 0; i < definitions.length; i++) {
			if (register.equals(definitions[i].getIdentifier())) {
				String name = definitions[i].getName();
				valuesCollection.put(name, decode(definitions[i], response.getData()));
				PerfStats stats = new PerfStats(getColleagueID());
				stats.addStat(name, ((DataValue) valuesCollection.getValue(name)).toDisplayString());
				NodeMediator.send("Network", stats);
				// The first definition of the register is taken; an unknown register is dropped
				// without a report.
				return;
			}
		}
	}
}
