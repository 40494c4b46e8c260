package MDS.GUI;

import MDS.GUI.Maps.MapUI;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.LinkedList;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

/**
 * A tabbed pane whose tabs each show a close icon. Clicking the icon closes the map of that tab
 * and takes it out of the pane and out of the list of maps the pane shares with its frame.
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
				if (index >= 0 && onCloseIcon(index, e.getX())) {
					closeTab(index);
				}
			}
		});
	}

	public void insertTab(String title, Icon icon, Component component, String tip, int index) {
		super.insertTab(title, icon, component, tip, index);
		showCloseIcon(index);
	}

	public void setTitleAt(int index, String title) {
		super.setTitleAt(index, title);
		showCloseIcon(index);
	}

	/**
	 * Shows the tab's title with the close icon on its right.
	 */
	private void showCloseIcon(int index) {
		JLabel label = new JLabel(getTitleAt(index), closeIcon, SwingConstants.LEFT);
		label.setHorizontalTextPosition(SwingConstants.LEFT);
		setTabComponentAt(index, label);
	}

	private boolean onCloseIcon(int index, int x) {
		Rectangle bounds = getBoundsAt(index);
		return x >= bounds.x + bounds.width - closeIcon.getIconWidth() - 8;
	}

	private void closeTab(int index) {
		Component component = getComponentAt(index);
		if (component instanceof MapUI) {
			((MapUI) component).quit();
		}
		mapList.remove(component);
		remove(component);
	}
}
