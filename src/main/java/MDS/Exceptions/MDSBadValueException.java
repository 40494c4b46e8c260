package MDS.Exceptions;

/**
 * Thrown when a value is out of range or of the wrong form.
 */
public class MDSBadValueException extends MDSException {

	/**
	 * The message reaches getMessage unchanged; no cause is kept.
	 */
	public MDSBadValueException(String message) {
		super(message);
	}
}
