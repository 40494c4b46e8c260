/*
 * Shows three tabs of labelled text fields built from the key and label tables, fills them from
 * the settings file, and on OK or Apply checks the values, writes the file and sends the settings
 * on. The constructor loads settings before building any form, because form reads each field's
 * start value from it. Each field is kept in texts under its key, and save reads the fields back
 * from there. OK closes the window only when save succeeds, while Apply always leaves it open.
 */
package MDS.GUI.ConfigurationSettings;

import MDS.FileManager.FileManagerIO;
import MDS.GUI.GUIManager;
import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.WindowManager;
import MDS.Mediator.MDSMediator;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * The program's settings: poll timings, how long the database keeps each table, and the
 * database connection. Saving writes the settings file and sends the new settings to the
 * managers.
 */
public class ConfigurationSettingsView extends MDSJFrame {

	/**
	 * Each row is a settings key, then its label; save accepts only whole numbers for every row of
	 * TIMINGS and LOGS.
	 */
	private static final String[][] TIMINGS = { { FileManagerIO.connPoll, "Connectivity poll (seconds):" },
			{ FileManagerIO.perfAvailPoll, "Performance and availability poll (minutes):" },
			{ FileManagerIO.networkTimeout, "Network timeout (seconds):" },
			{ FileManagerIO.snmpTimeout, "SNMP timeout (seconds):" }, { FileManagerIO.snmpRetry, "SNMP retries:" } };

	private static final String[][] LOGS = { { FileManagerIO.availSize, "Keep availability (days):" },
			{ FileManagerIO.perfSize, "Keep performance (days):" }, { FileManagerIO.trapSize, "Keep traps (days):" } };

	/**
	 * Rows here are not checked by save, and the row of dbPass gets a password field from form.
	 */
	private static final String[][] DATABASE = { { FileManagerIO.dbDriver, "JDBC driver class:" },
			{ FileManagerIO.dbFile, "Driver jar file (optional):" }, { FileManagerIO.dbUrl, "Database URL:" },
			{ FileManagerIO.dbName, "User name:" }, { FileManagerIO.dbPass, "Password:" } };

	/**
	 * Loaded once and written back by save, so keys in the file that no field shows are kept when
	 * the file is saved again.
	 */
	private final Properties settings;

	/**
	 * Filled by form as the tabs are built; save writes every field in it back under its key.
	 */
	private final java.util.HashMap<String, JTextField> texts = new java.util.HashMap<String, JTextField>();

	private final JCheckBox loadDBImport = new JCheckBox("Offer to import a 4.x database at login");

	public ConfigurationSettingsView(GUIManager manager) {
		super("Configuration Settings");
		settings = load();
		JTabbedPane tabs = new JTabbedPane();
		tabs.add("Timings", form(TIMINGS));
		tabs.add("Logging", form(LOGS));
		JPanel database = form(DATABASE);
		// Only the exact text "true" ticks the box; a missing or other value leaves it clear.
		loadDBImport.setSelected("true".equals(settings.getProperty(FileManagerIO.loadDBImport)));
		database.add(loadDBImport, BorderLayout.SOUTH);
		tabs.add("Database", database);
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> {
			// When save fails it has already shown why, and the window stays open for a
			// correction.
			if (save()) {
				dispose();
			}
		});
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> dispose());
		JButton apply = new JButton("Apply");
		apply.addActionListener(e -> save());
		JPanel buttons = new JPanel();
		buttons.add(ok);
		buttons.add(cancel);
		buttons.add(apply);
		getContentPane().add(tabs, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		WindowManager.center(this, 520, 300);
	}

	/**
	 * Any exception from opening the file or from the cast gives empty settings, so every field
	 * starts blank.
	 */
	private static Properties load() {
		try {
			return (Properties) FileManagerIO.openFile(FileManagerIO.settingsFile);
		} catch (Exception ex) {
			return new Properties();
		}
	}

	private JPanel form(String[][] keys) {
		// Zero rows lets the grid grow one row per key, with the label in the first column and the
		// field in the second.
		JPanel grid = new JPanel(new GridLayout(0, 2, 6, 6));
		grid.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		for (int i = 0; i < keys.length; i++) {
			// JPasswordField is a JTextField, so both kinds can be kept in texts.
			JTextField field = keys[i][0].equals(FileManagerIO.dbPass) ? new JPasswordField() : new JTextField();
			field.setText(settings.getProperty(keys[i][0], ""));
			texts.put(keys[i][0], field);
			grid.add(new JLabel(keys[i][1]));
			grid.add((JComponent) field);
		}
		JPanel panel = new JPanel(new BorderLayout());
		// Placed at NORTH so the rows keep their natural height instead of stretching over the
		// tab.
		panel.add(grid, BorderLayout.NORTH);
		return panel;
	}

	/**
	 * Writes the settings file and sends the settings to the managers; numbers must be whole.
	 */
	private boolean save() {
		// All checks come before any setting changes, so one bad value writes nothing; for example
		// " 30 " trims to "30" and passes, while "", "2.5" or "-1" fail.
		for (String[][] group : new String[][][] { TIMINGS, LOGS }) {
			for (int i = 0; i < group.length; i++) {
				String value = texts.get(group[i][0]).getText().trim();
				if (!value.matches("[0-9]+")) {
					JOptionPane.showMessageDialog(this, group[i][1] + " must be a whole number.", "Configuration Settings",
							JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
		}
		for (String key : texts.keySet()) {
			settings.setProperty(key, texts.get(key).getText().trim());
		}
		// Stored as "true" or "false", which the constructor reads back.
		settings.setProperty(FileManagerIO.loadDBImport, Boolean.toString(loadDBImport.isSelected()));
		try {
			FileManagerIO.saveFile(FileManagerIO.settingsFile, settings);
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(this, "Cannot save the settings: " + ex.getMessage(), "Configuration Settings",
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		// Receivers get a clone, so later edits in this window do not alter what they were sent.
		MDSMediator.send(settings.clone());
		return true;
	}
}
