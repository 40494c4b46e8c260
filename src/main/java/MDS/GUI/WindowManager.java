package MDS.GUI;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.GraphicsEnvironment;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Places windows on the screen and gives buttons, text boxes and combo boxes their common sizes.
 */
public class WindowManager {

	private static final Dimension BUTTON_SIZE = new Dimension(100, 25);
	private static final Dimension TEXT_BOX_SIZE = new Dimension(150, 20);
	private static final Dimension COMBO_BOX_SIZE = new Dimension(150, 22);

	private static JColorChooser colorChooser;

	public WindowManager() {
	}

	/**
	 * Centres a window on the screen at its current size.
	 */
	public static void center(Window window) {
		Rectangle screen = screenBounds();
		Dimension size = window.getSize();
		// This uses the usable screen area, which leaves out taskbars. Example: a 1280x1024 area
		// at 0,0 and a 400x300 window give 440,362. A window larger than the area gets a negative
		// offset.
		window.setLocation(screen.x + (screen.width - size.width) / 2, screen.y + (screen.height - size.height) / 2);
	}

	/**
	 * Gives a window a size and centres it on the screen.
	 */
	public static void center(Window window, int width, int height) {
		// Size first, since centring reads the current size.
		window.setSize(width, height);
		center(window);
	}

	/**
	 * Places a window in the left half of the screen, centred vertically.
	 */
	public static void centerLeft(Window window) {
		Rectangle screen = screenBounds();
		Dimension size = window.getSize();
		// The window's centre goes at a quarter of the screen width, and Math.max keeps its left
		// edge on the screen. Example: width 1280 and a 400-wide window give x = 320 - 200 = 120.
		window.setLocation(new Point(screen.x + Math.max(0, screen.width / 4 - size.width / 2),
				screen.y + (screen.height - size.height) / 2));
	}

	public static void setButtonSize(JButton button) {
		button.setPreferredSize(BUTTON_SIZE);
		// The minimum is set too, so layouts that shrink components keep the common size.
		button.setMinimumSize(BUTTON_SIZE);
	}

	public static void setTextBoxSize(JTextField field) {
		field.setPreferredSize(TEXT_BOX_SIZE);
		field.setMinimumSize(TEXT_BOX_SIZE);
	}

	public static void setSizeOfComboBox(JComboBox box) {
		box.setPreferredSize(COMBO_BOX_SIZE);
		box.setMinimumSize(COMBO_BOX_SIZE);
	}

	/**
	 * The colour chooser the windows share.
	 */
	public static JColorChooser getJColorChooser() {
		if (colorChooser == null) {
			// Created on first use; every later call returns this same chooser.
			colorChooser = new JColorChooser();
		}
		return colorChooser;
	}

	private static Rectangle screenBounds() {
		return GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
	}
}
