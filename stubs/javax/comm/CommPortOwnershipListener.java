/*
 * Stand-in for the javax.comm serial port API (not served), handing on to jSerialComm. Only the
 * members the program calls.
 */
package javax.comm;

/** Told when who owns a port changes. */
public interface CommPortOwnershipListener {

	int PORT_OWNED = 1;

	int PORT_UNOWNED = 2;

	int PORT_OWNERSHIP_REQUESTED = 3;

	void ownershipChange(int type);
}
