package MDS.Nodes.DLink.DCI;

/**
 * Signals an event to a unit: active (S) when the unit answers, passive (s) when it does not.
 */
public class SignalMessage extends Message {

	boolean active;

	EventCode event;

	Data data;

	SignalMessage(boolean active, UnitAddress addr, EventCode event, Data data) {
		this.active = active;
		this.addr = addr;
		this.event = event;
		this.data = data;
	}

	protected char getType() {
		return active ? 'S' : 's';
	}

	protected String getBody() {
		// Event code digits, then data; createMessage reads the data from position 9, after a
		// two-digit code.
		return new String(event.getValueByteArray()) + data;
	}
}
