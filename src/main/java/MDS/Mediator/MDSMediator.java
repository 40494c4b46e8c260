package MDS.Mediator;

import MDS.PackageManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Routes objects between the managers. Each manager registers for the classes it handles; an
 * object sent is handed to every manager registered for its class, in registration order.
 */
public class MDSMediator {

	/**
	 * Keyed by exact class name: an object reaches only managers registered for its own class, not
	 * for a superclass or interface.
	 */
	private static final Map<String, Vector<PackageManager>> managers = new HashMap<String, Vector<PackageManager>>();

	/**
	 * Registers a manager for each of the given classes.
	 */
	public static synchronized void registerManager(PackageManager manager, Class[] classes) {
		for (int i = 0; i < classes.length; i++) {
			Vector<PackageManager> list = managers.get(classes[i].getName());
			if (list == null) {
				list = new Vector<PackageManager>();
				managers.put(classes[i].getName(), list);
			}
			// A manager is kept once per class, however often it registers.
			if (!list.contains(manager)) {
				list.add(manager);
			}
		}
	}

	/**
	 * Removes a manager from every class it was registered for.
	 */
	public static synchronized void removeManager(PackageManager manager) {
		for (Iterator<Vector<PackageManager>> it = managers.values().iterator(); it.hasNext();) {
			// Emptied lists stay in the map; getManagerForClass treats them like no registration.
			it.next().remove(manager);
		}
	}

	/**
	 * Forgets every registration.
	 */
	public static synchronized void reset() {
		managers.clear();
	}

	/**
	 * The managers registered for a class name; empty when there are none.
	 */
	public static synchronized Vector getManagerForClass(String className) {
		Vector<PackageManager> list = managers.get(className);
		// A copy, so managers may register or be removed while a send walks the list.
		return list == null ? new Vector<PackageManager>() : new Vector<PackageManager>(list);
	}

	/**
	 * Hands an object to every manager registered for its class.
	 */
	public static void send(Object message) {
		send(message, null);
	}

	/**
	 * Hands an object to every manager registered for its class but the sender. A failure in one
	 * manager does not stop delivery to the others.
	 */
	public static void send(Object message, PackageManager sender) {
		Object[] awaited = answer.get();
		// When this thread is inside sendAndReceive and waiting for this class, the first such
		// object sent is kept as the answer, even when no manager receives it.
		if (awaited != null && awaited[1] == null && ((Class) awaited[0]).isInstance(message)) {
			awaited[1] = message;
		}
		Vector list = getManagerForClass(message.getClass().getName());
		for (int i = 0; i < list.size(); i++) {
			PackageManager manager = (PackageManager) list.get(i);
			// Compared by identity.
			if (manager == sender) {
				continue;
			}
			try {
				manager.receive(message);
			} catch (Throwable ex) {
				ex.printStackTrace();
			}
		}
	}

	/** The class a sendAndReceive on this thread waits for, and the reply sent back meanwhile. */
	private static final ThreadLocal<Object[]> answer = new ThreadLocal<Object[]>();

	/**
	 * Hands a request to the managers registered for its class and returns the first answer that
	 * is an instance of responseClass, returned or sent back while the request is handled; null
	 * when none answers so.
	 */
	public static Object sendAndReceive(Object request, Class responseClass) {
		// The enclosing wait is saved and restored, so nested sendAndReceive calls on one thread
		// each get their own answer.
		Object[] outer = answer.get();
		Object[] awaited = { responseClass, null };
		answer.set(awaited);
		try {
			Vector list = getManagerForClass(request.getClass().getName());
			for (int i = 0; i < list.size(); i++) {
				try {
					Object response = ((PackageManager) list.get(i)).receive(request);
					// A returned answer of the right class wins. Failing that, one sent back
					// during this receive ends the loop, and later managers are not asked.
					if (responseClass.isInstance(response)) {
						return response;
					} else if (awaited[1] != null) {
						return awaited[1];
					}
				} catch (Throwable ex) {
					// A failing manager is skipped and the next one asked.
					ex.printStackTrace();
				}
			}
			return awaited[1];
		} finally {
			answer.set(outer);
		}
	}

	/**
	 * Describes a thread group, its threads and its subgroups, indented by level.
	 */
	public static String visit(ThreadGroup group, int level) {
		StringBuffer text = new StringBuffer();
		// Twice the count plus one leaves room for threads started meanwhile, since enumerate
		// drops those that do not fit.
		Thread[] threads = new Thread[group.activeCount() * 2 + 1];
		// false takes only this group's own threads; subgroups are visited below.
		int numThreads = group.enumerate(threads, false);
		for (int i = 0; i < numThreads; i++) {
			text.append(indent(level)).append(threads[i].getName()).append('\n');
		}
		ThreadGroup[] groups = new ThreadGroup[group.activeGroupCount() * 2 + 1];
		int numGroups = group.enumerate(groups, false);
		for (int i = 0; i < numGroups; i++) {
			text.append(indent(level)).append('[').append(groups[i].getName()).append("]\n");
			text.append(visit(groups[i], level + 1));
		}
		return text.toString();
	}

	/**
	 * Writes every running thread to the error stream.
	 */
	public static void logThreads() {
		ThreadGroup root = Thread.currentThread().getThreadGroup();
		// Climbs to the root group so every thread in the JVM is listed.
		while (root.getParent() != null) {
			root = root.getParent();
		}
		System.err.print(visit(root, 0));
	}

	private static String indent(int level) {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < level; i++) {
			text.append("  ");
		}
		return text.toString();
	}
}
