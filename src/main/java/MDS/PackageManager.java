package MDS;

import MDS.Exceptions.MDSClassHandleException;
import MDS.Exceptions.MDSException;
import MDS.Mediator.MDSMediator;

import java.util.Properties;

/**
 * The base of every manager. A manager registers itself with MDSMediator for the classes it
 * handles, receives those objects through receive() and sends its own through send().
 */
public abstract class PackageManager {

	private String id;

	public PackageManager() {
		// Defaults to the fully qualified class name, so two managers of one class share an id.
		this.id = getClass().getName();
	}

	public PackageManager(String id) {
		this.id = id;
	}

	public String getID() {
		return id;
	}

	/**
	 * Applies the program settings to this manager.
	 */
	public abstract void loadProperties(Properties props) throws MDSException;

	/**
	 * Handles an object sent through the mediator. The default handles new settings; any other
	 * class is refused.
	 */
	public Object receive(Object message) throws MDSClassHandleException, MDSException {
		// Subclasses that override receive() pass unhandled objects here, so settings still reach
		// loadProperties. A null message is refused too.
		if (message instanceof Properties) {
			loadProperties((Properties) message);
			return null;
		}
		throw new MDSClassHandleException(getID() + " cannot handle "
				+ (message == null ? "null" : message.getClass().getName()));
	}

	/**
	 * Sends an object to every other manager registered for its class.
	 */
	public void send(Object message) {
		// Passing this lets the mediator leave out the sender.
		MDSMediator.send(message, this);
	}
}
