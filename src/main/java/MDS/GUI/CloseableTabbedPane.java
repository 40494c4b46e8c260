package MDS.GUI;

import MDS.GUI.Maps.MapUI;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.LinkedList;

import javax.swing.Icon;
import javax.swing.JTabbedPane;

/**
 * A tabbed pane whose tabs each show a close icon before their title. Clicking the icon closes
 * the map of that tab and takes it out of the pane and out of the list of maps the pane shares
 * with its frame.
 */
public class CloseableTabbedPane extends JTabbedPane {

	private Icon closeIcon;

	private LinkedList mapList;

	public CloseableTabbedPane(Icon closeIcon, LinkedList mapList) {
		this.closeIcon = closeIcon;
		this.mapList = mapList;
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int index = indexAtLocation(e.getX(), e.getY());
				// indexAtLocation gives -1 when the click misses every tab, so only a click on a
				// tab can close one.
				if (index >= 0 && onCloseIcon(index, e.getX())) {
					closeTab(index);
				}
			}
		});
	}

	public void insertTab(String title, Icon icon, Component component, String tip, int index) {
		// Whatever icon is passed in, every tab shows the close icon. The new tab is also
		// selected.
		super.insertTab(title, closeIcon, component, tip, index);
		setSelectedComponent(component);
	}

	private boolean onCloseIcon(int index, int x) {
		Rectangle bounds = getBoundsAt(index);
		// A click counts as on the icon when it falls within the icon's width plus 8 pixels of the
		// tab's left edge. With a 16-pixel icon, that is x up to bounds.x + 24.
		return x <= bounds.x + closeIcon.getIconWidth() + 8;
	}

	private void closeTab(int index) {
		Component component = getComponentAt(index);
		if (component instanceof MapUI) {
			((MapUI) component).quit();
		}
		// mapList is the frame's own list, so the frame stops seeing the map here as well as in
		// the pane.
		mapList.remove(component);
		remove(component);
	}
}
