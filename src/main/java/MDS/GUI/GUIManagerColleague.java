package MDS.GUI;

import MDS.Exceptions.MDSException;

/**
 * Interface for GUI components that receive messages
 * 
 * @see MDS.GUI.GUIMessage
 */
public interface GUIManagerColleague {
	/**
	 * The id of this GUI component. Normally a generic string such as
	 * "TrapDisplay" or "MapUI"
	 * 
	 * @return The id of this GUI component
	 */
	public String getGUIID();

	/**
	 * Generic message retrieving method. Recieves a message of unknown type and
	 * handles it accordingly
	 * 
	 * @param message
	 *            The message recieved
	 * @see MDS.GUI.GUIMessage
	 */
	public void receive(Object message) throws MDSException;
}
