/*
 * Keeps the live traps newest first and rebuilds a filtered snapshot, shown, each time the list,
 * the filters or the acknowledgements change. The table model and the renderer read only that
 * snapshot. Each filter is a case-insensitive substring test, and a trap must pass every filter to
 * be shown. Acknowledged traps are drawn in gray and all others in the colour of their severity.
 * The pop-up and filter listeners act on the selected rows, mapping view rows back through the
 * model before indexing shown.
 */
package MDS.GUI.TrapDisplay;

import MDS.GUI.GUIManager;
import MDS.GUI.Menus.TrapDisplayRowMenu;
import MDS.GUI.NetViewGUIMain;
import MDS.GUI.Nodes.MapNodeModel;
import MDS.GUI.WindowManager;
import MDS.Traps.MDSTrapInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The live traps: newest first, each row in the colour of its severity. Filters keep to the
 * traps whose agent, name or severity hold a text; a filter window shows the traps of chosen
 * nodes. A right click on a row filters, opens a filter window or acknowledges the trap.
 * Mode 0 is the program's trap window, mode 1 a filter window.
 */
public class TrapDisplay extends JFrame {

	private static final String[] COLUMNS = { "Time", "Severity", "Trap", "Agent Address", "Source Address",
			"Enterprise", "Variable Bindings", "Acknowledged" };

	/** 0 for the program's trap window, 1 for a filter window. */
	public int mode;

	/**
	 * May be null; the Home button then does nothing until setGUIHome supplies a window.
	 */
	private NetViewGUIMain home;

	/**
	 * Index 0 holds the newest trap, because addTrap inserts at the front.
	 */
	private final Vector<MDSTrapInfo> traps = new Vector<MDSTrapInfo>();

	/**
	 * Acknowledgement is remembered per trap object, using HashSet's equals and hashCode rules,
	 * rather than per row. A trap therefore stays marked when filtering moves its row.
	 */
	private final Set<MDSTrapInfo> acknowledged = new HashSet<MDSTrapInfo>();

	private final Vector<String> filters = new Vector<String>();

	/**
	 * Replaced as a whole, never edited in place, by refresh. The model and the renderer index it
	 * by model row.
	 */
	private Vector<MDSTrapInfo> shown = new Vector<MDSTrapInfo>();

	private final Model model = new Model();

	private final JTable table = new JTable(model);

	/**
	 * Set to a single space when there are no filters, so the label keeps its height instead of
	 * collapsing.
	 */
	private final JLabel filterText = new JLabel(" ");

