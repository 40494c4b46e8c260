package MDS.Nodes.DLink.DPI;

import MDS.Nodes.DLink.DLinkTransportPacket;

import java.util.LinkedList;

/**
 * Sends the packets of a link one at a time. A DLink request to one unit is sent again, up to its
 * retry count, until a line from that unit comes in or its timeout passes; a mode request waits
 * for the mode. The other packets are sent once.
 *
 * On the wire a DLink message goes as it is; a mode request is "M", a switch of mode "W" and the
 * mode letter, a self discovery "X" and the first and last unit addresses, each with a line feed.
 */
class SendAndReceiveThread extends Thread {

	private final DLinkProtocolInterface dpi;

	private final LinkedList<DLinkTransportPacket> queue = new LinkedList<DLinkTransportPacket>();

	/** What the answer being waited for starts with: type letter, or unit address at 3. */
	private String awaited;

	private boolean answered;

	SendAndReceiveThread(DLinkProtocolInterface dpi) {
		super("DLink send");
		setDaemon(true);
		this.dpi = dpi;
		// Started from the constructor, so the thread runs as soon as it is made.
		start();
	}

	synchronized void queue(DLinkTransportPacket packet) {
		queue.add(packet);
		notifyAll();
	}

	synchronized void responseReceived(byte[] msg) {
		String line = new String(msg);
		// A mode request is answered by any line starting with M; a unit request only by an R line
		// whose address at 3 to 6 matches.
		if (awaited != null && (awaited.equals("M") ? line.startsWith("M")
				: line.length() >= 7 && line.charAt(0) == 'R' && line.substring(3, 7).equals(awaited))) {
			answered = true;
			notifyAll();
		}
	}

	public void run() {
		boolean adopted = false;
		while (true) {
			// a link that is made again gets a new send thread, and this one ends
			if (dpi.sendThread == this) {
				// The thread keeps waiting until the DPI holds it; once held and then replaced, it
				// ends.
				adopted = true;
			} else if (adopted) {
				return;
			}
			DLinkTransportPacket packet;
			synchronized (this) {
				if (queue.isEmpty()) {
					try {
						// A timed wait, so the ownership check above runs again every second even
						// when no packets come.
						wait(1000);
					} catch (InterruptedException ex) {
						return;
					}
					continue;
				}
				packet = queue.removeFirst();
			}
			// Sent outside the lock, so a slow write does not block queue or responseReceived.
			send(packet);
		}
	}

	private void send(DLinkTransportPacket packet) {
		String message = new String(packet.getMessage());
		String wait = null;
		if (packet.isGetModeMessage()) {
			message = "M\n";
			wait = "M";
		} else if (packet.isSwitchModeMessage()) {
			message = "W" + message + "\n";
		} else if (packet.isSelfDiscoveryMessage()) {
			message = "X" + message + "\n";
		} else if (message.length() >= 7 && "GPS".indexOf(message.charAt(0)) >= 0) {
			// G, P and S frames wait for an answer from their unit address; p, s and B frames are
			// sent once with no wait.
			wait = message.substring(3, 7);
		}
		for (int attempt = 0; attempt <= packet.getRetry(); attempt++) {
			synchronized (this) {
				// Set before sending, so an answer that arrives before the wait begins is still
				// caught; each try clears the flag again.
				awaited = wait;
				answered = false;
			}
			dpi.sendMessage(message.getBytes());
			if (wait == null) {
				return;
			}
			synchronized (this) {
				// The deadline is per attempt, so a timeout of 3000 with retry 2 can wait up to 9
				// seconds.
				long end = System.currentTimeMillis() + packet.getTimeout();
				while (!answered && System.currentTimeMillis() < end) {
					try {
						wait(Math.max(1, end - System.currentTimeMillis()));
					} catch (InterruptedException ex) {
						return;
					}
				}
				// Cleared so that later lines cannot mark this finished request as answered.
				awaited = null;
				if (answered) {
					return;
				}
			}
		}
	}
}
