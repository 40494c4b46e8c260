package MDS.Exceptions;

/**
 * The base of every checked exception of the program.
 */
public class MDSException extends Exception {

	/**
	 * Without a message, getMessage returns null; callers that print it show "null".
	 */
	public MDSException() {
		super();
	}

	public MDSException(String message) {
		super(message);
	}
}
