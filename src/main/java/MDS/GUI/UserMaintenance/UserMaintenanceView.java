/*
 * Three cards in a CardLayout hold the forms: user tabs, security tabs and a profile list.
 * shownCard records which card is showing, because CardLayout does not report it. apply picks one
 * action from that card and the selected tab. On success it saves the users through the manager
 * and reloads the three name combo boxes and the profile list. Each action returns false after
 * showing an error, or after the user declines a confirmation, so OK then leaves the window open.
 */
package MDS.GUI.UserMaintenance;

import MDS.GUI.GUIManager;
import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.WindowManager;
import MDS.Users.UserProperties;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.GridLayout;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * The users: add, edit and delete them (User Settings), change one's own password or set
 * another's (Security), and see each user (User Profile). Apply carries out the tab shown; OK
 * applies and closes. A password has at least four characters, and a user cannot delete himself.
 */
public class UserMaintenanceView extends MDSJFrame {

	/**
	 * Both the add and the edit type boxes offer these strings, and the user's userClass is set to
	 * the one chosen.
	 */
	private static final String[] USER_CLASSES = { "Administrator", "Operator" };

	/**
	 * Checked against the character count of the new password, so a three-character password such
	 * as abc is refused.
	 */
	private static final int MIN_PASSWORD = 4;

	private final GUIManager manager;

	private final UserProperties currentUser;

	private final CardLayout cards = new CardLayout();

	private final JPanel center = new JPanel(cards);

	private final JTabbedPane userTabs = new JTabbedPane();

	private final JTabbedPane securityTabs = new JTabbedPane();

	/**
	 * Must match one of the card names added to center; apply compares it with them.
	 */
	private String shownCard = "User Settings";

	/**
	 * named gives each field a component name that getName returns, and returns the field itself
	 * so it can be declared in one line.
	 */
	private final JTextField addUserName = named(new JTextField(), "addUserName");
	private final JPasswordField addNewPW = named(new JPasswordField(), "addNewPW");
	private final JPasswordField addConfirmPW = named(new JPasswordField(), "addConfirmPW");
	private final JComboBox addUserType = named(new JComboBox(USER_CLASSES), "addUserType");
	private final JComboBox editUsername = named(new JComboBox(), "editUsername");
	private final JComboBox editUserType = named(new JComboBox(USER_CLASSES), "editUserType");
	private final JComboBox deleteUserName = named(new JComboBox(), "deleteUserName");
	private final JPasswordField changeOldPW = named(new JPasswordField(), "changeOldPW");
	private final JPasswordField changeNewPW = named(new JPasswordField(), "changeNewPW");
	private final JPasswordField changeConfirmPW = named(new JPasswordField(), "changeConfirmPW");
	private final JComboBox resetUserName = named(new JComboBox(), "resetUserName");
	private final JPasswordField resetNewPW = named(new JPasswordField(), "resetNewPW");
	private final JPasswordField resetConfirmPW = named(new JPasswordField(), "resetConfirmPW");
	private final JList profileList = named(new JList(), "profileList");
	private final JTextArea profileText = new JTextArea(6, 24);

