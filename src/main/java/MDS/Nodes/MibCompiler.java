/*
 * Turns MIB files into value definitions and trap definitions in two stages. parse tokenizes one
 * file with TOKEN, drops comments but keeps severity annotations, and gathers the file's
 * assignments and type assignments into a Mib, using a fresh compiler per file for its token list
 * and position. compile then resolves names to numeric identifiers against the static oids map,
 * repeating passes so that parents may come later or in another file. It merges the new type
 * definitions into the static types map and builds one Module per Mib of DataValues chosen by
 * resolved base type. It also hands traps to TrapFactory. Both static maps outlive a compile, so
 * later MIBs can resolve against earlier ones.
 */
package MDS.Nodes;

import MDS.Exceptions.MDSException;
import MDS.Traps.MDSTrapInfo;
import MDS.Traps.TrapFactory;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the part of SMI (SNMPv1 and SNMPv2 MIB modules) that the definitions need: object
 * identifier assignments, OBJECT-TYPEs with their syntax, access and description, textual
 * conventions, and TRAP-TYPEs and NOTIFICATION-TYPEs. A "--#SEVERITY name" annotation in a trap
 * sets its severity. Names are resolved to numeric identifiers across every MIB read so far.
 */
class MibCompiler {

	/** Every name given an object identifier, in every MIB read so far. */
	private static final Map<String, String> oids = new HashMap<String, String>();

	/** The base syntax of well-known types and textual conventions. */
	private static final Map<String, Syntax> types = new HashMap<String, Syntax>();

	static {
		// Roots seed oids so that parents such as enterprises or mib-2 resolve without a MIB
		// defining them.
		String[][] roots = { { "ccitt", "0" }, { "zeroDotZero", "0.0" }, { "iso", "1" }, { "org", "1.3" },
				{ "dod", "1.3.6" }, { "internet", "1.3.6.1" }, { "directory", "1.3.6.1.1" }, { "mgmt", "1.3.6.1.2" },
				{ "mib-2", "1.3.6.1.2.1" }, { "system", "1.3.6.1.2.1.1" }, { "experimental", "1.3.6.1.3" },
				{ "private", "1.3.6.1.4" }, { "enterprises", "1.3.6.1.4.1" }, { "security", "1.3.6.1.5" },
				{ "snmpV2", "1.3.6.1.6" }, { "snmpDomains", "1.3.6.1.6.1" }, { "snmpProxys", "1.3.6.1.6.2" },
				{ "snmpModules", "1.3.6.1.6.3" }, { "joint-iso-ccitt", "2" } };
		for (int i = 0; i < roots.length; i++) {
			oids.put(roots[i][0], roots[i][1]);
		}
		// These types all map to an OCTET STRING base, so dataValue makes each a DataValueString.
		String[] strings = { "OCTET STRING", "DisplayString", "PhysAddress", "MacAddress", "DateAndTime",
				"SnmpAdminString", "OBJECT IDENTIFIER", "Opaque", "AutonomousType", "VariablePointer",
				"RowPointer", "NetworkAddress" };
		for (int i = 0; i < strings.length; i++) {
			types.put(strings[i], new Syntax("OCTET STRING"));
		}
		String[] unsigned = { "Counter", "Counter32", "Counter64", "Gauge", "Gauge32", "Unsigned32", "TimeTicks",
				"TimeStamp", "TimeInterval" };
		for (int i = 0; i < unsigned.length; i++) {
			types.put(unsigned[i], new Syntax("Unsigned32"));
		}
		types.put("INTEGER", new Syntax("INTEGER"));
		types.put("Integer32", new Syntax("INTEGER"));
		types.put("IpAddress", new Syntax("IpAddress"));
		types.put("BITS", new Syntax("BITS"));
		Syntax truth = new Syntax("INTEGER");
		truth.enums.put("1", "true");
		truth.enums.put("2", "false");
		types.put("TruthValue", truth);
		Syntax rowStatus = new Syntax("INTEGER");
		String[] states = { "active", "notInService", "notReady", "createAndGo", "createAndWait", "destroy" };
		for (int i = 0; i < states.length; i++) {
			// RowStatus numbers start at 1: i = 0 gives "1" active, and i = 5 gives "6" destroy.
			rowStatus.enums.put(Integer.toString(i + 1), states[i]);
		}
		types.put("RowStatus", rowStatus);
	}

