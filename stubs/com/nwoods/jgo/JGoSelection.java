/*
 * Stand-in for JGo's JGoSelection (a commercial diagram library that is not served): the objects
 * selected in a view; the first one is the primary selection.
 */
package com.nwoods.jgo;

import java.util.ArrayList;
import java.util.List;

public class JGoSelection {

	final List<JGoObject> objects = new ArrayList<JGoObject>();

	private final JGoView view;

	JGoSelection(JGoView view) {
		this.view = view;
	}

	public JGoObject getPrimarySelection() {
		return objects.isEmpty() ? null : objects.get(0);
	}

	public void clearSelection() {
		objects.clear();
		view.repaint();
	}

	public JGoObject extendSelection(JGoObject obj) {
		if (obj != null && !objects.contains(obj)) {
			objects.add(obj);
			view.repaint();
		}
		return obj;
	}

	public JGoListPosition getFirstObjectPos() {
		return objects.isEmpty() ? null : new JGoListPosition(0, objects.get(0));
	}

	public JGoListPosition getNextObjectPos(JGoListPosition pos) {
		int next = pos == null ? -1 : pos.index + 1;
		return next <= 0 || next >= objects.size() ? null : new JGoListPosition(next, objects.get(next));
	}

	public JGoObject getObjectAtPos(JGoListPosition pos) {
		return pos == null ? null : pos.object;
	}

	public boolean isEmpty() {
		return objects.isEmpty();
	}

	void remove(JGoObject obj) {
		objects.remove(obj);
	}
}
