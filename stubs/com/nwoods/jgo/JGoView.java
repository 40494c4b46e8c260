/*
 * Stand-in for JGo's JGoView (a commercial diagram library that is not served): a Swing component
 * that paints a document's objects, keeps a selection, scrolls and zooms, moves objects with the
 * mouse, draws links between ports and calls the hooks the program overrides (doMouseDown,
 * doMouseUp, onDragEnter/onDragOver/onDragExit for panning, newLink). A plain renderer.
 */
package com.nwoods.jgo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

public class JGoView extends JComponent {

	private JGoDocument document;

	private final JGoSelection selection = new JGoSelection(this);

	private final Canvas canvas = new Canvas();

	private final JScrollBar vertical = new JScrollBar(JScrollBar.VERTICAL);

	private final JScrollBar horizontal = new JScrollBar(JScrollBar.HORIZONTAL);

	private double scale = 1;

	private Point viewPosition = new Point(0, 0);

	private Image backgroundImage;

	private Cursor defaultCursor;

	private MouseEvent currentMouseEvent;

	private JGoObject currentObject;

	private boolean hidingDisabledScrollbars;

	private boolean adjustingScrollbars;

	// what the mouse is doing between press and release
	private Point dragFrom;

	private JGoPort linkFrom;

	private Point linkTo;

	private boolean panning;

	private DragSourceContext panContext;

	public JGoView() {
		this(new JGoDocument());
	}

	public JGoView(JGoDocument doc) {
		setLayout(new BorderLayout());
		add(canvas, BorderLayout.CENTER);
		add(vertical, BorderLayout.EAST);
		add(horizontal, BorderLayout.SOUTH);
		vertical.addAdjustmentListener(e -> scrolled());
		horizontal.addAdjustmentListener(e -> scrolled());
		setDocument(doc);
		MouseAdapter mouse = new MouseHandler();
		canvas.addMouseListener(mouse);
		canvas.addMouseMotionListener(mouse);
		canvas.setToolTipText("");
		setPreferredSize(new Dimension(400, 300));
	}

	/**
	 * Package-private in this stub, unlike JGo, where a view's document can be set from any code.
	 */
	void setDocument(JGoDocument doc) {
		if (document != null) {
			document.views.remove(this);
		}
		document = doc;
		document.views.add(this);
		documentChanged();
	}

	public JGoDocument getDocument() {
		return document;
	}

	public JGoSelection getSelection() {
		return selection;
	}

	/**
	 * The top-most object at a document point; with selectableOnly, the nearest selectable
	 * object or parent there.
	 */
	public JGoObject pickDocObject(Point dc, boolean selectableOnly) {
		List<JGoObject> all = document.allObjects();
		for (int i = all.size() - 1; i >= 0; i--) {
			JGoObject obj = all.get(i);
			if (!obj.isVisible() || (obj.getLayer() != null && !obj.getLayer().isVisible())) {
				continue;
			}
			JGoObject hit = obj.pick(dc);
			// an area that grabs its children's selection is picked through any of them
			while (hit != null && selectableOnly && ((!hit.isSelectable() && !grabsChildren(hit)) || grabsChildren(hit.getParent()))) {
				hit = hit.getParent();
			}
			if (hit != null) {
				return hit;
			}
		}
		return null;
	}

	private static boolean grabsChildren(JGoObject obj) {
		return obj instanceof JGoArea && ((JGoArea) obj).isGrabChildSelection();
	}

	public JGoObject selectObject(JGoObject obj) {
		selection.objects.clear();
		selection.extendSelection(obj);
		repaint();
		return obj;
	}

	/**
	 * The object under the mouse at the last mouse event.
	 */
	public JGoObject getCurrentObject() {
		return currentObject;
	}

	public MouseEvent getCurrentMouseEvent() {
		return currentMouseEvent;
	}

	public Point getViewPosition() {
		return new Point(viewPosition);
	}

	public void setViewPosition(int x, int y) {
		viewPosition = new Point(x, y);
		updateScrollbars();
		repaint();
	}

	public Point viewToDocCoords(Point vc) {
		return new Point((int) Math.round(vc.x / scale) + viewPosition.x, (int) Math.round(vc.y / scale) + viewPosition.y);
	}

	public Point docToViewCoords(Point dc) {
		return new Point((int) Math.round((dc.x - viewPosition.x) * scale), (int) Math.round((dc.y - viewPosition.y) * scale));
	}

	public double getScale() {
		return scale;
	}

	public void setScale(double scale) {
		if (scale > 0) {
			this.scale = scale;
			updateScrollbars();
			repaint();
		}
	}

	/**
	 * The size of the visible part of the document, in view coordinates.
	 */
	public Dimension getExtentSize() {
		return canvas.getSize();
	}

	public void setDefaultCursor(Cursor cursor) {
		defaultCursor = cursor;
		canvas.setCursor(cursor);
	}

	public Cursor getDefaultCursor() {
		return defaultCursor;
	}

