package MDS.Nodes;

/**
 * Reaches an EntraNET remote through its access point: the access point answers SNMP for its
 * remotes, each value indexed by the remote's unit number.
 */
public class EntraNetRemInterface {

	private final SNMPV1Interface accessPoint;

	private final int nUnit;

	public EntraNetRemInterface(String apAddress, int unit) {
		accessPoint = new SNMPV1Interface(apAddress);
		nUnit = unit;
	}

	/**
	 * The remote's value of an object, or null.
	 */
	public String getValue(String oid) {
		// The unit number becomes the last arc: object 1.2.3 of unit 7 is asked for as 1.2.3.7.
		return accessPoint.getValue(oid + "." + nUnit);
	}

	public void putValue(String oid, DataValue value) {
		accessPoint.putValue(oid + "." + nUnit, value);
	}

	/**
	 * Whether the access point answers.
	 */
	public boolean ping() {
		// Tells nothing of the remote itself.
		return accessPoint.ping();
	}
}
