/*
 * Simulates one radio node for the test harness: it holds the node's address, an identifier
 * derived from its type, its SNMP communities and a ValuesCollection seeded with every data
 * definition for that type. setParameter turns text parameters into the hex form the definition
 * expects, stores it in the collection and returns a PerfStats with the display value. poll asks
 * the tester GUI for each name in pollParams and reports the answers through the owning Tester,
 * which also holds these nodes in a map keyed by sIdentifier.
 */
package MDS.Test;

import MDS.Exceptions.MDSException;
import MDS.Exceptions.MDSNotFoundException;
import MDS.GUI.GUIMessage;
import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.Nodes.DataValue;
import MDS.Nodes.DataValueBoolean;
import MDS.Nodes.DataValueInteger;
import MDS.Nodes.DataValueScaleInteger;
import MDS.Nodes.DataValueSplitDouble;
import MDS.Nodes.DataValueSplitInt;
import MDS.Nodes.DataValueString;
import MDS.Nodes.DefinitionFactory;
import MDS.Nodes.HardwarePropertiesV1;
import MDS.Nodes.PerfStats;
import MDS.Nodes.Types.EntraNetRemoteNode;
import MDS.Nodes.Types.Node;
import MDS.Nodes.Types.TransparentNode;
import MDS.Nodes.ValuesCollection;

import java.sql.Timestamp;
import java.util.Vector;

