/*
 * Stand-in for JGo's JGoObject (a commercial diagram library that is not served): the base of
 * everything a document holds, with its bounds, visibility and the mouse hooks subclasses
 * override. Only the members the program calls, plus paint for the view.
 */
package com.nwoods.jgo;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

public class JGoObject {

	private Rectangle bounds = new Rectangle(0, 0, 10, 10);

	private boolean visible = true;

	private boolean selectable = true;

	private boolean draggable = true;

	private boolean resizable = true;

	JGoObject parent;

	JGoLayer layer;

	public JGoObject() {
	}

	public void setSelectable(boolean b) {
		selectable = b;
	}

	public boolean isSelectable() {
		return selectable;
	}

	public void setDraggable(boolean b) {
		draggable = b;
	}

	public boolean isDraggable() {
		return draggable;
	}

	/**
	 * Stored but never read here, so nothing is resized; JGo lets the user resize through handles.
	 */
	public void setResizable(boolean b) {
		resizable = b;
	}

	public void setVisible(boolean b) {
		visible = b;
		update();
	}

	public boolean isVisible() {
		return visible;
	}

	public int getLeft() {
		return bounds.x;
	}

	public int getTop() {
		return bounds.y;
	}

	public int getWidth() {
		return bounds.width;
	}

	public int getHeight() {
		return bounds.height;
	}

	public Rectangle getBoundingRect() {
		return new Rectangle(bounds);
	}

	public void setTop(int top) {
		setBoundingRect(bounds.x, top, bounds.width, bounds.height);
	}

	public void setTopLeft(int left, int top) {
		setBoundingRect(left, top, bounds.width, bounds.height);
	}

	public Point getLocation() {
		return new Point(bounds.x, bounds.y);
	}

	public void setLocation(Point p) {
		setLocation(p.x, p.y);
	}

	public void setLocation(int x, int y) {
		setTopLeft(x, y);
	}

	void setSize(int width, int height) {
		setBoundingRect(bounds.x, bounds.y, width, height);
	}

	public void setBoundingRect(Point location, Dimension size) {
		setBoundingRect(location.x, location.y, size.width, size.height);
	}

	public void setBoundingRect(Rectangle r) {
		setBoundingRect(r.x, r.y, r.width, r.height);
	}

	public void setBoundingRect(int left, int top, int width, int height) {
		Rectangle old = new Rectangle(bounds);
		bounds = new Rectangle(left, top, width, height);
		if (!old.equals(bounds)) {
			geometryChange(old);
		}
	}

	/**
	 * Takes new bounds without telling the object: for an area that follows its parts.
	 */
	void setBoundsQuietly(Rectangle r) {
		bounds = new Rectangle(r);
		update();
	}

	/**
	 * Places this object so that its spot lies on the given spot of another object (none: it stays).
	 * Spots: 0 centre, 2 top middle, 4 right middle, 6 bottom middle.
	 */
	public void setSpotLocation(int spot, JGoObject other, int otherSpot) {
		if (other == null) {
			return;
		}
		Point target = other.getSpotLocation(otherSpot);
		Point own = getSpotLocation(spot);
		setLocation(bounds.x + target.x - own.x, bounds.y + target.y - own.y);
	}

	Point getSpotLocation(int spot) {
		switch (spot) {
		case 2:
			return new Point(bounds.x + bounds.width / 2, bounds.y);
		case 4:
			return new Point(bounds.x + bounds.width, bounds.y + bounds.height / 2);
		case 6:
			return new Point(bounds.x + bounds.width / 2, bounds.y + bounds.height);
		default:
			return new Point(bounds.x + bounds.width / 2, bounds.y + bounds.height / 2);
		}
	}

	/**
	 * Gives null in this stub; JGo returns a copy of the object.
	 */
	public JGoObject copyObject(JGoCopyEnvironment env) {
		return null;
	}

	public JGoLayer getLayer() {
		return parent != null ? parent.getLayer() : layer;
	}

	public JGoObject getParent() {
		return parent;
	}

	/**
	 * Called when the bounds change; an area moves its children along.
	 */
	protected void geometryChange(Rectangle old) {
		if (parent instanceof JGoArea) {
			((JGoArea) parent).fitToChildren();
		}
		update();
	}

	protected Rectangle handleResize(Graphics2D g, JGoView view, Rectangle origRect, Point newPoint,
			int whichHandle, int event, int minWidth, int minHeight) {
		return null;
	}

	public boolean doMouseClick(int modifiers, Point dc, Point vc, JGoView view) {
		return false;
	}

	public boolean doMouseDblClick(int modifiers, Point dc, Point vc, JGoView view) {
		return false;
	}

	public String getToolTipText() {
		return null;
	}

	/**
	 * Draws the object; each kind draws itself.
	 */
	public void paint(Graphics2D g, JGoView view) {
	}

	/**
	 * The object at a document point: this one, or for an area one of its parts.
	 */
	JGoObject pick(Point p) {
		return visible && bounds.contains(p) ? this : null;
	}

	/**
	 * Asks the views of the document to repaint.
	 */
	protected void update() {
		JGoLayer l = getLayer();
		if (l != null && l.document != null) {
			l.document.changed();
		}
	}
}
