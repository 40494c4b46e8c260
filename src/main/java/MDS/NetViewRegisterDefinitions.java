/*
 * Builds a static catalogue of register definitions for several radio families and hands out
 * copies of it on request. createAllDefinitions calls the factory createDefinition once per
 * register, adjusts some results (divisors, value labels, command codes, header and footer text),
 * and appends each object to one or more of five shared lists. The getters copy one list each into
 * a fresh array, so a caller must run createAllDefinitions before reading anything. Type and
 * access constants at the bottom select which DataValue subclass the factory builds and what
 * access level it records.
 */
package MDS;

import MDS.Nodes.DataValue;
import MDS.Nodes.DataValueAlarmCode;
import MDS.Nodes.DataValueBitSet;
import MDS.Nodes.DataValueBoolean;
import MDS.Nodes.DataValueInteger;
import MDS.Nodes.DataValueScaleInteger;
import MDS.Nodes.DataValueSoftwareOptions;
import MDS.Nodes.DataValueSpecialFunctionBuffer;
import MDS.Nodes.DataValueSplitBitSet;
import MDS.Nodes.DataValueSplitDouble;
import MDS.Nodes.DataValueSplitInt;
import MDS.Nodes.DataValueString;
import MDS.Nodes.DataValueUnsignedInteger;

import java.util.Vector;

/**
 * Holds no instance state: the five static Vectors are the whole catalogue, shared by every caller
 * in the same class loader and filled only by createAllDefinitions.
 */
public class NetViewRegisterDefinitions
{
	/**
	 * Entries that apply to every family; getTransparentDefinitions reads this list. Nothing here
	 * removes from it, so it only grows.
	 */
	static Vector<DataValue> all = new Vector<DataValue>();
	/**
	 * Entries for the x810 family only; a register that also sits in all is not repeated here, and
	 * no getter merges the two lists.
	 */
	static Vector<DataValue> x810 = new Vector<DataValue>();
	/**
	 * Entries read by getTransNetDefinitions; several objects here are the very same instances
	 * placed in x810, x710 or x790, so changing one changes it in every list that holds it.
	 */
	static Vector<DataValue> transNet = new Vector<DataValue>();
    /**
     * Entries for the x710 family; filled in the same pass as the other lists and never cleared.
     */
    static Vector<DataValue> x710 = new Vector<DataValue>();
	/**
	 * Entries for the x790 family, including the paired Unit A / Unit B registers near the end of
	 * createAllDefinitions.
	 */
	static Vector<DataValue> x790 = new Vector<DataValue>(); 
	
	/**
	 * Passed as dataLength when a register's octet count is not fixed; createDefinition only
	 * forwards dataLength to INTEGER definitions, so for STRING, ALARM_CODE or BIT_STRING entries
	 * this value has no effect there.
	 */
	static int VARIABLE = -1;
		
	/**
	 * Returns the x710 entries as a new array; before createAllDefinitions has run the list is
	 * empty and the result has length 0. The array is new, but its elements are the shared
	 * DataValue objects, so state changed on an element is seen by every later caller.
	 */
	public static DataValue[] getX710Definitions(){
		// Copying into a local Vector first means the loop below walks a private list whose size
		// cannot change under it, even if another thread appends to x710 meanwhile.
		Vector<DataValue> vReturn = new Vector<DataValue>();
		vReturn.addAll(NetViewRegisterDefinitions.x710);
		DataValue[] retVal = new DataValue[vReturn.size()];
		// Fills the array by index from the private copy; equivalent to vReturn.toArray(new
		// DataValue[0]) but kept as an explicit loop.
		for (int i = 0; i < vReturn.size(); i++)
			retVal[i] = vReturn.get(i);	
		return retVal;
	}
	
	/**
	 * Same copy-out pattern as the x710 getter, reading x790: a fresh array of the shared objects,
	 * empty if the lists have not been filled.
	 */
	public static DataValue[] getX790Definitions(){
		Vector<DataValue> vReturn = new Vector<DataValue>();
		vReturn.addAll(NetViewRegisterDefinitions.x790);
		DataValue[] retVal = new DataValue[vReturn.size()];
		for (int i = 0; i < vReturn.size(); i++)
			retVal[i] = vReturn.get(i);	
		return retVal;
	}

	/**
	 * Returns the entries of all, not of transNet; code wanting the list filled by transNet.add
	 * must call getTransNetDefinitions instead.
	 */
	public static DataValue[] getTransparentDefinitions(){
		Vector<DataValue> vReturn = new Vector<DataValue>();
		vReturn.addAll(NetViewRegisterDefinitions.all);
	
		// The array is sized from the private copy, so the count matches the snapshot even if all
		// grows while this runs.
		DataValue[] retVal = new DataValue[vReturn.size()];
		for (int i = 0; i < vReturn.size(); i++)
			retVal[i] = vReturn.get(i);	
		return retVal;
	}
	
	/**
	 * Returns only the x810 list; a caller that also wants the common registers has to fetch
	 * getTransparentDefinitions as well and combine them itself.
	 */
	public static DataValue[] getX810Definitions(){
		Vector<DataValue> vReturn = new Vector<DataValue>();
		vReturn.addAll(NetViewRegisterDefinitions.x810);
	
		// Sized from the snapshot taken by addAll above, so the loop index stays within bounds.
		DataValue[] retVal = new DataValue[vReturn.size()];
		for (int i = 0; i < vReturn.size(); i++)
			retVal[i] = vReturn.get(i);	
		return retVal;
	}

	/**
	 * Copies transNet into a new array in insertion order, which is the order the definitions
	 * appear in createAllDefinitions.
	 */
	public static DataValue[] getTransNetDefinitions(){
		Vector<DataValue> vReturn = new Vector<DataValue>();
		vReturn.addAll(NetViewRegisterDefinitions.transNet);
	
		// As in the other getters, the element objects are shared, so the copy protects only the
		// list structure, not the definitions.
		DataValue[] retVal = new DataValue[vReturn.size()];
		for (int i = 0; i < vReturn.size(); i++)
			retVal[i] = vReturn.get(i);	
		return retVal;
	}
	
