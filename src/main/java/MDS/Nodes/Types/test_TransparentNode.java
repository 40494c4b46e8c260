/*
 * JUnit tests for a TransNetRemote with unit ID "9620". The constructor first builds a
 * NetworkManager from properties for poll intervals, timeouts, buffer sizes and an ODBC database.
 * It then passes local serial link settings to receive before the node is created. The tests print
 * the definitions for the node type, send a serial-settings command, poll and wait for a PerfStats
 * delivered through a colleague, and apply a "Force Reboot" special-function buffer.
 */
package MDS.Nodes.Types;

import MDS.Exceptions.MDSClassHandleException;
import MDS.Exceptions.MDSException;
import MDS.Exceptions.MDSNotFoundException;
import MDS.FileManager.FileManagerIO;
import MDS.Nodes.DataValue;
import MDS.Nodes.DataValueSpecialFunctionBuffer;
import MDS.Nodes.DefinitionFactory;
import MDS.Nodes.HardwarePropertiesDLink;
import MDS.Nodes.NetworkManager;
import MDS.Nodes.NodeCommand;
import MDS.Nodes.NodeMediator;
import MDS.Nodes.NodeMediatorColleague;
import MDS.Nodes.PerfStats;

import java.util.LinkedList;
import java.util.Properties;

import junit.framework.TestCase;

public class test_TransparentNode extends TestCase {
	TransNetRemote node;
	private static LinkedList incoming;
	
	public test_TransparentNode() {
	
		NetworkManager manager = null;
	    Properties nvProperties = new Properties();
        // All settings are passed as strings under the FileManagerIO keys.
        nvProperties.setProperty(FileManagerIO.connPoll, "60");
        nvProperties.setProperty(FileManagerIO.perfAvailPoll, "10");
        nvProperties.setProperty(FileManagerIO.networkTimeout, "25");
        nvProperties.setProperty(FileManagerIO.snmpTimeout, "5");
        nvProperties.setProperty(FileManagerIO.snmpRetry, "3");
        nvProperties.setProperty(FileManagerIO.availSize, "30");
        nvProperties.setProperty(FileManagerIO.perfSize, "30");
        nvProperties.setProperty(FileManagerIO.trapSize, "30");
        nvProperties.setProperty(FileManagerIO.dbDriver, "sun.jdbc.odbc.JdbcOdbcDriver");
        nvProperties.setProperty(FileManagerIO.dbFile, "");
        nvProperties.setProperty(FileManagerIO.dbUrl, "jdbc:odbc:NVDB");
        nvProperties.setProperty(FileManagerIO.dbName, "admin");
        nvProperties.setProperty(FileManagerIO.dbPass, "<db-password>");
       
	    try {
	         // If construction throws, the error is only printed and manager stays null.
	         manager = new NetworkManager(nvProperties);
	     } catch (MDSException ex1) {
	            ex1.printStackTrace();
	     }
	    // Local serial link on port "Com4": 19200 baud, 8 data bits, no parity ('N') and 1 stop
	    // bit.
	    HardwarePropertiesDLink props = new HardwarePropertiesDLink();
        props.local = true;
        props.baudRate = 19200;
        props.databits = 8;
        props.parity = 'N'; 
        props.portID = "Com4";
        props.stopbits = 1;
        try {
            // Exceptions from receive are swallowed, so the node is built whether or not the link
            // was accepted.
            manager.receive(props); 
        } catch (MDSClassHandleException ex) {
        } catch (MDSException ex) {
        }
        this.node = new TransNetRemote("9620", 0);
	     
	}
	
	public void test_getKnownValue() {
		
		// Diagnostic only: there are no assertions, so the test passes unless a lookup throws.
		String[] strs = DefinitionFactory.getAllDeviceCollections();
		for(int i = 0; i < strs.length; i++) {
		 System.err.println(strs[i]);
		}

		System.err.println("Looking up = " + TransNetRemote.getType());
		DataValue[] dvs = DefinitionFactory.getAllDataDefinitions(TransNetRemote.getType());
		System.err.println("Got " + dvs.length + " values returned");
		for(int i = 0; i < dvs.length; i++) {
			System.err.println(dvs[i].getName());
		}
	} 
	
	public void test_executeCommand() {
		// The four strings match the link settings above (19200, 8, None, 1). The command is only
		// executed; no assertion follows.
		NodeCommand nc = new NodeCommand("5570","GUI Manager", "SetParameterBaud Rate and Attributes", new String[]{"19200", "8", "None", "1"});
		this.node.executeCommand(nc);
	}
	
	public void test_poll() {
		// The colleague is registered only in this test. The 1000 ms wait is longer than the 10 ms
		// wait in test_Node.
		new test_NodeColleague();
		this.node.poll();
		try {
		    Thread.currentThread().sleep(1000);
		} catch (InterruptedException ex2) {
	           
		}
		Object result = incoming.get(0);
		assertTrue("Got perfStats", result instanceof PerfStats);
	}
	
	public void test_SpecialFunctionBuffer() {
		DataValueSpecialFunctionBuffer dv = null;
		try {
			// A failed lookup leaves dv null, and it is passed on unchanged. An empty String array
			// supplies no arguments.
			dv = (DataValueSpecialFunctionBuffer)DefinitionFactory.getDefinition(this.node, "Force Reboot");
		} catch (MDSNotFoundException ex) {
		}
		node.setSpecialFucntionBufferParameter(dv, new String[0]);
	}
	
	/**
	 * Same colleague as in test_Node. Replies are appended in arrival order, so test_poll reads
	 * the first one with get(0).
	 */
	private static class test_NodeColleague implements NodeMediatorColleague {
		
		public String getColleagueID() {
            return "Network";
        }
        
        public Object receiveFromNodeMediator(Object message) throws MDSException {
        	System.out.println("RECEIVED MESSAGE");
            incoming.add(message);
            System.err.println(incoming.size());
            return null;
        }
        
        public test_NodeColleague() {
            super();
            incoming = new LinkedList();
            try {
                NodeMediator.registerColleague(this);
            } catch (MDSException ex) {
                ex.printStackTrace();
            }
        }
        
        /**
         * Each call adds two entries: the "Broadcast" tag or the key, then the message.
         */
        public static void broadcastAllNodes(Object message) {
            incoming.add("Broadcast");
            incoming.add(message);
        }
        
        public static void send(String key, Object message) {
            incoming.add(key);
            incoming.add(message);
        }
        
        public void clearIncoming() {
            if (!incoming.isEmpty()) {
                incoming.clear();
            }
        }
        
        public LinkedList getIncoming() {
            return incoming;
        }
    }
}
