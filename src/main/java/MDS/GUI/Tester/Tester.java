/*
 * Registers with MDSMediator for alert, trap, database, node command and node property array
 * messages, then creates a GUIManager with a null argument, while its own TesterGUI window is
 * built as a field. Button presses and received objects are only written as text to that window;
 * loadProperties and the test_ methods do nothing.
 */
package MDS.GUI.Tester;

import MDS.Alerts.AlertCommand;
import MDS.Database.DBManagers.DBCommand;
import MDS.Exceptions.MDSException;
import MDS.GUI.GUIManager;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.NodeCommand;
import MDS.Nodes.NodeProperties;
import MDS.PackageManager;
import MDS.Traps.MDSTrapInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

public class Tester extends PackageManager implements ActionListener {
	
	/**
	 * Field initialisers run before the constructor body, so the window exists before the mediator
	 * registration that can lead to receive being called.
	 */
	TesterGUI myGUI = new TesterGUI(this);

	public Tester() {
		//Register with the Mediator for all main messages
		MDSMediator.registerManager(this, new Class[]{
			AlertCommand.class,
			MDSTrapInfo.class,
			DBCommand.class,
			NodeCommand.class,
			NodeProperties[].class
		});
		
		//Initialise GUI
		new GUIManager(null);
	}

	public void loadProperties(Properties props) throws MDSException {	

	}

	public void actionPerformed(ActionEvent e) {
		myGUI.addToSent("Button Pressed\n");
	}
	
	public void test_sendTraps() {
		
	}
	
	public void test_sendGUIMessages() {
		
	}
	
	public void test_createNodes() {
		
	}
	
	/**
	 * Logs only the class of the received object, so o must not be null because getClass is called
	 * on it; the reply is always null.
	 */
	public Object receive(Object o) {
		myGUI.addToReceived("\nReceived from GUI: " + o.getClass());
		return null;
	}

	public static void main(String [] args) {
			new Tester();
	}

}
