/*
 * Stand-in for JGo's JGoText (a commercial diagram library that is not served): a line of text
 * whose size follows its contents, with an optional background colour. Font sizes are in points
 * as JGo counts them (8 is small, 10 the default).
 */
package com.nwoods.jgo;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JOptionPane;

public class JGoText extends JGoObject {

	public static final int ALIGN_LEFT = 1;

	public static final int ALIGN_CENTER = 2;

	public static final int ALIGN_RIGHT = 3;

	private static final Graphics2D MEASURE = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();

	private String text = "";

	private boolean editable;

	private boolean editOnSingleClick;

	private boolean transparent = true;

	private boolean multiline;

	private boolean italic;

	private int alignment = ALIGN_LEFT;

	private int fontSize = 10;

	private Color bkColor = Color.white;

	private Color textColor = Color.black;

	public JGoText() {
		setDraggable(false);
		fitToText();
	}

	public JGoText(String text) {
		this();
		setText(text);
	}

	public void setText(String text) {
		this.text = text == null ? "" : text;
		fitToText();
	}

	public String getText() {
		return text;
	}

	public void setEditable(boolean b) {
		editable = b;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditOnSingleClick(boolean b) {
		editOnSingleClick = b;
	}

	public boolean isEditOnSingleClick() {
		return editOnSingleClick;
	}

	public void setTransparent(boolean b) {
		transparent = b;
		update();
	}

	public void setMultiline(boolean b) {
		multiline = b;
		fitToText();
	}

	public void setAlignment(int alignment) {
		this.alignment = alignment;
		update();
	}

	public void setFontSize(int size) {
		fontSize = size;
		fitToText();
	}

	public void setBkColor(Color color) {
		bkColor = color;
		update();
	}

	public Color getBkColor() {
		return bkColor;
	}

	public void setTextColor(Color color) {
		textColor = color;
		update();
	}

	public void setItalic(boolean b) {
		italic = b;
		fitToText();
	}

	/**
	 * Lets the user change the text in a small input dialog.
	 */
	public void doStartEdit(JGoView view, Point vc) {
		// This stub asks for the new text in a modal input dialog, unlike JGo, which edits the
		// text in place inside the view.
		String changed = (String) JOptionPane.showInputDialog(view, null, "Edit Text", JOptionPane.PLAIN_MESSAGE,
				null, null, text);
		if (changed != null) {
			setText(changed);
		}
	}

	private Font font() {
		return new Font("SansSerif", italic ? Font.ITALIC : Font.PLAIN, fontSize + 2);
	}

	private String[] lines() {
		return multiline ? text.split("\n", -1) : new String[] { text.replace('\n', ' ') };
	}

	/**
	 * Sizes the object to its text, keeping its place for the alignment.
	 */
	private void fitToText() {
		FontMetrics fm = MEASURE.getFontMetrics(font());
		int width = 0;
		String[] lines = lines();
		for (int i = 0; i < lines.length; i++) {
			width = Math.max(width, fm.stringWidth(lines[i]));
		}
		int height = fm.getHeight() * lines.length;
		Rectangle r = getBoundingRect();
		int left = alignment == ALIGN_CENTER ? r.x + (r.width - width) / 2 : alignment == ALIGN_RIGHT ? r.x + r.width - width : r.x;
		setBoundingRect(left, r.y, width, height);
	}

	public void paint(Graphics2D g, JGoView view) {
		Rectangle r = getBoundingRect();
		if (!transparent && bkColor != null) {
			g.setColor(bkColor);
			g.fillRect(r.x, r.y, r.width, r.height);
		}
		g.setFont(font());
		g.setColor(textColor);
		FontMetrics fm = g.getFontMetrics();
		String[] lines = lines();
		for (int i = 0; i < lines.length; i++) {
			g.drawString(lines[i], r.x, r.y + fm.getAscent() + i * fm.getHeight());
		}
	}

	public boolean doMouseDblClick(int modifiers, Point dc, Point vc, JGoView view) {
		if (editable && !editOnSingleClick) {
			doStartEdit(view, vc);
			return true;
		}
		return false;
	}

	public boolean doMouseClick(int modifiers, Point dc, Point vc, JGoView view) {
		if (editable && editOnSingleClick) {
			doStartEdit(view, vc);
			return true;
		}
		return false;
	}
}