	/**
	 * Must run once before any getter returns data. Each call builds new objects and appends them
	 * again, because no list is cleared here, so a second call would leave two copies of every
	 * register in each list. Nothing synchronizes this method with the getters.
	 */
	public static void createAllDefinitions()
    {
    	
    	// Reused for each definition; every block assigns it, optionally tunes it through a typed
    	// local, then adds it to the lists that should expose it.
    	DataValue dv;
    	
		// Argument order for every call below: data type code, display name, register identifier
		// as a decimal string, access code, octet length, and HTML-like description text shown to
		// the user.
		dv = createDefinition(STRING,
			  "Software Revision ID",
			  "101",
			  READ_ONLY,
			  10,
			  "This register contains an indication of the primary software ID for the radio.  The format is always “06-????Ann”.  " +
			  "Software revision ID can be queried  even in systems that do not have diagnostics enabled.");
		// Placed in all, so every family getter that is combined with getTransparentDefinitions
		// shows the software ID.
		all.add(dv);
		
		// STRING definitions ignore dataLength in createDefinition, so VARIABLE here is only a
		// marker of the register's nature.
		dv = createDefinition(STRING,
			  "Equipment Type",
			  "102",
			  READ_ONLY,
			  VARIABLE,
			  "This register contains a synthesized indication of the radio equipment type (similar to model number).  The correctness of the output depends on the accuracy of the sources used to derive it.  " + 
 				" Sources may include:  software ID, hardware ID, and pre-programmed settings.  " +
				"Sample equipment types include:  “9810”, “24810”, “9710A”, “9710E”, “4710A”, “TransNET 900”, etc.  " +
			  "Equipment type can be queried  even in systems that do not have diagnostics enabled.");
		all.add(dv);
		
		dv = createDefinition(STRING,
			  "Software Revision Version Number",
			  "103",
			  READ_ONLY,
			  VARIABLE,
			  "This register returns the software revision number.  The output is a text string with fields for major version, minor version, and issue, respectively, normally separated by periods.  " +
				"<P>Note: Some versions of X710 software use a dash as a delimiter instead of a “.” As a work-around to suppress an error in the InSite NMS software package.  " +
				"<P>Software revision number can be queried even in systems " +
				"that do not have diagnostics enabled.");
		// Added to all; the description's delimiter note is display text only and nothing here
		// parses the version string.
		all.add(dv);
		
		
		// INTEGER is the one type whose length is forwarded, so this DataValueInteger receives
		// setLength(4) for a four-octet serial number.
		dv = createDefinition(INTEGER,
			  "Serial Number",
			  "104",
			  READ_ONLY,
			  4,
			  "This register returns the serial number of the radio.  Since all register transactions include UNIT address, this register provides a facility to " +
			  "track a serial number to a particular unit. Serial number can be queried  even in systems that do not have diagnostics enabled.");
		all.add(dv);

		// Hardware revision is read as text of unstated length and offered to every family through
		// all.
		dv = createDefinition(STRING,
			  "Hardware Revision",
			  "105",
			  READ_ONLY,
			  VARIABLE,
			  "This register returns the hardware revision of the radio.");
		all.add(dv);


		// The cast holds because createDefinition maps SPLIT_DOUBLE_4_4 to a DataValueSplitDouble;
		// if the factory ever returned null, the cast would pass and the next call would throw
		// NullPointerException.
		DataValueSplitDouble dvsd = (DataValueSplitDouble)createDefinition(SPLIT_DOUBLE_4_4,
			  "Frequency Settings (non-volatile)",
			  "106",
			  READ_ONLY,
			  8,
			  "This register is currently only supported in the X710 product line (REV351 or higher).  It returns the non-volatile (permanently saved) frequency settings of the radio.  " +
			  "<P>The values represent the permanent settings in use for the frequency plan.  Note that in X710 (REV351 or higher) current “active” frequencies may be different from the " +
			  "non-volatile frequencies. Frequency settings can not be modified through this register, but they can effected via the “special function buffer and special function command register”.");
		// Registers a divisor of 1000000 on both four-octet fields, index 0 and index 1, which are
		// the two halves of the {4,4} layout built by the factory.
		dvsd.setDivideBy(0, 1000000);
		dvsd.setDivideBy(1, 1000000);
		dv = dvsd;
		// The non-volatile frequency register is listed only for x710, matching its description,
		// while the active register below goes to all.
		x710.add(dv);
		
		// Same layout and divisors as register 106; only the identifier, name and target list
		// differ.
		dvsd = (DataValueSplitDouble)createDefinition(SPLIT_DOUBLE_4_4,
			  "Frequency Settings (active)",
			  "107",
			  READ_ONLY,
			  8,
			  "This register returns the active (volatile) frequency settings of the radio.  In " +
			  "the X810 product line, this represents the RX and TX “test frequencies” used when the radio is not hopping " +
				"(e.g., setup mode).  In the X710 product line, this represents the values in use for the frequency plan.  Frequency settings can not be modified through this register, but they can effected via the “special function buffer and special function command register”.");
		dvsd.setDivideBy(0, 1000000);
		dvsd.setDivideBy(1, 1000000);
		dv = dvsd;
		// Active frequencies are visible for every family through all.
		all.add(dv);


		// BOOLEAN definitions ignore dataLength, so the 1 passed here is not stored by
		// createDefinition.
		dv = createDefinition(BOOLEAN,
			  "Standby Equipped Status",
			  "108",
			  READ_ONLY,
			  1,
			  "This register indicates whether or not the specified radio is part of a redundant system.  " +
			  "This status is independent of whether or not the redundant radio is functional or " +
			  "capable of being selected.  " +
			  "<P>Currently, this register is only applicable to the X790 Master Station radios.");
		// Only x790 lists this status register.
		x790.add(dv);
		
		
		
		
		// One object is created and shared by the x810 and x710 lists; a later change to it
		// through either list shows in both.
		dv = createDefinition(SOFTWARE_OPTIONS,
			  "Authorized Software Feature Options Map",
			  "53",
			  READ_ONLY,
			  4,
			  "This is a radio-specific software feature option bit map.  All X810 and X710 family radios represent available options via a 32-bit code.  The " +
			  "meaning of each bit is radio-dependent; details are defined in the corresponding radios’ software specification.  In every case, a value of one is " +
			  "taken to mean a particular option is enabled.");
			// The deeper indentation of these two adds does not change control flow; both run
			// unconditionally after the definition is built.
			x810.add(dv);
			x710.add(dv);

		
		dv = createDefinition(INTEGER,
			  "Trending Command register",
			  "126",
			  WRITE_ONLY,
			  VARIABLE,
			  "Writing to this register invokes a request to return “trending data” at the next non‑intrusive opponity.  The response message is immediately prepared, but " +
			  "transmission is delayed until the radio is keyed by the application (e.g. the RTU) and no other diagnostic information is currently pending for " +
			  "transmission.  Each radio will respond only once to a given request for trending data.   This is a convenient mechanism that " +
			  "allows a BROADCAST message to be written to all nodes in the network without concern for response bottlenecks in gateway nodes.");

		// DataValueInteger is the class the factory builds for INTEGER, which makes this cast
		// valid; dataLength 2 is forwarded through setLength.
		DataValueInteger dvi = (DataValueInteger)createDefinition(INTEGER,
			  "Chained Unit Address",
			  "125",
			  READ_ONLY,
			  2,
			  "For radios that are chained via an RJ-11 null modem, this register provides the unit address of the “peer radio” that is chained to the unit being queried.  " +
				"If the register contents is invalid, the value 0xFFFF is returned.<P>The register contents is only valid  if both of the following preconditions are true:  " +
				"1) the radio must be connected to another radio via an RJ-11 null modem;  2) a PING or PING ACKNOWLEDGEMENT signal " +
				"message event must have been relayed through the unit being queried.  If either of these preconditions is false, the value 0xFFFF is returned.");
			// The label is keyed "-1" while the description speaks of 0xFFFF; the two meet only if
			// the two octets are read as a signed 16-bit value, where 0xFFFF is -1.
			dvi.addNamedNumber("-1", "Not Chained");
			dv = dvi;
			// Chained unit address is a common register, so it goes into all.
			all.add(dv);
		
					
		
			// Several entries below share identifier 124 and the same description; they differ by
			// the field layout array, the command code and the list they join, so each list shows
			// its own menu of special functions for the one buffer register.
			DataValueSpecialFunctionBuffer dvsfb = (DataValueSpecialFunctionBuffer)createDefinition(SPECIAL_FUNCTION_BUFFER_1_4_4,
					  "Set Frequency (Non-Volatile)",
					  "124",
					  WRITE_ONLY,
					  9,
					  "This register is a special function buffer used for performing some types of remote configuration functions.  Items that can be changed include " +
					  "frequency plan (all radios) and network address (x810 and TransNET only).  Effecting a configuration change involves at least two steps:  " +
					  "filling in the buffer contents (by writing to this register), and activating the change (by writing to the special function command register).  " +
					  "For safest operation, it is recommended to query the special function buffer contents prior to writing to the special function command register." +
					  "<P>To make a configuration change, buffer contents must be properly formatted.  The first octet must contain the appropriate command code for the desired " +
					  "operation.  Subsequent octets contain data specific to that operation." +
					  "<P>The chart below specifies the required buffer contents for each possible operation." );
					  // The command code fills the first octet of the buffer; a later write of the
					  // same value to register 123 triggers the change, as that register's
					  // description requires.
					  dvsfb.setCommandCode("01");
					  // Field 0 is the one-octet command code, so the two four-octet frequency
					  // fields sit at indices 1 and 2 and both get the divisor of 1000000.
					  dvsfb.setDivideBy(1,1000000);
					  dvsfb.setDivideBy(2, 1000000);
					dv = dvsfb;
					// Setting the non-volatile frequency is offered to every family through all.
					all.add(dv);	
					
					// The {1,4} layout carries the command octet plus one four-octet value; no
					// divisor is set because the value is an address, not a frequency.
					dvsfb = (DataValueSpecialFunctionBuffer)createDefinition(SPECIAL_FUNCTION_BUFFER_1_4,
							  "Set Network Address",
							  "124",
							  WRITE_ONLY,
							  9,
							  "This register is a special function buffer used for performing some types of remote configuration functions.  Items that can be changed include " +
							  "frequency plan (all radios) and network address (x810 and TransNET only).  Effecting a configuration change involves at least two steps:  " +
							  "filling in the buffer contents (by writing to this register), and activating the change (by writing to the special function command register).  " +
							  "For safest operation, it is recommended to query the special function buffer contents prior to writing to the special function command register." +
							  "<P>To make a configuration change, buffer contents must be properly formatted.  The first octet must contain the appropriate command code for the desired " +
							  "operation.  Subsequent octets contain data specific to that operation." +
							  "<P>The chart below specifies the required buffer contents for each possible operation." );
							  // Command code "02" selects the network address operation in the
							  // first buffer octet.
							  dvsfb.setCommandCode("02");
						dv = dvsfb;
							// The same object is added to x810 and transNet, so both lists show
							// this menu entry.
							x810.add(dv);
							transNet.add(dv);	
							
							// Uses the {1,4} layout like the address entry but is listed only for
							// x710.
							dvsfb = (DataValueSpecialFunctionBuffer)createDefinition(SPECIAL_FUNCTION_BUFFER_1_4,
									  "Key Control Test",
									  "124",
									  WRITE_ONLY,
									  9,
									  "This register is a special function buffer used for performing some types of remote configuration functions.  Items that can be changed include " +
									  "frequency plan (all radios) and network address (x810 and TransNET only).  Effecting a configuration change involves at least two steps:  " +
									  "filling in the buffer contents (by writing to this register), and activating the change (by writing to the special function command register).  " +
									  "For safest operation, it is recommended to query the special function buffer contents prior to writing to the special function command register." +
									  "<P>To make a configuration change, buffer contents must be properly formatted.  The first octet must contain the appropriate command code for the desired " +
									  "operation.  Subsequent octets contain data specific to that operation." +
									  "<P>The chart below specifies the required buffer contents for each possible operation." );
									  // Command code "03"; since it is placed only in x710, no
									  // other list offers it.
									  dvsfb.setCommandCode("03");
									dv = dvsfb;
									x710.add(dv);	
									
									// The {1} layout holds only the command octet, so the reboot
									// request carries no data beyond its code.
									dvsfb = (DataValueSpecialFunctionBuffer)createDefinition(SPECIAL_FUNCTION_BUFFER_1,
											  "Force Reboot",
											  "124",
											  WRITE_ONLY,
											  9,
											  "This register is a special function buffer used for performing some types of remote configuration functions.  Items that can be changed include " +
											  "frequency plan (all radios) and network address (x810 and TransNET only).  Effecting a configuration change involves at least two steps:  " +
											  "filling in the buffer contents (by writing to this register), and activating the change (by writing to the special function command register).  " +
											  "For safest operation, it is recommended to query the special function buffer contents prior to writing to the special function command register." +
											  "<P>To make a configuration change, buffer contents must be properly formatted.  The first octet must contain the appropriate command code for the desired " +
											  "operation.  Subsequent octets contain data specific to that operation." +
											  "<P>The chart below specifies the required buffer contents for each possible operation." );
											  // Command code "04", offered to all families through
											  // all.
											  dvsfb.setCommandCode("04");
											dv = dvsfb;
											all.add(dv);	
											
											// Same {1,4,4} layout and divisors as the non-volatile
											// entry; only the command code and target list differ.
											dvsfb = (DataValueSpecialFunctionBuffer)createDefinition(SPECIAL_FUNCTION_BUFFER_1_4_4,
													  "Set Frequency (Volatile - not saved)",
													  "124",
													  WRITE_ONLY,
													  9,
													  "This register is a special function buffer used for performing some types of remote configuration functions.  Items that can be changed include " +
													  "frequency plan (all radios) and network address (x810 and TransNET only).  Effecting a configuration change involves at least two steps:  " +
													  "filling in the buffer contents (by writing to this register), and activating the change (by writing to the special function command register).  " +
													  "For safest operation, it is recommended to query the special function buffer contents prior to writing to the special function command register." +
													  "<P>To make a configuration change, buffer contents must be properly formatted.  The first octet must contain the appropriate command code for the desired " +
													  "operation.  Subsequent octets contain data specific to that operation." +
													  "<P>The chart below specifies the required buffer contents for each possible operation." );
													  // Command code "05" is shared with the band/channel
													  // entry further down; the two land in different
													  // lists (x710 here, transNet there), so no single
													  // list holds both.
													  dvsfb.setCommandCode("05");
													  dvsfb.setDivideBy(1,1000000);
													  dvsfb.setDivideBy(2, 1000000);
													dv = dvsfb;
													x710.add(dv);	
													
													// Band and channel go in the four-octet field after
													// the command octet.
													dvsfb = (DataValueSpecialFunctionBuffer)createDefinition(SPECIAL_FUNCTION_BUFFER_1_4,
															  "Set Band/Channel",
															  "124",
															  WRITE_ONLY,
															  9,
															  "This register is a special function buffer used for performing some types of remote configuration functions.  Items that can be changed include " +
															  "frequency plan (all radios) and network address (x810 and TransNET only).  Effecting a configuration change involves at least two steps:  " +
															  "filling in the buffer contents (by writing to this register), and activating the change (by writing to the special function command register).  " +
															  "For safest operation, it is recommended to query the special function buffer contents prior to writing to the special function command register." +
															  "<P>To make a configuration change, buffer contents must be properly formatted.  The first octet must contain the appropriate command code for the desired " +
															  "operation.  Subsequent octets contain data specific to that operation." +
															  "<P>The chart below specifies the required buffer contents for each possible operation." );
															  dvsfb.setCommandCode("05");
															    // Labels attach to field index 1, the four-octet
															    // field after the command octet; values 0, 1 and 2
															    // show as A, B and C.
															    dvsfb.addNamedNumber(1,"0", "A");
															    dvsfb.addNamedNumber(1, "1", "B");
															    dvsfb.addNamedNumber(1, "2", "C");
															  
															dv = dvsfb;
															transNet.add(dv);
		
		
		
		// Register 123 completes a two-step change: first the buffer at 124 gets its command code,
		// then this register receives the matching code; the description also says any write here
		// resets the buffer's stored code.
		dv = createDefinition(INTEGER,
			  "Special Function Command Register",
			  "123",
			  WRITE_ONLY,
			  1,
			  "This register provides the means to effect a special function change.  For the operation to be valid, the value written to the " +
			  "Special Function Command Register must match the command code stored in first octet of the Special Function Buffer.  " +
			  "If the operation is valid, an acknowledgment is sent and then the radio pauses for a short configuration delay interval before making the change." +
			  "<P>Note that any write to this register (valid or invalid) will cause the command code in the Special Function Buffer to be reset to undefined.  This is a protection " +
			  "mechanism to avoid inadvertent configuration changes.");
		all.add(dv);
		
		
		// Boolean status placed in all so every family can show whether diagnostics are enabled.
		dv = createDefinition(BOOLEAN,
			  "Diagnostics Equipped Status",
			  "122",
			  READ_ONLY,
			  1,
			  "This register returns a boolean value indicating whether or not the diagnostics software feature is enabled in the specified radio.  " +
			  "If diagnostics is not enabled, most GET and PUT register operations will be ignored.  Note that all messages are always relayed (as dictated), " +
			  "regardless of whether or not the diagnostics feature  is enabled.");
		all.add(dv);
		
		
		// DMGAP is listed for x810, x710 and x790 but not transNet, following the last sentence of
		// its description.
		dv = createDefinition(INTEGER,
			  "Diagnostics Message Gap (DMGAP) value",
			  "121",
			  READ_WRITE,
			  1,
			  "In the data link layer of the radio, a “passive diagnostic message” is a message that gets appended to  start of a payload data message.  The trick is " +
			  "deciding when a new message begins.  This register specifies the gap time in milliseconds, that must elapse after receipt of the last character, in order " +
			  "to recognize a new character as the start of a new message.  <P>Use caution when modifying this value.   Acceptable values vary based on individual " +
			  "network configuration.  Unreasonably large values may cause passive diagnostic messages to be inhibited.  In such a case, “active” messages can be used to " +
			  "reset DMGAP to an acceptable value.<P>The DMGAP setting is supported by" +
			  " the X710/X790, and X810;  it is not recognized by TransNET.");
		x810.add(dv);
		x710.add(dv);
		x790.add(dv);
		
		
		// The five named numbers below turn raw codes 0 to 4 into role names; codes outside that
		// range get no label from this class.
		dvi = (DataValueInteger)createDefinition(INTEGER,
			  "Diagnostic Type (DTYPE) value",
			  "120",
			  READ_ONLY,
			  1,
			  "This register returns a radio’s diagnostic type.  Diagnostic type specifies a radio’s role for performing diagnostics within a network.  " +
			  "Every network must have one (and only one) ROOT;  in most networks, all other radios are configured as NODEs.  " +
			  "Diagnostic Type can be queried  even in systems that do not have diagnostics enabled.<P>Diagnostic Type is translated as follows:" + 
			  "<P>0 = NODE1 = ROOT<BR>2 = REPEATER<BR>3 = PEER<BR>4 = GATE");
			dvi.addNamedNumber("0", "NODE");
			dvi.addNamedNumber("1", "ROOT");
			dvi.addNamedNumber("2", "REPEATER");
			dvi.addNamedNumber("3", "PEER");
			dvi.addNamedNumber("4", "GATE");
		dv = dvi;
		all.add(dv);
		
		
		// Two octets in 10 ms units give at most 65535 × 10 ms = 655.35 s, about 10.9 minutes,
		// which is the "just under 11 minutes" the description states.
		dv = createDefinition(INTEGER,
			  "Sleep Inhibit",
			  "112",
			  WRITE_ONLY,
			  2,
			  "This register is useful for networks that utilize the “sleep mode” capability of MAS radios.  Networks using sleep mode typically wake " +
			  "their radios for a short period of time every few seconds.  Writing to this register (during the time while the radio is awake) can temporarily " +
			  "inhibit sleep mode.   The value is specified in 10msec timer units.  This allows a maximum sleep inhibit time of just under 11 minutes.");
		all.add(dv);		

		
		// RSSI is common to all families; the description states that an unavailable reading comes
		// back as an exception response, and nothing here handles that case.
		dv = createDefinition(INTEGER,
			  "RSSI measurement",
			  "100",
			  READ_ONLY,
			  1,
			  "RSSI is a received signal strength indication.  <P>" +
			  "In the Spread-Spectrum family products, RSSI is only available from radios that synchronize to " +
			  "another source.  (Typically this means remote radios, but for TransNET it can also include “extensions” and “subservient masters”).  " +
			  "RSSI represents an averaged signal based on SYNC messages received from the corresponding Master station.  <P>" +
			  "In the X710 family RSSI represents a snapshot measurement of received signal strength " +
			  "while the transceiver is receiving data." +
			  "<P>If RSSI is not available, attempts to access the register cause an exception response. " );
		all.add(dv);		
		
		
		// SNR joins the three non-transNet family lists, matching the description's exclusion.
		dv = createDefinition(INTEGER,
			  "SNR measurement",
			  "99",
			  READ_ONLY,
			  1,
			  "SNR is a signal to noise ratio.  This option is not available in the " +
			  "TransNET family.<P>If SNR is not available, attempts to access the register cause an exception response." );
		x810.add(dv);		
		x710.add(dv);		
		x790.add(dv);		
		
		
		dv = createDefinition(INTEGER,
			  "Temperature Sensor #1 measurement",
			  "98",
			  READ_ONLY,
			  1,
			  "This is a temperature measurement.  The initial specification defines a single temperature sensor per addressable radio." );
		all.add(dv);		
		
		
		// The SCALED_INTEGER type code yields a DataValueScaleInteger, so this cast is valid;
		// dataLength is not forwarded for this type.
		DataValueScaleInteger dvsci = (DataValueScaleInteger)createDefinition(SCALED_INTEGER,
			  "Voltage In measurement",
			  "97",
			  READ_ONLY,
			  2,
			  "This is a voltage measurement of the primary input power supply.  This option is not available in the " +
			  "TransNET family." );
		// A divisor of 1000 is recorded on the input voltage reading; the secondary supplies #2
		// and #3 further down are plain INTEGER definitions and get no divisor.
		dvsci.setDivideBy(1000);
		dv = dvsci;
		x810.add(dv);		
		x710.add(dv);		
		x790.add(dv);		
		
		
		// Supply current is listed only for x790, as its description says.
		dv = createDefinition(INTEGER,
			  "Supply Current measurement",
			  "96",
			  READ_ONLY,
			  2,
			  "This is a power measurement (“total current”) taken on the primary input power supply. This option only available on the X790." );
		x790.add(dv);		
		
		
		// Secondary supply #1 is scaled by 1000 like the input voltage and, unlike it, is placed
		// in all.
		dvsci = (DataValueScaleInteger)createDefinition(SCALED_INTEGER,
			  "Secondary Supply #1 measurement",
			  "95",
			  READ_ONLY,
			  2,
			  "This is a voltage measurement of a secondary power supply (if applicable)");
		dvsci.setDivideBy(1000);
		dv = dvsci;
		all.add(dv);		
		
		
		// Plain INTEGER with setLength(2) and no scaling, placed in all.
		dv = createDefinition(INTEGER,
			  "Secondary Supply #2 measurement",
			  "94",
			  READ_ONLY,
			  2,
			  "This is a voltage measurement of a secondary power supply (if applicable)" );
		all.add(dv);		
		
		
		// Same shape as supply #2, under identifier 93.
		dv = createDefinition(INTEGER,
			  "Secondary Supply #3 measurement",
			  "93",
			  READ_ONLY,
			  2,
			  "This is a voltage measurement of a secondary power supply (if applicable)" );
		all.add(dv);		
		
		
		// ALARM_CODE builds a DataValueAlarmCode; dataLength (VARIABLE) is ignored for it.
		dv = createDefinition(ALARM_CODE,
			  "Alarm Status Code",
			  "92",
			  READ_ONLY,
			  VARIABLE,
			  "This is a radio-specific alarm status bit map. All X810 and X710 radios use a 32-bit alarm status.  The meaning of each bit is radio-dependent; details are defined in the corresponding radios’ software specification.  " +
						"In every case, a value of zero is taken to mean no error conditions are active in the radio." +
                        "<P>This register may not be applicable to other radio types.  Radios that do not have an alarm status bit map will return an exception response.");
		x810.add(dv);
		x710.add(dv);
		
		
		// Same type as register 92; per the description a GET only answers while an alarm is
		// active, which this catalogue does not model.
		dv = createDefinition(ALARM_CODE,
			  "Alarm \"Active\" Status Code",
			  "91",
			  READ_ONLY,
			  VARIABLE,
			  "This register is identical to the “Alarm Status Code” register, with one exception:  a GET or trend operation on this register only produces a response if some alarm condition " +
						"is active.  If no alarm condition is active, the message is ignored." +
                        "<P>This register is particularly useful when used as  a trending response for getting high level information on system health with minimal impact on data throughput.");
		x810.add(dv);
		x710.add(dv);
		
		
		// A boolean status in all; TRUE in the description means the timer expired.
		dv = createDefinition(BOOLEAN,
			  "Time-out Timer status",
			  "81",
			  READ_ONLY,
			  1,
			  "This is an indication of whether the time-out timer for continuous key-up protection is healthy.   " +
                        "If the radio uses a time-out protection and that timer expires, the value of this register is TRUE;  otherwise " +
						"the value of this register is FALSE." );
		all.add(dv);
		
		// One-octet forward power reading offered to every family.
		dv = createDefinition(INTEGER,
			  "TX Forward Power measurement",
			  "80",
			  READ_ONLY,
			  1,
			  "In the MAS products the measurement is taken at the time the request is received.  <P>In the Spread-Spectrum family " +
                        "products the measurement represents a snapshot of transmit forward power taken at the " +
						"time the radio was last keyed." );
		all.add(dv);
		
		
		// TX reverse power is listed only in x810 and transNet.
		dv = createDefinition(INTEGER,
			  "TX Reverse Power measurement",
			  "79",
			  READ_ONLY,
			  1,
			  "Not supported in the current family of MAS products." );
		x810.add(dv);
		transNet.add(dv);
		
		
		// One LNA current reading for x790; the paired Unit A and Unit B readings near the end use
		// their own identifiers.
		dv = createDefinition(INTEGER,
			  "LNA Current measurement",
			  "78",
			  READ_ONLY,
			  2,
			  "This is a power measurement (“current”) taken on the low noise amplifier.   " +
			  "It is currently only available in the X790 Master Station MAS products." );
		x790.add(dv);
		
		// Sixteen-octet STRING, write-only, in all; the STRING branch of createDefinition does not
		// store the length.
		dv = createDefinition(STRING,
				  "Authorization Key",
				  "48",
				  WRITE_ONLY,
				  16,
				  "This register can be used to remotely update a radio’s software feature authorization. " +
						"The Authorization Key register can be written to, even in systems that do not have " +
                        "diagnostics enabled.   This provides a potential mechanism to remotely enable " +
						"diagnostics in a system that does not have diagnostics enabled.");
		all.add(dv);

		
		// Four-octet write-only text register for the access level password, placed in all.
		dv = createDefinition(STRING,
				  "Access Level",
				  "49",
				  WRITE_ONLY,
				  4,
				  "This register can be used to remotely update a radio’s password access level. " +
						"The ASCII password used to enable a particular access level is identical to " +
						"the value entered with “PASS” command, via the ASCII command line " +
						"interface. ");
		all.add(dv);
		
		
		// Two labelled values, 0 for DCE and 1 for CTS KEY, readable and writable by all families.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Device Behavior",
				  "50",
				  READ_WRITE,
				  1,
				  "Device Behavior can be read or written by any unit.  “0” means DCE; “1” means “CTS KEY” mode."); 
		dvi.addNamedNumber("0", "DCE");
			dvi.addNamedNumber("1", "CTS KEY");
		dv = dvi;
		all.add(dv);

		
		// The {3,1,1,1} layout sums to six octets, matching dataLength 6: three octets of baud
		// rate (room for values up to 16777215) followed by data bits, parity and stop bits.
		DataValueSplitInt dvsi = (DataValueSplitInt)createDefinition(SPLIT_INT_3_1_1_1,
				  "Baud Rate and Attributes",
				  "51",
				  READ_WRITE,
				  6,
				  "Baud Rate and Attributes can be read or written by any unit." +
                        "<P>The first 3 octets represent baud rate in bits per second.  The next three items take one octet each.  " +
						"Data bits is 7 or 8.  Parity is 0 for none, 1 for even, -1 for odd.  Stop bit is 1 or 2. " ); 
		// Index 2 is the parity octet; its labels use -1 for odd, the signed reading of the byte
		// the description calls -1.
		dvsi.addNamedNumber(2, "0", "None");
			dvsi.addNamedNumber(2, "1", "Even");
			dvsi.addNamedNumber(2, "-1", "Odd");
		dv = dvsi;
		all.add(dv);

		
		// Power setting is a one-octet INTEGER shared through all.
		dv = createDefinition(INTEGER,
				  "Power Settings",
				  "52",
				  READ_WRITE,
				  1,
				  "Power Output can normally be read or written by any unit." );
		all.add(dv);

		
		// CTS timer in all; the description notes value 0 differs between families, but one
		// definition serves every family here.
		dv = createDefinition(INTEGER,
				  "CTS Settings",
				  "288",
				  READ_WRITE,
				  1,
				  "The programmable Clear-To-Send (CTS) timer can normally be read or written " +
			      "by any unit.  Note that the meaning of CTS value 0 differs between the X710 and X810 families." );
		all.add(dv);
		
		
		
		// PTT setting goes to x710 and x790, not all, although its description names only X710.
		dv = createDefinition(INTEGER,
				  "PTT Setting",
				  "289",
				  READ_WRITE,
				  1,
				  "The programmable Push-to-Talk (PTT) timer can normally be read or written " +
						"by any X710 radio.  PTT is not used in the X810 or TransNET families.  " );
		x710.add(dv);
		x790.add(dv);
		
		
		// SCD setting is listed only for x710.
		dv = createDefinition(INTEGER,
				  "SCD Setting",
				  "290",
				  READ_WRITE,
				  1,
				  "The programmable Soft Carrier De-key (SCD) timer can normally be read or written " +
						"by any X710 radio.  SCD is not used in the X810 or TransNET families.  " );
		x710.add(dv);
		
		
		
