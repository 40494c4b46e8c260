package MDS.Traps;

import java.io.Serializable;

/**
 * One variable binding of a trap: an object identifier and its value as text.
 */
public class MDSVarBind implements Serializable {

	private static final long serialVersionUID = 1L;

	private String oid;

	private String variable;

	public MDSVarBind(String oid, String variable) {
		this.oid = oid;
		this.variable = variable;
	}

	public String getOID() {
		return oid;
	}

	public String getVariable() {
		return variable;
	}

	public String toString() {
		// This form, oid = value, is what varBindsToString joins with "; ".
		return oid + " = " + variable;
	}
}
