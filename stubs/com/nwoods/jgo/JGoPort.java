/*
 * Stand-in for JGo's JGoPort (a commercial diagram library that is not served): the place on a
 * node where links start and end. It keeps the links attached to it.
 */
package com.nwoods.jgo;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class JGoPort extends JGoObject {

	final List<JGoLink> links = new ArrayList<JGoLink>();

	private JGoPen pen = JGoPen.Null;

	private JGoBrush brush;

	private boolean validSource = true;

	private boolean validDestination = true;

	public JGoPort() {
	}

	public JGoPort(Rectangle r) {
		setBoundingRect(r);
	}

	/**
	 * Ignored here; in JGo the style picks how the port is drawn.
	 */
	public void setStyle(int style) {
	}

	public void setPen(JGoPen pen) {
		this.pen = pen;
	}

	public void setBrush(JGoBrush brush) {
		this.brush = brush;
	}

	public void setValidSource(boolean b) {
		validSource = b;
	}

	public boolean isValidSource() {
		return validSource;
	}

	public void setValidDestination(boolean b) {
		validDestination = b;
	}

	public boolean isValidDestination() {
		return validDestination;
	}

	/**
	 * Ignored here, as is setFromSpot; JGo attaches link ends at these spots.
	 */
	public void setToSpot(int spot) {
	}

	public void setFromSpot(int spot) {
	}

	/**
	 * Whether a link from this port to another may be made.
	 */
	public boolean validLink(JGoPort to) {
		return to != this && validSource && to.validDestination;
	}

	public JGoListPosition getFirstLinkPos() {
		return links.isEmpty() ? null : new JGoListPosition(0, links.get(0));
	}

	public JGoListPosition getNextLinkPos(JGoListPosition pos) {
		int next = pos == null ? links.size() : pos.index + 1;
		return next >= links.size() ? null : new JGoListPosition(next, links.get(next));
	}

	public JGoLink getLinkAtPos(JGoListPosition pos) {
		return pos == null ? null : (JGoLink) pos.object;
	}

	/**
	 * The top-level object this port belongs to.
	 */
	public JGoObject getParentNode() {
		JGoObject node = this;
		while (node.getParent() != null) {
			node = node.getParent();
		}
		return node;
	}

	protected void geometryChange(Rectangle old) {
		super.geometryChange(old);
		for (JGoLink link : links) {
			link.calculateStroke();
		}
	}

	public void paint(Graphics2D g, JGoView view) {
		Rectangle r = getBoundingRect();
		if (brush != null) {
			g.setColor(brush.getColor());
			g.fillRect(r.x, r.y, r.width, r.height);
		}
		if (!pen.isNull()) {
			g.setColor(pen.getColor());
			g.setStroke(pen.getStroke());
			g.drawRect(r.x, r.y, r.width, r.height);
		}
	}
}
