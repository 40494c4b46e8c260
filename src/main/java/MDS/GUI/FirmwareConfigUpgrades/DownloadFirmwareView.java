package MDS.GUI.FirmwareConfigUpgrades;

import MDS.GUI.Utilities.MDSJDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

/**
 * Creates a dialog.
 */
public class DownloadFirmwareView
	extends MDSJDialog
	implements ActionListener
{
	private BatchConfigDlg config;
	private BatchFirmwareDlg firmware;

	/**
	 * Constructor
	 *
	 * @param controller --controller passed to the configuration and firmware tabs
	 */
	public DownloadFirmwareView(BatchOpsController controller)
	{
		// The owner is a new, never-shown JFrame rather than an existing window.
		super(new JFrame(), "Batch Upgrades");

		JTabbedPane batchTab = new JTabbedPane();

		config = new BatchConfigDlg(controller);
		batchTab.add("Configuration", config);

		firmware = new BatchFirmwareDlg(controller);
		batchTab.add("Firmware", firmware);

		getContentPane().add(batchTab);

        // pack() must come before setVisible so the dialog opens at the size its tabs need. The
        // constructor itself shows the dialog, so creating the object is enough to display it.
        pack();
		setVisible(true);
	}

	/**
	 * Called when certain events happen on the GUI
	 *
	 * @param e Determines which button was pressed
	 */
	public void actionPerformed(ActionEvent e)
	{
	}
}
