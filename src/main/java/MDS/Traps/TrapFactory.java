package MDS.Traps;

import MDS.Nodes.DefinitionsFile;

import java.util.Vector;

/**
 * The trap definitions compiled from the MIBs: for each trap its name, enterprise, generic and
 * specific numbers, description and severity, kept as MDSTrapInfo. They are saved in the
 * definitions file beside the value definitions.
 */
public class TrapFactory {

	/**
	 * Trap names are unique in this list; addTrapDefinition keeps them so.
	 */
	private static Vector<MDSTrapInfo> definitions = new Vector<MDSTrapInfo>();

	/**
	 * Adds a trap definition, replacing one of the same name.
	 */
	public static synchronized void addTrapDefinition(MDSTrapInfo definition) {
		for (int i = 0; i < definitions.size(); i++) {
			if (definitions.get(i).sTrapName.equals(definition.sTrapName)) {
				// Replaced in place, so the order of first addition is kept.
				definitions.set(i, definition);
				return;
			}
		}
		definitions.add(definition);
	}

	/**
	 * The names of every trap defined.
	 */
	public static synchronized String[] getTrapNames() {
		String[] names = new String[definitions.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = definitions.get(i).sTrapName;
		}
		return names;
	}

	/**
	 * The definition of a trap by its enterprise and specific number, or null.
	 */
	public static synchronized MDSTrapInfo getDefinition(String enterprise, int specific) {
		for (MDSTrapInfo trap : definitions) {
			// Exact text match on the enterprise, so it must be in the dotted form OID.toString
			// gives. The first match wins.
			if (trap.sEnterpriseOid.equals(enterprise) && trap.nSpecificTrap == specific) {
				return trap;
			}
		}
		return null;
	}

	/**
	 * The trap definitions, for the definitions file.
	 */
	public static synchronized Vector<MDSTrapInfo> saveDefinitions() {
		// A new list, but holding the same MDSTrapInfo objects: changing one of them changes the
		// definition.
		return new Vector<MDSTrapInfo>(definitions);
	}

	/**
	 * Takes the trap definitions of a definitions file.
	 */
	public static synchronized void loadDefinitions(DefinitionsFile file) {
		// Replaces every definition, and a file with no traps leaves none. The list is copied, so
		// later changes to file.defs do not reach it.
		definitions = file.defs == null ? new Vector<MDSTrapInfo>() : new Vector<MDSTrapInfo>(file.defs);
	}

	/**
	 * Every trap definition, one per line.
	 */
	public static synchronized String toStringStatic() {
		StringBuffer text = new StringBuffer();
		for (MDSTrapInfo trap : definitions) {
			text.append(trap.sTrapName).append('\t').append(trap.sEnterpriseOid).append('\t')
					.append(trap.nGenericTrap).append('\t').append(trap.nSpecificTrap).append('\t')
					.append(MDSTrapInfo.getSeverity(trap.nTrapSev)).append('\t').append(trap.sDescription)
					.append('\n');
		}
		return text.toString();
	}
}
