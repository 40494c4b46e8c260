/*
 * Stand-in for JGo's JGoDocument (a commercial diagram library that is not served): the layers of
 * objects that views show. Positions run over all layers in drawing order.
 */
package com.nwoods.jgo;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class JGoDocument {

	final List<JGoLayer> layers = new ArrayList<JGoLayer>();

	final List<JGoView> views = new ArrayList<JGoView>();

	public JGoDocument() {
		layers.add(new JGoLayer(this));
	}

	public JGoLayer getDefaultLayer() {
		return layers.get(0);
	}

	/**
	 * Adds a new layer drawn just above the given one.
	 */
	public JGoLayer addLayerAfter(JGoLayer layer) {
		JGoLayer added = new JGoLayer(this);
		layers.add(layers.indexOf(layer) + 1, added);
		return added;
	}

	public JGoObject addObjectAtTail(JGoObject obj) {
		return getDefaultLayer().addObjectAtTail(obj);
	}

	public void removeObject(JGoObject obj) {
		JGoLayer layer = obj.getLayer();
		if (layer != null) {
			layer.removeObject(obj);
		}
	}

	List<JGoObject> allObjects() {
		List<JGoObject> all = new ArrayList<JGoObject>();
		for (JGoLayer layer : layers) {
			all.addAll(layer.objects);
		}
		return all;
	}

	public JGoListPosition getFirstObjectPos() {
		return position(0);
	}

	public JGoListPosition getLastObjectPos() {
		return position(allObjects().size() - 1);
	}

	public JGoListPosition getNextObjectPos(JGoListPosition pos) {
		return pos == null ? null : position(pos.index + 1);
	}

	public JGoObject getObjectAtPos(JGoListPosition pos) {
		return pos == null ? null : pos.object;
	}

	private JGoListPosition position(int index) {
		List<JGoObject> all = allObjects();
		return index < 0 || index >= all.size() ? null : new JGoListPosition(index, all.get(index));
	}

	public boolean isEmpty() {
		return allObjects().isEmpty();
	}

	/**
	 * The rectangle that holds every visible object.
	 */
	public Rectangle computeBounds() {
		Rectangle bounds = null;
		for (JGoObject obj : allObjects()) {
			if (obj.isVisible()) {
				bounds = bounds == null ? obj.getBoundingRect() : bounds.union(obj.getBoundingRect());
			}
		}
		return bounds == null ? new Rectangle() : bounds;
	}

	public void endTransaction(boolean commit) {
		changed();
	}

	void changed() {
		for (JGoView view : views) {
			view.documentChanged();
		}
	}

	void objectRemoved(JGoObject obj) {
		for (JGoView view : views) {
			view.getSelection().remove(obj);
		}
		changed();
	}
}