	public TrapDisplay(int mode, NetViewGUIMain home) {
		super(mode == 0 ? "Live Traps" : "Live Traps - Filter");
		this.mode = mode;
		this.home = home;
		// Registered for Object.class, so every column of the table goes through the
		// severity-colour renderer.
		table.setDefaultRenderer(Object.class, new Renderer());
		table.addMouseListener(new MouseAdapter() {
			// The pop-up trigger comes on press on some platforms and on release on others, so
			// both events are checked.
			public void mousePressed(MouseEvent e) {
				popUp(e);
			}

			public void mouseReleased(MouseEvent e) {
				popUp(e);
			}
		});
		JButton homeButton = new JButton("Home");
		homeButton.addActionListener(e -> {
			if (this.home != null) {
				this.home.setVisible(true);
				this.home.toFront();
			}
		});
		JPanel top = new JPanel(new BorderLayout());
		top.add(filterText, BorderLayout.CENTER);
		top.add(homeButton, BorderLayout.EAST);
		getContentPane().add(top, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
		WindowManager.center(this, 800, 400);
	}

	public void setGUIHome(NetViewGUIMain home) {
		this.home = home;
	}

	/**
	 * Lists a trap that came in, when the trap options list its name.
	 */
	public synchronized void addTrap(MDSTrapInfo trap) {
		// Traps whose names the options turn off are not kept at all, so clearing a filter later
		// cannot bring them back.
		if (TrapDisplayOptionsModel.isShown(trap.sTrapName)) {
			traps.add(0, trap);
			refresh();
		}
	}

	/**
	 * Acknowledges the newest trap of a severity from an agent.
	 */
	public synchronized void acknowledgeLastTrapOfIP(String ip, String severity) {
		// Because traps is newest first, the first match is the newest trap of that agent and
		// severity; only that one is marked. The search covers every trap, not only the filtered
		// ones.
		for (MDSTrapInfo trap : traps) {
			if (trap.sAgentAddress.equals(ip) && MDSTrapInfo.getSeverity(trap.nTrapSev).equals(severity)) {
				acknowledged.add(trap);
				break;
			}
		}
		refresh();
	}

	private void refresh() {
		Vector<MDSTrapInfo> visible = new Vector<MDSTrapInfo>();
		for (MDSTrapInfo trap : traps) {
			if (passes(trap)) {
				visible.add(trap);
			}
		}
		shown = visible;
		// For example, with filters 10.0.0 and link the label reads "Showing only [10.0.0, link]".
		filterText.setText(filters.isEmpty() ? " " : "Showing only " + filters);
		model.fireTableDataChanged();
	}

	private boolean passes(MDSTrapInfo trap) {
		for (String filter : filters) {
			String text = trap.sAgentAddress + " " + trap.sSourceAddress + " " + trap.sTrapName + " "
					+ MDSTrapInfo.getSeverity(trap.nTrapSev);
			if (!text.toLowerCase().contains(filter.toLowerCase())) {
				return false;
			}
		}
		return true;
	}

	private Vector<String> selectedAgents() {
		Vector<String> agents = new Vector<String>();
		for (int row : table.getSelectedRows()) {
			// The view row is converted to a model row in case a row sorter reorders the view.
			// Each agent is listed once, in the order its first selected row appears.
			String agent = shown.get(table.convertRowIndexToModel(row)).sAgentAddress;
			if (!agents.contains(agent)) {
				agents.add(agent);
			}
		}
		return agents;
	}

	private void popUp(MouseEvent e) {
		if (e.isPopupTrigger()) {
			int row = table.rowAtPoint(e.getPoint());
			// A right click on a row that is not selected selects only that row. A click on a row
			// that is already selected keeps the whole selection for the menu.
			if (row >= 0 && !table.isRowSelected(row)) {
				table.setRowSelectionInterval(row, row);
			}
			new TrapDisplayRowMenu(this).show(table, e.getX(), e.getY());
		}
	}

	/**
	 * New Filter and Remove All Filters.
	 */
	public ActionListener getFilterListener() {
		return e -> {
			if ("New Filter".equals(e.getActionCommand())) {
				String filter = JOptionPane.showInputDialog(this, "Show only traps whose address, name or severity holds:");
				// A cancelled dialog gives null and a blank entry is ignored; the text is trimmed
				// before it is kept. refresh still runs in both cases.
				if (filter != null && filter.trim().length() > 0) {
					filters.add(filter.trim());
				}
			} else if ("Remove All Filters".equals(e.getActionCommand())) {
				filters.clear();
			}
			refresh();
		};
	}

	/**
	 * Filter by IP, New Filter Window and Acknowledge Trap, for the selected rows.
	 */
	public ActionListener getPopUpListener() {
		return e -> {
			String command = e.getActionCommand();
			Vector<String> agents = selectedAgents();
			// Filter by IP acts only when the selection covers exactly one agent. Selecting rows
			// from two agents does nothing.
			if ("Filter by IP".equals(command) && agents.size() == 1) {
				filters.add(agents.get(0));
				refresh();
			} else if ("New Filter Window".equals(command)) {
				TrapDisplay window = new TrapDisplay(1, home);
				// The new filter window gets the traps of the selected agents from the full list,
				// newest first. This window's own filters are not applied to them.
				for (MDSTrapInfo trap : traps) {
					if (agents.contains(trap.sAgentAddress)) {
						window.traps.add(trap);
					}
				}
				window.refresh();
				window.setVisible(true);
			} else if ("Acknowledge Trap".equals(command)) {
				// Each selected trap is marked here and on its map node, if the map has a node for
				// that agent address.
				for (int row : table.getSelectedRows()) {
					MDSTrapInfo trap = shown.get(table.convertRowIndexToModel(row));
					acknowledged.add(trap);
					MapNodeModel node = GUIManager.getMapNodeModel(trap.sAgentAddress);
					if (node != null) {
						node.acknowledgeTrap();
					}
				}
				refresh();
			}
		};
	}

	private class Model extends AbstractTableModel {

		public int getRowCount() {
			return shown.size();
		}

		public int getColumnCount() {
			return COLUMNS.length;
		}

		public String getColumnName(int column) {
			return COLUMNS[column];
		}

		public Object getValueAt(int row, int column) {
			MDSTrapInfo trap = shown.get(row);
			switch (column) {
			case 0:
				return trap.sArriveTime;
			case 1:
				return MDSTrapInfo.getSeverity(trap.nTrapSev);
			case 2:
				return trap.sTrapName;
			case 3:
				return trap.sAgentAddress;
			case 4:
				return trap.sSourceAddress;
			case 5:
				return trap.sEnterpriseOid;
			case 6:
				return trap.varBindsToString();
			default:
				// Column 7, Acknowledged; any column index above 6 lands here.
				return acknowledged.contains(trap) ? "Yes" : "";
			}
		}
	}

	private class Renderer extends DefaultTableCellRenderer {

		public Component getTableCellRendererComponent(JTable t, Object value, boolean selected, boolean focus,
				int row, int column) {
			Component cell = super.getTableCellRendererComponent(t, value, selected, focus, row, column);
			// Selected rows keep the table's selection colours; only unselected rows take the gray
			// or severity colour.
			if (!selected) {
				MDSTrapInfo trap = shown.get(t.convertRowIndexToModel(row));
				cell.setForeground(acknowledged.contains(trap) ? Color.gray
						: TrapDisplayOptionsModel.getTrapColor(trap.nTrapSev));
			}
			return cell;
		}
	}
}
