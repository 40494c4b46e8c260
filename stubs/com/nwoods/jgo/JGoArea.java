/*
 * Stand-in for JGo's JGoArea (a commercial diagram library that is not served): a group of objects
 * that moves as one. Its bounds are the union of its parts; moving it moves them.
 */
package com.nwoods.jgo;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class JGoArea extends JGoObject {

	final List<JGoObject> children = new ArrayList<JGoObject>();

	private boolean grabChildSelection = true;

	private boolean moving;

	private boolean fitting;

	public JGoArea() {
	}

	public JGoObject addObjectAtHead(JGoObject obj) {
		children.remove(obj);
		children.add(0, obj);
		obj.parent = this;
		fitToChildren();
		return obj;
	}

	public JGoObject addObjectAtTail(JGoObject obj) {
		children.remove(obj);
		children.add(obj);
		obj.parent = this;
		fitToChildren();
		return obj;
	}

	public void removeObject(JGoObject obj) {
		if (children.remove(obj)) {
			obj.parent = null;
			fitToChildren();
		}
	}

	public void setGrabChildSelection(boolean b) {
		grabChildSelection = b;
	}

	boolean isGrabChildSelection() {
		return grabChildSelection;
	}

	/**
	 * Copies nothing in this stub, so a copied area starts without parts; JGo's JGoArea copies
	 * each part into the new area.
	 */
	public void copyChildren(JGoArea newArea, JGoCopyEnvironment env) {
	}

	/**
	 * Moving the area moves its parts by the same distance.
	 */
	protected void geometryChange(Rectangle old) {
		if (!moving) {
			Rectangle now = getBoundingRect();
			int dx = now.x - old.x;
			int dy = now.y - old.y;
			moveChildren(dx, dy);
		}
		super.geometryChange(old);
	}

	private void moveChildren(int dx, int dy) {
		if (dx != 0 || dy != 0) {
			moving = true;
			for (JGoObject child : new ArrayList<JGoObject>(children)) {
				child.setTopLeft(child.getLeft() + dx, child.getTop() + dy);
			}
			moving = false;
		}
	}

	/**
	 * Arranges the parts; subclasses place them.
	 */
	public void layoutChildren() {
	}

	/**
	 * Called when a part changes size or place: the area takes the union of its parts. A change
	 * of the area's size may lay the parts out again; the parts then move back so that the first
	 * one stays where it was, and the union is taken once more.
	 */
	void fitToChildren() {
		if (moving || fitting || children.isEmpty()) {
			return;
		}
		fitting = true;
		try {
			JGoObject first = children.get(0);
			Point place = first.getLocation();
			setBoundingRect(union());
			moveChildren(place.x - first.getLeft(), place.y - first.getTop());
			setBoundsQuietly(union());
		} finally {
			fitting = false;
		}
	}

	private Rectangle union() {
		Rectangle union = null;
		for (JGoObject child : children) {
			union = union == null ? child.getBoundingRect() : union.union(child.getBoundingRect());
		}
		return union;
	}

	JGoObject pick(Point p) {
		if (!isVisible()) {
			return null;
		}
		for (int i = children.size() - 1; i >= 0; i--) {
			JGoObject hit = children.get(i).pick(p);
			if (hit != null) {
				return hit;
			}
		}
		return super.pick(p);
	}

	public void paint(Graphics2D g, JGoView view) {
		for (JGoObject child : new ArrayList<JGoObject>(children)) {
			if (child.isVisible()) {
				child.paint(g, view);
			}
		}
	}
}
