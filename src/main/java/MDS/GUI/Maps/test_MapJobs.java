package MDS.GUI.Maps;

import MDS.GUI.GUIManager;
import MDS.GUI.Nodes.DevicePropertiesConfigurator;
import MDS.GUI.Nodes.EditDCIFrame;
import MDS.GUI.Nodes.MapNodeModel;
import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.GUI.Nodes.MapNodeView;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.HardwarePropertiesDLink;
import MDS.Nodes.HardwarePropertiesV1;
import MDS.Nodes.NodeCommand;
import MDS.PackageManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import junit.framework.TestCase;

/**
 * Map jobs in the program's windows, logged in as admin as a user is (a display is needed; .ci/run
 * starts one). Each test makes its map as Map Selection's New Map does and opens it in a map window.
 */
public class test_MapJobs extends TestCase {

	private static GUIManager manager;

	protected void setUp() {
		if (manager == null) {
			answer("NETview Login", "admin", "Login");
			manager = new GUIManager(null);
			manager.showMapSelectionDialog();
		}
	}

	/** A new map of that name, open in a map window. */
	private static MapUI newMap(String name) throws Exception {
		MapAttributes attributes = new MapAttributes();
		attributes.name = name;
		new File("maps", name + ".map").delete();
		new MapConfigurationView(null, attributes, false).actionPerformed(new ActionEvent(attributes, 0, "OK"));
		manager.getMapSelector().addMap(attributes);
		MapUIFrame frame = new MapUIFrame(manager);
		manager.addMaps(new MapAttributes[] { attributes }, frame);
		return (MapUI) frame.getMapList().getLast();
	}

	/**
	 * Once a window with the title shows, types the text into its password field (when given) and
	 * presses the button, as a user does.
	 */
	public static void answer(final String title, final String password, final String button) {
		new Thread() {
			public void run() {
				for (int tries = 0; tries < 100; tries++) {
					for (Component part : parts(title)) {
						if (password != null && part instanceof JPasswordField) {
							((JPasswordField) part).setText(password);
						} else if (part instanceof AbstractButton && button.equals(((AbstractButton) part).getText())) {
							SwingUtilities.invokeLater(((AbstractButton) part)::doClick);
							return;
						}
					}
					try {
						Thread.sleep(200);
					} catch (InterruptedException ex) {
						return;
					}
				}
			}
		}.start();
	}

	/** The parts of the showing windows with that title; none when no such window shows. */
	public static List<Component> parts(String title) {
		List<Component> parts = new ArrayList<Component>();
		for (Window window : Window.getWindows()) {
			String shown = window instanceof Dialog ? ((Dialog) window).getTitle()
					: window instanceof Frame ? ((Frame) window).getTitle() : null;
			if (window.isShowing() && title.equals(shown)) {
				parts(window, parts);
			}
		}
		return parts;
	}

	private static List<Component> parts(Container container, List<Component> parts) {
		for (Component part : container.getComponents()) {
			parts.add(part);
			if (part instanceof Container) {
				parts((Container) part, parts);
			}
		}
		return parts;
	}

	/** "No" on closing a map closes it unsaved: it can be opened again. */
	public void test_closeWithoutSaving() throws Exception {
		MapUI map = newMap("test_close");
		assertTrue(manager.isMapOpen(map.getAttributes()));
		answer("Closing Map", null, "No");
		map.quit();
		assertFalse(manager.isMapOpen(map.getAttributes()));
	}

	/** Editing a map's name or description keeps its grid and label options. */
	public void test_editKeepsDisplayOptions() throws Exception {
		MapAttributes attributes = newMap("test_edit").getAttributes();
		attributes.showMapGrid = true;
		attributes.mapGridX = 120;
		attributes.showNodeAddr = false;
		new MapConfigurationView(null, attributes, true).actionPerformed(new ActionEvent(attributes, 0, "OK"));
		assertTrue(attributes.showMapGrid);
		assertEquals(120, attributes.mapGridX);
		assertFalse(attributes.showNodeAddr);
	}

	/** Of two maps opened together, the map shown is the one the window's menus act on. */
	public void test_twoMapsOpenedTogether() throws Exception {
		MapUIFrame frame = new MapUIFrame(manager);
		manager.addMaps(new MapAttributes[] { newMap("test_first").getAttributes(), newMap("test_second").getAttributes() }, frame);
		JTabbedPane tabs = null;
		for (Component part : parts(frame, new ArrayList<Component>())) {
			if (part instanceof JTabbedPane) {
				tabs = (JTabbedPane) part;
			}
		}
		assertSame(((MapUI) tabs.getSelectedComponent()).getToolbar(), frame.getJMenuBar());
	}

