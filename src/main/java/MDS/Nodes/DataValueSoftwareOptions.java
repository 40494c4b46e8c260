/*
 * Turns a bit-set value into a list of software option names and renders them one per line.
 */
package MDS.Nodes;

import java.util.Vector;

public class DataValueSoftwareOptions extends DataValueBitSet{

	Vector <String>options = new Vector<String>();

	/**
	 * Gives the copy its own Vector so editing one object's options leaves the other's alone, then
	 * lets the superclass copy the rest.
	 */
	protected DataValue copy(DataValue dv){
		((DataValueSoftwareOptions)dv).options = new Vector<String>(options);
		super.copy(dv);
		return dv;
	}

	public DataValue copy(){
		return copy(new DataValueSoftwareOptions());
	}

	public String getType(){
		return "Software Options";
	}

	public void setValue(String sValue){
		super.setValue(sValue);

		// Options are rebuilt from scratch on every call, checking bits 31 and 28 down to 22, so
		// names always come out in that fixed order.
		options.clear();

		if (value.get(31)){
			options.add("Diagnostics");
		}
		if (value.get(28)){
			options.add("Premium Options");
		}
		if (value.get(27)){
			options.add("Digital Modem");
		}
		if (value.get(26)){
			options.add("Bell Modem");
		}
		if (value.get(25)){
			options.add("4800 Baud Modem");
		}
		if (value.get(24)){
			options.add("9600 Baud Modem");
		}
		if (value.get(23)){
			options.add("MPT1411");
		}
		if (value.get(22)){
			options.add("Master Diagnoistics");
		}
	}

	/**
	 * Joins names with a newline between each by trimming the trailing one: bits 31 and 24 set
	 * gives Diagnostics, newline, 9600 Baud Modem; no options gives an empty string.
	 */
	public String toDataString(){
		String retVal = "";

		for (int i=0;i<options.size();i++){
			retVal+=options.get(i)+'\n';
		}

		if (retVal.length() > 0){
			retVal = retVal.substring(0,retVal.length()-1);
		}

		return retVal;
	}

}
