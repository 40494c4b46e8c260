/*
 * Stand-in for JGo's JGoLink (a commercial diagram library that is not served): a line between two
 * ports, straight or with right angles.
 */
package com.nwoods.jgo;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Line2D;

public class JGoLink extends JGoObject {

	private JGoPort from;

	private JGoPort to;

	private JGoPen pen = JGoPen.make(JGoPen.SOLID, 1, Color.black);

	private boolean orthogonal;

	public JGoLink() {
	}

	public JGoLink(JGoPort from, JGoPort to) {
		this.from = from;
		this.to = to;
		from.links.add(this);
		to.links.add(this);
		setSelectable(true);
		setDraggable(false);
		calculateStroke();
	}

	public JGoPort getFromPort() {
		return from;
	}

	public JGoPort getToPort() {
		return to;
	}

	public void setPen(JGoPen pen) {
		this.pen = pen;
		update();
	}

	public JGoPen getPen() {
		return pen;
	}

	public void setOrthogonal(boolean b) {
		orthogonal = b;
		calculateStroke();
	}

	public boolean isOrthogonal() {
		return orthogonal;
	}

	/**
	 * Recomputes the line from where its ports are now.
	 */
	public void calculateStroke() {
		if (from == null || to == null) {
			return;
		}
		// This stub runs the line from the centre of one port to the centre of the other and
		// ignores the from and to spots set on the ports, unlike JGo, which ends the stroke at
		// those spots.
		Point a = center(from);
		Point b = center(to);
		setBoundingRect(new Rectangle(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.abs(a.x - b.x) + 1, Math.abs(a.y - b.y) + 1));
		update();
	}

	/** Detaches the link from its ports when it leaves the document. */
	void detach() {
		if (from != null) {
			from.links.remove(this);
		}
		if (to != null) {
			to.links.remove(this);
		}
	}

	static Point center(JGoObject obj) {
		Rectangle r = obj.getBoundingRect();
		return new Point(r.x + r.width / 2, r.y + r.height / 2);
	}

	Point[] points() {
		Point a = center(from);
		Point b = center(to);
		if (orthogonal) {
			return new Point[] { a, new Point(b.x, a.y), b };
		}
		return new Point[] { a, b };
	}

	JGoObject pick(Point p) {
		if (!isVisible() || from == null || to == null) {
			return null;
		}
		Point[] pts = points();
		for (int i = 0; i + 1 < pts.length; i++) {
			if (Line2D.ptSegDist(pts[i].x, pts[i].y, pts[i + 1].x, pts[i + 1].y, p.x, p.y) <= 4) {
				return this;
			}
		}
		return null;
	}

	public void paint(Graphics2D g, JGoView view) {
		if (from == null || to == null || pen.isNull()) {
			return;
		}
		g.setColor(pen.getColor());
		g.setStroke(pen.getStroke());
		Point[] pts = points();
		for (int i = 0; i + 1 < pts.length; i++) {
			g.drawLine(pts[i].x, pts[i].y, pts[i + 1].x, pts[i + 1].y);
		}
	}
}
