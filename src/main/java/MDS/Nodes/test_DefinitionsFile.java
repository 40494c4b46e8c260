/*
 * Tests that definitions round-trip: the shipped MIB compiles into DefinitionFactory objects and
 * traps, and register definitions for the radios are built. Modules and traps are saved together
 * into one DefinitionsFile, then read back. `NetViewRegisterDefinitions.createAllDefinitions` runs
 * before any of its getters are read, and `compileDirectory` runs before definitions or traps are
 * looked up.
 */
package MDS.Nodes;

import MDS.FileManager.FileManagerIO;
import MDS.NetViewRegisterDefinitions;
import MDS.Traps.MDSTrapInfo;
import MDS.Traps.TrapFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Vector;

import junit.framework.TestCase;

/**
 * Builds the definitions as NetViewFileCreator does (the shipped MIB and the register
 * definitions), saves them through a definitions file and reads them back.
 */
public class test_DefinitionsFile extends TestCase {

	public void test_compileShippedMib() throws Exception {
		DefinitionFactory.compileDirectory(FileManagerIO.mibsDir);

		Module module = DefinitionFactory.getModule("mdsRadioMIB");
		assertNotNull(module);
		DataValue rssi = DefinitionFactory.getDefinitionByOID("1.3.6.1.4.1.4130.99.1.2.1.0");
		assertEquals("iNetStaRssi", rssi.getName());
		assertTrue(rssi instanceof DataValueInteger);
		assertEquals(DataValue.READ_ONLY, rssi.getAccess());
		assertTrue(DefinitionFactory.getDefinitionByOID("1.3.6.1.4.1.4130.99.1.1.5") instanceof DataValueIP);
		assertTrue(DefinitionFactory.getDefinitionByOID("1.3.6.1.4.1.4130.99.1.1.4") instanceof DataValueUnsignedInteger);
		DataValueInteger dwell = (DataValueInteger) DefinitionFactory.getDefinitionByOID("1.3.6.1.4.1.4130.99.1.2.3");
		// Named numbers come back as strings, so `ms32` is compared with the text "3".
		assertEquals("3", dwell.getNumberByName("ms32"));
		// the table and its rows are not values; their columns are
		assertEquals(62, module.getAllDataValue().length);

		MDSTrapInfo alarm = null;
		// `TrapFactory.saveDefinitions` is the only source of trap info here; the loop keeps the
		// last trap named `mdsRadioAlarm`.
		Vector<MDSTrapInfo> traps = TrapFactory.saveDefinitions();
		for (MDSTrapInfo trap : traps) {
			if (trap.sTrapName.equals("mdsRadioAlarm")) {
				alarm = trap;
			}
		}
		assertNotNull(alarm);
		assertEquals("1.3.6.1.4.1.4130.99", alarm.sEnterpriseOid);
		assertEquals(1, alarm.nSpecificTrap);
		assertEquals(MDSTrapInfo.MAJOR, alarm.nTrapSev);
	}

	public void test_saveAndLoad() throws Exception {
		NetViewRegisterDefinitions.createAllDefinitions();
		Module x810 = new Module("X810");
		DataValue[] registers = NetViewRegisterDefinitions.getX810Definitions();
		for (int i = 0; i < registers.length; i++) {
			x810.addDataValue(registers[i]);
		}
		DefinitionFactory.addModule(x810);
		int kept = x810.getAllDataValue().length;
		DefinitionFactory.compileDirectory(FileManagerIO.mibsDir);
		DefinitionsFile saved = DefinitionFactory.saveDefinitions();
		// Traps travel in the same file through its `defs` field; without this,
		// `TrapFactory.loadDefinitions` would have nothing to restore.
		saved.defs = TrapFactory.saveDefinitions();

		File file = File.createTempFile("definitions", ".nvd");
		file.deleteOnExit();
		FileManagerIO.saveFile(file, saved);
		// Added after the save, so the null check below shows loading replaces the factory's
		// modules rather than merging into them.
		DefinitionFactory.addModule(new Module("Unsaved"));
		DefinitionsFile loaded = (DefinitionsFile) FileManagerIO.openFile(file);
		DefinitionFactory.loadDefinitions(loaded);
		TrapFactory.loadDefinitions(loaded);

		assertNull(DefinitionFactory.getModule("Unsaved"));
		assertEquals(kept, DefinitionFactory.getModule("X810").getAllDataValue().length);
		DataValue first = DefinitionFactory.getModule("X810").getAllDataValue()[0];
		assertEquals(registers[0], first);
		assertEquals(registers[0].getDescription(), first.getDescription());
		assertEquals("iNetStaRssi", DefinitionFactory.getDefinitionByOID("1.3.6.1.4.1.4130.99.1.2.1").getName());
		// Reloading the traps is expected to keep their number unchanged.
		assertEquals(saved.defs.size(), TrapFactory.saveDefinitions().size());
	}

	public void test_registersOfEveryRadio() {
		NetViewRegisterDefinitions.createAllDefinitions();
		DataValueInteger asense = null;
		for (DataValue register : NetViewRegisterDefinitions.getX710Definitions()) {
			if (register.getName().equals("ASENSE Setting")) {
				asense = (DataValueInteger) register;
			}
		}
		// Named numbers are keyed by the number as text.
		assertEquals("Active HI", asense.getNamedNumbers().get("1"));
		boolean rxtot = false;
		for (DataValue register : NetViewRegisterDefinitions.getTransparentDefinitions()) {
			// With `|=`, a single match anywhere in the list is enough.
			rxtot |= register.getName().equals("RXTOT Setting");
		}
		assertTrue("RXTOT is read by any radio", rxtot);
		HashMap<String, String> x790 = new HashMap<String, String>();
		for (DataValue register : NetViewRegisterDefinitions.getX790Definitions()) {
			// `put` returns the name last stored under this identifier, so an identifier may
			// repeat only under the same name.
			String other = x790.put(register.getIdentifier(), register.getName());
			assertTrue(register.getName() + " has its own register", other == null || other.equals(register.getName()));
		}
	}
}
