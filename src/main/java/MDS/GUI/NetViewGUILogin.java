/*
 * Builds a modal dialog listing the users the manager holds, and the constructor blocks until the
 * dialog is dismissed. Login stores the chosen name and the typed password in the public fields.
 * Cancel or closing the window disposes it and calls manager.quit, leaving username null. The
 * caller reads both fields after the constructor returns.
 */
package MDS.GUI;

import MDS.Users.UserProperties;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * The login window: the user is chosen from the users of the users file and gives a password. It
 * is modal, so the constructor returns when the user has logged in; Cancel quits.
 */
public class NetViewGUILogin extends JDialog {

	/** The name chosen; null when the user cancelled. */
	public String username;

	/**
	 * Set only by Login, from the text of the password field.
	 */
	public String password;

	public NetViewGUILogin(final GUIManager manager) {
		// The owner is the main window's frame when one exists; with no main window the dialog has
		// no owner.
		super(manager.getMain() == null ? null : manager.getMain().getFrame(), "NETview Login", true);
		Vector<String> names = new Vector<String>();
		Vector<UserProperties> users = manager.getUsers();
		// A null user list leaves the list of names empty.
		for (int i = 0; users != null && i < users.size(); i++) {
			names.add(users.get(i).name);
		}
		final JComboBox userSelect = new JComboBox(names);
		// Editable, so a name missing from the list can still be typed.
		userSelect.setEditable(true);
		final JPasswordField passwordField = new JPasswordField(12);
		JPanel fields = new JPanel(new GridLayout(2, 2, 6, 6));
		fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		fields.add(new JLabel("User Name:"));
		fields.add(userSelect);
		fields.add(new JLabel("Password:"));
		fields.add(passwordField);
		JButton login = new JButton("Login");
		login.addActionListener(e -> {
			Object chosen = userSelect.getSelectedItem();
			// Empty rather than null when nothing is chosen, so a login is still told apart from a
			// cancel.
			username = chosen == null ? "" : chosen.toString();
			password = new String(passwordField.getPassword());
			dispose();
		});
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> {
			dispose();
			manager.quit();
		});
		// Closing is left to the listener below, which quits as Cancel does.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
				manager.quit();
			}
		});
		JPanel buttons = new JPanel();
		buttons.add(login);
		buttons.add(cancel);
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(login);
		WindowManager.center(this, 300, 150);
		// The dialog is modal, so this call blocks until dispose; it has to be the last step.
		setVisible(true);
	}
}
