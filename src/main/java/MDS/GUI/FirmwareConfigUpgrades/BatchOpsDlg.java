/*
 * Builds a Swing panel for running file uploads, downloads and other batch actions against many
 * units at once. The controller passed to the constructor supplies the per-tab node lists and
 * receives every action. setPanel builds one tab page: a scrolled component, a file-type combo
 * that reports its choice to the controller, and a NodePanel over a node list. createDlg assembles
 * the tabs and the button row. Button clicks come back through actionPerformed, which works on the
 * NodePanel found in whichever tab is selected.
 */
package MDS.GUI.FirmwareConfigUpgrades;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JViewport;
import javax.swing.SwingConstants;

/**
 * <p>Description: Used to perform file uploads/update to a number of units.
 */

public class BatchOpsDlg extends JPanel implements ActionListener
{

  /**
   * Source of the node lists and target of every button action and file-type change.
   */
  protected BatchOpsController  boController;
  /**
   * Tab pages; createDlg places the LEDR, LEDR iMux and iNet panels into tabPane, in that order.
   */
  protected JPanel              ledrPanel       = new JPanel();
  protected JPanel              iNetPanel       = new JPanel();
  protected JPanel              gNetPanel       = new JPanel();
  protected JPanel              iMuxPanel       = new JPanel();
  protected JPanel              fivePanel       = new JPanel();
  protected JPanel              buttonPanel     = new JPanel();
  /**
   * One layout object is shared by every panel setPanel creates; GridBagLayout keeps constraints
   * per component, so the panels do not overwrite each other's layout.
   */
  protected GridBagLayout       gridBagLayout1  = new GridBagLayout();
  /**
   * Fields from here to jspListNodes are reassigned on each setPanel call, so after several calls
   * they refer to the most recently built tab only.
   */
  protected JList               listFiles;
  protected JScrollPane         jspList;
  protected JLabel              lblInstructions;
  protected JButton             btnDownload     = new JButton();
  protected JButton             btnUpload       = new JButton();
  protected JButton             btnClose        = new JButton();
  protected JLabel              lblHeader;
  protected JComboBox           jcbFileType;
  protected JLabel              lblFileTypes;
  protected JTabbedPane         tabPane         = new JTabbedPane();
  protected JButton             btnAll          = new JButton();
  protected JButton             btnProgress     = new JButton();
  protected JButton             btnRefresh;
  protected NodePanel           nodePanel;
  protected JScrollPane         jspListNodes;

  /** combobox contents */
  private final String          sFILETYPESLIST[] =
  {
    "Firmware Files (.mpk, .ipk, .apk)",
    "All Files (*.*)"};
  /** All items in combo box */
  private final int             nALL             = 1;
  private final int             nWIDTH           = 800;
  private final int             nHEIGHT          = 800;
  private final int             nSelectedFileType = 0;

  protected int                 appType;

  // Fields to hold the link lists for each tab shown
  protected LinkedList<BatchOpsNode>    ledrList;
  /**
   * Filled by the constructor for the LEDR, iNet and iMux tabs.
   */
  protected LinkedList<BatchOpsNode>    iNetList;
  protected LinkedList<BatchOpsNode>    gNetList;
  protected LinkedList<BatchOpsNode>    iMuxList;
  protected LinkedList<BatchOpsNode>    fiveList;


  /** Constructor - Creates an instance of this dialog */
  public BatchOpsDlg(BatchOpsController bc)
  {
	// Must be stored before the list getters below, which are called on it.
	boController = bc;
	ledrList = boController.getLedrList();
	iNetList = boController.getINetList();
	iMuxList = boController.getiMuxList();
  }

