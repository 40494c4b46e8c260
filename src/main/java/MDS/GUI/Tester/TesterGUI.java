/*
 * Tester window with three buttons above two side-by-side text areas that log sent and received
 * messages. Every button reports to the owning Tester's actionPerformed. The constructor wires the
 * listeners first and then builds the layout, which also packs and shows the frame, so the window
 * is visible as soon as it is constructed.
 */
package MDS.GUI.Tester;

import MDS.GUI.Utilities.MDSJFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class TesterGUI extends MDSJFrame {
	
	private JTextArea jtaReceivedMessages = new JTextArea("Received\n");
	private JTextArea jtaMyMessages	= new JTextArea("Sent\n");
	private JButton jbSendTraps = new JButton("Send 1000 Traps");
	private JButton jbSendMessages; 
	private JButton jbSendNodes;
	
	public TesterGUI(Tester myTester) {
		super("MDS NETview GUI Tester");

		// All three buttons share one listener, and its actionPerformed logs the same line
		// whichever button fired.
		jbSendTraps.addActionListener(myTester);
		jbSendMessages = new JButton("Send 1000 Messages");
		jbSendMessages.addActionListener(myTester);
		jbSendNodes = new JButton("Send 1000 Nodes");
		jbSendNodes.addActionListener(myTester);
		
		//Display the GUI
		setLayout();
	}
	
	/**
	 * Takes no arguments, so it does not override Container.setLayout(LayoutManager); it must run
	 * after the buttons are created, because it adds them to the panel.
	 */
	private void setLayout() {
	
		//Set up the main window
		JPanel mainPanel = new JPanel(new BorderLayout());
		
		//Set up the button and message panels
		JPanel buttonPanel = new JPanel(new GridLayout(2,2)); 
		// One row of two cells puts the sent log on the left and the received log on the right, in
		// the order they are added below.
		JPanel messagePanel = new JPanel(new GridLayout(1,2));
		
		//Add the buttons to the panel
		buttonPanel.add(jbSendTraps);
		buttonPanel.add(jbSendMessages);
		buttonPanel.add(jbSendNodes);
		
		//Add the button panel
		mainPanel.add(buttonPanel, BorderLayout.NORTH);
		JScrollPane myMessagePane = new JScrollPane(jtaMyMessages);
		myMessagePane.setMinimumSize(new Dimension(500, 250));
		messagePanel.add(myMessagePane);
		JScrollPane receivedMessagePane = new JScrollPane(jtaReceivedMessages);
		receivedMessagePane.setMinimumSize(new Dimension(500, 250));
		messagePanel.add(receivedMessagePane);
		
		mainPanel.add(messagePanel, BorderLayout.SOUTH);
		getContentPane().add(mainPanel);
		
		// Minimum, maximum and preferred sizes are all 700 by 250, and pack then sizes the frame
		// from that preferred size before it is shown.
		setMinimumSize(new Dimension(700, 250));
		setMaximumSize(new Dimension(700, 250));
		setPreferredSize(new Dimension(700, 250));
		pack();
		setVisible(true);
	}
	
	/**
	 * Appends the text exactly as given with no newline added, so callers include their own line
	 * breaks.
	 */
	public void addToSent(String text) {
		jtaMyMessages.append(text);
	}
	
	public void addToReceived(String text) {
		jtaReceivedMessages.append(text);
	}
}
