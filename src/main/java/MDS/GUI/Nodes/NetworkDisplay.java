/*
 * Keeps a single frame that lists MapNodeNetworkView rows, one per distinct address, under a
 * header row, with four buttons that tick or untick every row's connectivity or performance box.
 * getInstance creates the frame on its first call. addDeviceToList and removeDeviceFromList keep
 * viewList and the panel in step and repack the window after each change. The bulk buttons click
 * only the checkboxes that are in the wrong state, so any listeners on those boxes run as they
 * would for a user click.
 */
package MDS.GUI.Nodes;

import MDS.GUI.Utilities.MDSJFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class NetworkDisplay extends MDSJFrame implements ActionListener
{
	// Instance Variables
	private Vector<MapNodeNetworkView> viewList = new Vector<MapNodeNetworkView>();
	private JPanel mainPanel = new JPanel(new BorderLayout());
	/**
	 * One column with as many rows as added; the header is added first, so it stays the top row.
	 */
	private JPanel nodeListPanel = new JPanel(new GridLayout(0, 1));
	private JPanel buttonPanel = new JPanel(new GridLayout(2,2));
	private JScrollPane myScrollPane = new JScrollPane(nodeListPanel);
	private JButton connCheckAll, connUncheckAll, perfCheckAll, perfUncheckAll;

	// Singleton Logic Instance Variables
	private static NetworkDisplay singleton;

	/**
	 * Default Constructor
	 */
	private NetworkDisplay()
	{
		super("Network View");
		
		// The headers are created before any device can be added, which keeps them above every
		// row; the buttons go in the south region.
		mainPanel.add(myScrollPane, BorderLayout.CENTER);

		createHeaders();
		
		createButtonPanel();
		
		getContentPane().add(mainPanel);
		setPreferredSize(new Dimension(300, 700));
		pack();
	}
	
	/**
	 * Each action command equals its button text, and actionPerformed matches on those exact
	 * strings.
	 */
	public void createButtonPanel()
	{
		connCheckAll = new JButton("Check All Connectivity");
		connCheckAll.setActionCommand("Check All Connectivity");
		connCheckAll.addActionListener(this);
		
		connUncheckAll = new JButton("Uncheck All Connectivity");
		connUncheckAll.setActionCommand("Uncheck All Connectivity");
		connUncheckAll.addActionListener(this);
		
		perfCheckAll = new JButton("Check All Performance");
		perfCheckAll.setActionCommand("Check All Performance");
		perfCheckAll.addActionListener(this);
		
		perfUncheckAll = new JButton("Uncheck All Performance");
		perfUncheckAll.setActionCommand("Uncheck All Performance");
		perfUncheckAll.addActionListener(this);
		
		buttonPanel.add(connCheckAll);
		buttonPanel.add(connUncheckAll);
		buttonPanel.add(perfCheckAll);
		buttonPanel.add(perfUncheckAll);
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);
	}

	/**
	 * Add a MapNodeNetworkView to this Panel, if it doesn't already exist
	 */
	public synchronized void addDeviceToList(MapNodeNetworkView toAdd)
	{
		// Rows are matched by address only, so a second view with an already listed address is
		// silently dropped.
		if(!contains(toAdd))
		{
			viewList.add(toAdd);
			nodeListPanel.add(toAdd);
			refresh();
		}
	}

	/**
	 * Remove a device from the network panel
	 */
	public synchronized void removeDeviceFromList(String deviceAddress)
	{	
		// If the first character is e or t, the given address
		// only has to contain the view's address to match
		Iterator<MapNodeNetworkView> iter = viewList.iterator();
		MapNodeNetworkView toRemove = null;

		while(iter.hasNext())
		{
			MapNodeNetworkView next = iter.next();

			// The exact test runs before the prefix test for each row in list order, so an earlier
			// row whose address merely appears inside deviceAddress wins over a later exact match;
			// e.g. "tABC" removes a row "AB" listed before a row "tABC".
			if(next.getAddress().equals(deviceAddress))
			{
				toRemove = next;
				break;
			}

			// An empty deviceAddress reaches charAt(0) and throws StringIndexOutOfBoundsException
			// unless the list is empty or a row matched exactly first.
			if(deviceAddress.charAt(0) == 'e' || deviceAddress.charAt(0) == 't')
			{
				if(deviceAddress.contains(next.getAddress()))
				{
					toRemove = next;
					break;
				}
			}
		}

		// Remove the found object from the display
		if(toRemove != null)
		{
			nodeListPanel.remove(toRemove);
			viewList.remove(toRemove);
			refresh();
		}
	}
	
	/**
	 * Return the instance of this class
	 */
	public static NetworkDisplay getInstance()
	{
		// The instance is created lazily on the first call and then reused.
		if(singleton == null)
			singleton = new NetworkDisplay();

		return singleton;
	}
	
	public void createHeaders()
	{
		JLabel jlIcon =  new JLabel("  Type ");
		JLabel jlAddress = new JLabel("  Address  ");
		JLabel jlConnectivity =  new JLabel(" Conn  ");
		JLabel jlPerformance = new JLabel("Perf  ");
		JLabel jlDelete = new JLabel("Delete");
		JLabel jlPollTop = new JLabel("Enabled Polling");
		
		JPanel headerPanel = new JPanel(new GridBagLayout());
		
		headerPanel.add(jlPollTop, 		new GridBagConstraints(15, 0, 4, 2, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		headerPanel.add(jlIcon, 		new GridBagConstraints(0, 2, 2, 2, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 5, 0));
		headerPanel.add(jlAddress, 		new GridBagConstraints(6, 2, 5, 2, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 5, 0));
		headerPanel.add(jlConnectivity, new GridBagConstraints(15, 2, 2, 2, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		headerPanel.add(jlPerformance, 	new GridBagConstraints(17, 2, 2, 2, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 5, 0));
		headerPanel.add(jlDelete, 		new GridBagConstraints(23, 2, 2, 2, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 5, 0));
		nodeListPanel.add(headerPanel);
	}
	
	public void refresh()
	{
		// pack resizes the frame to the rows' preferred sizes, then a repaint is queued and an
		// immediate update is drawn with the current graphics.
		pack();
		repaint();
		update(getGraphics());
	}
	
	/**
	 * Checks whether a view with the same address is already listed
	 */
	public boolean contains(MapNodeNetworkView toCheck)
	{
		ListIterator<MapNodeNetworkView> iter = viewList.listIterator();
		
		while(iter.hasNext())
		{
			MapNodeNetworkView next = iter.next();
			
			// Equality is by address string, not by object identity.
			if(next.getAddress().equals(toCheck.getAddress()))
				return true;
		}
		
		return false;
	}

	public void actionPerformed(ActionEvent e)
	{
		String actionCommand = e.getActionCommand();
		
		Iterator<MapNodeNetworkView> iter = viewList.iterator();
		
		// Unknown commands match no branch and do nothing; boxes already in the requested state
		// are skipped, so a box is never toggled away from it.
		if(actionCommand.equals("Check All Performance"))
		{
			while(iter.hasNext())
			{
				JCheckBox boxToCheck = iter.next().jcbPerformance;
				if(!boxToCheck.isSelected())
					boxToCheck.doClick();
			}
		}
		else if(actionCommand.equals("Check All Connectivity"))
		{
			while(iter.hasNext())
			{
				JCheckBox boxToCheck = iter.next().jcbConnectivity;
				if(!boxToCheck.isSelected())
					boxToCheck.doClick();
			}
		}
		else if(actionCommand.equals("Uncheck All Performance"))
		{
			while(iter.hasNext())
			{
				JCheckBox boxToCheck = iter.next().jcbPerformance;
				if(boxToCheck.isSelected())
					boxToCheck.doClick();
			}
		}
		else if(actionCommand.equals("Uncheck All Connectivity"))
		{
			while(iter.hasNext())
			{
				JCheckBox boxToCheck = iter.next().jcbConnectivity;
				if(boxToCheck.isSelected())
					boxToCheck.doClick();
			}
		}
	}
}
