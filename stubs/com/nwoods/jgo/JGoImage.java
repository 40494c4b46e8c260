/*
 * Stand-in for JGo's JGoImage (a commercial diagram library that is not served): an object that
 * draws an image in its bounds. Only the members the program calls.
 */
package com.nwoods.jgo;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.net.URL;

public class JGoImage extends JGoObject {

	private Image image;

	public JGoImage() {
	}

	public JGoImage(Point location, Dimension size) {
		setBoundingRect(location, size);
	}

	public Image getImage() {
		return image;
	}

	/**
	 * Reads an image from an address.
	 */
	public Image getImage(URL url) {
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	/**
	 * Reads an image from a file name.
	 */
	public Image getImage(String fileName) {
		return Toolkit.getDefaultToolkit().getImage(fileName);
	}

	public void loadImage(URL url, boolean sizeFromImage) {
		loadImage(getImage(url), sizeFromImage);
	}

	public void loadImage(Image image, boolean sizeFromImage) {
		this.image = image;
		if (sizeFromImage && image != null) {
			new javax.swing.ImageIcon(image);
			setSize(image.getWidth(null), image.getHeight(null));
		}
		update();
	}

	public void paint(Graphics2D g, JGoView view) {
		if (image != null) {
			g.drawImage(image, getLeft(), getTop(), getWidth(), getHeight(), view);
		}
	}
}
