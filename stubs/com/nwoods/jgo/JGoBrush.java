/*
 * Stand-in for JGo's JGoBrush (a commercial diagram library that is not served): the colour a shape
 * is filled with.
 */
package com.nwoods.jgo;

import java.awt.Color;
import java.io.Serializable;

public class JGoBrush implements Serializable {

	public static final JGoBrush lightGray = new JGoBrush(Color.lightGray);

	private final Color color;

	public JGoBrush(Color color) {
		this.color = color;
	}

	public Color getColor() {
		return color;
	}
}
