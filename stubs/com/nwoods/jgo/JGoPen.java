/*
 * Stand-in for JGo's JGoPen (a commercial diagram library that is not served): the style, width
 * and colour lines are drawn with. Style 65535 is solid; other styles are drawn dashed.
 */
package com.nwoods.jgo;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;
import java.io.Serializable;

public class JGoPen implements Serializable {

	public static final int SOLID = 65535;

	public static final JGoPen Null = new JGoPen(0, 0, Color.black);

	public static final JGoPen darkGray = new JGoPen(SOLID, 1, Color.darkGray);

	private final int style;

	private final int width;

	private final Color color;

	public JGoPen(int style, int width, Color color) {
		this.style = style;
		this.width = width;
		this.color = color;
	}

	public static JGoPen make(int style, int width, Color color) {
		return new JGoPen(style, width, color);
	}

	public Color getColor() {
		return color;
	}

	public int getStyle() {
		return style;
	}

	public int getWidth() {
		return width;
	}

	boolean isNull() {
		return style == 0 || width == 0;
	}

	Stroke getStroke() {
		if (style == SOLID) {
			return new BasicStroke(width);
		}
		float dash = style == 1 ? 6f : 2f;
		return new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] { dash, dash }, 0f);
	}
}
