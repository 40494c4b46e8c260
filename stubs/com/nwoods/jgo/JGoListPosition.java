/*
 * Stand-in for JGo's JGoListPosition (a commercial diagram library that is not served): an opaque
 * position in a layer, a document or a selection; it remembers the object it points at.
 */
package com.nwoods.jgo;

public class JGoListPosition {

	final int index;

	final JGoObject object;

	JGoListPosition(int index, JGoObject object) {
		this.index = index;
		this.object = object;
	}

	public boolean equals(Object other) {
		return other instanceof JGoListPosition && ((JGoListPosition) other).index == index
				&& ((JGoListPosition) other).object == object;
	}

	public int hashCode() {
		return index;
	}
}