	public void setCursor(Cursor cursor) {
		super.setCursor(cursor);
		canvas.setCursor(cursor);
	}

	public void updateView() {
		updateScrollbars();
		repaint();
	}

	public Frame getFrame() {
		Window window = SwingUtilities.getWindowAncestor(this);
		while (window != null && !(window instanceof Frame)) {
			window = window.getOwner();
		}
		return (Frame) window;
	}

	public void setBackgroundImage(Image image) {
		backgroundImage = image;
		repaint();
	}

	public Image getBackgroundImage() {
		return backgroundImage;
	}

	public void setHidingDisabledScrollbars(boolean b) {
		hidingDisabledScrollbars = b;
		updateScrollbars();
	}

	public JScrollBar getVerticalScrollBar() {
		return vertical;
	}

	public JScrollBar getHorizontalScrollBar() {
		return horizontal;
	}

	/**
	 * Default handling of a mouse press: pick an object to move, or a port to draw a link from.
	 */
	public boolean doMouseDown(int modifiers, Point dc, Point vc) {
		JGoObject picked = pickDocObject(dc, false);
		if (picked instanceof JGoPort && ((JGoPort) picked).isValidSource() && (modifiers & InputEvent.BUTTON1_DOWN_MASK) != 0) {
			linkFrom = (JGoPort) picked;
			linkTo = dc;
			return true;
		}
		JGoObject selectable = pickDocObject(dc, true);
		if (selectable == null) {
			selection.clearSelection();
			return false;
		}
		if ((modifiers & (InputEvent.SHIFT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK)) != 0) {
			selection.extendSelection(selectable);
		} else if (!selection.objects.contains(selectable)) {
			selectObject(selectable);
		}
		dragFrom = dc;
		return true;
	}

	/**
	 * Default handling of a mouse release: end a move, or make a link when a link drawn from a
	 * port ends on another port that accepts it.
	 */
	public boolean doMouseUp(int modifiers, Point dc, Point vc) {
		if (linkFrom != null) {
			JGoObject target = pickDocObject(dc, false);
			JGoPort from = linkFrom;
			linkFrom = null;
			linkTo = null;
			repaint();
			if (target instanceof JGoPort && target != from && ((JGoPort) target).isValidDestination()
					&& from.validLink((JGoPort) target)) {
				// newLink does nothing in this stub, so no link appears unless a subclass
				// overrides it, unlike JGo, whose default makes a link between the two ports and
				// adds it to the document.
				newLink(from, (JGoPort) target);
			}
			return true;
		}
		dragFrom = null;
		return false;
	}

	/**
	 * Called when the user has drawn a link from one port to another.
	 */
	public void newLink(JGoPort from, JGoPort to) {
	}

	public void onDragEnter(DragSourceDragEvent e) {
	}

	public void onDragOver(DragSourceDragEvent e) {
	}

	public void onDragExit(DragSourceEvent e) {
	}

	void documentChanged() {
		updateScrollbars();
		repaint();
	}

	/**
	 * Draws what lies under the objects; a grid view draws its grid here.
	 */
	protected void paintBackgroundDecoration(Graphics2D g, Rectangle docRect) {
	}

	private void paintDocument(Graphics2D g) {
		g.setColor(Color.white);
		g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
		AffineTransform old = g.getTransform();
		g.scale(scale, scale);
		g.translate(-viewPosition.x, -viewPosition.y);
		if (backgroundImage != null) {
			g.drawImage(backgroundImage, 0, 0, this);
		}
		Rectangle docRect = new Rectangle(viewPosition.x, viewPosition.y,
				(int) (canvas.getWidth() / scale) + 1, (int) (canvas.getHeight() / scale) + 1);
		paintBackgroundDecoration(g, docRect);
		for (JGoLayer layer : document.layers) {
			if (!layer.isVisible()) {
				continue;
			}
			for (JGoObject obj : new ArrayList<JGoObject>(layer.objects)) {
				if (obj.isVisible()) {
					obj.paint(g, this);
				}
			}
		}
		// This stub shows a selection only as an outline 2 units outside each object's bounds,
		// with no resize handles, unlike JGo, which draws handles that the user can drag.
		g.setColor(new Color(0, 128, 255));
		for (JGoObject obj : selection.objects) {
			Rectangle r = obj.getBoundingRect();
			g.drawRect(r.x - 2, r.y - 2, r.width + 4, r.height + 4);
		}
		if (linkFrom != null && linkTo != null) {
			Rectangle r = linkFrom.getBoundingRect();
			g.setColor(Color.black);
			g.drawLine((int) r.getCenterX(), (int) r.getCenterY(), linkTo.x, linkTo.y);
		}
		g.setTransform(old);
	}

