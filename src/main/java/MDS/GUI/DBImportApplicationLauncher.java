/*
 * Asks whether to launch the 4.x database import tool and lets the user turn the question off. The
 * frame is a three-row grid of prompt, Yes/No buttons and checkbox; Yes starts a
 * DBImportToolControl on a new thread. Whether a button is pressed or the window is closed, a
 * ticked checkbox sets loadDBImport to false in the given Properties and writes them to the
 * settings file, and then the window is hidden.
 */
package MDS.GUI;

import MDS.FileManager.FileManagerIO;
import MDS.GUI.Utilities.DBImportToolControl;
import MDS.GUI.Utilities.MDSJFrame;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Window that will ask the user whether or not he wants to launch the
 * database import tool.
 */
@SuppressWarnings("serial")
public class DBImportApplicationLauncher extends MDSJFrame implements ActionListener {

	private JButton YES, NO;
	private JLabel title;
	private JCheckBox startWithApp;
	private Properties p;
	private JPanel center;

	public DBImportApplicationLauncher(Properties _p) {
		// The Properties passed in are changed in place and saved, so the caller sees the new
		// setting.
		p = _p;
		setTitle("Launch 4.x Import Database Tool");
		setSize(350, 120);
		// The three rows are filled in order by createGUI: prompt, button panel, checkbox.
		setLayout(new GridLayout(3, 1));
		WindowManager.center(this, 350, 120);
		createGUI();
		setVisible(true);
	}

	public void createGUI() {

		// YES BUTTON
		YES = new JButton("Yes");
		YES.addActionListener(this);
		WindowManager.setButtonSize(YES);
		YES.setLocation(10, 10);

		// NO BUTTON
		NO = new JButton("No");
		NO.addActionListener(this);
		WindowManager.setButtonSize(NO);
		
		// TITLE
		title = new JLabel("  Do you want to launch the MDS NETview 4.x Database Import Tool.");

		// DO NOT SHOW AGAIN JCHECKBOX
		startWithApp = new JCheckBox("<html><body><h4>Do not show me this window again.</html></body></h4>");
		startWithApp.setLocation(30, startWithApp.getY());

		add(title);
		center =  new JPanel();
		center.add(YES);
		center.add(NO);
		add(center);

		// CHECKBOX ROW
		JPanel south = new JPanel();
		south.add(startWithApp);
		startWithApp.setSize(10, 10);
		startWithApp.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
		add(startWithApp);

	}

	public void actionPerformed(ActionEvent e) {
		// No has no branch of its own: both buttons fall through to the checkbox check and hide
		// the window.
		if (e.getSource() == YES) { // Launch the database import tool
			DBImportToolControl db = new DBImportToolControl();
			Thread temp = new Thread(db);
			temp.start();
		}
		if (startWithApp.isSelected()) {
			p.setProperty(FileManagerIO.loadDBImport, "false");
			try {
				// save the setting to the settings file
				FileManagerIO.saveFile(FileManagerIO.settingsFile, p);
			} catch (Exception ex) {
				// A failed save is only printed; the property stays changed in memory.
				ex.printStackTrace();
			}
		}
		// The frame is hidden, not disposed.
		this.setVisible(false);
	}

	@Override
	public void windowClosing(WindowEvent e) {
		// Closing the window saves the checkbox choice as the buttons do, but never launches the
		// tool.
		if (startWithApp.isSelected()) {
			p.setProperty(FileManagerIO.loadDBImport, "false");
			try {
				// Save the setting to the settings file
				FileManagerIO.saveFile(FileManagerIO.settingsFile, p);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		this.setVisible(false);
	}
}