public class TestNode {
	/**
	 * Holds one DataValue per definition of sType; setParameter looks values up and writes them
	 * back here by name.
	 */
	ValuesCollection values = new ValuesCollection();
	java.lang.String sAddress;
	java.lang.String sIdentifier;
	java.lang.String sType;
	java.lang.String sName;
	java.lang.String sReadCommunity = "public";
	java.lang.String sWriteCommunity = "private";
	/**
	 * Names of the parameters asked for in poll; Tester reads a copy of this list and may replace
	 * it as a whole.
	 */
	java.util.Vector<String> pollParams = new Vector<String>();
	Tester test;

public TestNode(Tester tester, String addr, String type, String name) {
   super();
   test=tester;
   sAddress=addr;
   if(Node.isTransparent(type))
      sIdentifier="t"+addr;
   else if(EntraNetRemoteNode.getType().equals(type))
      sIdentifier="e"+addr;
   else
	   sIdentifier=addr;
   sType=type;
   sName=name;
   // Every definition for the type is copied into a Vector so the collection starts with the full
   // parameter set.
   DataValue[] allDefns=DefinitionFactory.getAllDataDefinitions(sType);
   Vector vals=new Vector();
   for(int i=0; i<allDefns.length; i++) {
	   vals.add(allDefns[i]);
   }
   values.setValues(vals);
}

/**
 * Builds a new properties object on each call, so the map gets the node's current name, type and
 * communities.
 */
protected MapNodeModelProperties getMapNodeModelProperties() {
	MapNodeModelProperties nodeProperties=new MapNodeModelProperties();
	nodeProperties.deviceType=sType;
	nodeProperties.deviceAddress=sAddress;
	nodeProperties.deviceIdentifier=sIdentifier;
	nodeProperties.displayName=sName;
	nodeProperties.hardwareProperties = new HardwarePropertiesV1();
	((HardwarePropertiesV1)nodeProperties.hardwareProperties).sReadCommunity=sReadCommunity;
	((HardwarePropertiesV1)nodeProperties.hardwareProperties).sWriteCommunity=sWriteCommunity;
	return nodeProperties;
}

/**
 * Encodes the given parameter values as hex data and stores them in the node's values.
 * @param sName java.lang.String
 * @param params java.lang.String[]
 */
protected PerfStats setParameter(String sName, String[] params) throws MDSNotFoundException, MDSException {
	// The branch is chosen by the runtime class of the stored value; the split-integer branch
	// excludes DataValueSplitDouble so those values reach their own branch further down.
	DataValue dv = values.get(sName);
	// Stays empty when the parameter count does not match, when a boolean is neither "True" nor
	// "False" (case-sensitive), or for DataValueScaleInteger; the empty string is still stored
	// below.
	String sData="";
	if(dv instanceof DataValueString && params.length==1) {
		//String format, so return hex
		byte[] val=params[0].getBytes();
		// Each byte's hex text is appended with no separator or padding.
		for(int i=0; i<val.length; i++) {
			sData+=Integer.toHexString((int)val[i]);
		}
	}
	else if(dv instanceof DataValueInteger && params.length==1) {
		//Single number
		int nData;
		try {
			nData=Integer.parseInt(params[0]);
		}
		catch(NumberFormatException e) {
			// Text that is not a number is looked up by name in the definition, and the returned
			// string is parsed instead.
			nData=Integer.parseInt(((DataValueInteger)dv).getNumberByName(params[0]));
		}
		sData=Integer.toHexString(nData);
		// The width is two hex digits per byte of the value's length, so a 2-byte value such as
		// 300 gives "12c" with width 4 before upper-casing.
		sData=TransparentNode.addLeadingZeros(((DataValueInteger)dv).getLength()*2, sData);
		sData=sData.toUpperCase();
	}
	else if(dv instanceof DataValueBoolean && params.length==1) {
		//Boolean value
		if(params[0].equals("True"))
			sData="01";
		else if(params[0].equals("False"))
			sData="00";
	}
	else if(dv instanceof DataValueSplitInt && !(dv instanceof DataValueSplitDouble)) {
		//Split integer, so now what?
		if(((DataValueSplitInt)dv).getLengths().length==params.length) {
			int[] lens=((DataValueSplitInt)dv).getLengths();
			// Each part is encoded on its own to its width in lens and appended in order.
			for(int i=0; i<lens.length; i++) {
				String sTemp;
				try {
					sTemp=Integer.toHexString(Integer.parseInt(params[i]));
				}
				catch(NumberFormatException e) {
					sTemp=((DataValueSplitInt)dv).getNumberByName(i, params[i]);
					sTemp=Integer.toHexString(new Integer(sTemp).intValue());
				}
				// An over-long part keeps its lowest digits: "12345" with width 4 becomes "2345".
				if(sTemp.length()<lens[i]) {
					sTemp=TransparentNode.addLeadingZeros(lens[i], sTemp);
				}
				else if(sTemp.length()!=lens[i]) {
					//Number is bigger than the actual size, want to chop the begginning off of the number
					sTemp=sTemp.substring(sTemp.length()-lens[i]);
				}
				sData+=sTemp;
			}
		}
	}
	else if(dv instanceof DataValueScaleInteger) {
		//Scale integer doesn't have javascript to transform value, so how do we test?
	}
	else if(dv instanceof DataValueSplitDouble) {
		if(((DataValueSplitDouble)dv).getLengths().length==params.length) {
			int[] lens=((DataValueSplitDouble)dv).getLengths();
			for(int i=0; i<lens.length; i++) {
				String sTemp;
				try {
					// The number is scaled before rounding; "2.5" with a multiplier of 10 gives
					// 25, hex "19".
					double fTemp=Double.parseDouble(params[i])*((DataValueSplitDouble)dv).getMultiplyBy(i);
					// A value that is no number is looked up by name in the catch.
					sTemp=Integer.toHexString((int) Math.round(fTemp));
				}
				catch(NumberFormatException e) {
					sTemp=((DataValueSplitDouble)dv).getNumberByName(i, params[i]);
					double fTemp=Double.parseDouble(sTemp)*((DataValueSplitDouble)dv).getMultiplyBy(i);
					sTemp=Integer.toHexString((int) Math.round(fTemp));
				}
				if(sTemp.length()<lens[i]) {
					sTemp=TransparentNode.addLeadingZeros(lens[i], sTemp);
				}
				else if(sTemp.length()!=lens[i]) {
					//Number is bigger than the actual size, want to chop the begginning off of the number
					sTemp=sTemp.substring(sTemp.length()-lens[i]);
				}
				sData+=sTemp;
			}
		}
	}
	//Put the data in the ValuesCollection
	dv.setValue(sData);
	dv.setCollectionTime(new java.util.Date(System.currentTimeMillis()));
	values.put(sName, sData);
	// The result is tagged with the identifier, not the address, and carries the formatted display
	// string.
	PerfStats ps=new PerfStats(sIdentifier);
	ps.addStat(sName, dv.toDisplayString());
	ps.pollTime = dv.getCollectionTime().toString();
	return ps;
}

/**
 * Each listed parameter is answered by a GUI prompt and sent as one PerfStats; a completion
 * message is sent whether or not anything was answered.
 */
public void poll(){
	int retrieved=0;
	if(pollParams.size() > 0)
	{
		java.util.Iterator pollIter = pollParams.iterator();
		PerfStats newPoll = new PerfStats(sAddress, false);
		Timestamp now = new Timestamp(System.currentTimeMillis());
		newPoll.pollTime = now.toString();

		while(pollIter.hasNext())
		{
			String statName = (String) pollIter.next();
			String resp = TesterGUI.askForRadioResponse(statName,sAddress);
			String[] value = new String[1];
			value[0] =resp;
			// An empty answer counts as not retrieved and is left out of the stats.
			if(!"".equals(value[0])){
				/*We got something so lets save it*/		
				newPoll.addStat(statName, value[0]);
				retrieved++;
			}
			
		}
		// No PerfStats is sent when every answer was empty.
		if(newPoll.stats.size() > 0)
			test.send(newPoll);
	}
 
	// The message reports both counts, for example "2 parameters polled - 1 parameters retrieved".
	GUIMessage pollMessage = new GUIMessage(sIdentifier, 
			GUIMessage.POLLCOMPLETE, GUIMessage.PERFORMANCE, 
			"Performance Poll Complete " + sAddress  + ": " + pollParams.size() + " parameters polled" + " - " + retrieved + " parameters retrieved @ " + new  Timestamp(System.currentTimeMillis()).toString());
	test.send(pollMessage);
	
}
}
