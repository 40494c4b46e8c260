package MDS.Nodes;

import MDS.Exceptions.MDSException;
import MDS.Exceptions.MDSNotFoundException;
import MDS.Nodes.Types.Node;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

/**
 * Every value definition the program knows: the modules compiled from MIBs or built from the
 * register definitions, the node types each module serves, and look-ups by identifier and name.
 */
public class DefinitionFactory {

	/**
	 * Static, so the whole program sees one set of definitions; every method touching these fields
	 * is synchronized. Insertion order gives the order of modules in listings.
	 */
	private static LinkedHashMap<String, Module> modules = new LinkedHashMap<String, Module>();

	private static Vector<DataValue> definitions = new Vector<DataValue>();

	private static Hashtable<String, Vector<String>> collections = new Hashtable<String, Vector<String>>();

	public DefinitionFactory() {
	}

	/**
	 * Takes the definitions of a definitions file in place of those held.
	 */
	public static synchronized void loadDefinitions(DefinitionsFile file) {
		// New collections replace the old, so later adds do not change the file's vectors. The
		// module objects and each type's vector of module names are shared with the file.
		modules = new LinkedHashMap<String, Module>();
		for (Module module : file.modules) {
			modules.put(module.getName(), module);
		}
		definitions = new Vector<DataValue>(file.definitions);
		collections = new Hashtable<String, Vector<String>>(file.collections);
	}

	/**
	 * The definitions held, for the definitions file; the caller adds the trap definitions.
	 */
	public static synchronized DefinitionsFile saveDefinitions() {
		// The file gets its own lists; the modules, definitions and each type's vector of module
		// names are shared.
		DefinitionsFile file = new DefinitionsFile();
		file.modules.addAll(modules.values());
		file.definitions.addAll(definitions);
		file.collections.putAll(collections);
		return file;
	}

	/**
	 * Compiles one MIB file into a module.
	 */
	public static void compileMib(File mib) throws MDSException {
		// Names resolved in MibCompiler persist, so an import resolves only if its MIB was
		// compiled in this call or an earlier one.
		List<MibCompiler.Mib> mibs = new ArrayList<MibCompiler.Mib>();
		mibs.add(MibCompiler.parse(mib));
		MibCompiler.compile(mibs);
	}

	/**
	 * Compiles every MIB file of a folder together, so that they may import from each other.
	 */
	public static void compileDirectory(File dir) throws MDSException {
		// listFiles gives null when dir is not a folder or cannot be read.
		File[] files = dir.listFiles();
		if (files == null) {
			throw new MDSException("No MIB folder " + dir);
		}
		List<MibCompiler.Mib> mibs = new ArrayList<MibCompiler.Mib>();
		for (int i = 0; i < files.length; i++) {
			// Subfolders are not searched. A file that cannot be read or parsed stops the whole
			// folder before anything is compiled.
			if (files[i].isFile()) {
				mibs.add(MibCompiler.parse(files[i]));
			}
		}
		MibCompiler.compile(mibs);
	}

	/**
	 * Adds a definition; one of the same name and identifier is replaced.
	 */
	public static synchronized void addDataValue(DataValue dv) {
		// Removing first keeps a single equal definition, the newest, at the end.
		definitions.remove(dv);
		definitions.add(dv);
	}

	/**
	 * Adds a module; one of the same name is replaced.
	 */
	public static synchronized void addModule(Module module) {
		modules.put(module.getName(), module);
	}

	/**
	 * The module of that name, or null.
	 */
	public static synchronized Module getModule(String name) {
		return modules.get(name);
	}

	public static synchronized Module[] getAllModules() {
		return modules.values().toArray(new Module[modules.size()]);
	}

	/**
	 * The definition of an object identifier; an identifier with an instance (".0" or a table
	 * index) finds the definition of its object.
	 */
	public static synchronized DataValue getDefinitionByOID(String oid) throws MDSNotFoundException {
		// Walks up one arc at a time, e.g. 1.3.6.1.2.1.1.5.0 tries itself, then 1.3.6.1.2.1.1.5,
		// and so on down to 1; the longest identifier with a definition wins.
		for (String id = oid; id.length() > 0; id = id.contains(".") ? id.substring(0, id.lastIndexOf('.')) : "") {
			for (DataValue dv : definitions) {
				if (id.equals(dv.getIdentifier())) {
					return dv;
				}
			}
		}
		throw new MDSNotFoundException("No definition for " + oid);
	}

	/**
	 * Lets the type of a node use the definitions of a module.
	 */
	public static void assignMib(Node node, Module module) {
		assignMib(node.getDeviceType(), module);
	}

	/**
	 * Lets a node type use the definitions of a module.
	 */
	public static synchronized void assignMib(String type, Module module) {
		// A type is listed even when module is null, so it shows among the device collections.
		Vector<String> names = collections.get(type);
		if (names == null) {
			names = new Vector<String>();
			collections.put(type, names);
		}
		// Each module name is kept at most once per type, in the order assigned.
		if (module != null && !names.contains(module.getName())) {
			names.add(module.getName());
		}
	}

	/**
	 * The definition of a value of a node, by name: from the modules its type uses, else from
	 * every definition.
	 */
	public static synchronized DataValue getDefinition(Node node, String name) throws MDSNotFoundException {
		// A type's own modules come first, so a name defined in several MIBs resolves to the one
		// the type uses; among them the first module assigned wins.
		DataValue[] values = getAllDataDefinitions(node.getDeviceType());
		for (int i = 0; i < values.length; i++) {
			if (name.equals(values[i].getName())) {
				return values[i];
			}
		}
		// Otherwise the earliest added definition of that name wins, from any module.
		for (DataValue dv : definitions) {
			if (name.equals(dv.getName())) {
				return dv;
			}
		}
		throw new MDSNotFoundException("No definition of " + name + " for " + node);
	}

	/**
	 * The definitions of every module a node type uses.
	 */
	public static synchronized DataValue[] getAllDataDefinitions(String type) {
		Vector<DataValue> all = new Vector<DataValue>();
		Vector<String> names = collections.get(type);
		for (int i = 0; names != null && i < names.size(); i++) {
			// A module name no longer held is skipped.
			Module module = modules.get(names.get(i));
			if (module != null) {
				DataValue[] values = module.getAllDataValue();
				for (int j = 0; j < values.length; j++) {
					all.add(values[j]);
				}
			}
		}
		return all.toArray(new DataValue[all.size()]);
	}

	/**
	 * The node types that have modules.
	 */
	public static synchronized String[] getAllDeviceCollections() {
		return collections.keySet().toArray(new String[collections.size()]);
	}

	/**
	 * Every module with its definitions, then the node types and their modules.
	 */
	public static synchronized String toStringAllDefinitions() {
		StringBuffer text = new StringBuffer();
		for (Module module : modules.values()) {
			text.append("Module ").append(module.getName()).append('\n');
			DataValue[] values = module.getAllDataValue();
			for (int i = 0; i < values.length; i++) {
				text.append('\t').append(values[i].getName()).append('\t').append(values[i].getIdentifier())
						.append('\t').append(values[i].getType()).append('\n');
			}
		}
		for (String type : collections.keySet()) {
			text.append("Type ").append(type).append(": ").append(collections.get(type)).append('\n');
		}
		return text.toString();
	}
}
