/*
 * Shows a logo over a column of buttons, each given an action command, and actionPerformed turns
 * that command into a call on the manager. Button icons are loaded beside MDSCMPConstants and
 * scaled down. The default close is switched off, and windowClosing calls manager.quit instead.
 */
package MDS.GUI;

import MDS.GUI.Utilities.MDSJFrame;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The main window: a button for each part of the program, and Log Out. Closing it quits.
 */
public class NetViewGUIMain extends MDSJFrame implements ActionListener {

	private final GUIManager manager;

	public NetViewGUIMain(GUIManager manager) {
		super("MDS NETview");
		this.manager = manager;
		// Without this the frame would just hide on close; windowClosing quits through the manager
		// instead.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		JPanel buttons = new JPanel(new GridLayout(0, 1, 6, 6));
		buttons.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// The arguments are the shown text, the action command and the icon path; actionPerformed
		// matches the command, not the text, so "Tools" still sends "Settings".
		buttons.add(button("Users", "Users", "builtin/user.png"));
		buttons.add(button("Maps", "Maps", "builtin/photo_add.png"));
		buttons.add(button("Live Traps", "Traps", "builtin/flag_red.png"));
		buttons.add(button("Reports", "Reports", "builtin/chart_curve.png"));
		buttons.add(button("Messages", "Messages", "builtin/script.png"));
		buttons.add(button("Tools", "Settings", "builtin/cog_edit.png"));
		buttons.add(button("Log Out", "Logout", "builtin/home.png"));
		JLabel logo = new JLabel("NETview", new ImageIcon(MDSCMPConstants.class.getResource("builtin/mdsLogo2003.gif")),
				SwingConstants.CENTER);
		logo.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		getContentPane().add(logo, BorderLayout.NORTH);
		getContentPane().add(buttons, BorderLayout.CENTER);
		WindowManager.center(this, 220, 400);
	}

	private JButton button(String text, String command, String icon) {
		// Every icon is drawn at 16 by 16 pixels, whatever size the image file has.
		Image image = new ImageIcon(MDSCMPConstants.class.getResource(icon)).getImage().getScaledInstance(16, 16,
				Image.SCALE_DEFAULT);
		JButton button = new JButton(text, new ImageIcon(image));
		button.setHorizontalAlignment(SwingConstants.LEFT);
		button.setActionCommand(command);
		button.addActionListener(this);
		return button;
	}

	/**
	 * NetViewGUILogin uses this frame as its owner when a main window exists.
	 */
	public Frame getFrame() {
		return this;
	}

	/**
	 * A command matching none of these does nothing.
	 */
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if (command.equals("Users")) {
			manager.showUserSettings();
		} else if (command.equals("Maps")) {
			manager.showMapSelectionDialog();
		} else if (command.equals("Traps")) {
			manager.showTrapDisplay();
		} else if (command.equals("Reports")) {
			manager.showReportsWindow();
		} else if (command.equals("Messages")) {
			manager.showMessageWindow();
		} else if (command.equals("Settings")) {
			manager.showSettings();
		} else if (command.equals("Logout")) {
			manager.logout();
		}
	}

	public void windowClosing(WindowEvent e) {
		manager.quit();
	}
}