	/** A syntax: its base type, and for INTEGER and BITS the named numbers. */
	static class Syntax {
		String base;
		LinkedHashMap<String, String> enums = new LinkedHashMap<String, String>();

		Syntax(String base) {
			this.base = base;
		}
	}

	/** One definition read from a MIB, before its identifier is resolved. */
	static class Definition {
		String name;
		String kind;
		String parent;
		List<String> arcs = new ArrayList<String>();
		Syntax syntax;
		String access = "";
		String status = "";
		String description = "";
		String enterprise;
		String severity;
		String oid;
	}

	/** One MIB file as read. */
	static class Mib {
		String moduleName;
		String identity;
		List<Definition> definitions = new ArrayList<Definition>();
		Map<String, Syntax> typedefs = new HashMap<String, Syntax>();
	}

	/**
	 * The alternatives are tried in order. Quoted text stays one token, and the severity
	 * annotation is matched before ordinary comments. A comment ends at the next "--" or at the
	 * end of the line, and "::=" and ".." match before single characters. Dots and hyphens belong
	 * to words, so "mib-2" and "1.3" are each one token.
	 */
	private static final Pattern TOKEN = Pattern.compile(
			"\"[^\"]*\"|--#SEVERITY\\s+\\S+|--[^\\n]*?(--|$)|::=|\\.\\.|[{}()\\[\\],;|]|[A-Za-z0-9_.\\-]+",
			Pattern.MULTILINE);

	private List<String> tokens = new ArrayList<String>();

	private int pos;