  /**
   * Wraps the given component in a scroll pane and wraps a new NodePanel over the list in a second
   * one. It lays out the header on row 0, the component on row 1 across six columns, and the node
   * pane on row 5 from column 2. The caller receives the panel and must add it to a tab itself.
   */
  protected JPanel setPanel(LinkedList list, JComponent component) throws Exception
  {
	JPanel panel = new JPanel();
	panel.setLayout(gridBagLayout1);
	panel.setPreferredSize(new Dimension(561, 375));
	// Create the File list box
	jspList = new JScrollPane(component);
	jspList.setMaximumSize(new Dimension(800, 600));
	jspList.setMinimumSize(new Dimension(200, 100));
	jspList.setPreferredSize(new Dimension(240, 120));
	jspList.setToolTipText("Select a file from this list to download to unit");

	lblFileTypes = new JLabel();
	lblFileTypes.setHorizontalAlignment(SwingConstants.RIGHT);
	lblFileTypes.setText("File of type :");
	// Create the File type combo box
	jcbFileType = new JComboBox();
	jcbFileType.setDoubleBuffered(true);
	jcbFileType.setToolTipText("Select a file type to display");
	jcbFileType.setEditor(null);
	// Items are added in array order, so index 0 is the firmware filter and index 1 is all files,
	// matching nALL.
	for(int i = 0; i < sFILETYPESLIST.length; i++)
	{
		jcbFileType.addItem(sFILETYPESLIST[i]);
	}
	// Forwards each selection change to the controller through jcbFileType_actionPerformed.
	jcbFileType.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e){
			jcbFileType_actionPerformed(e);
		}
	});

	// getCurrentNodePanel later finds this panel again through the viewport of jspListNodes.
	nodePanel = new NodePanel(list);
	jspListNodes = new JScrollPane(nodePanel);
	jspListNodes.setMaximumSize(new Dimension(800, 600));
	jspListNodes.setMinimumSize(new Dimension(200, 100));
	jspListNodes.setPreferredSize(new Dimension(240, 160));
	jspListNodes.setToolTipText("Select the nodes to apply update to");

	// Set the header label
	lblHeader = new JLabel();
	lblHeader.setText("Leave text area blank for no change, press space to set value to blank.");

	// Add the components to this dialog
	panel.add(lblHeader, new GridBagConstraints(0, 0, 5, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(8, 8, 2, 8), 0, 0));
	// Both weights are 1.0 and fill is BOTH, so this pane takes any extra space in either
	// direction.
	panel.add(jspList, new GridBagConstraints(0, 1, 6, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(7, 3, 1, 0), 0, 0));
	// Fills horizontally only and adds 10 pixels of internal padding on each axis.
	panel.add(jspListNodes, new GridBagConstraints(2, 5, 6, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 8, 8, 8), 10, 10));

	return panel;
  }

  /**
   * Handles change of the selected file type
   *
   * @param e EventObject
   */
  void jcbFileType_actionPerformed(ActionEvent e)
  {
	// The controller receives the combo index, not the text: 0 for firmware files, 1 for all
	// files.
	boController.nSelectedFileType = jcbFileType.getSelectedIndex();
  }

  /**
   * Create a button panel for the dialog
   *
   * @return JPanel
   */
  protected JPanel setButtonPanel()
  {
	// Has its own GridBagLayout, separate from the one shared by the tab pages.
	JPanel retVal = new JPanel(new GridBagLayout());

    btnDownload.setMaximumSize(new Dimension(160, 27));
    btnDownload.setMinimumSize(new Dimension(120, 27));
    btnDownload.setPreferredSize(new Dimension(144, 27));
    btnDownload.setToolTipText("Click to download selected configuration file to the unit");
    btnDownload.setText("Download to Units");
    btnDownload.setEnabled(true);
    btnUpload.setMaximumSize(new Dimension(160, 27));
    btnUpload.setMinimumSize(new Dimension(120, 27));
    btnUpload.setPreferredSize(new Dimension(144, 27));
    btnUpload.setToolTipText("Click to upload configuration file from the units");
    btnUpload.setText("Upload from Units");
    btnUpload.setEnabled(true);
    btnClose.setMaximumSize(new Dimension(100, 27));
    btnClose.setMinimumSize(new Dimension(80, 27));
    btnClose.setPreferredSize(new Dimension(80, 27));
    btnClose.setToolTipText("Click to close the dialog");
    btnClose.setMnemonic('0');
    btnClose.setText("Close");
    lblInstructions = new JLabel();
    lblInstructions.setMaximumSize(new Dimension(300, 20));
    lblInstructions.setMinimumSize(new Dimension(100, 20));
    lblInstructions.setPreferredSize(new Dimension(160, 20));
    lblInstructions.setToolTipText("");
    lblInstructions.setText("Select a file from the list above, select the units to change, then click 'Download to Units'");
    btnAll.setMaximumSize(new Dimension(160, 27));
    btnAll.setMinimumSize(new Dimension(120, 27));
    btnAll.setPreferredSize(new Dimension(144, 27));
    btnAll.setToolTipText("Click to select all units on this screen for updating");
    btnAll.setText("Check all boxes");
    btnAll.setEnabled(true);
    btnProgress.setMaximumSize(new Dimension(160, 27));
    btnProgress.setMinimumSize(new Dimension(120, 27));
    btnProgress.setPreferredSize(new Dimension(144, 27));
    btnProgress.setToolTipText("Click to check the firmware download progress for selected nodes");
    btnProgress.setText("Progress");
    // Starts disabled, so the Progress branch of actionPerformed cannot run until the button is
    // enabled elsewhere.
    btnProgress.setEnabled(false);
	// Buttons sit in row 3 at columns 0, 1, 3 and 7; the instructions label fills row 4 across
	// seven columns.
	retVal.add(btnDownload, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(8, 8, 8, 8), 8, 0));
	retVal.add(btnUpload, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(8, 8, 8, 8), 15, 0));
	retVal.add(lblInstructions, new GridBagConstraints(0, 4, 7, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(8, 8, 8, 2), 0, 0));
	retVal.add(btnAll, new GridBagConstraints(3, 3, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(8, 8, 8, 8), 0, 0));
	retVal.add(btnProgress, new GridBagConstraints(7, 3, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(8, 8, 8, 8), 0, 0));

	// Set action listeners for the buttons
	btnClose.addActionListener(this);
	btnDownload.addActionListener(this);
	btnUpload.addActionListener(this);
	btnAll.addActionListener(this);
	btnProgress.addActionListener(this);

	return retVal;
  }

  /** Returns the controller for this dialog. */
  public BatchOpsController getBatchOpsController()
  {
	return boController;
  }

  /**
   * Builds the dialog's tabs and button panel.
   */
  public void createDlg()
  {
	// setButtonPanel registers listeners. Calling createDlg a second time would register this
	// object again, and each click would then be handled twice.
	buttonPanel = setButtonPanel();

	// Tab indices follow this order: LEDR 0, LEDR iMux 1, iNet 2.
	tabPane.add("LEDR", ledrPanel);
	tabPane.add("LEDR iMux", iMuxPanel);
	tabPane.add("iNet", iNetPanel);
	// Add the panels to this dialog
	setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
	add(tabPane);
	add(buttonPanel);
  }

  /** Used to set all entries in table to selected. */
  public void selectAll()
  {
	 // Only the selected tab's nodes are affected.
	 getCurrentNodePanel().selectAll();
  }

  /**
   * Scans the selected tab's direct children for the first scroll pane whose view is a JList and
   * returns that viewport. It returns null when there is none. The cast assumes the selected tab
   * is a JPanel, which holds for the tabs createDlg adds.
   */
  public JViewport getFileView()
  {
	Component[] myComponents = ((JPanel)tabPane.getSelectedComponent()).getComponents();

	for(int i = 0; i < myComponents.length; i++)
	  if(myComponents[i] instanceof JScrollPane)
	  {
		Component comp = ((JScrollPane)myComponents[i]).getViewport().getView();

		if(comp instanceof JList)
		  return ((JScrollPane)myComponents[i]).getViewport();
	  }

	return null;
  }

  /**
   * Same scan as getFileView, but it matches a NodePanel view; it returns null when the selected
   * tab has none.
   */
  public NodePanel getCurrentNodePanel()
  {
	Component[] myComponents = ((JPanel)tabPane.getSelectedComponent()).getComponents();

	for(int i = 0; i < myComponents.length; i++)
	  if(myComponents[i] instanceof JScrollPane)
	  {
		Component comp = ((JScrollPane)myComponents[i]).getViewport().getView();

		if(comp instanceof NodePanel)
		{
		  NodePanel nodePanel = ((NodePanel)comp);
		  return nodePanel;
		}
	  }

	return null;
  }

  public void actionPerformed(ActionEvent e)
  {
	// The source is cast to JButton and matched by its exact text. For example, clicking btnAll
	// yields "Check all boxes", which runs selectAll.
	String action = ((JButton)e.getSource()).getText();

	if(action.equals("Progress"))
	{
		System.out.println("Progress button pressed");
		// Passes the list held by the selected tab's NodePanel to the controller.
		boController.getProgress(getCurrentNodePanel().getList());
	}
	else if(action.equals("Check all boxes"))
	{
		System.out.println("Select All pressed");
		selectAll();
	}
	else if(action.equals("Close"))
	{
		System.out.println("Close pressed");
		// Only hides this panel; its components and listeners stay in place.
		setVisible(false);
	}
	else if(action.equals("Upload from Units"))
	{
		System.out.println("Upload pressed");
		boController.uploadConfig(getCurrentNodePanel().getList());
	}
	else if(action.equals("Reboot inactive image"))
	{
	  System.out.println("Reboot pressed");
	  boController.reboot(getCurrentNodePanel().getList());
	}
	else if(action.equals("Refresh unit List"))
	{
	  System.out.println("Pressed Refresh");
	  // The controller refreshes the full node list first, then the panel redraws from the updated
	  // data. Reversing the order would display stale values.
	  boController.refreshNodes(getCurrentNodePanel().getAllList());
	  getCurrentNodePanel().refreshPanel();
	}
	else
	  System.out.println("An error has occurred in BatchActionListener");
  }
}