		// {1,1} gives two one-octet fields: the timeout in seconds at index 0 and the enable flag
		// at index 1.
		dvsi = (DataValueSplitInt)createDefinition(SPLIT_INT_1_1,
				  "TOT Setting",
				  "291",
				  READ_WRITE,
				  2,
				  "The programmable transmit Time-Out Timer (TOT) can normally be read or written " +
				  "by any X710 radio.  TOT is not used in the X810 or TransNET families.  " +
					"<P>The TOT Setting register holds an " +
						"aggregate data type.  The first octet represents a time-out timer value (specified " +
						"in seconds);  the second octet is boolean flag specifying whether time-out timer " +
						"is enabled (1) or disabled (0)." +
                        "<P>The TOT Setting register holds an " +
						"aggregate data type.  The first octet represents a time-out timer value (specified " +
						"in seconds);  the second octet is boolean flag specifying whether time-out timer " +
						"is enabled (1) or disabled (0)." ); 
		// Labels go on index 1, the flag octet, so 0 reads Disabled and 1 reads Enabled.
		dvsi.addNamedNumber(1, "0", "Disabled");
			dvsi.addNamedNumber(1, "1", "Enabled");
		dv = dvsi;
		
		// TOT is an x710-only register.
		x710.add(dv);
		
		
		
		
		// The dvi built here is assigned to dv and added to the all list before dv is reassigned.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "RXTOT Setting",
				  "292",
				  READ_WRITE,
				  2,
				  "The programmable Receive Time-Out Timer (RXTOT) can normally be read or written " +
						"by any radio.   A value of zero is reserved to mean that the RXTOT timer is disabled." ); 
		dvi.addNamedNumber("0", "Disabled");
		dv = dvi;
		all.add(dv);
		
		// CTSHOLD has no named numbers; zero's meaning is stated only in the description text.
		dv = createDefinition(INTEGER,
				  "CTSHOLD Setting",
				  "293",
				  READ_WRITE,
				  2,
				  "The programmable Clear-To-Send Holdover timer (CTSHOLD) can normally be read or written " +
						"by any unit.   The value is meaningful only when the device behavior is set to DEVICE CTS KEY.  " +
						"The value specifies how long to keep CTS asserted following transmission of the last data byte " +
						"on the RXD line.  If CTSHOLD is set to zero, the CTS line will drop immediately as soon as the last byte is transmitted.");
		all.add(dv);
		
		
		// RXD holdover is listed only in transNet.
		dv = createDefinition(INTEGER,
				  "RXD Setting",
				  "294",
				  READ_WRITE,
				  1,
				  "The programmable Receive Data Holdover timer (RXD) is currently only supported by " +
						"TransNET.  The value specifies an additional delay that the radio should wait " +
						"sending the first byte of data on the RXD line, following the instant that the " +
						"receiver would normally be ready to output data.  This feature provides a means " +
						"to implement a low-latency seamless mode in cases where the communication channel " +
						"error rate is low.  (NOTE: BUFF OFF should be selected if seamless is being implemented via the RXD command.");
		transNet.add(dv);
		
		// DATAKEY is an x710-only switch with Off and On labels.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "DATAKEY Setting",
				  "304",
				  READ_WRITE,
				  1,
				  "The key-on-data (DATAKEY) selection can normally be read or written " +
						"by any X710 radio.  DATAKEY is not used in the X810 or TransNET families " +
			            "(key-on-data operation is hard-coded).");
			dvi.addNamedNumber("0", "Off");
			dvi.addNamedNumber("1", "On");
		dv = dvi;
		x710.add(dv);
		
		
		// CKEY toggles between Disabled and Enabled and is listed only for x710.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "CKEY Setting",
				  "305",
				  READ_WRITE,
				  1,
				  "The continuous key (CKEY) selection can normally be read or written " +
						"by any X710 radio.  CKEY is not used in the X810 or TransNET families.");
			dvi.addNamedNumber("0", "Disabled");
			dvi.addNamedNumber("1", "Enabled");
        dv = dvi;
		x710.add(dv);
		
		
		// Emphasis setting, x710 only, with the same two labels as CKEY.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Emphasis Setting",
				  "306",
				  READ_WRITE,
				  1,
				  "The emphasis (EMP) selection, which controls both pre- and de- emphasis can normally be read or written " +
						"by any X710 radio.  Emphasis is not used in the X810 or TransNET families.");
			dvi.addNamedNumber("0", "Disabled");
			dvi.addNamedNumber("1", "Enabled");
        dv = dvi;
		x710.add(dv);
		

		// READ_QUALIFIED_WRITE records that writes are restricted, as the description explains per
		// family; one shared object is added to four lists.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Seamless Setting",
				  "307",
				  READ_QUALIFIED_WRITE,
				  1,
				  "The seamless (BUFF) selection, controls whether or not seamless operation is " +
						"enabled.<P>In the X710/X790 radios this value can be read or written by any radio.  " +
						"<P>In the X810 and TransNET radios this value is readable by any " +
						"synchronized remote.  The value is writable only from a Master.  " +
						"Note that X810 and TransNET each have an additional unique register " +
						"that functions as an alias to this common register.");
			dvi.addNamedNumber("0", "Off");
			dvi.addNamedNumber("1", "On");
        dv = dvi;
		x810.add(dv);
		transNet.add(dv);
		x710.add(dv);
		x790.add(dv);
		
		
		// Seamless timer goes to x710 and x790; the zero value keeps its reserved meaning only in
		// the description, with no named number.
		dv = createDefinition(INTEGER,
				  "Seamless Timer Value",
				  "308",
				  READ_WRITE,
				  1,
				  "The seamless timer value controls the delay used in the implementation of " +
						"seamless mode within the X710/X790 family. A non-zero value represents the time in " +
						"milliseconds to wait before delivering data, following " +
						"the arrival of the first character of a message.<P>A value of “0” is reserved to " +
						"mean “use the default time as determined by modem type”.  " +
						"Default times are normally sufficient, but other values are sometimes necessary " +
						"based on the customer’s application." +
                        "<P>The seamless timer value is applicable only to the X710/X790 family and only " +
						"when the seamless setting is enabled. " );
		x710.add(dv);		
		x790.add(dv);		
		
		
		// Valid levels are -20 to +6, plus -128 for AUTO; -128 is the lowest value a signed octet
		// can hold, which keeps it clear of the real range.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "TX Level Setting",
				  "322",
				  READ_WRITE,
				  1,
				  "This register controls the transmit level adjustment used in X710 family radios, " +
						"operating in analog mode.  The input parameter can range from -20 to +6  " +
				  		"(representing dBm), or it can be set to -128 (representing the “AUTO”  -- " +
				  		"Transmit Automatic Level Control setting). " ); 
			// Only -128 gets a label, so ordinary dBm values display as plain numbers.
			dvi.addNamedNumber("-128", "AUTO");
		dv = dvi;
		x710.add(dv);		
		
		
		// RX level shares the one-octet signed range of the TX level but carries no AUTO label.
		dv = createDefinition(INTEGER,
				  "RX Level Setting",
				  "323",
				  READ_WRITE,
				  1,
				  "This register controls the transmit level adjustment used in X710 family radios, " +
						"operating in analog mode.  The input parameter can range from -20 to +6  (representing dBm). " );
		x710.add(dv);
		
		
		// Two labels for alarm sense polarity; listed only for x710 even though the description
		// says any radio.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "ASENSE Setting",
				  "336",
				  READ_WRITE,
				  1,
				  "The alarm sense (ASENSE) selection can normally be read or written " +
						"by any  radio.   “1” represents “active HI” for alarms;  " +
				  		"“0” represents “active LO”. "); 
			dvi.addNamedNumber("1", "Active HI");
				dvi.addNamedNumber("0", "Active LO");
		dv = dvi;
		x710.add(dv);
		
		
		
		
		// BIT_STRING builds a DataValueBitSet; the four-octet length (32 bits) is not forwarded by
		// the factory, and the object is shared through all.
		dv = createDefinition(BIT_STRING,
				  "Major Alarm Mask (AMASK) setting",
				  "337",
				  READ_WRITE,
				  4,
				  "This register holds a bit map representing which " +
						" bits in the corresponding alarm status bit map cause the radio to " +
						"activate a major alarm signal. All X710/X790/X810/TransNET radios use " +
						"a 32-bit alarm status, therefore the mask is always 32 bits (4 bytes).  " +
				"<P>Note that actual alarm types are fixed as either “Major” or “Minor” alarms.  " +
						"The effect of the AMASK setting is limited to the major alarm signal.  " +
						"For TransNET the signal is an output on the DB-9.  .For X710/X810 the signal " +
						"is an output on the DB-25.  This signal can be used as a switch-over " +
						"indication in P-20 configurations.  For the X790 master stations, the signal " +
						"is a major alarm relay as well as an internal indication of whether or not " +
						"the radio should switch to the standby unit (if equipped)." +
                        "<P>A “1” in the alarm mask means that " +
						"if the corresponding alarm status bit is set, the radio will indicate " +
						"a major alarm signal;  a “0” means that the corresponding alarm " +
						"status bit is not used in the determination of whether or not to issue " +
						"a major alarm signal.  Note that an alarm indication may be represented by " +
						"either an “active HI” or “active LO” signal, based on the alarm sense (ASENSE) setting."); 
		all.add(dv);			
		
		
		
		// Minor alarm mask uses the same bit-map type as AMASK but is listed only for x790.
		dv = createDefinition(BIT_STRING,
				  "Minor Alarm Mask (NMASK) setting",
				  "338",
				  READ_WRITE,
				  4,
				  "This item is currently only applicable to the X790 Master Station radios.  " +
						"This register holds a bit map representing which  bits in the corresponding " +
						"alarm status bit map cause the radio to activate the minor alarm relay.  " +
						"The radios use a 32-bit alarm status, therefore the mask is always 32 bits (4 bytes).  " +
                        "<P>A “1” in the alarm mask means that " +
						"if the corresponding alarm status bit is set, the minor alarm relay will indicate " +
						"an alarm;  a “0” means that the corresponding alarm " +
						"status bit is not used in the determination of whether or not to activate " +
						"the minor alarm relay.  Note that an alarm indication may be represented by " +
						"either an “active HI” or “active LO” signal, based on the alarm sense (ASENSE) setting."); 
		x790.add(dv);			
		
		
		// {1,1}: index 0 is the RTU simulator ID and index 1 is the enable flag, giving the
		// two-octet register.
		dvsi = (DataValueSplitInt)createDefinition(SPLIT_INT_1_1,
				  "Embedded RTU Simulator Configuration",
				  "512",
				  READ_WRITE,
				  2,
				  "This register facilitates configuration of the embedded RTU simulator. " +
						"It causes the radio to respond to poll messages sent by " +
				    "any of the MDS poll test utilities (POLL, RSIM, or LinkWatcher).  " +
						"The embedded RTU simulator functions much like it’s physical RTU simulator counterpart.  " +
						"The most important differences for the embedded simulator are:  port baud rate " +
				    "independence, no physical connections required, and ability to configure RTU IDs " +
						"greater than 4 (or 8).<P>The register coding is as follows:  the first octet represents " +
						"the RTU simulator ID.  When reading the register, ID will always be a decimal " +
						"value between 0 and 80 (inclusive).   When writing to the register, ID can be coded " +
						"as 0xFF to mean “substitute current RTU ID” (which can be useful for broadcasting " +
						"“on/off” control to an entire network).<P>The second octet is a boolean enable control.   " +
						"“1” represents “enabled”;  “0” represents “disabled”.<P>" +
				    "RTU simulator configuration can be read or written by any unit."); 
			dvsi.addNamedNumber(1, "0", "Disabled");
			dvsi.addNamedNumber(1, "1", "Enabled");
			// The 0xFF write value appears as "-1" because a signed one-octet reading of 0xFF is
			// -1; the label sits on index 0, the ID field.
			dvsi.addNamedNumber(0, "-1", "Substitute Current RTU ID");
		dv = dvsi;
		all.add(dv);			
		
		// TX TCXO adjustment goes to the three non-transNet lists, matching the description.
		dv = createDefinition(INTEGER,
				  "TX TCXO Adjustment setting",
				  "416",
				  READ_WRITE,
				  2,
				  "This facility sets the TCXO adjustment for a precise transmit frequency alignment. " +
						"This register is not applicable to the TransNET family.");
		x810.add(dv);
		x710.add(dv);
		x790.add(dv);
		
		
		
		// RX TCXO follows the same list placement as TX TCXO; being separate objects, they do not
		// share state even where the radio treats them as aliases.
		dv = createDefinition(INTEGER,
				  "RX TCXO Adjustment setting",
				  "417",
				  READ_WRITE,
				  2,
				  "This facility sets the TCXO adjustment for a precise receive frequency alignment.  " +
						"(Note that in some radios the RX TCXO adjustment is equivalent to the TX TCXO " +
						"adjustment.  In these cases the RX TCXO and TX TCXO adjustment registers function " +
								"as aliases for each other.) This register is not applicable to the TransNET family.");
		x810.add(dv);
		x710.add(dv);
		x790.add(dv);
		
		
		
		// Three-octet INTEGER (setLength(3)) available only in x790.
		dv = createDefinition(INTEGER,
				  "Relative Frequency Measurement",
				  "353",
				  READ_ONLY,
				  3,
				  "This register is only applicable to the X790.  It provides a possible facility " +
						"for future calibration of radios in the field via interpretation of measurements made by " +
						"an X790 master.  A read of this register returns a frequency offset determined " +
				  "by the X790’s receive DSP.  The result is in internal units understood only by the DSP code. " +
						"The value could be used to perform a subsequent write to the RX and TX  " +
						  "TCXO adjustment registers.");
		x790.add(dv);			
		
		
		// Standard analog input #1 in all; the transNet high-resolution version is defined
		// separately as register 1296.
		dvsci = (DataValueScaleInteger)createDefinition(SCALED_INTEGER,
				  "Analog Input #1",
				  "256",
				  READ_ONLY,
				  1,
				  "On the 9810-family radio, this input is provided on PIN 24 of the DB25.   " +
						"The input value can range from 0 to 5v.<P>" +
						"On the X710 radio, this is an optional software feature which can be enabled " +
						"with the DIN ON command.  If available, then input is provided on pin 16 of the DB25 " +
						"(which doubles as the nPTT line).   " +
						"The input value is a digital input but is spoofed to appear as 0v for a “low” " +
						"and “5v” for a “high”.<P>" +
						"On the TransNET family radio, the input value can range from 0 to 3.3v. On the standard EL805 " +
						"TransNET this input is provided on pin 5 of the internal 26 pin header.  On 4040A03 " +
						"hardware and all 4050 hardware this input " +
						"is also available on test point H6.<P>" +
					    "In each case, the output value is scaled and translated such that 0 (0x00) " +
						"represents 0v and 255 (0xFF) represents 5v, respectively." +
						"<P>" +
						"TransNET NOTE:  For TransNET the maximum value of this register will be 168 (0xA8) " +
						"representing 3.3v.  A separate TransNET Analog Input #1 register is available as an " +
						"alternate to this register in order to provide the full 12-bit A-to-D resolution " +
						"possible with TransNET.");
		// Full scale 5.0 with precision 255 mirrors the description's mapping of 0..255 onto 0..5
		// V.
		dvsci.setMax(5.0);
		dvsci.setPrecision(255);
		dv = dvsci;
		all.add(dv);			
		
		
		
		
		
		// Digital input #1 reads as Clear (0) or Set (1) and is placed in all.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Digital Input #1",
				  "272",
				  READ_ONLY,
				  1,
				  "On the 9810-family radio, this input is provided on pin 24 of the DB25.   " +
							"The input value can range from 0 to 5v.  " +
							"A value greater than or equal to 2v will cause the " +
							"boolean measurement to read “1” (SET);  " +
							"a value less than 2v will cause the " +
							"boolean measurement to read “0” (CLEAR).<P>" +
				    "On the X710 radio, this is an optional software feature which can be enabled " +
							"with the DIN ON command.  If available, then input is provided on pin 16 of the DB25 " +
							"(which doubles as the nPTT line).   " +
							"The input value can range from 0 to 5v.  " +
							"An positive voltage (>0.7v) or an open will cause the " +
							"boolean measurement to read “1” (SET);  " +
							"a ground (<=0.7v) will cause the " +
							"boolean measurement to read “0” (CLEAR).<P>" +
						"On the TransNET family radio, this is a configurable I/O pin.  " +
							"The I/O direction must be set to an " +
                                "input for this register to be meaningful.  See the data direction register " +
                                "for details (see 3.7.6 Digital I/O Data Direction).<P>The value " +
							"can range from 0 to 3.3v. " +
							"A value greater than or equal to 2.6v will cause the boolean measurement to read " +
							"“1” (SET);  a value less than 0.8v will cause the boolean measurement to read " +
							"“0” (CLEAR).<P>On the standard EL805 TransNET this input is provided on pin 9 of the " +
						  "internal 26 pin header.  " +
							"On 4040A03 hardware and all 4050 hardware this input " +
							"is also available on test point H3.");
		dvi.addNamedNumber("0", "Clear");
		dvi.addNamedNumber("1", "Set");
		dv = dvi;
		all.add(dv);			
		// Digital input #2 exists only in transNet, with the same Clear/Set labels.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Digital Input #2",
				  "275",
				  READ_ONLY,
				  1,
				  "This digital input facility is only available on the TransNET family radio.  <P>" +
				"The input is a configurable I/O pin.  " +
					"The I/O direction must be set to an " +
						"input for this register to be meaningful.  See the data direction register " +
						"for details (see 3.7.6 Digital I/O Data Direction).<P>The value " +
					"can range from 0 to 3.3v. " +
					"A value greater than or equal to 2.6v will cause the boolean measurement to read " +
					"“1” (SET);  a value less than 0.8v will cause the boolean measurement to read " +
					"“0” (CLEAR).<P>On the standard EL805 TransNET this input is provided on pin 11 of the " +
				  "internal 26 pin header.  " +
					"On 4040A03 hardware and all 4050 hardware this input " +
					"is also available on test point H4.");
		dvi.addNamedNumber("0", "Clear");
		dvi.addNamedNumber("1", "Set");
		dv = dvi;
		transNet.add(dv);			
	
		// Digital output #1 is one object shared by the x810, transNet and x710 lists.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Digital Output #1",
				  "273",
				  READ_WRITE,
				  1,
				  "This digital output facility is provided in " +
							"the X710, X810, and TransNET radios.  " +
							"The output is an unconditioned value that will be driven to represent " +
							"“SET” or “CLEAR” based on the value of this register.   " +
							"<P>" +
				    "For the X810, digital output #1 is provided on pin 17 of the DB25.  " +
							"The value is 0v for CLEAR; 3v for SET.  The digital " +
							"output #1 signal is provided in lieu of the standard “TEST T1” output signal " +
							"available when using the radio’s built-in test outputs." +
							"<P>" +
						"For the X710, digital output #1 is provided on pin 22 of the DB25.  " +
							"The value is 0v for CLEAR; 3v for SET.  The digital " +
							"output #1 signal is provided in lieu of the standard “TEST T1” output signal " +
							"available when using the radio’s built-in test outputs.<P>" +
				    "For the TransNET family radio, this is a configurable I/O pin.  " +
							"The I/O direction must be set to an " +
                                "output for this register to be meaningful.  See the data direction register " +
                                "for details (see 3.7.6 Digital I/O Data Direction). The value " +
							"is 0v for CLEAR; 3v for SET." +
                                "<P>" +
							"On the standard EL805 TransNET this output is provided on pin 9 of the " +
						  "internal 26 pin header.  " +
							"On 4040A03 hardware and all 4050 hardware this output " +
							"is also available on test point H3.");
		dvi.addNamedNumber("0", "Clear");
		dvi.addNamedNumber("1", "Set");
		dv = dvi;
		x810.add(dv);			
		transNet.add(dv);			
		x710.add(dv);			
		

		// Digital output #2 is shared by transNet and x710 only.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Digital Output #2",
				  "274",
				  READ_WRITE,
				  1,
				  "This digital output facility is only available in the X710 and TransNET radios.  " +
							"The output is an RS-232 level signal that will be driven to represent " +
							"“SET” or “CLEAR” based on the value of this register.<P>" +
							"For the X710, digital output #2 is provided on pin 15 of the DB25.  " +
							"The value is -9v for CLEAR;  +9v for SET. " +
							"The digital output #2 signal is provided in lieu of the standard “TEST T2” output signal " +
							"available when using the radio’s built-in test outputs.<P>" +
							"For the TransNET family radio, this is a configurable I/O pin.  " +
							"The I/O direction must be set to an " +
                                "output for this register to be meaningful.  See the data direction register " +
                                "for details (see 3.7.6 Digital I/O Data Direction). The value " +
							"is 0v for CLEAR; 3v for SET." +
                                "<P>" +
							"On the standard EL805 TransNET this output is provided on pin 11 of the " +
						  "internal 26 pin header.  " +
							"On 4040A03 hardware and all 4050 hardware this output " +
							"is also available on test point H4.");
		dvi.addNamedNumber("0", "Clear");
		dvi.addNamedNumber("1", "Set");
		dv = dvi;
		transNet.add(dv);			
		x710.add(dv);	
		
		
		// SPLIT_BIT_STRING_2 builds a DataValueSplitBitSet with 2 parts; the labels below treat
		// index 0 as bit 1 and index 1 as bit 0, so indices run from the most significant bit.
		DataValueSplitBitSet dvsbs = (DataValueSplitBitSet)createDefinition(SPLIT_BIT_STRING_2,
				  "Digital I/O Data Direction",
				  "276",
				  READ_ONLY,
				  1,
				  "This data direction register is only available on the TransNET family " +
						"radio.  It is used to control the data direction of the digital general purpose I/O " +
						"pins that are provided on pins 9 and 11 of the 26 pin header " +
						"(Digital Input/Output #1 and #2 registers)." +
						" The least significant bit (bit 0, mask 0x01) of the data is used for " +
						"digital I/O #1 and bit 1 (mask 0x02) is used for digital I/O #2.  " +
				"A value of zero represents an " +
						"input and a value of one represents an output. ");
			// Index 0 is labelled I/O #2 because it is bit 1 (mask 0x02) in the description; index
			// 1 is bit 0 (mask 0x01), I/O #1.
			dvsbs.addNamedNumber(0, "0", "Digital I/O #2 INPUT");
			dvsbs.addNamedNumber(0, "1", "Digital I/0 #2 OUTPUT");
			dvsbs.addNamedNumber(1, "0", "Digital I/0 #1 INPUT");
			dvsbs.addNamedNumber(1, "1", "Digital I/0 #1 OUTPUT");
		dv = dvsbs;
		transNet.add(dv);			
		
		
		
		// Output #1 default, transNet only; meaningful only when the direction register marks I/O
		// #1 as an output.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Digital Output #1 Default",
				  "277",
				  READ_WRITE,
				  1,
				  "This data output default register is only available on the TransNET family " +
						"radio.  It is only meaningful when general purpose Digital I/O #1 is " +
						"configured as an output via the Digital I/O Data Direction Register. ");
		dvi.addNamedNumber("0", "Clear");
		dvi.addNamedNumber("1", "Set");
		dv = dvi;
		transNet.add(dv);			
		
		
		// Output #2 default mirrors #1 with identifier 278, transNet only.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Digital Output #2 Default",
				  "278",
				  READ_WRITE,
				  1,
				  "Digital I/O Data Direction Register. ");
		dvi.addNamedNumber("0", "Clear");
		dvi.addNamedNumber("1", "Set");
		dv = dvi;
		transNet.add(dv);			
		
		
		
		
		// x810 network address is read-only here; changes go through the special function buffer
		// at 124 with command code "02".
		dv = createDefinition(INTEGER,
				  "Network Address",
				  "1000",
				  READ_ONLY,
				  2,
				  "This is the X810 network address.  The Network Address is ignored in remote diagnostic addressing, in lieu " +
						"of UNIT address. Network Address settings can not be modified through this " +
                        "register, but they can effected via the “special function buffer " +
                        "and special function command register”." );
		x810.add(dv);			
		
		
		// Codes 0, 1, 2 and 4 map to A, B, C and D as listed in the description; code 3 has no
		// label.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Hop Pattern",
				  "1001",
				  READ_QUALIFIED_WRITE,
				  1,
				  "The Hop Pattern is readable by any synchronized remote.  For the X810 family, " +
						"the value is writable only from a Master.  For the TransNET family, this " +
						"register has no meaning since the hop pattern is directly derived from the network address.<P>Hop Pattern is translated as follows:<P>0 = A<BR>1 = B<BR>2 = C<BR>4 = D");
		dvi.addNamedNumber("0", "A");
		dvi.addNamedNumber("1", "B");
		dvi.addNamedNumber("2", "C");
		dvi.addNamedNumber("4", "D");
		dv = dvi;
		
		x810.add(dv);			
		
		// Eight bits with index 0 labelled zone 8 and index 7 zone 1, matching the description's
		// most-significant-bit-first order; for example, a bit map of 0x80 has only index 0 set,
		// so zone 8 operates and the other seven zones read as skipped.
		dvsbs = (DataValueSplitBitSet)createDefinition(SPLIT_BIT_STRING_8,
				  "Skip Zones",
				  "1002",
				  READ_QUALIFIED_WRITE,
				  1,
				  "The SKIP setting is readable by any synchronized remote.  The value " +
						"is writable only from a Master." +
						"<P>Note that the output is a bit map.  " +
						"“1” represents a valid operating zone. “0” represents a skipped zone.  The " +
				    "most significant bit represents zone 8;  the least significant bit represents zone 1.");
			dvsbs.addNamedNumber(0, "1", "Zone 8 Operating");
			dvsbs.addNamedNumber(0, "0", "Zone 8 Skipped");
			dvsbs.addNamedNumber(1, "1", "Zone 7 Operating");
			dvsbs.addNamedNumber(1, "0", "Zone 7 Skipped");
			dvsbs.addNamedNumber(2, "1", "Zone 6 Operating");
			dvsbs.addNamedNumber(2, "0", "Zone 6 Skipped");
			dvsbs.addNamedNumber(3, "1", "Zone 5 Operating");
			dvsbs.addNamedNumber(3, "0", "Zone 5 Skipped");
			dvsbs.addNamedNumber(4, "1", "Zone 4 Operating");
			dvsbs.addNamedNumber(4, "0", "Zone 4 Skipped");
			dvsbs.addNamedNumber(5, "1", "Zone 3 Operating");
			dvsbs.addNamedNumber(5, "0", "Zone 3 Skipped");
			dvsbs.addNamedNumber(6, "1", "Zone 2 Operating");
			dvsbs.addNamedNumber(6, "0", "Zone 2 Skipped");
			dvsbs.addNamedNumber(7, "1", "Zone 1 Operating");
			dvsbs.addNamedNumber(7, "0", "Zone 1 Skipped");
		dv = dvsbs;
		x810.add(dv);			
		
		
		// x810 hop time codes 0 to 3 map to 10, 40, 80 and 160 ms; the transNet hop time at 1259
		// uses its own labels.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Hop Time",
				  "1003",
				  READ_QUALIFIED_WRITE,
				  1,
				  "The Hop Time is readable by any synchronized remote.  " +
						"The value is writable only from a Master." +
						"<P>For an x810 radio the Hop Time is translated as follows:<P>0  = 10 ms<BR>1 = 40 ms<BR>2 = 80 ms<BR>3 = 160 ms"); 
		dvi.addNamedNumber("0", "10 ms");
		dvi.addNamedNumber("1", "40 ms");
		dvi.addNamedNumber("2", "80 ms");
		dvi.addNamedNumber("3", "160 ms");
		dv = dvi;
		x810.add(dv);			
		
		// Simplex mode is a qualified-write flag for x810, with 1 = Enabled and 0 = Disabled.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Simplex Mode",
				  "1004",
				  READ_QUALIFIED_WRITE,
				  1,
				  "The Simplex Selection is readable by any synchronized remote.  " +
						"The value is writable only from a Master.  " +
						"A “1” means the system is configured for simplex, " +
						"a “0” means that it is not."); 
			dvi.addNamedNumber("1", "Enabled");
			dvi.addNamedNumber("0", "Disabled");
		dv = dvi;
		x810.add(dv);			
		
		// x810 seamless mode at 1005 is a separate object from the common seamless setting at 307,
		// although both hold the same flag.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Seamless Mode",
				  "1005",
				  READ_QUALIFIED_WRITE,
				  1,
				  "The Seamless Mode setting (BUFF ON/OFF) is readable by any synchronized remote.  " +
						"The value is writable only from a Master.  " +
						"A “1” means the system is configured for seamless mode, " +
						"a “0” means that it is not."); 
			dvi.addNamedNumber("1", "Enabled");
			dvi.addNamedNumber("0", "Disabled");
		dv = dvi;
		x810.add(dv);			
		
		// TDD mode, x810 only, under identifier 992.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Time Division Duplex (TDD) Mode",
				  "992",
				  READ_QUALIFIED_WRITE,
				  1,
				  "The Time Division Duplex (simulated full duplex) setting (TDD ON/OFF) " +
						"is readable by any synchronized remote.  The value is writable " +
						"only from a Master.  A “1” means the system is configured " +
				    "for TDD mode, a “0” means that it is not."); 
			dvi.addNamedNumber("1", "Enabled");
			dvi.addNamedNumber("0", "Disabled");
		dv = dvi;
		x810.add(dv);			
		
		
		// The value read back is base plus the signed delta at 995 (0x3E3 = 3×256 + 14×16 + 3 =
		// 995), kept within 1 to 10 by the radio; for example base 3 and delta -5 give -2,
		// reported as 1.
		dv = createDefinition(INTEGER,
				  "Transmission Count (SEND)",
				  "993",
				  READ_QUALIFIED_WRITE,
				  1,
				  "The Transmission Count is readable by any synchronized remote.  " +
						"The value is writable only from a Master.   When writing " +
						"to this register, the Master sets the base transmission count for the network.  When reading " +
						"from this register, the value returned is the adjusted transmission count for the specific " +
						"radio being queried.  <P>The adjusted transmission count is derived by taking the base transmission " +
						"count and adding the signed value of the “Transmission Count Delta” register (0x3E3).  " +
						"In no case, is the actual “SEND” count less than 1 or greater than 10.");
		x810.add(dv);			
		
		// This is register 0x3E3 from the previous description; its own description refers to
		// 0x3E1, which is 993, the transmission count register above.
		dv = createDefinition(INTEGER,
				  "Transmission Count Delta (SEND +/-)",
				  "995",
				  READ_WRITE,
				  1,
				  "The Transmission Count Delta is used to customize an individual radio’s " +
						"transmission count for robust operation.  " +
						"The value returned by the “Transmission Count” register " +
						"(0x3E1) is derived by taking the network base transmission count, adding " +
				    "the signed value of this register, and bounding the result to a value between 1 and 10.");
		x810.add(dv);			
		
		
		
		
		// The two labels spell out the 0 and 1 meanings from the description.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "SYNC Skip Setting",
				  "999",
				  READ_QUALIFIED_WRITE,
				  1,
				  "The SYNC skip setting (SYNCSKIP ON/OFF) is readable by any synchronized remote.  " +
						"The value is writable only from a Master. " +
						"A “0” means that SYNC messages are transmitted in all eight zones (including skipped ones).  " +
						"A “1” means the system is configured to suppress SYNC message " +
				    "transmissions in skipped zones."); 
			dvi.addNamedNumber("0", "Transmit SYNC messages in all zones");
		dvi.addNamedNumber("1", "Suppress SYNC messages in skipped zones");
		dv = dvi;
		x810.add(dv);			
		
		
		// x810 mode is read-only, with three labelled values; the transNet mode at 1262 uses a
		// qualified write instead.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Mode Setting",
				  "1006",
				  READ_ONLY,
				  1,
				  "Mode Setting is read-only.  "+
                        "The value is translated as follows:<P>0 = Master<BR>1 = Remote<BR>2 = Remote - Master (remote using master frequencies)" ); 
		dvi.addNamedNumber("0", "Master");
			dvi.addNamedNumber("1", "Remote");
			dvi.addNamedNumber("2", "Remote-Master");
		dv = dvi;
		x810.add(dv);			
		
		
		
		// Register 994 is only accessible when its software option is on; this catalogue adds it
		// to x810 without checking that option.
		dv = createDefinition(INTEGER,
				  "GTECH GSC Protocol Transmission Count (GSEND)",
				  "994",
				  READ_WRITE,
				  1,
				  "This register is only meaningful – and can only be accessed -- when the " +
						"GTECH GSC software feature option is enabled.  " +
						"The GTECH GSC protocol Transmission Count specifies how many times to repeat " +
						"a particular type of message as determined from the payload data.  " +
				  "The details of this protocol are GTECH propriety information, and " +
						"therefore are can not be discussed in any MDS product documentation. ");
		x810.add(dv);			
		
		
		// Register 996 has the same option restriction as 994 and no named numbers, though its
		// description gives 0 and 1 meanings.
		dv = createDefinition(INTEGER,
				  "GTECH Mode Setting",
				  "996",
				  READ_WRITE,
				  1,
				  "This register is only meaningful – and can only be accessed -- when the " +
						"GTECH GSC software feature option is enabled.  " +
                        "<P>This register " +
						"performs the same functions as the GMODE command.  " +
						"The register specifies whether the unit is a master or a remote from " +
				    "the perspective of the GTECH GSC protocol polling behavior.   The details " +
						"of the protocol are GTECH propriety information, and therefore are " +
				    "can not be discussed in any MDS product documentation." +
                        "<P>The value  is translated as follows:<P>0 = Master<BR>1 = Remote"); 
		x810.add(dv);			
		
		
		
		// {1,1} holds a command code then an 8-bit sequence number; the labels on index 0 list
		// three codes, 1, 2 and 3.
		dvsi = (DataValueSplitInt)createDefinition(SPLIT_INT_1_1,
					"Zone Data Command Register",
					"1007",
					WRITE_ONLY,
					2,
					"This write-only register is used to perform query and configuration functions " +
					"on the Zone Data maintained by the Kangaroo-family radios.  Writing to this " +
					"register affects the contents of the corresponding zone data registers (which " +
					"act as a buffer for holding a snap shot of live zone data)." +
				    "<P>The register format is command code followed by sequence number.  " + 
				    "The sequence number is an arbitrary 8-bit value than can be used by the interface " +
				    "software to determine whether or not a given zone data snapshot is current or “stale” data." );
		dvsi.addNamedNumber(0, "1", "Copy to Buffer");
		dvsi.addNamedNumber(0, "2", "Copy and Clear");
		dvsi.addNamedNumber(0, "3", "Clear All");
		dv = dvsi;
		x810.add(dv);			
		
		
		// Reads back the sequence number from the last write to 1007, so a caller can tell whether
		// the zone buffers are current.
		dv = createDefinition(INTEGER,
				  "Zone Data Sequence",
				  "1008",
				  READ_ONLY,
				  1,
				  "This register contains the sequence number used in the last write to the " +
						"Zone Data Command register.  The sequence number is an arbitrary 8-bit value " +
						"that can be used to identify whether or not the contents of the Zone Data " +
						"registers is current.");
		x810.add(dv);
		
		
		
		
		// The {3,3,3} layout gives nine octets: TX total, RX total and RX error, three octets
		// each; dataLength is not used for split types.
		dv = createDefinition(SPLIT_INT_3_3_3,
				  "Zone 1 Data Contents (buffer register)",
				  "1009",
				  READ_ONLY,
				  9,
				  "These registers contain a snap shot of the corresponding zone data, " +
						"for each zone, taken at the time that the last copy command was written " +
				"to the Zone Data Command register.   The order of the data is TX Total, " +
				"RX Total and RX Error,  with the unit being the number of data frames.");
		x810.add(dv);
		
		
		
		
		// Zone n sits at identifier 1008 + n, so zone 2 is 1010 and zone 8 is 1016.
		dv = createDefinition(SPLIT_INT_3_3_3,
				  "Zone 2 Data Contents (buffer register)",
				  "1010",
				  READ_ONLY,
				  9,
				  "These registers contain a snap shot of the corresponding zone data, " +
						"for each zone, taken at the time that the last copy command was written " +
				"to the Zone Data Command register.   The order of the data is TX Total, " +
				"RX Total and RX Error,  with the unit being the number of data frames.");
		x810.add(dv);
		
		
		
		
		// Same layout as zone 1; each zone is its own object in x810.
		dv = createDefinition(SPLIT_INT_3_3_3,
				  "Zone 3 Data Contents (buffer register)",
				  "1011",
				  READ_ONLY,
				  9,
				  "These registers contain a snap shot of the corresponding zone data, " +
						"for each zone, taken at the time that the last copy command was written " +
				"to the Zone Data Command register.   The order of the data is TX Total, " +
				"RX Total and RX Error,  with the unit being the number of data frames.");
		x810.add(dv);
		
		
		
		
		dv = createDefinition(SPLIT_INT_3_3_3,
				  "Zone 4 Data Contents (buffer register)",
				  "1012",
				  READ_ONLY,
				  9,
				  "These registers contain a snap shot of the corresponding zone data, " +
						"for each zone, taken at the time that the last copy command was written " +
				"to the Zone Data Command register.   The order of the data is TX Total, " +
				"RX Total and RX Error,  with the unit being the number of data frames.");
		x810.add(dv);
		
		
		
		
		dv = createDefinition(SPLIT_INT_3_3_3,
				  "Zone 5 Data Contents (buffer register)",
				  "1013",
				  READ_ONLY,
				  9,
				  "These registers contain a snap shot of the corresponding zone data, " +
						"for each zone, taken at the time that the last copy command was written " +
				"to the Zone Data Command register.   The order of the data is TX Total, " +
				"RX Total and RX Error,  with the unit being the number of data frames.");
		x810.add(dv);
		
		
		
		
		dv = createDefinition(SPLIT_INT_3_3_3,
				  "Zone 6 Data Contents (buffer register)",
				  "1014",
				  READ_ONLY,
				  9,
				  "These registers contain a snap shot of the corresponding zone data, " +
						"for each zone, taken at the time that the last copy command was written " +
				"to the Zone Data Command register.   The order of the data is TX Total, " +
				"RX Total and RX Error,  with the unit being the number of data frames.");
		x810.add(dv);
		
		
		
		
		dv = createDefinition(SPLIT_INT_3_3_3,
				  "Zone 7 Data Contents (buffer register)",
				  "1015",
				  READ_ONLY,
				  9,
				  "These registers contain a snap shot of the corresponding zone data, " +
						"for each zone, taken at the time that the last copy command was written " +
				"to the Zone Data Command register.   The order of the data is TX Total, " +
				"RX Total and RX Error,  with the unit being the number of data frames.");
		x810.add(dv);
		
		
		
		
		dv = createDefinition(SPLIT_INT_3_3_3,
				  "Zone 8 Data Contents (buffer register)",
				  "1016",
				  READ_ONLY,
				  9,
				  "These registers contain a snap shot of the corresponding zone data, " +
						"for each zone, taken at the time that the last copy command was written " +
				"to the Zone Data Command register.   The order of the data is TX Total, " +
				"RX Total and RX Error,  with the unit being the number of data frames.");
		
		// The last of the eight x810 zone registers.
		x810.add(dv);
			
		// Transnet Registers
		dv = createDefinition(INTEGER ,
				  "Network Address",
				  "1256",
				  READ_ONLY,
				  2,
				  "This is the TransNET network address.  The Network Address is ignored " +
						"in remote diagnostic addressing, in lieu of UNIT address.  " +
				"Network Address settings can not be modified through this " +
                        "register, but they can effected via the “special function buffer " +
                        "and special function command register”." );
		// transNet network address is read-only; like the x810 one, changes go through the special
		// function buffer.
		transNet.add(dv);		
		
		// Band codes 0 to 2 map to Band A, B and C; writing uses the buffer's band/channel entry,
		// not this register.
		dvi = (DataValueInteger)createDefinition(INTEGER ,
				  "Band/Channel Selection",
				  "1255",
				  READ_ONLY,
				  1,
				  "This is the TransNET band setting.  It qualifies the frequency range of operation.  " +
						"The default is band “A”.  This setting is particularly useful for 2.4GHz operation, " +
						"where 3 distinct non-overlapping 26MHz bands are available for operation.  " +
						"For 900MHz operation, the value supports special settings that may be applicable in some " +
				    "international applications.  (For typical TransNET 900MHz applications, the value is never " +
				    "changed from the default).<P>For TransNET 900, "+ 
                        " band is translated as follows:<P>0 = BAND A " +
						"902.2-927.6 MHz (default)<BR>1 = BAND B 903.2 - 928.6 MHz NZ, with SKIP 123<BR>2 = BAND C 902.2 - 927.6 MHz (reserved)" +
				    "<P>For TransNET 2400, "+    
						" band is translated as follows:<P>0 = BAND A 2401.6 - 2427.0 MHz" +
						"<BR>" +
				    "1 = BAND B 2427.2 - 2452.6 MHz" +
						"<BR>" +
				    "2 = BAND C 2452.8 - 2478.2 MHz" +
							"<P>Band settings can not be modified through this " +
                        "register, but they can effected via the “special function buffer " +
                        "and special function command register”."); 
			dvi.addNamedNumber("0", "Band A");
			dvi.addNamedNumber("1", "Band B");
			dvi.addNamedNumber("2", "Band C");
		dv = dvi;
		transNet.add(dv);

		
		
		
		// Same bit order and labels as the x810 skip zones at 1002, built as a separate object
		// under 1258.
		dvsbs = (DataValueSplitBitSet)createDefinition(SPLIT_BIT_STRING_8,
				  "Skip Zones",
				  "1258",
				  READ_QUALIFIED_WRITE,
				  1,
				  "The SKIP setting is readable by any synchronized remote.  The value " +
						"is writable only from a Master.Note that the output is a bit map.  " +
				"“1” represents a valid operating zone. “0” represents a skipped zone.  The " +
				"most significant bit represents zone 8;  the least significant bit represents zone 1.");
			dvsbs.addNamedNumber(0, "1", "Zone 8 Operating");
			dvsbs.addNamedNumber(0, "0", "Zone 8 Skipped");
			dvsbs.addNamedNumber(1, "1", "Zone 7 Operating");
			dvsbs.addNamedNumber(1, "0", "Zone 7 Skipped");
			dvsbs.addNamedNumber(2, "1", "Zone 6 Operating");
			dvsbs.addNamedNumber(2, "0", "Zone 6 Skipped");
			dvsbs.addNamedNumber(3, "1", "Zone 5 Operating");
			dvsbs.addNamedNumber(3, "0", "Zone 5 Skipped");
			dvsbs.addNamedNumber(4, "1", "Zone 4 Operating");
			dvsbs.addNamedNumber(4, "0", "Zone 4 Skipped");
			dvsbs.addNamedNumber(5, "1", "Zone 3 Operating");
			dvsbs.addNamedNumber(5, "0", "Zone 3 Skipped");
			dvsbs.addNamedNumber(6, "1", "Zone 2 Operating");
			dvsbs.addNamedNumber(6, "0", "Zone 2 Skipped");
			dvsbs.addNamedNumber(7, "1", "Zone 1 Operating");
			dvsbs.addNamedNumber(7, "0", "Zone 1 Skipped");
		dv = dvsbs;
		transNet.add(dv);			

		
		
		// transNet hop time has only two codes, 0 = 7 ms and 1 = 28 ms.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Hop Time",
				  "1259",
				  READ_QUALIFIED_WRITE,
				  1,
				  "The Hop Time is readable by any synchronized remote.  " +
						"The value is writable only from a Master." +
						"<P>The Hop Time is translated as follows:<P>0 = 7 ms<BR>1 = 28 ms"); 
		dvi.addNamedNumber("0", "7 ms");
		dvi.addNamedNumber("1", "28 ms");
		dv = dvi;
		transNet.add(dv);			

		
		// Same Enabled/Disabled labelling as x810 simplex, under identifier 1260.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Simplex Mode",
				  "1260",
				  READ_QUALIFIED_WRITE,
				  1,
				  "The Simplex Selection is readable by any synchronized remote.  " +
						"The value is writable only from a Master.  " +
						"A “1” means the system is configured for simplex, " +
						"a “0” means that it is not."); 
			dvi.addNamedNumber("1", "Enabled");
			dvi.addNamedNumber("0", "Disabled");
		dv = dvi;
		transNet.add(dv);			

		
		// transNet's own seamless mode alias at 1261, separate from the common register 307.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Seamless Mode",
				  "1261",
				  READ_QUALIFIED_WRITE,
				  1,
				  "The Seamless Mode setting (BUFF ON/OFF) is readable by any synchronized remote.  " +
						"The value is writable only from a Master.  " +
						"A “1” means the system is configured for seamless mode, " +
						"a “0” means that it is not."); 
			dvi.addNamedNumber("1", "Enabled");
			dvi.addNamedNumber("0", "Disabled");
		dv = dvi;
		transNet.add(dv);			

		
		// TDD flag for transNet under 1248.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Time Division Duplex (TDD) Mode",
				  "1248",
				  READ_QUALIFIED_WRITE,
				  1,
				  "The Time Division Duplex (simulated full duplex) setting (TDD ON/OFF) " +
						"is readable by any synchronized remote.  The value is writable " +
						"only from a Master.  A “1” means the system is configured " +
				    "for TDD mode, a “0” means that it is not."); 
			dvi.addNamedNumber("1", "Enabled");
			dvi.addNamedNumber("0", "Disabled");
		dv = dvi;
		transNet.add(dv);			

		
		// FEC is a qualified-write flag; enabling it trades about half the bandwidth for
		// robustness, per the description.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Forward Error Correction Setting",
				  "1263",
				  READ_QUALIFIED_WRITE,
				  1,
				  "This value is read-only for synchronized remotes and " +
						"writable by the master.  When on, FEC offers more robust " +
						"operation at a cost of reducing bandwidth by a factor " +
				  "of approximately two."); 
			dvi.addNamedNumber("1", "Enabled");
			dvi.addNamedNumber("0", "Disabled");
		dv = dvi;
		transNet.add(dv);			
		
		
		// Store and forward flag, master-writable only.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Store and Forward Setting (SAF)",
				  "1268",
				  READ_QUALIFIED_WRITE,
				  1,
				  "This value controls whether or not Store and Forward mode is " +
						"enabled.  The value is readable by any synchronized remote, " +
						"but writable only by a Master."); 
			dvi.addNamedNumber("1", "Enabled");
			dvi.addNamedNumber("0", "Disabled");
		dv = dvi;
		transNet.add(dv);			
		
		// AT command parsing flag; the connected address it produces is read from register 1233.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "AT Command Mode Setting",
				  "1232",
				  READ_QUALIFIED_WRITE,
				  1,
				  "This value controls whether or not AT command parsing mode is " +
						"enabled.  The value is readable by any synchronized remote, " +
						"but writable only by a Master." +
                        "<P>" +
				    	"AT command mode causes the master radio to parse the payload " +
						"data port input for a subset of AT modem commands.  " +
						"Dialling is accomplished by ATDT????? where " +
						"“?????” is replaced by a 5-digit unit address.  " +
				  		"The single remote whose UNIT address matches the “?????” number " +
				  		"will become connected to the master.  Data to and from all " +
						"other remotes will be ignored."); 
			dvi.addNamedNumber("1", "Enabled");
			dvi.addNamedNumber("0", "Disabled");
		dv = dvi;
		transNet.add(dv);			
		
		
		// LPM is labelled only 0 and 1 here, though the description treats any non-zero setting as
		// active.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Low Power Mode Setting (LPM)",
				  "1236",
				  READ_QUALIFIED_WRITE,
				  1,
				  "This value controls the network-wide low power mode setting.  " +
						"The value is readable by any synchronized remote, " +
						"but writable only by a Master." +
                        "<P>" +
				    	"Low Power Mode functions like an automatic radio-specified " +
						"sleep mode. An LPM setting other than zero causes the master " +
				  		"radio to restrict when it is allowed to transmit payload " +
				  		"data, while causing remotes to automatically put themselves " +
						"to sleep during the restricted interval.  Low power mode " +
				    	"allows significant power savings at the cost of increased latency." +
				    	"<P>Note:  For this feature to work, remotes must be " +
						"equipped with FPGA version 1.7 or higher.  " +
						"Older radios will not be able to automatically " +
						"put themselves to sleep.");
			dvi.addNamedNumber("1", "Enabled");
			dvi.addNamedNumber("0", "Disabled");
		dv = dvi;
		transNet.add(dv);			
		
		
		// Labels map 1 to the new link layer method and 0 to the old one.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Data Link Layer Method",
				  "1275",
				  READ_QUALIFIED_WRITE,
				  1,
				  "This value controls which data link layer method is in use. The default " +
						"data link layer method for TransNET firmware revision 2.0.0 is a “new” method " +
						"(different from earlier revisions which used the “old” method).  " +
						"TransNET REV200 is capable of operating using either method through the value" +
				    " specified in this register.  " +
				    "dv<P>" +
				    "The data link layer selection is readable by any synchronized remote, " +
						"but writable only by a Master."+
                        "<P>Data Link Layer selection is translated as follows:<P>" +
			   			"0 = \"old\" pre-REV200 data link layer<BR>" +
			   			"1 = \"new\" data link layer");
			dvi.addNamedNumber("1", "New Method");
			dvi.addNamedNumber("0", "Old Method");
		dv = dvi;
		transNet.add(dv);			
		
		// Repeat count 0 to 10, master-writable; no named numbers.
		dv = createDefinition(INTEGER,
				  "Repeat Transmission Count",
				  "1249",
				  READ_QUALIFIED_WRITE,
				  1,
				  "The Repeat Count is readable by any synchronized remote.  " +
						"The value is writable only from a Master.   This value " +
				  		"specifies the number of times a message is transmitted " +
				  		"from a master (or an extension operating as a master).  " +
						"Allowable values range from 0 to 10.");
		transNet.add(dv);			
		
		// Retry count for remotes, with the same 0 to 10 range in its description.
		dv = createDefinition(INTEGER,
				  "Retry Transmission Count",
				  "1250",
				  READ_QUALIFIED_WRITE,
				  1,
				  "The Retry Count is used by remotes to control the maximum " +
						"number of times a message will be repeated by a remote, " +
			    	    "if an acknowledgment is not received from the master.  " +
				  		"The value is writable only by a master but can be read " +
						"by any synchronized remote.  Allowable values range from 0 to 10.");
		transNet.add(dv);			
		
		
		
		// Three labelled modes; writes that change to or from Master are limited to direct
		// connection according to the description.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Mode Setting",
				  "1262",
				  READ_QUALIFIED_WRITE,
				  1,
				  "The Radio Mode setting can be read by any radio.  <P>The mode value " +
						"can be written with the following exception:  " +
						"changing the mode to or from a Master is only permitted via " +
						"a direct connection (i.e., it is not configurable via receipt of " +
				"an RF diagnostic message).<P>" +
							"Note: The qualification on write operations is a protection " +
							"against allowing non-correctable catastrophic changes " +
							"to the radio network." +
				 			"<P>Radio Mode values are is translated as follows:"+ 
		                        "<P>0 = Master<BR>1 = Remote<BR>2 = Extension"); 
		dvi.addNamedNumber("0", "Master");
			dvi.addNamedNumber("1", "Remote");
			dvi.addNamedNumber("2", "Extension");
		dv = dvi;
		transNet.add(dv);			
		
		
		
		// XADDR is readable and writable by any radio and is the value XMAP bits and XPRI refer
		// to.
		dv = createDefinition(INTEGER,
				  "Extension Address (XADDR)",
				  "1264",
				  READ_WRITE,
				  1,
				  "This value is the Extension Address of the radio being addressed. " +
						"The value is readable and writable by any radio, but is only " +
						"meaningful for the master and extensions.  The extension address " +
				  		"is sent in SYNC messages.  It provides an additional means of " +
						"identification and offers an additional means to qualify which " +
				  		"units a remote can synchronize to. ");
		transNet.add(dv);			
		
		
		
		
		// Writes set the code; reads return only whether a code is active, so 0 and 1 get
		// Disabled/Enabled labels.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Encryption Setting (CODE)",
				  "1267",
				  READ_WRITE,
				  1,
				  "The Code Setting controls whether or not all over-the-air " +
						"data is encrypted.  This value is writable by any radio, " +
				  		"however reading this register will simply return a " +
						"boolean value representing whether or not an encryption " +
						"code is active."); 
			dvi.addNamedNumber("0", "Disabled");
			dvi.addNamedNumber("1", "Enabled");
		dv = dvi;
		transNet.add(dv);			
		
		
		
		
		// Codes 0 to 2 name the interface; only 0 and 1 are valid to write, and 2 is what a read
		// returns on TTL-only hardware.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Serial Port Interface Setting",
				  "1269",
				  READ_QUALIFIED_WRITE,
				  1,
				  "The Serial Port Interface Setting selects and displays the hardware " +
						"interface setting of the serial port. The value  is translated as follows:" +
						"<P>" +
						"0 = RS-232<BR>1 = RS-485<BR>2 = TTL" +
						"<P>" +
						"NOTE: RS-232 and RS-485 are the only valid selections for writing.  " +
						"If the port hardware is not equipped for RS-232/RS-485 then the TTL code will be "+
						"returned on a read."); 
			dvi.addNamedNumber("0", "RS-232");
			dvi.addNamedNumber("1", "RS-485");
			dvi.addNamedNumber("2", "TTL");
		dv = dvi;
		transNet.add(dv);			
		
		// {1,1,2} gives XADDR, store-and-forward depth and the 16-bit UNIT address, four octets in
		// all.
		dv = createDefinition(SPLIT_INT_1_1_2,
				  "Synchronization Status",
				  "1270",
				  READ_ONLY,
				  4,
				  "This read-only register provides a block of information on the master or " +
						"extension to which the queried radio is synchronized.  " +
				  		"The first octet returns the XADDR of the unit to which the radio is " +
				  		"synchronized to.  The second octet provides the store-and-forward depth " +
				  "(defined as the quantity of masters and extensions that " +
						"messages must pass through to reach this radio). The third and forth octets provide the " +
				  "16-bit UNIT address of the unit to which the current radio is synchronized to." +
                        "<P>" +
						"Note that for a synchronized subservient master, " +
						"the store-and-forward depth is “0”; XADDR and UNIT " +
						"address are attributes of the clock sync master " +
						"to which the radio is synchronized." +
				    "<P>" +
						"The value is only meaningful to synchronized radios.  " +
						"Attempts to reference an unsynchronized radio will generate a fail response.");
		transNet.add(dv);
		
		// Sleep mode enable flag, transNet only, meaningful only on remotes.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Sleep Mode Enable",
				  "1271",
				  READ_WRITE,
				  1,
				  "This value is a programmable restriction that further qualifies " +
						"whether or not Sleep Mode is permitted.  If an external sleep " +
				  		"request is active, and all other conditions for sleep mode " +
				  		"are met, this parameter determines whether or not the radio " +
						"will go to sleep. If this value is programmed to “1”, " +
				  		"the radio will be put to sleep; otherwise the sleep " +
						"request will be ignored.  <P>" +
				    	"Since masters and extensions can never be put to sleep, " +
						" the value is only meaningful to a remote.");
			dvi.addNamedNumber("0", "Disabled");
			dvi.addNamedNumber("1", "Enabled");
		dv = dvi;
		transNet.add(dv);			
		
		
		
		
		
		// Thirty-two parts, one per possible XADDR; the four-octet length is not forwarded for
		// this type.
		dvsbs = (DataValueSplitBitSet)createDefinition(SPLIT_BIT_STRING_32,
				  "Synchronization Qualifier List (XMAP)",
				  "1272",
				  READ_WRITE,
				  4,
				  "This register holds a bit map representing a list of all 32 possible " +
						"XADDR values for masters that a given radio can be allowed to " +
				  		"synchronize to. This value is writable for all radios, but is meaningful " +
						"only for remotes and extensions." +
                        "<P>The least significant bit represents XADDR 0; the most significant " +
						"bit represents XADDR 31.  A “1” in mask means that " +
						"synchronization is allowed;  a “0” means that the " +
				  		"synchronization is not allowed.   " +
				    		"<P>Note that the value of the " +
				    			"XPRI parameter is treated implicitly as an allowed " +
				    			"synchronization source even though it is not required " +
				    			"to appear in the map.  A bit map value of " +
				    			"“0” implies that synchronization is only " +
				    			"permitted to the radio specified by the XPRI parameter."); 
			// Index k is labelled XADDR 31 − k, so index 0 is the most significant bit (XADDR 31)
			// and index 31 is the least significant (XADDR 0), as the description states; a map of
			// 0x00000001 allows only XADDR 0, beyond the XPRI unit.
			dvsbs.addNamedNumber(0, "0", "XADDR 31 Synchronization Not Allowed");
			dvsbs.addNamedNumber(0, "1", "XADDR 31 Synchronization Allowed");
			dvsbs.addNamedNumber(1, "0", "XADDR 30 Synchronization Not Allowed");
				dvsbs.addNamedNumber(1, "1", "XADDR 30 Synchronization Allowed");
				dvsbs.addNamedNumber(2, "0", "XADDR 29 Synchronization Not Allowed");
					dvsbs.addNamedNumber(2, "1", "XADDR 29 Synchronization Allowed");
					dvsbs.addNamedNumber(3, "0", "XADDR 28 Synchronization Not Allowed");
						dvsbs.addNamedNumber(3, "1", "XADDR 28 Synchronization Allowed");
						dvsbs.addNamedNumber(4, "0", "XADDR 27 Synchronization Not Allowed");
							dvsbs.addNamedNumber(4, "1", "XADDR 27 Synchronization Allowed");
							dvsbs.addNamedNumber(5, "0", "XADDR 26 Synchronization Not Allowed");
								dvsbs.addNamedNumber(5, "1", "XADDR 26 Synchronization Allowed");
								dvsbs.addNamedNumber(6, "0", "XADDR 25 Synchronization Not Allowed");
									dvsbs.addNamedNumber(6, "1", "XADDR 25 Synchronization Allowed");
									dvsbs.addNamedNumber(7, "0", "XADDR 24 Synchronization Not Allowed");
										dvsbs.addNamedNumber(7, "1", "XADDR 24 Synchronization Allowed");
										dvsbs.addNamedNumber(8, "0", "XADDR 23 Synchronization Not Allowed");
											dvsbs.addNamedNumber(8, "1", "XADDR 23 Synchronization Allowed");
											dvsbs.addNamedNumber(9, "0", "XADDR 22 Synchronization Not Allowed");
												dvsbs.addNamedNumber(9, "1", "XADDR 22 Synchronization Allowed");
												dvsbs.addNamedNumber(10, "0", "XADDR 21 Synchronization Not Allowed");
													dvsbs.addNamedNumber(10, "1", "XADDR 21 Synchronization Allowed");
													dvsbs.addNamedNumber(11, "0", "XADDR 20 Synchronization Not Allowed");
														dvsbs.addNamedNumber(11, "1", "XADDR 20 Synchronization Allowed");
														dvsbs.addNamedNumber(12, "0", "XADDR 19 Synchronization Not Allowed");
															dvsbs.addNamedNumber(12, "1", "XADDR 19 Synchronization Allowed");
															dvsbs.addNamedNumber(13, "0", "XADDR 18 Synchronization Not Allowed");
																dvsbs.addNamedNumber(13, "1", "XADDR 18 Synchronization Allowed");
																dvsbs.addNamedNumber(14, "0", "XADDR 17 Synchronization Not Allowed");
																	dvsbs.addNamedNumber(14, "1", "XADDR 17 Synchronization Allowed");
																	dvsbs.addNamedNumber(15, "0", "XADDR 16 Synchronization Not Allowed");
																		dvsbs.addNamedNumber(15, "1", "XADDR 16 Synchronization Allowed");
																		dvsbs.addNamedNumber(16, "0", "XADDR 15 Synchronization Not Allowed");
																			dvsbs.addNamedNumber(16, "1", "XADDR 15 Synchronization Allowed");
																			dvsbs.addNamedNumber(17, "0", "XADDR 14 Synchronization Not Allowed");
																				dvsbs.addNamedNumber(17, "1", "XADDR 14 Synchronization Allowed");
																				dvsbs.addNamedNumber(18, "0", "XADDR 13 Synchronization Not Allowed");
																					dvsbs.addNamedNumber(18, "1", "XADDR 13 Synchronization Allowed");
																					dvsbs.addNamedNumber(19, "0", "XADDR 12 Synchronization Not Allowed");
																						dvsbs.addNamedNumber(19, "1", "XADDR 12 Synchronization Allowed");
																						dvsbs.addNamedNumber(20, "0", "XADDR 11 Synchronization Not Allowed");
																							dvsbs.addNamedNumber(20, "1", "XADDR 11 Synchronization Allowed");
																							dvsbs.addNamedNumber(21, "0", "XADDR 10 Synchronization Not Allowed");
																								dvsbs.addNamedNumber(21, "1", "XADDR 10 Synchronization Allowed");
																								dvsbs.addNamedNumber(22, "0", "XADDR 9 Synchronization Not Allowed");
																									dvsbs.addNamedNumber(22, "1", "XADDR 9 Synchronization Allowed");
																									dvsbs.addNamedNumber(23, "0", "XADDR 8 Synchronization Not Allowed");
																										dvsbs.addNamedNumber(23, "1", "XADDR 8 Synchronization Allowed");
																										dvsbs.addNamedNumber(24, "0", "XADDR 7 Synchronization Not Allowed");
																											dvsbs.addNamedNumber(24, "1", "XADDR 7 Synchronization Allowed");
																											dvsbs.addNamedNumber(25, "0", "XADDR 6 Synchronization Not Allowed");
																												dvsbs.addNamedNumber(25, "1", "XADDR 6 Synchronization Allowed");
																												dvsbs.addNamedNumber(26, "0", "XADDR 5 Synchronization Not Allowed");
																													dvsbs.addNamedNumber(26, "1", "XADDR 5 Synchronization Allowed");
																													dvsbs.addNamedNumber(27, "0", "XADDR 4 Synchronization Not Allowed");
																														dvsbs.addNamedNumber(27, "1", "XADDR 4 Synchronization Allowed");
																														dvsbs.addNamedNumber(28, "0", "XADDR 3 Synchronization Not Allowed");
																															dvsbs.addNamedNumber(28, "1", "XADDR 3 Synchronization Allowed");
																															dvsbs.addNamedNumber(29, "0", "XADDR 2 Synchronization Not Allowed");
																																dvsbs.addNamedNumber(29, "1", "XADDR 2 Synchronization Allowed");
																																dvsbs.addNamedNumber(30, "0", "XADDR 1 Synchronization Not Allowed");
																																	dvsbs.addNamedNumber(30, "1", "XADDR 1 Synchronization Allowed");
																																	dvsbs.addNamedNumber(31, "0", "XADDR 0 Synchronization Not Allowed");
																																		dvsbs.addNamedNumber(31, "1", "XADDR 0 Synchronization Allowed");
		
		dv = dvsbs;
		transNet.add(dv);			
		
		
		
		// 255 is the largest one-octet value and is labelled Undefined, meaning no primary is set.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Primary Extension Address (XPRI)",
				  "1273",
				  READ_WRITE,
				  1,
				  "This value is the primary extension address of a master or extension " +
						"radio with which the given remote radio will synchronize.  " +
						"If this register value is defined, a remote will give " +
						"preference to a master with this XADDR when acquiring " +
						"and maintaining sync.  " +
						"<P>" +
						"Consult TransNET documentation for a more detailed explanation " +
						"of the synchronization process."); 
			dvi.addNamedNumber("255", "Undefined");
		dv = dvi;
		transNet.add(dv);			
		
		
		
		
		// XRSSI applies only when XPRI holds a defined value.
		dv = createDefinition(INTEGER,
				  "RSSI synchronization qualifier (XRSSI)",
				  "1274",
				  READ_WRITE,
				  1,
				  "This value is the minimum RSSI required for a remote to continue " +
						"to maintain synchronization with a non-primary master.  " +
						"This value is only applicable when a primary is defined." + 
						"<P>" +
						"Consult TransNET documentation for a more detailed explanation " +
						"of the synchronization process.");
		transNet.add(dv);			
		
		
		// MRSSI applies whether or not a primary is defined.
		dv = createDefinition(INTEGER,
				  "RSSI minimum synchronization threshold (MRSSI)",
				  "1240",
				  READ_WRITE,
				  1,
				  "This value is the minimum RSSI required for a remote to maintain " +
						"synchronization. Unlike XRSSI, this value is applicable " +
						"at all times regardless of whether or not a " +
						"primary is defined.   " +
						"The main intent of this parameter is to " +
						"support mobility hand-off." + 
						"<P>" +
						"This feature was added in TransNET firmware REV360.  " +
						"Consult TransNET documentation for a more detailed explanation " +
						"of the synchronization process.");
		transNet.add(dv);			
		
		
		
		// Two-octet network address of the clock sync master, writable only from a master.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Clock SYNC Address (CSADDR)",
				  "1276",
				  READ_QUALIFIED_WRITE,
				  2,
				  "This value specifies the Network Address of a radio designated as " +
						"a Clock Sync Master. The value is readable by any radio, but is " +
						"only writable from a master (MODE M)." +
						" This parameter is used for " +
						"synchronized master mode (needed to support co-located " +
						"masters on a single antenna)." +
						"<P>" + 
						"There are three cases to consider.  If Clock Sync Address is …" + 
						"<BR>1. Undefined  --" +
						"<BR>this radio is either not a Master, or is not operating in synchronized master mode." +
						"<BR>2. Equal to this radio’s Network Address –" +
						"<BR>this radio is a Clock Sync Master.  " +
						"<BR>3. Not Equal to this radio’s Network Address –" +
						"<BR>this radio is a Subservient Master, "+
						"and must synchronize to the Clock Sync Master "+
						"before being able to act as a master to it’s own network."); 
			dvi.addNamedNumber("-1", "No Connection in Progress");
		dv = dvi;
		transNet.add(dv);			
		
		// Read-only flag for synchronized master mode.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Synchronized Master Mode status",
				  "1277",
				  READ_ONLY,
				  1,
				  "This register indicates whether or not the specified radio is " +
						"operating in synchronized master mode.  This value can be " +
						"raead by any radio." + 
						"<BR>" +
						"Synchronized master mode is active whenever " +
						"the system is referenced to a clock sync master.  When " +
						"active, hops are divided into alternating master-transmit/remote-receive " +
						"and master receive/remote-transmit hops.  " +
						"This functionallity supports co-located masters on a single antenna."); 
			dvi.addNamedNumber("0", "Disabled");
			dvi.addNamedNumber("1", "Enabled");
		dv = dvi;
		transNet.add(dv);			
		
		
		// Distinguishes a chassis model (0) from an OEM module (1).
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "OEM status",
				  "1278",
				  READ_ONLY,
				  1,
				  "This register indicates whether or not the specified radio is a TransNET " +
						"OEM module vs. a standard TransNET chassis model."); 
			dvi.addNamedNumber("0", "Standard TransNET Chassis Model");
			dvi.addNamedNumber("1", "TransNET OEM Module");
		dv = dvi;
		transNet.add(dv);			
		
		
		
		// One-octet FPGA version number N, displayed with fixed text around it.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "FPGA version",
				  "1231",
				  READ_ONLY,
				  1,
				  "This register returns the TransNET FPGA version id.  For MDS part numbering " +
						"purposes the value is taken to be 1.N.0 where “N” represents the " +
						"value returned by this register.");
		// Header "1." and footer ".0" frame the number so a raw 7 is meant to read as 1.7.0, the
		// 1.N.0 form from the description.
		dvi.setHeader("1.");
		dvi.setFooter(".0");
		dv = dvi;
		transNet.add(dv);			
		
		
		
		// As with register 125, "-1" lines up with the described 0xFFFF only when the two octets
		// are read as a signed value.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Connected UNIT Address (for AT dialing)",
				  "1233",
				  READ_ONLY,
				  2,
				  "This register is only meaningful when AT style command parsing is " +
						"enabled.  This value is the address of the radio " +
						"dialed  by the Master Station. A value of “0xFFFF” indicates " +
						"either that no connection is in progress.  " +
				    	"(This is also returned when AT command mode is disabled).");
		dvi.addNamedNumber("-1", "No Connection in Progress");
		dv = dvi;
		transNet.add(dv);			
		
		
		// LPMHOLD is a two-octet timer with no labels; zero adds no guard time.
		dv = createDefinition(INTEGER,
				  "Low Power Mode Hold Setting (LPMHOLD)",
				  "1237",
				  READ_WRITE,
				  2,
				  "The programmable Low Power Mode Holdover timer (LPMHOLD) can " +
						"normally be read or written " +
						"by any unit.   The value is only meaningful for a remote, and only " +
						"when the network master has selected an LPM setting other than zero.  " +
						"The value specifies an additional guard time of how long " +
						"a remote should remain awake, following transmission of the last data byte " +
						"on the RXD line.  If LPMHOLD is set to zero,  no additional guard time " +
						"will be applied.  The remote (if equipped) will automatically go to sleep as " +
						"soon as all standard conditions for low power mode sleep " +
				    "are met (i.e., RTS deasserted, no other data in buffer, etc.).");
		transNet.add(dv);			
		
		
		// Output trigger flag, transNet only.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Output Trigger (OT)",
				  "1241",
				  READ_WRITE,
				  1,
				  "This value controls whether or not Output Trigger mode is " +
						"enabled. The \"output trigger\" feature sets up a 1 second " +
						"default delay on delivery of RXD serial data.  Receipt of " +
						"RTS causes cancellation of the timer followed by immediate " +
						"data delivery." + 
						"<P>" +
						"This feature was added in TransNET firmware REV360.");
		dvi.addNamedNumber("0", "Disabled");
		dvi.addNamedNumber("1", "Enabled");
		dv = dvi;
		transNet.add(dv);			
		
		
		
		// Hop trigger flag; when on, it takes over GPIO 1, per the description.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Hop Trigger (HT)",
				  "1242",
				  READ_WRITE,
				  1,
				  "This value controls whether or not Hop Trigger mode is " +
						"enabled. The \"hop trigger\" feature produces a trigger " +
						"pulse that indicates when a SYNC message will be sent.  " +
						"This can be used by system integrators who desire to the " +
						"ability to coordinate data transmission times.  When enabled, " +
						"Hop Trigger supersedes the use of GPIO 1 of the " +
						" User Configurable I/O, available at eyelet \"H3\"."+ 
						"<P>" +
						"This feature was added in TransNET firmware REV362. "); 
			dvi.addNamedNumber("0", "Disabled");
			dvi.addNamedNumber("1", "Enabled");
		dv = dvi;
		transNet.add(dv);			
		
		
		// The transNet zone command labels only codes 1 and 3; code 2 is not listed here, unlike
		// the x810 register at 1007.
		dvsi = (DataValueSplitInt)createDefinition(SPLIT_INT_1_1,
					"Zone Data Command Register",
					"1279",
					WRITE_ONLY,
					2,
					"This write-only register is used to perform query and configuration functions " +
					"on the Zone Data maintained by the TransNET radios.  Writing to this " +
					"register affects the contents of the corresponding zone data registers (which " +
					"act as a buffer for holding a snap shot of live zone data)." +
				    "<P>The register format is command code followed by sequence number.  " + 
				    "The sequence number is an arbitrary 8-bit value than can be used by the interface " +
				    "software to determine whether or not a given zone data snapshot is current or “stale” data." +
				    "<P>Command codes are listed in the table below:<P>" +
				    "Function Command Code Description<P>" +
				    "COPY_TO_BUFFER 0x01 Make a copy of zone data and place the result " +
				    		"in the dedicated zone data registers" +
				    "<BR>" +
				    "CLEAR_ALL 0x03 Unconditionally clear both " +
				    		"the zone data registers and the live zone data contents." ); 
		dvsi.addNamedNumber(0, "1", "Copy to Buffer");
		dvsi.addNamedNumber(0, "3", "Clear All");
		dv = dvsi;
		transNet.add(dv);			
		
		
		
		// Sequence number echoed from the last write to 1279.
		dv = createDefinition(INTEGER,
				  "Zone Data Sequence",
				  "1280",
				  READ_ONLY,
				  1,
				  "This register contains the sequence number used in the last write to the " +
						"Zone Data Command register.  The sequence number is an arbitrary 8-bit value " +
						"that can be used to identify whether or not the contents of the Zone Data " +
						"registers is current.");
		transNet.add(dv);
		
		
		// Zone n sits at 1280 + n, so zone 1 is 1281 and zone 8 is 1288; the layout is still
		// {3,3,3}, nine octets, since the 12 passed is not used for split types.
		dv = createDefinition(SPLIT_INT_3_3_3,
				  "Zone 1 Data Contents (buffer register)",
				  "1281",
				  READ_ONLY,
				  12,
				  "These registers contain a snap shot of the corresponding zone data, " +
						"for each zone, taken at the time that the last copy command was written " +
				"to the Zone Data Command register.   The order of the data is TX Total, " +
				"RX Total, and RX Error,  with the unit being the number of data frames.");
		transNet.add(dv);
		
		
		
		
		// Zone 2 of the transNet zone buffers.
		dv = createDefinition(SPLIT_INT_3_3_3,
				  "Zone 2 Data Contents (buffer register)",
				  "1282",
				  READ_ONLY,
				  12,
				  "These registers contain a snap shot of the corresponding zone data, " +
						"for each zone, taken at the time that the last copy command was written " +
				"to the Zone Data Command register.   The order of the data is TX Total, " +
				"RX Total, and RX Error,  with the unit being the number of data frames.");
		transNet.add(dv);
		
		
		dv = createDefinition(SPLIT_INT_3_3_3,
				  "Zone 3 Data Contents (buffer register)",
				  "1283",
				  READ_ONLY,
				  12,
				  "These registers contain a snap shot of the corresponding zone data, " +
						"for each zone, taken at the time that the last copy command was written " +
				"to the Zone Data Command register.   The order of the data is TX Total, " +
				"RX Total, and RX Error,  with the unit being the number of data frames.");
		transNet.add(dv);
		
		
		
		dv = createDefinition(SPLIT_INT_3_3_3,
				  "Zone 4 Data Contents (buffer register)",
				  "1284",
				  READ_ONLY,
				  12,
				  "These registers contain a snap shot of the corresponding zone data, " +
						"for each zone, taken at the time that the last copy command was written " +
				"to the Zone Data Command register.   The order of the data is TX Total, " +
				"RX Total, and RX Error,  with the unit being the number of data frames.");
		transNet.add(dv);
		
		
		dv = createDefinition(SPLIT_INT_3_3_3,
				  "Zone 5 Data Contents (buffer register)",
				  "1285",
				  READ_ONLY,
				  12,
				  "These registers contain a snap shot of the corresponding zone data, " +
						"for each zone, taken at the time that the last copy command was written " +
				"to the Zone Data Command register.   The order of the data is TX Total, " +
				"RX Total, and RX Error,  with the unit being the number of data frames.");
		transNet.add(dv);
		
		
		
		dv = createDefinition(SPLIT_INT_3_3_3,
				  "Zone 6 Data Contents (buffer register)",
				  "1286",
				  READ_ONLY,
				  12,
				  "These registers contain a snap shot of the corresponding zone data, " +
						"for each zone, taken at the time that the last copy command was written " +
				"to the Zone Data Command register.   The order of the data is TX Total, " +
				"RX Total, and RX Error,  with the unit being the number of data frames.");
		transNet.add(dv);
		
		
		
		dv = createDefinition(SPLIT_INT_3_3_3,
				  "Zone 7 Data Contents (buffer register)",
				  "1287",
				  READ_ONLY,
				  12,
				  "These registers contain a snap shot of the corresponding zone data, " +
						"for each zone, taken at the time that the last copy command was written " +
				"to the Zone Data Command register.   The order of the data is TX Total, " +
				"RX Total, and RX Error,  with the unit being the number of data frames.");
		transNet.add(dv);
		
		
		
		// Zone 8 of the transNet zone buffers.
		dv = createDefinition(SPLIT_INT_3_3_3,
				  "Zone 8 Data Contents (buffer register)",
				  "1288",
				  READ_ONLY,
				  12,
				  "These registers contain a snap shot of the corresponding zone data, " +
						"for each zone, taken at the time that the last copy command was written " +
				"to the Zone Data Command register.   The order of the data is TX Total, " +
				"RX Total, and RX Error,  with the unit being the number of data frames.");
		
		transNet.add(dv);
		
		// Full scale 3.3 with precision 4095 matches a 12-bit reading where 4095 (0xFFF) means 3.3
		// V.
		dvsci = (DataValueScaleInteger)createDefinition(SCALED_INTEGER,
				  "TransNET Analog Input #1",
				  "1296",
				  READ_ONLY,
				  2,
				  "This is a high resolution Analog Input. The input value can range from 0 to 3.3v. " +
						"The output value is scaled and translated such that 0 (0x000) " +
						"represents 0v and 4095 (0xFFF) represents 3.3v, respectively.<P>" +
						"On the standard EL805 TransNET this input is provided on pin 5 of the " +
						"internal 26 pin header.  " +
                                "On 4040A03 hardware and all 4050 hardware this input " +
						"is also available on test point H6.<P>" +
					    "NOTE:  The Analog Input #1 can also be queried via the standard " +
						"Analog Input #1 register.  The value returned by that " +
						"register is scaled to a 5 volt range and reduced to 8-bits " +
						"for backward compatibility with other MDS narrowband radios.");
		// These two values differ from the standard analog input's 5.0 and 255, giving the full
		// 12-bit range instead of the 8-bit one.
		dvsci.setMax(3.3);
		dvsci.setPrecision(4095);
		dv = dvsci;
		transNet.add(dv);			
		
		// Performance data command for x710 and x790, with three command codes labelled on index
		// 0.
		dvsi = (DataValueSplitInt)createDefinition(SPLIT_INT_1_1,
					"Performance Data Command Register",
					"2000",
					WRITE_ONLY,
					2,
					"This register is used to perform query and configuration functions on the Performance Data " +
				    "maintained by X710-family radios.  Performance data is presented as counts of different data " +
				    "types, organized into “bins”.<P>" +
				    "The register format is command code followed by sequence number.  The sequence number is an " +
				    "arbitrary 8-bit value than can be used by the interface software to determine whether or not a " +
				    "given performance data snapshot is current or “stale” data.<P>" + 
				    "Command codes are listed in the table below:<P>" +
				    "Function Command Code Description<BR>" +
				    "COPY_TO_BUFFER 0x01 Make a copy of the performance data counters " +
				    		"and place the results in the dedicated bin data registers.<BR>" +
				    "COPY_AND_CLEAR 0x02 Make a snapshot copy of the performance data counters, " +
				    		"place the result in the dedicated bin data registers, then clear the live bin data.<BR>" +
				    "CLEAR_ALL 0x03 Unconditionally clear both " +
				    		"the bin data registers and the live bin data."); 
		dvsi.addNamedNumber(0, "1", "Copy to Buffer");
		dvsi.addNamedNumber(0, "2", "Copy and Clear");
		dvsi.addNamedNumber(0, "3", "Clear All");
		dv = dvsi;
		x710.add(dv);
		x790.add(dv);
		
		
		// Echoes the sequence number from the last write to 2000.
		dv = createDefinition(INTEGER,
				  "Performance Data Sequence",
				  "2016",
				  READ_ONLY,
				  1,
				  "This register contains the sequence number used in the last write to the " +
						"Performance Data Command register.  The sequence number is an arbitrary 8-bit value " +
						"that can be used to identify whether or not the contents of the Performance Data " +
						"Bin registers is current.");
		x710.add(dv);
		x790.add(dv);
		
		
		// Bin n sits at identifier 2016 + n, so bin 1 (transmit data frames) is 2017 and bin 7
		// (receive control packets with errors) is 2023; each bin is a three-octet INTEGER.
		dv = createDefinition(INTEGER,
				  "Transmit Data Frames",
				  "2017",
				  READ_ONLY,
				  3,
				  "These registers contain a snap shot of the corresponding performance data, " +
						"for each of the seven data bins, taken at the time that the last copy command " +
						"was written to the Performance Data Command register.   " +
						"The mapping of bin number to data type is given below:<P>" +
						"Bin Number Contnts<BR>1 Transmit Data Frames<BR>" +
				    "2 Transmit Control Frames<BR>" +
				    "Transmit Control Packets<BR>" +
				    "Receive Data Frames<BR>" +
				    "Receive Control Frames<BR>" +
				    "Receive Control Packets<BR>" +
				    "Receive Control Packets containing errors.");
		x710.add(dv);
		x790.add(dv);
		
		
		
		// Bin 2, identifier 2018, in both x710 and x790.
		dv = createDefinition(INTEGER,
				  "Transmit Control Frames",
				  "2018",
				  READ_ONLY,
				  3,
				  "These registers contain a snap shot of the corresponding performance data, " +
						"for each of the seven data bins, taken at the time that the last copy command " +
						"was written to the Performance Data Command register.   " +
						"The mapping of bin number to data type is given below:<P>" +
						"Bin Number Contnts<BR>1 Transmit Data Frames<BR>" +
				    "2 Transmit Control Frames<BR>" +
				    "Transmit Control Packets<BR>" +
				    "Receive Data Frames<BR>" +
				    "Receive Control Frames<BR>" +
				    "Receive Control Packets<BR>" +
				    "Receive Control Packets containing errors.");
		x710.add(dv);
		x790.add(dv);
		
		
		
		// Bin 3, identifier 2019.
		dv = createDefinition(INTEGER,
				  "Transmit Control Packets",
				  "2019",
				  READ_ONLY,
				  3,
				  "These registers contain a snap shot of the corresponding performance data, " +
						"for each of the seven data bins, taken at the time that the last copy command " +
						"was written to the Performance Data Command register.   " +
						"The mapping of bin number to data type is given below:<P>" +
						"Bin Number Contnts<BR>1 Transmit Data Frames<BR>" +
				    "2 Transmit Control Frames<BR>" +
				    "Transmit Control Packets<BR>" +
				    "Receive Data Frames<BR>" +
				    "Receive Control Frames<BR>" +
				    "Receive Control Packets<BR>" +
				    "Receive Control Packets containing errors.");
		x710.add(dv);
		x790.add(dv);
		
		
		
		// Bin 4, identifier 2020.
		dv = createDefinition(INTEGER,
				  "Receive Data Frames",
				  "2020",
				  READ_ONLY,
				  3,
				  "These registers contain a snap shot of the corresponding performance data, " +
						"for each of the seven data bins, taken at the time that the last copy command " +
						"was written to the Performance Data Command register.   " +
						"The mapping of bin number to data type is given below:<P>" +
						"Bin Number Contnts<BR>1 Transmit Data Frames<BR>" +
				    "2 Transmit Control Frames<BR>" +
				    "Transmit Control Packets<BR>" +
				    "Receive Data Frames<BR>" +
				    "Receive Control Frames<BR>" +
				    "Receive Control Packets<BR>" +
				    "Receive Control Packets containing errors.");
		x710.add(dv);
		x790.add(dv);
		
		
		
		// Bin 5, identifier 2021.
		dv = createDefinition(INTEGER,
				  "Receive Control Frames",
				  "2021",
				  READ_ONLY,
				  3,
				  "These registers contain a snap shot of the corresponding performance data, " +
						"for each of the seven data bins, taken at the time that the last copy command " +
						"was written to the Performance Data Command register.   " +
						"The mapping of bin number to data type is given below:<P>" +
						"Bin Number Contnts<BR>1 Transmit Data Frames<BR>" +
				    "2 Transmit Control Frames<BR>" +
				    "Transmit Control Packets<BR>" +
				    "Receive Data Frames<BR>" +
				    "Receive Control Frames<BR>" +
				    "Receive Control Packets<BR>" +
				    "Receive Control Packets containing errors.");
		x710.add(dv);
		x790.add(dv);
		
		
		
		// Bin 6, identifier 2022.
		dv = createDefinition(INTEGER,
				  "Receive Control Packets",
				  "2022",
				  READ_ONLY,
				  3,
				  "These registers contain a snap shot of the corresponding performance data, " +
						"for each of the seven data bins, taken at the time that the last copy command " +
						"was written to the Performance Data Command register.   " +
						"The mapping of bin number to data type is given below:<P>" +
						"Bin Number Contnts<BR>1 Transmit Data Frames<BR>" +
				    "2 Transmit Control Frames<BR>" +
				    "Transmit Control Packets<BR>" +
				    "Receive Data Frames<BR>" +
				    "Receive Control Frames<BR>" +
				    "Receive Control Packets<BR>" +
				    "Receive Control Packets containing errors.");
		x710.add(dv);
		x790.add(dv);
		
		
		
		// Bin 7, identifier 2023, the last performance bin.
		dv = createDefinition(INTEGER,
				  "Receive Control Packets containing errors",
				  "2023",
				  READ_ONLY,
				  3,
				  "These registers contain a snap shot of the corresponding performance data, " +
						"for each of the seven data bins, taken at the time that the last copy command " +
						"was written to the Performance Data Command register.   " +
						"The mapping of bin number to data type is given below:<P>" +
						"Bin Number Contnts<BR>1 Transmit Data Frames<BR>" +
				    "2 Transmit Control Frames<BR>" +
				    "Transmit Control Packets<BR>" +
				    "Receive Data Frames<BR>" +
				    "Receive Control Frames<BR>" +
				    "Receive Control Packets<BR>" +
				    "Receive Control Packets containing errors.");
		x710.add(dv);
		x790.add(dv);
		
		
		
		// Digital input enable flag, x710 only.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Digital Input enable",
				  "2001",
				  READ_WRITE,
				  1,
				  "This register controls whether the nPTT line in the X710 is remapped " +
						"to function as the input source for Digital Input #1 and Analog Input #1.<P>" +
						"(NOTE: This feature is only available in X710 REV320 or higher)");
		dvi.addNamedNumber("0", "Disabled");
		dvi.addNamedNumber("1", "Enabled");
		dv = dvi;
		x710.add(dv);
		
		
		// TX audio gain flag, x790 only.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "TX Audio Gain enable",
				  "1984",
				  READ_WRITE,
				  1,
				  "This register controls a fixed 16dB gain (effect = +16dB) " +
						"used for transmit audio input in the master.  If this " +
						"setting is enabled the transmit level specified by the " +
						"TXLEVEL setting is boosted by 16dB. ");
		dvi.addNamedNumber("0", "Disabled");
		dvi.addNamedNumber("1", "Enabled");
		dv = dvi;
		x790.add(dv);
		
		
		
		// RX audio pad flag, x790 only.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "RX Audio Pad enable",
				  "1985",
				  READ_WRITE,
				  1,
				  "This register controls a fixed 16dB pad (effect = -16dB) " +
						"used for receive audio input in the master.  If this " +
						"setting is enabled the receive level specified by the " +
						"RXLEVEL setting is attenuated by 16dB. ");
		dvi.addNamedNumber("0", "Disabled");
		dvi.addNamedNumber("1", "Enabled");
		dv = dvi;
		x790.add(dv);
		
		
		// Battery equipped flag for x790.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Battery Equipped setting",
				  "1986",
				  READ_WRITE,
				  1,
				  "This register indicates whether or not the radio believes that it is " +
						"equipped for battery backup.  The setting is supplied for diagnostic " +
						"purposes.  If Battery Equipped is set to “ON” then " +
						"the radio will log an alarm declaring a “switch-over " +
						"to battery backup” if the DC voltage " +
						"falls below the expected threshold."); 
			dvi.addNamedNumber("0", "Disabled");
			dvi.addNamedNumber("1", "Enabled");
		dv = dvi;
		x790.add(dv);
		
		
		
		// Writable standby equipped setting, separate from the read-only status at 108.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Standby Equipped setting",
				  "1987",
				  READ_WRITE,
				  1,
				  "This register indicates whether or not the radio believes that it is " +
						"part of a redundant system (i.e., whether or not a standby module " +
						"should be present).  " +
						"The setting is supplied for diagnostic " +
						"purposes.  If Standby Equipped is set to “ON” then " +
						"the radio will log an alarm and raise an error condition " +
						"if standby is not detected."); 
			dvi.addNamedNumber("0", "Disabled");
			dvi.addNamedNumber("1", "Enabled");
		dv = dvi;
		x790.add(dv);
		
		
		// Read-only report of the active module, A (0) or B (1).
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Radio Module Inquiry",
				  "2032",
				  READ_ONLY,
				  1,
				  "This register displays which radio module is currently active:  “A” or “B”.  " +
						"The value  is translated as follows:" +
						"<P>" +
						"0 = \"A\" radio \"A\" is active" +
						"<BR>1 = \"B\" radio \"B\" is active"); 
			dvi.addNamedNumber("0", "A");
			dvi.addNamedNumber("1", "B");
		dv = dvi;
		x790.add(dv);
		
		
		// Writable selection: 0 and 1 fix a module, 2 lets alarms drive the switch.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Radio Module Setting",
				  "2033",
				  READ_WRITE,
				  1,
				  "This register controls the selection of radio modules in a redundant master.  " +
						"The value  is translated as follows:" +
						"<P>" +
						"0 = \"A\" radio \"A\" is permanetley selected" +
                                        "<BR>1 = \"B\" radio  \"B\" is permanently selected" +
						"<BR>2 = \"AUTO\" selection will switch based on alarm conditions"); 
			dvi.addNamedNumber("0", "A");
			dvi.addNamedNumber("1", "B");
			dvi.addNamedNumber("2", "AUTO");
		dv = dvi;
		x790.add(dv);
		
		
		// Repeater flag with writes limited to direct connection.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Repeater Setting",
				  "2034",
				  READ_QUALIFIED_WRITE,
				  1,
				  "The Repeater setting (REPEATER ON/OFF) is always readable.  The value " +
						"is writable only from a direct connection (i.e., it is not configurable via receipt of " +
						"an RF diagnostic message). .  " +
						"A “1” means the system is configured for repeater mode, " +
						"a “0” means that it is configured for normal operation." + 
						"<P>" +
				    "Note: The qualification on write operations is a protection " +
						"against allowing non-correctable catastrophic changes " +
						"to the radio network." );
			dvi.addNamedNumber("0", "Disabled");
			dvi.addNamedNumber("1", "Enabled");
		dv = dvi;
		x790.add(dv);
		
		
		
		// {2,1,1,1,1,1} sums to seven octets, matching dataLength: a two-octet year (most
		// significant octet first) then month, day, hour, minute and second.
		dv = createDefinition(SPLIT_INT_2_1_1_1_1_1,
				  "Date/Time",
				  "2035",
				  READ_WRITE,
				  7,
				  "This register provides a representation of the current date/time " +
				    "setting in the radio. The date/time structure is coded as follows:" +
				    "<P>" +
				    "Octet position Value X790 Range<BR>" +
				    "0-1 year(msb-lsb) 1999..2098<BR>" +
				    "2 month 1..12<BR>" +
				    "3 day 1..31<BR>" +
				    "4 hour 0..23<BR>" +
				    "5 minute 0..59<BR>" +
				    "6 second 0..59");
		x790.add(dv);
		
		
		
		// RX mute flag; the mute period in milliseconds is not exposed here.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "RX Mute setting",
				  "2036",
				  READ_WRITE,
				  1,
				  "This register controls the receive mute setting in the master. " +
				    "If this setting is enabled the master will suppress the receiver for a timed " +
				    "duration following a transmission.  " +
				    "The facility is provided so that a full-duplex X790 polling remote will not be " +
				    "affected by its own retransmitted message sent by a repeater.<P>" +
				    "The command line version of this facility " +
				    		"(“RXMUTE”) also allows specification of a mute period in " +
				    		"milliseconds. (This attribute is not currently accessible " +
				    		"via remote diagnostics).");
			dvi.addNamedNumber("0", "Disabled");
			dvi.addNamedNumber("1", "Enabled");
		dv = dvi;
		x790.add(dv);
		
		
		// Only 0 gets a label, meaning no Master Address in use; values 1 to 255 display as
		// numbers.
		dvi = (DataValueInteger)createDefinition(INTEGER,
				  "Master Address for Code-Operated-Switch",
				  "2037",
				  READ_WRITE,
				  1,
				  "This register contains the Master Address (“MADDR”) " +
				    "used in Code-Operated-Switch applications.  When " +
				    "a valid  address is specified, the radio assumes " +
				    "that several devices will be tied together on the serial port, " +
				    "using the same physical connection.  The X790 software will " +
				    "look for a tilde (“~”) arming character followed by the " +
				    "local radio’s Master Address prior to responding on the serial port link.<P>" +
				    "Addresses can range from 1 to 255.  A value of “0” is reserved " +
				    		"to indicate that a Master Address is not in use (and therefore " +
				    		"Code-Operated-Switch compatibility is disabled). "); 
			dvi.addNamedNumber("0", "Disabled");
		dv = dvi;
		x790.add(dv);
		
		
		// Each Unit B register sits at its Unit A identifier + 128: 2126 + 128 = 2254 here, and
		// the same offset links 2140/2268, 2143/2271 and the rest through 2152/2280.
		dv = createDefinition(INTEGER,
				  "Unit A LNA Current Measurement",
				  "2126",
				  READ_ONLY,
				  VARIABLE,
				  "This is a power measurement (“current”) taken on the low noise amplifier.   ");
		x790.add(dv);			
		
		dv = createDefinition(INTEGER,
				  "Unit B LNA Current Measurement",
				  "2254",
				  READ_ONLY,
				  VARIABLE,
				  "This is a power measurement (“current”) taken on the low noise amplifier.   ");
		x790.add(dv);			
		
		// BIT_STRING with VARIABLE length; the length is not forwarded for this type.
		dv = createDefinition(BIT_STRING,
				  "Unit A Alarm Status Code",
				  "2140",
				  READ_ONLY,
				  VARIABLE,
                        "This is an alarm status bit map.  X790 radios use a 32-bit alarm status.  The meaning " +
						"of each bit is defined in the X790 software specification.  " +
						"In every case, a value of zero is taken to mean no error conditions are active in the radio.");
		x790.add(dv);			
		
		
		dv = createDefinition(BIT_STRING,
				  "Unit B Alarm Status Code",
				  "2268",
				  READ_ONLY,
				  VARIABLE,
                        "This is an alarm status bit map.  X790 radios use a 32-bit alarm status.  The meaning " +
						"of each bit is defined in the X790 software specification.  " +
						"In every case, a value of zero is taken to mean no error conditions are active in the radio.");
		x790.add(dv);	
		
		
		
		// Unit A secondary supply; unlike the common register 95, it has no divisor.
		dv = createDefinition(INTEGER,
				  "Unit A Secondary Supply #1 measurement",
				  "2143",
				  READ_ONLY,
				  2,
                        "This is a voltage measurement of a secondary power supply.  ");
		x790.add(dv);		
		
		
		dv = createDefinition(INTEGER,
				  "Unit B Secondary Supply #1 measurement",
				  "2271",
				  READ_ONLY,
				  2,
                        "This is a voltage measurement of a secondary power supply.  ");
		x790.add(dv);		
		
		
		
		
		// Unit A supply current at 2144; its Unit B partner is 2272.
		dv = createDefinition(INTEGER,
				  "Unit A Supply Current measurement",
				  "2144",
				  READ_ONLY,
				  2,
                        "This is a power measurement (“total current”) taken on the primary input power supply. ");
		x790.add(dv);		
		
		
		dv = createDefinition(INTEGER,
				  "Unit B Supply Current measurement",
				  "2272",
				  READ_ONLY,
				  2,
                        "This is a power measurement (“total current”) taken on the primary input power supply. ");
		x790.add(dv);		
		
		
		
		// Unit A input voltage as a plain INTEGER, without the divisor used on register 97.
		dv = createDefinition(INTEGER,
				  "Unit A Voltage In measurement",
				  "2145",
				  READ_ONLY,
				  2,
                        "This is a voltage measurement of the primary input power supply. ");
		x790.add(dv);		
		
		
		dv = createDefinition(INTEGER,
				  "Unit B Voltage In measurement",
				  "2273",
				  READ_ONLY,
				  2,
                        "This is a voltage measurement of the primary input power supply. ");
		x790.add(dv);		
		
		
		// Unit A SNR at 2147; Unit B at 2275.
		dv = createDefinition(INTEGER,
				  "Unit A SNR measurement",
				  "2147",
				  READ_ONLY,
				  1,
				  "SNR is a signal to noise ratio.  <P>If SNR is not available, attempts to access the " +
                        "register cause an exception response. ");
		x790.add(dv);		
		
		
		dv = createDefinition(INTEGER,
				  "Unit B SNR measurement",
				  "2275",
				  READ_ONLY,
				  1,
				  "SNR is a signal to noise ratio.  <P>If SNR is not available, attempts to access the " +
                        "register cause an exception response. ");
		x790.add(dv);		
		
		
		
		// Unit A RSSI at 2148; Unit B at 2276.
		dv = createDefinition(INTEGER,
				  "Unit A RSSI measurement",
				  "2148",
				  READ_ONLY,
				  1,
				  "RSSI is a received signal strength indication.  <P>" +
						"In the X790 family RSSI represents a snapshot measurement of received signal strength " +
						"while the transceiver is receiving data." +
						"<P>If RSSI is not available, attempts to access the " +
                        "register cause an exception response. ");
		x790.add(dv);		
		
		
		dv = createDefinition(INTEGER,
				  "Unit B RSSI measurement",
				  "2276",
				  READ_ONLY,
				  1,
				  "RSSI is a received signal strength indication.  <P>" +
						"In the X790 family RSSI represents a snapshot measurement of received signal strength " +
						"while the transceiver is receiving data." +
						"<P>If RSSI is not available, attempts to access the " +
                        "register cause an exception response. ");
		x790.add(dv);		
		
		
		
		// Ten-octet text like register 101, per unit.
		dv = createDefinition(STRING,
				  "Unit A Software Revision ID",
				  "2149",
				  READ_ONLY,
				  10,
				  "This register contains an indication of the primary software ID for the radio.  " +
						"The format is always “06-????Ann”.  " +
						"Software revision ID can be queried  even in systems that do not have diagnostics enabled.");
		x790.add(dv);			
		
		
		dv = createDefinition(STRING,
				  "Unit B Software Revision ID",
				  "2277",
				  READ_ONLY,
				  10,
				  "This register contains an indication of the primary software ID for the radio.  " +
						"The format is always “06-????Ann”.  " +
						"Software revision ID can be queried  even in systems that do not have diagnostics enabled.");
		x790.add(dv);			
		
		
		
		// Unit A equipment type at 2150; Unit B at 2278.
		dv = createDefinition(STRING,
				  "Unit A Equipment Type",
				  "2150",
				  READ_ONLY,
				  VARIABLE,
				  "This register contains a synthesized indication of the radio equipment type (similar to model number).  " +
				  	"The correctness of the output depends on the accuracy of the sources used to derive it.   " + 
				    "Sources may include:  software ID, hardware ID, and pre-programmed settings.  " +
				    "Sample equipment types include:  “4790E”, “9790A”, etc.  " +
						"Equipment type can be queried  even in systems that do not have diagnostics enabled. ");
		x790.add(dv);			
		
		
		dv = createDefinition(STRING,
				  "Unit B Equipment Type",
				  "2278",
				  READ_ONLY,
				  VARIABLE,
				  "This register contains a synthesized indication of the radio equipment type (similar to model number).  " +
				  	"The correctness of the output depends on the accuracy of the sources used to derive it.   " + 
				    "Sources may include:  software ID, hardware ID, and pre-programmed settings.  " +
				    "Sample equipment types include:  “4790E”, “9790A”, etc.  " +
						"Equipment type can be queried  even in systems that do not have diagnostics enabled. ");
		x790.add(dv);			
		
		
		
		// Unit A software version at 2151; Unit B at 2279.
		dv = createDefinition(STRING,
				  "Unit A Software Revision Version Number",
				  "2151",
				  READ_ONLY,
				  VARIABLE,
				  "This register returns the software revision number.  The output is a text string with fields " +
						"for major version, minor version, and issue, respectively, separated by periods.  " +
						"Software revision number can be queried even in systems " +
						"that do not have diagnostics enabled.");
		x790.add(dv);			
		
		
		
		dv = createDefinition(STRING,
				  "Unit B Software Revision Version Number",
				  "2279",
				  READ_ONLY,
				  VARIABLE,
				  "This register returns the software revision number.  The output is a text string with fields " +
						"for major version, minor version, and issue, respectively, separated by periods.  " +
						"Software revision number can be queried even in systems " +
						"that do not have diagnostics enabled.");
		x790.add(dv);			
		
		
		// Four-octet serial number per unit, setLength(4) as for register 104.
		dv = createDefinition(INTEGER,
				  "Unit A Serial Number",
				  "2152",
				  READ_ONLY,
				  4,
				  "This register returns the serial number of the specific A/B transceiver.  " +
						"Serial number can be queried  even in systems " +
				    "that do not have diagnostics enabled.");
		x790.add(dv);			
		
		
		
		dv = createDefinition(INTEGER,
				  "Unit B Serial Number",
				  "2280",
				  READ_ONLY,
				  4,
				  "This register returns the serial number of the specific A/B transceiver.  " +
						"Serial number can be queried  even in systems " +
				    "that do not have diagnostics enabled.");
		// Last entry; the method ends with every list filled.
		x790.add(dv);			
		
		
		
	}
	
	/**
	 * Access codes stored on each definition; they are not final, so code can reassign them, and
	 * they never appear as switch labels.
	 */
	public static int READ_ONLY = 1;
	public static int READ_WRITE = 2;
	public static int WRITE_ONLY = 3;
	public static int READ_QUALIFIED_WRITE = 4;
	
	/**
	 * Type codes are compile-time constants because createDefinition uses them as switch case
	 * labels, which Java requires to be constant expressions.
	 */
	public final static int STRING = 0;
	public final static int INTEGER = 1;
	public final static int BOOLEAN = 2;
	public final static int BIT_STRING = 3;
	/**
	 * SPLIT_INT_4_4 and SPLIT_INT_8_8 have factory cases but no register above uses them.
	 */
	public final static int SPLIT_INT_4_4 = 4;
	public final static int SPLIT_INT_3_1_1_1 = 5;
	public final static int SPLIT_INT_1_1 = 6;
	public final static int SPLIT_INT_8_8 = 7;
	public final static int UNSIGNED_INTEGER = 8;
	public final static int SPECIAL_FUNCTION_BUFFER_1_4_4 = 9;
	public final static int SPECIAL_FUNCTION_BUFFER_1_4 = 10;
	public final static int SPECIAL_FUNCTION_BUFFER_1 = 11;
	public final static int SPECIAL_FUNCTION_BUFFER_1_1 = 12;
	public final static int SCALED_INTEGER = 13;
	public final static int SPLIT_BIT_STRING_2 = 14;
	public final static int SPLIT_BIT_STRING_8 = 15;
	public final static int SPLIT_INT_3_3_3 = 16;
	public final static int SPLIT_INT_1_1_2 = 17;
	public final static int SPLIT_BIT_STRING_32 = 18;
	public final static int SPLIT_INT_2_1_1_1_1_1 = 19;
	public final static int ALARM_CODE = 20;
	public final static int SOFTWARE_OPTIONS = 21;
	/**
	 * Highest type code; any int not listed here falls to the factory's default branch and yields
	 * a DataValueString.
	 */
	public final static int SPLIT_DOUBLE_4_4 = 22;
	
	
	
	/**
	 * Builds one definition: the switch picks the subclass and layout from dataType, then common
	 * setters record name, identifier, status and access. Returns null if anything in the process
	 * throws.
	 */
	public static DataValue createDefinition(int dataType, String name,
			String identifier, int accessPrivilege, int dataLength,
			String description) {
		// Any exception from a constructor or setter ends here and yields null; callers that cast
		// and then call a method will fail on that first call.
		try {
			DataValue defn = null;

			// Each case sets defn, so after the switch defn is non-null unless a constructor
			// threw.
			switch (dataType) {
			case STRING:
				defn = new DataValueString();
				break;
			// INTEGER is the one case that uses dataLength, forwarding it through setLength; for
			// example dataLength 2 gives setLength(2).
			case INTEGER:
				defn = new DataValueInteger();
				((DataValueInteger)defn).setLength(dataLength);
				break;
			case BOOLEAN:
				defn = new DataValueBoolean();
				break;
			case BIT_STRING:
				defn = new DataValueBitSet();
				break;
			// Array elements are octet counts per field; {4,4} describes two four-octet values,
			// eight octets in total.
			case SPLIT_INT_4_4:
				defn = new DataValueSplitInt(new int[] {4,4});
				break;
			case SPLIT_INT_3_1_1_1:
				// {3,1,1,1} totals six octets, the baud rate register's layout.
				defn =  new DataValueSplitInt(new int[] {3,1,1,1});
				break;
			case SPLIT_INT_1_1:
				defn = new DataValueSplitInt(new int[] {1,1});
				break;
			case SPLIT_INT_8_8:
				defn = new DataValueSplitInt(new int[] {8,8});
				break;
			case UNSIGNED_INTEGER:
				defn = new DataValueUnsignedInteger();
				break;	
			// Buffer layouts start with a one-octet command code; {1,4,4} adds two four-octet
			// values for nine octets.
			case SPECIAL_FUNCTION_BUFFER_1_4_4:
				defn = new DataValueSpecialFunctionBuffer(new int[] {1,4,4});
				break;
			case SPECIAL_FUNCTION_BUFFER_1_4:
				defn = new DataValueSpecialFunctionBuffer(new int[] {1,4});
				break;
			case SPECIAL_FUNCTION_BUFFER_1:
				// {1} holds only the command octet.
				defn = new DataValueSpecialFunctionBuffer(new int[] {1});
				break;
			case SPECIAL_FUNCTION_BUFFER_1_1:
				// {1,1} has no register above using it.
				defn = new DataValueSpecialFunctionBuffer(new int[] {1,1});
				break;
			
			case SCALED_INTEGER:
				defn = new DataValueScaleInteger();
				break;
			case SPLIT_BIT_STRING_2:
				// The int argument is the number of parts, 2 here, one per data direction bit.
				defn = new DataValueSplitBitSet(2);
				break;
			case SPLIT_BIT_STRING_8:
				defn = new DataValueSplitBitSet(8);
				break;
			case SPLIT_INT_3_3_3:
				// {3,3,3} is used by both sets of zone data buffers.
				defn = new DataValueSplitInt(new int[] {3,3,3});
				break;
			case SPLIT_INT_1_1_2:
				defn = new DataValueSplitInt(new int[] {1,1,2});
				break;
			case SPLIT_BIT_STRING_32:
				defn = new DataValueSplitBitSet(32);
				break;
			case SPLIT_INT_2_1_1_1_1_1:
				// Seven octets in six fields, the date/time layout.
				defn = new DataValueSplitInt(new int[] {2,1,1,1,1,1});
				break;
			case ALARM_CODE:
				defn = new DataValueAlarmCode();
				break;
				
			case SOFTWARE_OPTIONS:
				defn = new DataValueSoftwareOptions();
				break;
			case SPLIT_DOUBLE_4_4:
				// Same {4,4} layout as SPLIT_INT_4_4 but built as DataValueSplitDouble so divisors
				// can be set.
				defn = new DataValueSplitDouble(new int[] {4,4});
				break;
			// Unknown type codes fall back to a text definition rather than throwing.
			default:
				defn = new DataValueString();
				break;
			}

			// These setters run for every type after the switch, so each definition carries its
			// name and identifier whatever its class.
			defn.setName(name);
			defn.setIdentifier(identifier);
			// Every new definition starts with status 0.
			defn.setStatus(0);
			// Stores one of the access codes (1 to 4) passed by the caller.
			defn.setAccess(accessPrivilege);
			defn.setDescription(description);
			return defn;
		}
		catch(Exception e){
			// Swallows the exception; the caller gets null with no record of the cause.
			return null;
		}
	}
}
