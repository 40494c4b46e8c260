package MDS.Nodes;

import MDS.Traps.MDSTrapInfo;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * What the definitions file holds: the modules of value definitions, the values added outside a
 * module, which modules each node type uses, and (defs) the trap definitions.
 */
public class DefinitionsFile implements Serializable {

	/**
	 * Kept at 1 so files saved earlier still load after compatible changes to the class.
	 */
	private static final long serialVersionUID = 1L;

	public Vector<Module> modules = new Vector<Module>();

	public Vector<DataValue> definitions = new Vector<DataValue>();

	public Hashtable<String, Vector<String>> collections = new Hashtable<String, Vector<String>>();

	public Vector<MDSTrapInfo> defs = new Vector<MDSTrapInfo>();
}
