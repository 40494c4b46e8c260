/*
 * Starts the application. It shows a progress dialog, sets the Swing look and feel and loads the
 * settings properties. It then builds the trap, alert, database and network managers in that
 * order, and finally the GUI manager. Each manager and the GUI receive the same Properties object,
 * which can be null when loading fails. Every manager is created in its own try block, so a
 * failure shows an error dialog, leaves that field null and lets startup continue.
 */
package MDS;

import MDS.Alerts.AlertManager;
import MDS.Database.DBManagers.DatabaseManager;
import MDS.FileManager.FileManagerIO;
import MDS.GUI.GUIManager;
import MDS.GUI.ProgressIndication.ProgressBarDialog;
import MDS.Nodes.NetworkManager;
import MDS.Traps.TrapManager;

import com.jgoodies.looks.plastic.PlasticLookAndFeel;
import com.jgoodies.looks.plastic.PlasticXPLookAndFeel;
import com.jgoodies.looks.plastic.theme.ExperienceBlue;

import java.io.FileNotFoundException;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * The main class for NETview
 */
public class NetViewMain {

	private GUIManager GUI;

	private NetworkManager network;

	private TrapManager trap;

	private DatabaseManager database;
	
	private AlertManager alert;

	/**
	 * Main method, starts NETview.
	 */
	public static void main(String[] args) {
		new NetViewMain();
	}

	/**
	 * Default constructor used in main startup method.
	 */
	public NetViewMain() {
		// This dialog is also the parent of every error message shown during startup.
		ProgressBarDialog loading = new ProgressBarDialog("Loading NETview");
		loading.createAndShowGUI();
		loading.startProgressBar();

		try {
			// Create the theme
			PlasticLookAndFeel laf = new PlasticXPLookAndFeel();
			PlasticLookAndFeel.setPlasticTheme(new ExperienceBlue());
			UIManager.setLookAndFeel(laf);
		} catch (UnsupportedLookAndFeelException ex) {
			// Only an unsupported Plastic theme leads here; the platform's own look and feel is
			// tried next, and if that also fails Swing keeps its current one.
			try {
				UIManager.setLookAndFeel(UIManager
						.getSystemLookAndFeelClassName());
			} catch (Exception ex1) {
				JOptionPane.showMessageDialog(loading, "Error Initilizing SNMP.\nSome features may not work properly.", "Error Initilizing SNMP", JOptionPane.ERROR_MESSAGE);
				ex1.printStackTrace();
			}
		}
		
		Properties nvProperties = null;
		// A missing settings file is regenerated with defaults and read again; if that second read
		// fails, nvProperties stays null. Any other read error also leaves it null.
		try {
			nvProperties = (Properties)FileManagerIO.openFile(FileManagerIO.settingsFile);
		} catch (FileNotFoundException fnfe){
			NetViewFileCreator.createProperties();
			try {
				nvProperties = (Properties)FileManagerIO.openFile(FileManagerIO.settingsFile);
			} catch (Exception e) {
			}
		}catch (Exception ex) {
			JOptionPane.showMessageDialog(loading, "Error Loading properties file.\nSome features may not work properly.", "Error Loading Properties", JOptionPane.ERROR_MESSAGE);
			nvProperties = null;
			ex.printStackTrace();
		}
		loading.updateProgress(20, "Loading Trap Manager");
		try {
			// SNMP setup shares this try with the trap manager, so if setUp throws, the trap
			// manager is not created.
			MDSSnmpManager.setUp();
			trap = new TrapManager(nvProperties);
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(loading, "Error loading trap manager.\nSome features may not work properly.", "Error Loading Trap Manager", JOptionPane.ERROR_MESSAGE);
			ex.printStackTrace();
		}
		loading.updateProgress(40, "Loading Alert Manager");
		try {
			alert = new AlertManager(nvProperties);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(loading, "Error loading alert manager.\nSome features may not work properly.", "Error Loading Alert Manager", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
		loading.updateProgress(60, "Loading Database Manager");
		try {
			database = new DatabaseManager(nvProperties);
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(loading, "Error loading database manager.\nSome features may not work properly.", "Error Loading Database Manager", JOptionPane.ERROR_MESSAGE);
			ex.printStackTrace();
		}
		loading.updateProgress(80, "Loading Network Manager");

		try {
			network = new NetworkManager(nvProperties);
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(loading, "Error loading network manager.\nSome features may not work properly.", "Error Loading Network Manager", JOptionPane.ERROR_MESSAGE);
			ex.printStackTrace();
		}
		loading.updateProgress(100, "Loading User Interface");
		// The progress bar stops before the GUI is built. The GUI manager is created outside any
		// try, so an exception from it leaves the constructor.
		loading.stopProgressBar();
		GUI = new GUIManager(nvProperties);
	}
}