	public UserMaintenanceView(GUIManager manager) {
		super("User Maintenance");
		this.manager = manager;
		this.currentUser = manager.getUser();

		userTabs.add("Add User", form(new String[] { "User Name:", "Password:", "Confirm Password:", "User Type:" },
				new JComponent[] { addUserName, addNewPW, addConfirmPW, addUserType }));
		userTabs.add("Edit User", form(new String[] { "User Name:", "User Type:" },
				new JComponent[] { editUsername, editUserType }));
		userTabs.add("Delete User", form(new String[] { "User Name:" }, new JComponent[] { deleteUserName }));
		securityTabs.add("Change Password", form(new String[] { "Old Password:", "New Password:", "Confirm Password:" },
				new JComponent[] { changeOldPW, changeNewPW, changeConfirmPW }));
		securityTabs.add("Reset Password", form(new String[] { "User Name:", "New Password:", "Confirm Password:" },
				new JComponent[] { resetUserName, resetNewPW, resetConfirmPW }));
		profileText.setEditable(false);
		profileList.addListSelectionListener(e -> showProfile());
		JPanel profile = new JPanel(new BorderLayout(6, 6));
		profile.add(new JScrollPane(profileList), BorderLayout.WEST);
		profile.add(profileText, BorderLayout.CENTER);
		// Choosing a name on the Edit User tab selects that user's current type in the type box. A
		// null selection, as refreshLists leaves, finds no user and changes nothing.
		editUsername.addActionListener(e -> {
			UserProperties user = getUserWithName((String) editUsername.getSelectedItem());
			if (user != null) {
				editUserType.setSelectedItem(user.userClass);
			}
		});

		center.add(userTabs, "User Settings");
		center.add(securityTabs, "Security");
		center.add(profile, "User Profile");

		JPanel sections = new JPanel(new GridLayout(0, 1, 4, 4));
		for (final String section : new String[] { "User Settings", "Security", "User Profile" }) {
			JButton button = new JButton(section);
			button.addActionListener(e -> {
				shownCard = section;
				cards.show(center, section);
			});
			sections.add(button);
		}
		JPanel west = new JPanel(new BorderLayout());
		west.add(sections, BorderLayout.NORTH);

		JButton ok = new JButton("OK");
		ok.addActionListener(e -> {
			if (apply()) {
				dispose();
			}
		});
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> dispose());
		JButton applyButton = new JButton("Apply");
		applyButton.addActionListener(e -> apply());
		JPanel south = new JPanel();
		south.add(ok);
		south.add(cancel);
		south.add(applyButton);

		getContentPane().add(west, BorderLayout.WEST);
		getContentPane().add(center, BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
		refreshLists();
		WindowManager.center(this, 560, 300);
	}

	private static <T extends JComponent> T named(T component, String name) {
		component.setName(name);
		return component;
	}

	/**
	 * Labels and fields pair up by index, so both arrays must be the same length. The grid sits at
	 * the top of a BorderLayout so its rows keep their preferred height instead of stretching to
	 * fill the tab.
	 */
	private static JPanel form(String[] labels, JComponent[] fields) {
		JPanel panel = new JPanel(new GridLayout(0, 2, 6, 6));
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		for (int i = 0; i < labels.length; i++) {
			panel.add(new JLabel(labels[i]));
			panel.add(fields[i]);
		}
		JPanel top = new JPanel(new BorderLayout());
		top.add(panel, BorderLayout.NORTH);
		return top;
	}

	/**
	 * The user who is logged in.
	 */
	public UserProperties getCurrentUser() {
		return currentUser;
	}

	/**
	 * The user of that name, or null.
	 */
	public UserProperties getUserWithName(String name) {
		Vector<UserProperties> users = manager.getUsers();
		// The name is matched without regard to case and the first match wins: Admin finds a user
		// stored as admin. A null name or a null user list gives null.
		for (int i = 0; name != null && users != null && i < users.size(); i++) {
			if (users.get(i).name.equalsIgnoreCase(name)) {
				return users.get(i);
			}
		}
		return null;
	}

	private void refreshLists() {
		Vector<String> names = new Vector<String>();
		Vector<UserProperties> users = manager.getUsers();
		for (int i = 0; users != null && i < users.size(); i++) {
			names.add(users.get(i).name);
		}
		// Each box is emptied and refilled, then left with no selection, so an edit, delete or
		// reset needs a fresh choice after every apply.
		for (JComboBox box : new JComboBox[] { editUsername, deleteUserName, resetUserName }) {
			box.removeAllItems();
			for (String name : names) {
				box.addItem(name);
			}
			box.setSelectedItem(null);
		}
		profileList.setListData(names);
	}

	/**
	 * Clearing the list's selection leaves the last profile's text in place.
	 */
	private void showProfile() {
		UserProperties user = getUserWithName((String) profileList.getSelectedValue());
		if (user != null) {
			profileText.setText("Name: " + user.name + "\nType: " + user.userClass + "\nMaps: "
					+ (user.mapFiles == null ? 0 : user.mapFiles.size()));
		}
	}

