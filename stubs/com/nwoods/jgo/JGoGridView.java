/*
 * Stand-in for JGo's JGoGridView (a commercial diagram library that is not served): a view that
 * draws a grid under the objects with its grid pen (JGoPen.Null draws none) and can snap every
 * object to the grid.
 */
package com.nwoods.jgo;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.List;

public class JGoGridView extends JGoView {

	private int gridStyle;

	private Point gridOrigin = new Point(0, 0);

	private int gridWidth = 50;

	private int gridHeight = 50;

	private JGoPen gridPen = JGoPen.Null;

	public JGoGridView() {
		super();
	}

	public JGoGridView(JGoDocument doc) {
		super(doc);
	}

	/**
	 * Kept but never read in this stub, which draws lines whatever the style; JGo draws dots,
	 * crosses or lines by style.
	 */
	public void setGridStyle(int style) {
		gridStyle = style;
		repaint();
	}

	public void setGridOrigin(Point origin) {
		gridOrigin = new Point(origin);
		repaint();
	}

	public void setGridWidth(int width) {
		gridWidth = Math.max(1, width);
		repaint();
	}

	public void setGridHeight(int height) {
		gridHeight = Math.max(1, height);
		repaint();
	}

	public void setGridPen(JGoPen pen) {
		gridPen = pen;
		repaint();
	}

	/**
	 * Moves every top-level object to the nearest grid point.
	 */
	public void snapAllObjects() {
		List<JGoObject> all = getDocument().allObjects();
		for (JGoObject obj : all) {
			if (obj.isDraggable()) {
				int x = gridOrigin.x + Math.round((obj.getLeft() - gridOrigin.x) / (float) gridWidth) * gridWidth;
				int y = gridOrigin.y + Math.round((obj.getTop() - gridOrigin.y) / (float) gridHeight) * gridHeight;
				obj.setLocation(x, y);
			}
		}
		repaint();
	}

	protected void paintBackgroundDecoration(Graphics2D g, Rectangle docRect) {
		if (gridPen == null || gridPen.isNull()) {
			return;
		}
		g.setColor(gridPen.getColor());
		g.setStroke(gridPen.getStroke());
		int startX = gridOrigin.x + Math.floorDiv(docRect.x - gridOrigin.x, gridWidth) * gridWidth;
		int startY = gridOrigin.y + Math.floorDiv(docRect.y - gridOrigin.y, gridHeight) * gridHeight;
		for (int x = startX; x <= docRect.x + docRect.width; x += gridWidth) {
			g.drawLine(x, docRect.y, x, docRect.y + docRect.height);
		}
		for (int y = startY; y <= docRect.y + docRect.height; y += gridHeight) {
			g.drawLine(docRect.x, y, docRect.x + docRect.width, y);
		}
	}
}
