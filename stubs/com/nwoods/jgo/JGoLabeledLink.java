/*
 * Stand-in for JGo's JGoLabeledLink (a commercial diagram library that is not served): a link that
 * shows an object, usually a text, at its middle.
 */
package com.nwoods.jgo;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

public class JGoLabeledLink extends JGoLink {

	private JGoObject midLabel;

	public JGoLabeledLink() {
	}

	public JGoLabeledLink(JGoPort from, JGoPort to) {
		super(from, to);
	}

	public void setMidLabel(JGoObject label) {
		midLabel = label;
		if (label != null) {
			label.parent = this;
		}
		calculateStroke();
	}

	public JGoObject getMidLabel() {
		return midLabel;
	}

	public void calculateStroke() {
		super.calculateStroke();
		if (midLabel != null && getFromPort() != null) {
			Point[] pts = points();
			Point mid = pts.length == 3 ? pts[1]
					: new Point((pts[0].x + pts[1].x) / 2, (pts[0].y + pts[1].y) / 2);
			Rectangle r = midLabel.getBoundingRect();
			midLabel.setBoundingRect(mid.x - r.width / 2, mid.y - r.height / 2, r.width, r.height);
		}
	}

	JGoObject pick(Point p) {
		if (midLabel != null && midLabel.isVisible() && midLabel.pick(p) != null) {
			return midLabel;
		}
		return super.pick(p);
	}

	public void paint(Graphics2D g, JGoView view) {
		super.paint(g, view);
		if (midLabel != null && midLabel.isVisible()) {
			midLabel.paint(g, view);
		}
	}
}