	/**
	 * Reads a MIB file.
	 */
	static Mib parse(File file) throws MDSException {
		try {
			return new MibCompiler().read(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1));
		} catch (IOException ex) {
			throw new MDSException("Cannot read " + file + ": " + ex.getMessage());
		} catch (RuntimeException ex) {
			throw new MDSException("Cannot parse " + file + ": " + ex);
		}
	}

	private Mib read(String text) {
		Matcher m = TOKEN.matcher(text);
		while (m.find()) {
			String token = m.group();
			if (token.startsWith("--#SEVERITY")) {
				tokens.add("--#SEVERITY");
				// The 11 characters of "--#SEVERITY" are cut off, so "--#SEVERITY major" becomes
				// the two tokens "--#SEVERITY" and "major".
				tokens.add(token.substring(11).trim());
			} else if (!token.startsWith("--")) {
				tokens.add(token);
			}
		}
		Mib mib = new Mib();
		// Each pass takes a name and peeks at the word after it. A statement that matches nothing
		// consumes only that one token, so unknown text is passed over token by token.
		while (pos < tokens.size()) {
			String name = next();
			String word = peek(0);
			if ("DEFINITIONS".equals(word) && mib.moduleName == null) {
				mib.moduleName = name;
				skipTo("BEGIN");
			} else if ("IMPORTS".equals(name) || "EXPORTS".equals(name)) {
				skipTo(";");
			} else if ("MODULE-IDENTITY".equals(word)) {
				mib.identity = name;
				// next() consumes the macro keyword, which becomes the definition's kind, e.g.
				// "OBJECT-TYPE".
				mib.definitions.add(assignment(name, next()));
			} else if ("OBJECT".equals(word) && "IDENTIFIER".equals(peek(1)) && "::=".equals(peek(2))) {
				// Only OBJECT and IDENTIFIER are skipped; the "::=" is left for assignment, which
				// stops on it.
				pos += 2;
				mib.definitions.add(assignment(name, "OBJECT IDENTIFIER"));
			} else if ("OBJECT-TYPE".equals(word) || "NOTIFICATION-TYPE".equals(word) || "TRAP-TYPE".equals(word)
					|| "OBJECT-IDENTITY".equals(word) || "OBJECT-GROUP".equals(word)
					|| "NOTIFICATION-GROUP".equals(word) || "MODULE-COMPLIANCE".equals(word)
					|| "AGENT-CAPABILITIES".equals(word)) {
				mib.definitions.add(assignment(name, next()));
			} else if ("::=".equals(word) && Character.isUpperCase(name.charAt(0))) {
				pos++;
				if ("TEXTUAL-CONVENTION".equals(peek(0))) {
					while (!"SYNTAX".equals(next())) {
					}
				}
				mib.typedefs.put(name, syntax());
			}
		}
		return mib;
	}

	/**
	 * Reads the clauses of a definition up to and with its value.
	 */
	private Definition assignment(String name, String kind) {
		Definition def = new Definition();
		def.name = name;
		def.kind = kind;
		while (pos < tokens.size()) {
			String word = next();
			if ("::=".equals(word)) {
				break;
			} else if ("SYNTAX".equals(word) && def.syntax == null) {
				def.syntax = syntax();
			} else if ("MAX-ACCESS".equals(word) || "ACCESS".equals(word)) {
				def.access = next();
			} else if ("STATUS".equals(word)) {
				def.status = next();
			} else if ("DESCRIPTION".equals(word)) {
				def.description = unquote(next());
			} else if ("ENTERPRISE".equals(word)) {
				def.enterprise = next();
			} else if ("--#SEVERITY".equals(word)) {
				def.severity = next();
			} else if ("{".equals(word)) {
				// Braced clauses such as INDEX or OBJECTS are skipped whole, so the names inside
				// them are never taken for the value.
				skipBlock("{", "}");
			}
		}
		// A braced value gives a parent and arcs. { mib-2 5 } gives parent mib-2 and arcs [5]. {
		// iso org(3) dod(6) 1 } takes the number inside each name(number), giving parent iso and
		// arcs [3, 6, 1]. A name counts as the parent only when it comes first.
		if ("{".equals(peek(0))) {
			pos++;
			while (!"}".equals(peek(0))) {
				String item = next();
				if ("(".equals(peek(0))) {
					pos++;
					item = next();
					pos++;
				}
				if (Character.isDigit(item.charAt(0))) {
					def.arcs.add(item);
				} else if (def.parent == null && def.arcs.isEmpty()) {
					def.parent = item;
				}
			}
			pos++;
		} else {
			// A TRAP-TYPE value is a bare number, so it becomes the only arc, with no parent.
			def.arcs.add(next());
		}
		return def;
	}

	/**
	 * Reads a syntax: a type with its named numbers, or a size or range that is passed over.
	 */
	private Syntax syntax() {
		String word = next();
		// Two-word types are joined, e.g. "OCTET STRING", to match the keys of types.
		if ("OCTET".equals(word) || "OBJECT".equals(word)) {
			word = word + " " + next();
		} else if ("SEQUENCE".equals(word)) {
			// Both "SEQUENCE OF Entry" and a "SEQUENCE { ... }" row come back as SEQUENCE, for
			// which dataValue makes no value.
			if ("OF".equals(peek(0))) {
				pos++;
				next();
			} else {
				skipBlock("{", "}");
			}
			return new Syntax("SEQUENCE");
		}
		Syntax syntax = new Syntax(word);
		if ("{".equals(peek(0))) {
			pos++;
			while (!"}".equals(peek(0))) {
				String name = next();
				if ("(".equals(peek(0))) {
					pos++;
					// In { up(1), down(2) } this stores "1" to "up" and "2" to "down". Commas are
					// read as names with no "(" after them, so they are dropped.
					syntax.enums.put(next(), name);
					pos++;
				}
			}
			pos++;
		}
		// Constraints such as (0..255) or (SIZE (0..32)) are skipped with their nesting.
		while ("(".equals(peek(0)) || "SIZE".equals(peek(0))) {
			if ("SIZE".equals(peek(0))) {
				pos++;
			}
			skipBlock("(", ")");
		}
		return syntax;
	}

	private void skipBlock(String open, String close) {
		if (open.equals(peek(0))) {
			pos++;
		}
		// Depth starts at 1 whether or not the opening token was still there, so a caller that has
		// already consumed it, as assignment does, skips the same block.
		int depth = 1;
		while (depth > 0 && pos < tokens.size()) {
			String word = next();
			if (open.equals(word)) {
				depth++;
			} else if (close.equals(word)) {
				depth--;
			}
		}
	}

	private void skipTo(String end) {
		while (pos < tokens.size() && !end.equals(next())) {
		}
	}

	private String next() {
		// Past the end, next and peek give "" instead of throwing, so the scanning loops end
		// there.
		return pos < tokens.size() ? tokens.get(pos++) : "";
	}

	private String peek(int ahead) {
		return pos + ahead < tokens.size() ? tokens.get(pos + ahead) : "";
	}

	private static String unquote(String text) {
		// Line breaks and runs of spaces inside a description collapse to single spaces.
		return text.startsWith("\"") ? text.substring(1, text.length() - 1).replaceAll("\\s+", " ").trim() : text;
	}

	/**
	 * Resolves the identifiers of several MIBs together, adds one module per MIB to the
	 * definitions and hands each trap to TrapFactory.
	 *
	 * @throws MDSException naming what could not be resolved; the rest is added all the same
	 */
	static void compile(List<Mib> mibs) throws MDSException {
		// The passes repeat until one resolves nothing. With a { b 2 } read before b { enterprises
		// 7 }, the first pass gives b 1.3.6.1.4.1.7 and the second gives a 1.3.6.1.4.1.7.2.
		boolean progress = true;
		while (progress) {
			progress = false;
			for (Mib mib : mibs) {
				for (Definition def : mib.definitions) {
					if (def.oid == null && (def.parent == null || oids.containsKey(def.parent))) {
						// With no parent the identifier is the arcs alone, as for a TRAP-TYPE.
						StringBuffer oid = new StringBuffer(def.parent == null ? "" : oids.get(def.parent));
						for (String arc : def.arcs) {
							oid.append(oid.length() == 0 ? "" : ".").append(arc);
						}
						def.oid = oid.toString();
						// Names go into the shared map, so a later definition of the same name
						// replaces the earlier identifier.
						oids.put(def.name, def.oid);
						progress = true;
					}
				}
			}
		}
		for (Mib mib : mibs) {
			for (Map.Entry<String, Syntax> e : mib.typedefs.entrySet()) {
				// A type name already known keeps its first syntax, so the built-in types are not
				// overridden.
				if (!types.containsKey(e.getKey())) {
					types.put(e.getKey(), e.getValue());
				}
			}
		}
		List<String> unresolved = new ArrayList<String>();
		for (Mib mib : mibs) {
			// The module takes the MODULE-IDENTITY name when there is one, else the module name.
			Module module = new Module(mib.identity != null ? mib.identity : mib.moduleName);
			for (Definition def : mib.definitions) {
				if (def.oid == null) {
					// Definitions left unresolved are only collected; the remaining definitions
					// and the module are still added before the exception.
					unresolved.add(def.name);
				} else if ("OBJECT-TYPE".equals(def.kind)) {
					DataValue dv = dataValue(resolve(def.syntax, mib));
					if (dv != null) {
						dv.setName(def.name);
						dv.setIdentifier(def.oid);
						dv.setAccess(access(def.access));
						// Status maps to 1 for deprecated, 2 for obsolete and 0 for anything else.
						dv.setStatus(def.status.equals("deprecated") ? 1 : def.status.equals("obsolete") ? 2 : 0);
						dv.setDescription(def.description);
						module.addDataValue(dv);
						DefinitionFactory.addDataValue(dv);
					}
				} else if ("TRAP-TYPE".equals(def.kind) || "NOTIFICATION-TYPE".equals(def.kind)) {
					addTrap(def, oids.get(def.enterprise));
				}
			}
			DefinitionFactory.addModule(module);
		}
		if (!unresolved.isEmpty()) {
			throw new MDSException("Unresolved names: " + unresolved);
		}
	}

	/**
	 * Follows a type through textual conventions to its base, keeping the most specific named
	 * numbers.
	 */
	private static Syntax resolve(Syntax syntax, Mib mib) {
		Syntax current = syntax;
		// The Mib's own type definitions are searched before the shared ones. The 10-step cap ends
		// a chain of type definitions that refer to each other. TruthValue, with no named numbers
		// of its own, goes to INTEGER carrying 1 true and 2 false, and then stops because INTEGER
		// maps to itself.
		for (int depth = 0; current != null && depth < 10; depth++) {
			Syntax base = mib.typedefs.containsKey(current.base) ? mib.typedefs.get(current.base) : types.get(current.base);
			if (base == null || base == current) {
				break;
			}
			Syntax next = new Syntax(base.base);
			// Named numbers given at the use replace those of the type.
			next.enums = current.enums.isEmpty() ? base.enums : current.enums;
			boolean same = next.base.equals(current.base);
			current = next;
			if (same) {
				break;
			}
		}
		return current;
	}

	/**
	 * A value of the kind the syntax gives; none for tables and rows.
	 */
	private static DataValue dataValue(Syntax syntax) {
		// A definition without SYNTAX becomes a text value.
		String base = syntax == null ? "OCTET STRING" : syntax.base;
		if (base.equals("SEQUENCE")) {
			return null;
		} else if (base.equals("INTEGER")) {
			DataValueInteger dv = new DataValueInteger();
			for (Map.Entry<String, String> e : syntax.enums.entrySet()) {
				dv.addNamedNumber(e.getKey(), e.getValue());
			}
			return dv;
		} else if (base.equals("IpAddress")) {
			return new DataValueIP();
		} else if (base.equals("Unsigned32")) {
			return new DataValueUnsignedInteger();
		} else if (base.equals("BITS")) {
			return new DataValueBitSet();
		}
		return new DataValueString();
	}

	private static int access(String access) {
		// read-create counts as writable. Every other access, not-accessible included, becomes
		// READ_ONLY unless it is write-only.
		if (access.equals("read-write") || access.equals("read-create")) {
			return DataValue.READ_WRITE;
		}
		return access.equals("write-only") ? DataValue.WRITE_ONLY : DataValue.READ_ONLY;
	}

	/**
	 * Hands a trap or notification to TrapFactory as a trap definition; a notification is named
	 * by the enterprise and specific number SNMPv1 gives it (RFC 3584).
	 */
	private static void addTrap(Definition def, String enterprise) {
		MDSTrapInfo trap = new MDSTrapInfo();
		trap.sTrapName = def.name;
		trap.sDescription = def.description;
		trap.nTrapSev = def.severity != null ? MDSTrapInfo.getSeverity(def.severity) : MDSTrapInfo.WARNING;
		// Generic trap 6 is the SNMPv1 enterprise-specific code; the specific number is the last
		// arc of the identifier.
		trap.nGenericTrap = 6;
		String specific = def.oid.substring(def.oid.lastIndexOf('.') + 1);
		trap.nSpecificTrap = Integer.parseInt(specific);
		if ("TRAP-TYPE".equals(def.kind)) {
			trap.sEnterpriseOid = enterprise == null ? "" : enterprise;
		} else {
			String prefix = def.oid.substring(0, def.oid.lastIndexOf('.'));
			// For a notification 1.3.6.1.4.1.99.0.3, the specific number is 3 and the enterprise
			// is 1.3.6.1.4.1.99 after the ".0" is dropped. Without ".0", x.5.2 gives enterprise
			// x.5.
			trap.sEnterpriseOid = prefix.endsWith(".0") ? prefix.substring(0, prefix.length() - 2) : prefix;
		}
		trap.sGenericTrap = Integer.toString(trap.nGenericTrap);
		trap.sSpecificTrap = specific;
		TrapFactory.addTrapDefinition(trap);
	}
}
