/*
 * Stand-in for JGo's JGoOverview (a commercial diagram library that is not served): a small view
 * of the same document as another view, scaled down, with the observed view's visible part
 * outlined.
 */
package com.nwoods.jgo;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

public class JGoOverview extends JGoView {

	private JGoView observed;

	public JGoOverview() {
		super();
		setScale(0.1);
	}

	public void setObserved(JGoView view) {
		observed = view;
		if (view != null) {
			setDocument(view.getDocument());
		}
	}

	public JGoView getObserved() {
		return observed;
	}

	protected void paintBackgroundDecoration(Graphics2D g, Rectangle docRect) {
		if (observed != null) {
			Point p = observed.getViewPosition();
			g.setColor(Color.blue);
			g.drawRect(p.x, p.y, (int) (observed.getExtentSize().width / observed.getScale()),
					(int) (observed.getExtentSize().height / observed.getScale()));
		}
	}
}
