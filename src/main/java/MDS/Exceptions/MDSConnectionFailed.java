package MDS.Exceptions;

/**
 * Thrown when a connection cannot be made.
 */
public class MDSConnectionFailed extends MDSException {
}