	/** The grid dialog keeps what is entered as the width as the width. */
	public void test_gridSize() throws Exception {
		MapUI map = newMap("test_grid");
		GridView grid = new GridView(map);
		List<JTextField> fields = new ArrayList<JTextField>();
		for (Component part : parts("Configure Grid")) {
			if (part instanceof JTextField) {
				fields.add((JTextField) part);
			}
		}
		fields.get(0).setText("120");
		fields.get(1).setText("40");
		grid.actionPerformed(new ActionEvent(grid, 0, "OK"));
		assertEquals(120, map.getAttributes().mapGridX);
		assertEquals(40, map.getAttributes().mapGridY);
	}

	/** The Polling Manager's poll by address polls the node at that address on the map. */
	public void test_pollByAddress() throws Exception {
		MapUI map = newMap("test_poll");
		MapNodeModelProperties props = new MapNodeModelProperties();
		props.deviceIdentifier = props.deviceAddress = props.displayName = "127.0.0.9";
		props.deviceType = "INet Remote";
		props.hardwareProperties = new HardwarePropertiesV1();
		map.getView().placeNode(new MapNodeView(new MapNodeModel("127.0.0.9", props)), new Point(5, 5));
		final Vector<String> commands = new Vector<String>();
		MDSMediator.registerManager(new PackageManager("Network") {
			public Object receive(Object message) {
				commands.add(((NodeCommand) message).getNodeAddress() + " " + ((NodeCommand) message).getCommand());
				return null;
			}

			public void loadProperties(Properties props) {
			}
		}, new Class[] { NodeCommand.class });
		map.getDocument().pollNodeWithIP("127.0.0.9");
		assertTrue(commands.toString(), commands.contains("127.0.0.9 poll"));
	}

	/** A transparent node's properties, edited to another connection, hand that connection on. */
	public void test_editTransparentConnection() throws Exception {
		final MapUI map = newMap("test_connection");
		final HardwarePropertiesDLink[] connections = { new HardwarePropertiesDLink(), new HardwarePropertiesDLink() };
		connections[1].dciIndex = 1;
		final Vector<Object> edited = new Vector<Object>();
		MDSMediator.registerManager(new PackageManager("Network") {
			public Object receive(Object message) {
				NodeCommand command = (NodeCommand) message;
				if (command.getCommand().equals("EditNode")) {
					edited.add(((MapNodeModelProperties) command.getParameter()).hardwareProperties);
				}
				return command.getCommand().equals("GetDCIList") ? connections : new Vector<String>();
			}

			public void loadProperties(Properties props) {
			}
		}, new Class[] { NodeCommand.class });
		MapNodeModelProperties props = new MapNodeModelProperties();
		props.deviceIdentifier = "t6213";
		props.deviceAddress = props.displayName = "6213";
		props.deviceType = "Transparent";
		props.hardwareProperties = connections[0];
		final MapNodeModel node = new MapNodeModel("t6213", props);
		SwingUtilities.invokeLater(() -> new DevicePropertiesConfigurator(node, map));
		for (int tries = 0; tries < 50 && parts("Node Properties Configuration").isEmpty(); tries++) {
			Thread.sleep(200);
		}
		SwingUtilities.invokeAndWait(() -> {
			for (Component part : parts("Node Properties Configuration")) {
				if (part instanceof JComboBox && ((JComboBox) part).getItemCount() == 2) {
					((JComboBox) part).setSelectedIndex(1);
				}
			}
			for (Component part : parts("Node Properties Configuration")) {
				if (part instanceof AbstractButton && "OK".equals(((AbstractButton) part).getText())) {
					((AbstractButton) part).doClick();
				}
			}
		});
		assertEquals(1, edited.size());
		assertSame(connections[1], edited.get(0));
	}

	/** A serial connection of 1.5 stop bits shows them so, and an edit keeps them. */
	public void test_editStopBits() throws Exception {
		final Vector<HardwarePropertiesDLink> edited = new Vector<HardwarePropertiesDLink>();
		MDSMediator.registerManager(new PackageManager("Network") {
			public Object receive(Object message) {
				if (((NodeCommand) message).getCommand().equals("Edit_Dlink")) {
					edited.add((HardwarePropertiesDLink) ((NodeCommand) message).getParameter());
				}
				return new String[0];
			}

			public void loadProperties(Properties props) {
			}
		}, new Class[] { NodeCommand.class });
		final HardwarePropertiesDLink serial = new HardwarePropertiesDLink();
		serial.local = true;
		serial.baudRate = 9600;
		serial.databits = 8;
		serial.parity = 'N';
		serial.stopbits = 3;
		answer("Edit/Delete Connection", null, "Edit");
		answer("Confirm", null, "Yes");
		SwingUtilities.invokeLater(() -> EditDCIFrame.open((Frame) null, serial));
		for (int tries = 0; tries < 50 && edited.isEmpty(); tries++) {
			Thread.sleep(200);
		}
		assertEquals(3, edited.get(0).stopbits);
	}
}
