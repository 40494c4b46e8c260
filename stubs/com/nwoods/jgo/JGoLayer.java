/*
 * Stand-in for JGo's JGoLayer (a commercial diagram library that is not served): an ordered list
 * of top-level objects in a document, drawn in order, that can be hidden.
 */
package com.nwoods.jgo;

import java.util.ArrayList;
import java.util.List;

public class JGoLayer {

	final List<JGoObject> objects = new ArrayList<JGoObject>();

	final JGoDocument document;

	private boolean visible = true;

	JGoLayer(JGoDocument document) {
		this.document = document;
	}

	public void setVisible(boolean b) {
		visible = b;
		document.changed();
	}

	public boolean isVisible() {
		return visible;
	}

	/**
	 * Always true in this stub, with no setter, whereas a JGo layer can be made unmodifiable so
	 * that users cannot change its objects.
	 */
	public boolean isModifiable() {
		return true;
	}

	public JGoObject addObjectAtTail(JGoObject obj) {
		JGoLayer old = obj.getLayer();
		if (old != null && old != this) {
			old.removeObject(obj);
		}
		if (!objects.contains(obj)) {
			objects.add(obj);
		}
		obj.layer = this;
		document.changed();
		return obj;
	}

	public void removeObject(JGoObject obj) {
		if (objects.remove(obj)) {
			obj.layer = null;
			if (obj instanceof JGoLink) {
				((JGoLink) obj).detach();
			}
			document.objectRemoved(obj);
		}
	}

	public JGoListPosition getFirstObjectPos() {
		return position(0);
	}

	public JGoListPosition getLastObjectPos() {
		return position(objects.size() - 1);
	}

	public JGoListPosition getNextObjectPos(JGoListPosition pos) {
		return pos == null ? null : position(pos.index + 1);
	}

	public JGoObject getObjectAtPos(JGoListPosition pos) {
		return pos == null ? null : pos.object;
	}

	private JGoListPosition position(int index) {
		return index < 0 || index >= objects.size() ? null : new JGoListPosition(index, objects.get(index));
	}
}