	private void updateScrollbars() {
		Rectangle bounds = document.computeBounds().union(new Rectangle(0, 0, 1, 1));
		Dimension extent = canvas.getSize();
		int visibleWidth = (int) (extent.width / scale);
		int visibleHeight = (int) (extent.height / scale);
		adjustingScrollbars = true;
		int minX = Math.min(bounds.x, viewPosition.x);
		int maxX = Math.max(bounds.x + bounds.width, viewPosition.x + visibleWidth);
		horizontal.setValues(viewPosition.x, visibleWidth, minX, maxX);
		int minY = Math.min(bounds.y, viewPosition.y);
		int maxY = Math.max(bounds.y + bounds.height, viewPosition.y + visibleHeight);
		vertical.setValues(viewPosition.y, visibleHeight, minY, maxY);
		adjustingScrollbars = false;
		if (hidingDisabledScrollbars) {
			horizontal.setVisible(maxX - minX > visibleWidth);
			vertical.setVisible(maxY - minY > visibleHeight);
		}
	}

	private void scrolled() {
		if (!adjustingScrollbars) {
			viewPosition = new Point(horizontal.getValue(), vertical.getValue());
			canvas.repaint();
		}
	}

	private DragSourceDragEvent panEvent(MouseEvent e) {
		if (panContext == null) {
			DragGestureRecognizer recognizer = new DragGestureRecognizer(DragSource.getDefaultDragSource(), canvas,
					DnDConstants.ACTION_MOVE) {
				protected void registerListeners() {
				}

				protected void unregisterListeners() {
				}
			};
			List<InputEvent> events = new ArrayList<InputEvent>();
			events.add(e);
			DragGestureEvent trigger = new DragGestureEvent(recognizer, DnDConstants.ACTION_MOVE, e.getPoint(), events);
			panContext = new DragSourceContext(trigger, null, null, null, new StringSelection(""), null);
		}
		int gesture = e.isControlDown() ? InputEvent.CTRL_MASK : 0;
		return new DragSourceDragEvent(panContext, DnDConstants.ACTION_MOVE, DnDConstants.ACTION_MOVE,
				gesture, e.getX(), e.getY());
	}

	private class MouseHandler extends MouseAdapter {

		private boolean popupPressed;

		public void mousePressed(MouseEvent e) {
			canvas.requestFocusInWindow();
			currentMouseEvent = e;
			popupPressed = e.isPopupTrigger();
			Point dc = viewToDocCoords(e.getPoint());
			currentObject = pickDocObject(dc, true);
			panning = false;
			doMouseDown(e.getModifiersEx(), dc, e.getPoint());
		}

		public void mouseDragged(MouseEvent e) {
			currentMouseEvent = e;
			Point dc = viewToDocCoords(e.getPoint());
			if (linkFrom != null) {
				linkTo = dc;
				repaint();
			} else if (dragFrom != null) {
				int dx = dc.x - dragFrom.x;
				int dy = dc.y - dragFrom.y;
				for (JGoObject obj : new ArrayList<JGoObject>(selection.objects)) {
					if (obj.isDraggable()) {
						obj.setLocation(obj.getLeft() + dx, obj.getTop() + dy);
					}
				}
				dragFrom = dc;
				repaint();
			} else {
				// In this stub, dragging over empty space calls the drag hooks with a made-up
				// DragSourceDragEvent and context built from the mouse event, unlike JGo, which
				// calls them during real drag-and-drop.
				DragSourceDragEvent event = panEvent(e);
				if (!panning) {
					panning = true;
					onDragEnter(event);
				}
				onDragOver(event);
			}
		}

		public void mouseReleased(MouseEvent e) {
			// where the toolkit reports the popup trigger on the press (X11), the release carries it
			currentMouseEvent = popupPressed && !e.isPopupTrigger() ? new MouseEvent(e.getComponent(), e.getID(),
					e.getWhen(), e.getModifiersEx(), e.getX(), e.getY(), e.getClickCount(), true, e.getButton()) : e;
			if (panning) {
				panning = false;
				onDragExit(new DragSourceEvent(panContext));
			}
			doMouseUp(e.getModifiersEx(), viewToDocCoords(e.getPoint()), e.getPoint());
		}

		public void mouseClicked(MouseEvent e) {
			currentMouseEvent = e;
			Point dc = viewToDocCoords(e.getPoint());
			for (JGoObject obj = pickDocObject(dc, false); obj != null; obj = obj.getParent()) {
				boolean handled = e.getClickCount() >= 2 ? obj.doMouseDblClick(e.getModifiersEx(), dc, e.getPoint(), JGoView.this)
						: obj.doMouseClick(e.getModifiersEx(), dc, e.getPoint(), JGoView.this);
				if (handled) {
					break;
				}
			}
		}
	}

	private class Canvas extends JComponent {

		protected void paintComponent(Graphics g) {
			paintDocument((Graphics2D) g.create());
		}

		public String getToolTipText(MouseEvent e) {
			JGoObject obj = pickDocObject(viewToDocCoords(e.getPoint()), false);
			for (; obj != null; obj = obj.getParent()) {
				if (obj.getToolTipText() != null) {
					return obj.getToolTipText();
				}
			}
			return null;
		}

		public void setBounds(int x, int y, int width, int height) {
			super.setBounds(x, y, width, height);
			updateScrollbars();
		}
	}
}
