package MDS.Exceptions;

/**
 * Thrown when a requested item (node, value, definition) cannot be found.
 */
public class MDSNotFoundException extends MDSException {

	/**
	 * The message reaches getMessage unchanged; no cause is kept.
	 */
	public MDSNotFoundException(String message) {
		super(message);
	}
}
