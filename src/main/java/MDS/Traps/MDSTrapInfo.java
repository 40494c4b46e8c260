package MDS.Traps;

import java.io.Serializable;
import java.util.Vector;

/**
 * A trap as the program keeps it: where it came from, which trap it is (with the name,
 * description and severity of its definition) and its variable bindings. Severities run from 1
 * (informational) to 5 (critical); 10 and above clear a node's trap. TrapFactory also keeps the
 * trap definitions in this form.
 */
public class MDSTrapInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final int INFORMATIONAL = 1;
	public static final int WARNING = 2;
	public static final int MINOR = 3;
	public static final int MAJOR = 4;
	public static final int CRITICAL = 5;
	public static final int CLEAR = 10;

	/**
	 * Indexed by severity 0 to 5; CLEAR has no slot here and is handled on its own.
	 */
	private static final String[] SEVERITIES = { "UNKNOWN", "INFORMATIONAL", "WARNING", "MINOR", "MAJOR", "CRITICAL" };

	/** How sArriveTime is written. */
	public static final String ARRIVE_TIME_FORMAT = "MM/dd/yyyy hh:mm:ss a";

	/**
	 * The text fields start empty, so the printed forms show blanks rather than null until they
	 * are set.
	 */
	public String sArriveTime = "";
	public String sVersion = "";
	public String sSourceAddress = "";
	public String sAgentAddress = "";
	public String sEnterpriseOid = "";
	public String sGenericTrap = "";
	public String sSpecificTrap = "";
	public String sTrapName = "";
	public String sDescription = "";
	public String sSysUpTime = "";

	public int nPacketLength;
	public int nGenericTrap;
	public int nSpecificTrap;
	public int nTrapSev;

	/** The variable bindings, as MDSVarBind. */
	public Vector vVarBinds = new Vector();

	/**
	 * The name of a severity.
	 */
	public static String getSeverity(int severity) {
		// Any value of 10 or more reads CLEAR, so 12 gives "CLEAR", which maps back to 10.
		if (severity >= CLEAR) {
			return "CLEAR";
		}
		// Values 6 to 9 and negative values read UNKNOWN.
		return severity >= 0 && severity < SEVERITIES.length ? SEVERITIES[severity] : SEVERITIES[0];
	}

	/**
	 * The severity a name stands for; 0 when the name is unknown.
	 */
	public static int getSeverity(String name) {
		// Matching ignores case. Null and "UNKNOWN" both give 0, the same as an unknown name.
		if ("CLEAR".equalsIgnoreCase(name)) {
			return CLEAR;
		}
		for (int i = 0; i < SEVERITIES.length; i++) {
			if (SEVERITIES[i].equalsIgnoreCase(name)) {
				return i;
			}
		}
		return 0;
	}

	public String varBindsToString() {
		StringBuffer text = new StringBuffer();
		// A null vVarBinds gives empty text.
		for (int i = 0; vVarBinds != null && i < vVarBinds.size(); i++) {
			if (i > 0) {
				text.append("; ");
			}
			text.append(vVarBinds.get(i));
		}
		return text.toString();
	}

	/**
	 * One line: time, severity, name, agent, source, enterprise, trap numbers and bindings.
	 */
	public String toString() {
		return sArriveTime + " " + getSeverity(nTrapSev) + " " + sTrapName + " from agent " + sAgentAddress
				+ " (source " + sSourceAddress + ") " + sVersion + " enterprise " + sEnterpriseOid + " generic "
				+ sGenericTrap + " specific " + sSpecificTrap + " uptime " + sSysUpTime + " " + varBindsToString();
	}

	/**
	 * Several lines for the user, one per field.
	 */
	public String toParsedString() {
		return "Trap: " + sTrapName + "\nSeverity: " + getSeverity(nTrapSev) + "\nTime: " + sArriveTime
				+ "\nAgent Address: " + sAgentAddress + "\nSource Address: " + sSourceAddress + "\nVersion: "
				+ sVersion + "\nEnterprise: " + sEnterpriseOid + "\nGeneric Trap: " + sGenericTrap
				+ "\nSpecific Trap: " + sSpecificTrap + "\nUp Time: " + sSysUpTime + "\nDescription: "
				+ sDescription + "\nVariable Bindings: " + varBindsToString();
	}
}
