package MDS.Exceptions;

/**
 * Thrown when a manager is handed a message of a class it does not handle.
 */
public class MDSClassHandleException extends MDSException {

	/**
	 * The message reaches getMessage unchanged; no cause is kept.
	 */
	public MDSClassHandleException(String message) {
		super(message);
	}
}
