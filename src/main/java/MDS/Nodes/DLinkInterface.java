package MDS.Nodes;

import MDS.Exceptions.MDSException;
import MDS.Nodes.DLink.DCI.Message;
import MDS.Nodes.DLink.DCI.MessageFactory;
import MDS.Nodes.DLink.DCI.ResponseMessage;
import MDS.Nodes.DLink.DCI.ResponseSuccessActiveMessage;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Reads and writes the registers of one DLink radio unit through its DCI, waiting for the unit's
 * answer. The node of the unit hands it the answers that come in.
 */
public class DLinkInterface {

	/** How long to wait for an answer, in milliseconds. */
	private static final int TIMEOUT = 3000;

	private final int nUnit;

	private final int nDCI;

	private final HashSet<Integer> pending = new HashSet<Integer>();

	private final HashMap<Integer, String> answers = new HashMap<Integer, String>();

	public DLinkInterface(String unit, int dci) {
		// Throws NumberFormatException when unit is not a decimal number.
		nUnit = Integer.parseInt(unit);
		nDCI = dci;
	}

	/**
	 * The data of a register, in hex; null when the unit does not answer.
	 */
	public String getValue(String register) {
		try {
			// The register is given in decimal; a number out of range comes back from the factory
			// as MDSException and gives null.
			int reg = Integer.parseInt(register);
			return request(reg, MessageFactory.createGetMessage(nUnit, reg));
		} catch (MDSException ex) {
			System.err.println("DLink unit " + nUnit + ": " + ex.getMessage());
			return null;
		}
	}

	/**
	 * Writes a register with data in hex, and waits for the unit to answer.
	 */
	public void putValue(String register, String hexData) {
		try {
			int reg = Integer.parseInt(register);
			request(reg, MessageFactory.createPutMessage(true, nUnit, reg, hexData));
		} catch (MDSException ex) {
			System.err.println("DLink unit " + nUnit + ": " + ex.getMessage());
		}
	}

	/**
	 * Whether the unit answers: it is asked for its equipment type (register 102).
	 */
	public boolean ping() {
		return getValue("102") != null;
	}

	private String request(int register, Message msg) {
		synchronized (answers) {
			// Marked pending before sending, so an answer that comes back at once is kept and not
			// refused by messageReceived; any old answer is cleared.
			pending.add(register);
			answers.remove(register);
		}
		// Sent outside the lock, so messageReceived can take it and store the answer.
		NodeMediator.sendToDCI("dci" + nDCI, msg);
		synchronized (answers) {
			long end = System.currentTimeMillis() + TIMEOUT;
			// Waits up to 3000 ms in total; wakeups for other registers loop back and wait for the
			// time left.
			while (!answers.containsKey(register) && System.currentTimeMillis() < end) {
				try {
					answers.wait(Math.max(1, end - System.currentTimeMillis()));
				} catch (InterruptedException ex) {
					// An interrupt stops the wait and returns whatever answer is there, or null.
					break;
				}
			}
			// Once no longer pending, later answers for this register are refused by
			// messageReceived.
			pending.remove(register);
			return answers.remove(register);
		}
	}

	/**
	 * An answer from the unit came in.
	 *
	 * @return whether it answers a request waiting here
	 */
	public boolean messageReceived(Message msg) {
		// Only R answers from this unit count, with the unit address compared as a number.
		if (!(msg instanceof ResponseSuccessActiveMessage) || msg.getUnitAddress() != nUnit) {
			return false;
		}
		int register = ((ResponseMessage) msg).getRegister();
		synchronized (answers) {
			if (!pending.contains(register)) {
				return false;
			}
			// Stored as hex text, the form getValue returns.
			answers.put(register, ((ResponseSuccessActiveMessage) msg).getData().toString());
			answers.notifyAll();
			return true;
		}
	}
}