	/**
	 * Always returns false, so validation methods can end with return error(...).
	 */
	private boolean error(String message) {
		JOptionPane.showMessageDialog(this, message, "User Maintenance", JOptionPane.ERROR_MESSAGE);
		return false;
	}

	/**
	 * A new password is long enough and confirmed.
	 */
	private boolean checkPassword(JPasswordField password, JPasswordField confirm) {
		String text = new String(password.getPassword());
		if (text.length() < MIN_PASSWORD) {
			return error("A password must have at least " + MIN_PASSWORD + " characters.");
		} else if (!text.equals(new String(confirm.getPassword()))) {
			return error("The passwords do not match.");
		}
		return true;
	}

	/**
	 * Carries out the tab shown.
	 */
	private boolean apply() {
		boolean done;
		if (shownCard.equals("User Settings")) {
			// Tab 0 adds, tab 1 edits and any other tab, the third, deletes.
			done = userTabs.getSelectedIndex() == 0 ? addUser() : userTabs.getSelectedIndex() == 1 ? editUser() : deleteUser();
		} else if (shownCard.equals("Security")) {
			done = securityTabs.getSelectedIndex() == 0 ? changePassword() : resetPassword();
		} else {
			// The User Profile card changes nothing, so OK just closes and nothing is saved.
			return true;
		}
		// The users are saved and the lists reloaded only when the action succeeded. A failed
		// action leaves the saved users as they were.
		if (done) {
			manager.saveUsers();
			refreshLists();
		}
		return done;
	}

	private boolean addUser() {
		String name = addUserName.getText();
		// The name is taken as typed; only an empty name is refused. The duplicate test uses
		// getUserWithName, so a name that differs only in case counts as taken.
		if (name.length() == 0) {
			return error("Enter a user name.");
		} else if (getUserWithName(name) != null) {
			return error("There is already a user named " + name + ".");
		} else if (!checkPassword(addNewPW, addConfirmPW)) {
			return false;
		}
		UserProperties user = new UserProperties();
		user.name = name;
		user.password = new String(addNewPW.getPassword());
		user.userClass = (String) addUserType.getSelectedItem();
		user.mapFiles = new Vector<File>();
		// The new user is added to the vector getUsers returns. apply then calls saveUsers to keep
		// the change.
		manager.getUsers().add(user);
		// The user type choice is left as it was; only the name and password fields are cleared.
		addUserName.setText("");
		addNewPW.setText("");
		addConfirmPW.setText("");
		return true;
	}

	private boolean editUser() {
		UserProperties user = getUserWithName((String) editUsername.getSelectedItem());
		if (user == null) {
			return error("Choose a user.");
		}
		// Changes the class on the UserProperties object getUserWithName returned, and apply then
		// saves the users.
		user.userClass = (String) editUserType.getSelectedItem();
		return true;
	}

	private boolean deleteUser() {
		UserProperties user = getUserWithName((String) deleteUserName.getSelectedItem());
		if (user == null) {
			return error("Choose a user.");
		} else if (user == currentUser) {
			return error("You cannot delete yourself.");
		} else if (JOptionPane.showConfirmDialog(this, "Delete the user " + user.name + "?", "Delete User",
				JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			// Answering No returns false without an error message, so nothing is saved and OK
			// keeps the window open.
			return false;
		}
		manager.getUsers().remove(user);
		return true;
	}

	private boolean changePassword() {
		// With no logged-in user this shows the same wrong-password message. The old password is
		// compared as a plain string with the one stored.
		if (currentUser == null || !currentUser.password.equals(new String(changeOldPW.getPassword()))) {
			return error("The old password is wrong.");
		} else if (!checkPassword(changeNewPW, changeConfirmPW)) {
			return false;
		}
		currentUser.password = new String(changeNewPW.getPassword());
		return true;
	}

	/**
	 * Sets any chosen user's password, the logged-in user's included, without asking for the old
	 * one.
	 */
	private boolean resetPassword() {
		UserProperties user = getUserWithName((String) resetUserName.getSelectedItem());
		if (user == null) {
			return error("Choose a user.");
		} else if (!checkPassword(resetNewPW, resetConfirmPW)) {
			return false;
		}
		user.password = new String(resetNewPW.getPassword());
		return true;
	}
}
