/*
 * Builds the window that manages alerts and email profiles. At construction it fetches the current
 * alert descriptions, the email profile addresses and the enterprise OID strings through
 * MDSMediator, then lays out two lists beside a column of seven buttons. The buttons open
 * AlertEditWindow or EmailEditWindow, which call back into addAlert or addEmail. Those methods and
 * the delete methods send an AlertCommand through the GUIManager and then change the matching list
 * model, so the view follows the change that was sent. Close sends one last command and disposes
 * the window.
 */
package MDS.GUI.Alerts;

import MDS.Alerts.Alert;
import MDS.Alerts.AlertCommand;
import MDS.Alerts.EmailProfile;
import MDS.GUI.GUIManager;
import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.WindowManager;
import MDS.Mediator.MDSMediator;
import MDS.Traps.TrapCommand;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public class AlertsGUI 
	extends MDSJFrame	
	implements ActionListener
	{
	
	/**
	 * Shows alert descriptions; its model is a DefaultComboBoxModel, which the add and delete
	 * methods cast to when they change entries.
	 */
	private JList alertList;
	/**
	 * Shows email profile "to" addresses, the same strings that addEmail adds and
	 * deleteSelectedEmail removes.
	 */
	private JList emailList;
	
	private JButton jbEditAlert;
	private JButton jbNewAlert;
	private JButton jbDeleteAlert;
	
	private JButton jbEditEmail;
	private JButton jbNewEmail;
	private JButton jbDeleteEmail;
	
	private JButton jbClose;
	
	/**
	 * Receives the add, delete and closing commands, while lookups go straight through
	 * MDSMediator.sendAndReceive.
	 */
	private GUIManager myManager;
	
	private JSplitPane listPanel;
	private JPanel buttonPanel;
	private JLabel alertLabel;
	private JPanel alertPanel;
	private JLabel emailLabel;
	private JPanel emailPanel;
	/**
	 * The same Vector given to the email list model at construction, passed to every
	 * AlertEditWindow this window opens.
	 */
	private Vector<String> emailVector;	
	
	/**
	 * Fetched once at construction and handed to each AlertEditWindow, new or edit.
	 */
	private String[] enterpriseOIDs;
	
	public AlertsGUI(GUIManager manager)
		{
		super("Alerts Configuration");
		
		myManager = manager;
		
		// Command code 6 goes out with no arguments, and the reply is cast to a Vector of strings
		// and shown as the alert list.
		AlertCommand alerts = new AlertCommand( 6, null);
		Vector<String> allAlerts = (Vector<String>)MDSMediator.sendAndReceive(alerts, Vector.class);		
		alertList = new JList(new DefaultComboBoxModel(allAlerts));
		alertList.setName("Alert");
		
		// Same pattern with code 7 for the email list; the reply Vector is also kept in
		// emailVector.
		alerts = new AlertCommand( 7, null);
		Vector<String> allEmails = (Vector<String>)MDSMediator.sendAndReceive(alerts, Vector.class);
		emailVector = allEmails;
		emailList = new JList(new DefaultComboBoxModel(allEmails));
		emailList.setName("Email");
		
		// Fetched before createGUI, so the field is set before any button can open an alert
		// window.
		TrapCommand trapCommand = new TrapCommand( 1 );
		this.enterpriseOIDs = (String[])MDSMediator.sendAndReceive(trapCommand, String[].class);
		
		// Runs only after both lists exist, because setListPanel places alertList and emailList
		// into their panels.
		createGUI();
		}
	
	
	
	
	public void createGUI()
		{
		
		jbEditAlert = new JButton("Edit Alert");
		jbEditAlert.addActionListener(this);
		WindowManager.setButtonSize(jbEditAlert);
		
		jbNewAlert = new JButton("New Alert");
		jbNewAlert.addActionListener(this);
		WindowManager.setButtonSize(jbNewAlert);
		
		jbDeleteAlert = new JButton("Delete Alert");
		jbDeleteAlert.addActionListener(this);
		WindowManager.setButtonSize(jbDeleteAlert);
		
		jbEditEmail = new JButton("Edit Email Profile");
		jbEditEmail.addActionListener(this);
		WindowManager.setButtonSize(jbEditEmail);
		
		jbNewEmail = new JButton("New Email Profile");
		jbNewEmail.addActionListener(this);
		WindowManager.setButtonSize(jbNewEmail);
		
		jbDeleteEmail = new JButton("Delete Email Profile");
		jbDeleteEmail.addActionListener(this);
		WindowManager.setButtonSize(jbDeleteEmail);
		
		jbClose = new JButton("Close");
		jbClose.addActionListener(this);
		WindowManager.setButtonSize(jbClose);
		
		
		alertLabel = new JLabel("Created Alerts");
		emailLabel = new JLabel("Created Email Profiles");
		
		// Must come before the scroll panes are built, because it creates alertPanel and
		// emailPanel.
		setListPanel();
				
		Container myContainer = getContentPane();
		// One row with two columns: the split pane goes left and the button column right, in the
		// order they are added below.
		myContainer.setLayout( new java.awt.GridLayout(1,2));
		
		JScrollPane alertScroll = new JScrollPane(alertPanel);
		JScrollPane emailScroll = new JScrollPane(emailPanel);
				
		listPanel = new JSplitPane(JSplitPane.VERTICAL_SPLIT, alertScroll, emailScroll);
		alertPanel.setMinimumSize( new Dimension(100,150) );
		emailPanel.setMinimumSize( new Dimension(100,150) );
		
		// The divider sits 140 pixels from the top, giving the alert half roughly half of the 300
		// pixel window height.
		listPanel.setDividerLocation(140);	
		
		// Seven rows with a column count of 0, so the columns come from the component count: seven
		// buttons give a single column.
		buttonPanel = new JPanel( new GridLayout(7, 0, 10, 5));		
		buttonPanel.add(jbEditAlert);
		buttonPanel.add(jbNewAlert);
		buttonPanel.add(jbDeleteAlert);
		buttonPanel.add(jbEditEmail);
		buttonPanel.add(jbNewEmail);
		buttonPanel.add(jbDeleteEmail);
		buttonPanel.add(jbClose);
		
		myContainer.add(listPanel);
		myContainer.add(buttonPanel);
		
		
		// Minimum, maximum and preferred size are all 300 by 300, so pack produces that size.
		this.setMinimumSize( new Dimension(300,300) );
		this.setMaximumSize( new Dimension(300,300) );
		this.setPreferredSize( new Dimension(300,300) );
		
		pack();
		WindowManager.center(this);
		this.setVisible(true);
		}
	
	
	/**
	 * Each label sits at row 0 spanning 5 columns and 2 rows. Each list sits at row 3 with
	 * gridwidth REMAINDER and gridheight 0, which equals REMAINDER, so it ends both its row and
	 * its column.
	 */
	private void setListPanel()
		{
		alertPanel = new JPanel( new GridBagLayout());
		alertPanel.add( alertLabel, new GridBagConstraints( 0 
				, 0, 5, 2, 0.0, 0.0, GridBagConstraints.CENTER
				, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));
		
		alertPanel.add( alertList, new GridBagConstraints( 0 
				, 3, GridBagConstraints.REMAINDER, 0, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));
		
		emailPanel = new JPanel( new GridBagLayout());
		emailPanel.add( emailLabel, new GridBagConstraints( 0 
				, 0, 5, 2, 0.0, 0.0, GridBagConstraints.CENTER
				, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));
		
		emailPanel.add( emailList, new GridBagConstraints( 0 
				, 3, GridBagConstraints.REMAINDER, 0, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));
		}
	
	
	
	
	
	
	
	
	/*
	 * (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed( ActionEvent e)
		{
		// The edit branches open the dialog first and then fill it from the lookup for the
		// selected entry, while the new branches leave it empty.
		if( e.getSource() == jbEditAlert)
			{
			AlertEditWindow newAlert = new AlertEditWindow(this, this.emailVector, this.enterpriseOIDs);
			newAlert.setAlertInformation( getAlertFromSelection() );
			}
		else if( e.getSource() == jbNewAlert)
			{
			new AlertEditWindow( this, this.emailVector, this.enterpriseOIDs);
			}
		else if( e.getSource() == jbDeleteAlert)
			{
			deleteSelectedAlert();
			}
		else if( e.getSource() == jbEditEmail)
			{
			EmailEditWindow newEmail = new EmailEditWindow( this);
			newEmail.setEmailInformation( getEmailFromSelection() );			
			}
		else if( e.getSource() == jbNewEmail)
			{
			new EmailEditWindow( this);
			}
		else if( e.getSource() == jbDeleteEmail)
			{
			deleteSelectedEmail();
			}
		else 
			{
			// Any source not matched above lands here, which among the registered buttons is only
			// Close; it sends code 5 with no arguments and then disposes the window.
			AlertCommand saveCommand = new AlertCommand(5, null);
			myManager.send(saveCommand);
			dispose();
			}
		}
	
		
	/**
	 * Sends code 4 with the selected address as its only argument, then removes that same string
	 * from the list model.
	 */
	private void deleteSelectedEmail()
		{
		String emailTo = (String)this.emailList.getSelectedValue();
		String[] emailArray = new String[1];
		emailArray[0] = emailTo;
		AlertCommand remEmail = new AlertCommand(4, emailArray);
		myManager.send(remEmail);
		
		//update the view
		((DefaultComboBoxModel)this.emailList.getModel()).removeElement(emailTo);
		}
		
	
	/**
	 * Sends code 9 with the selected address through the mediator and casts the reply to the
	 * EmailProfile used to fill the edit dialog.
	 */
	private EmailProfile getEmailFromSelection()
		{
		String emailTo = (String)this.emailList.getSelectedValue();
		String[] emailArray = new String[1];
		emailArray[0] = emailTo;
		AlertCommand getEmail = new AlertCommand(9, emailArray);
		EmailProfile retVal = (EmailProfile)MDSMediator.sendAndReceive(getEmail, EmailProfile.class);
		
		return retVal;
		}
	

	/**
	 * Sends code 8 with the selected description and casts the reply to Alert for AlertEditWindow.
	 */
	private Alert getAlertFromSelection()
		{
		String alertDescription = (String)this.alertList.getSelectedValue();
		String[] alertArray = new String[1];
		alertArray[0] = alertDescription;
		AlertCommand getAlert = new AlertCommand(8, alertArray);
		Alert retVal = (Alert)MDSMediator.sendAndReceive(getAlert, Alert.class);
		
		return retVal;
		}
	
	
	/**
	 * Sends code 3 with the selected description, then drops that description from the list model.
	 */
	private void deleteSelectedAlert()
		{
		String alertDescription = (String)this.alertList.getSelectedValue();
		String[] alertArray = new String[1];
		alertArray[0] = alertDescription;
		AlertCommand remAlert = new AlertCommand(3, alertArray);		
		myManager.send(remAlert);
		
		//update the view
		((DefaultComboBoxModel)this.alertList.getModel()).removeElement(alertDescription);
		}
	
	/**
	 * The array order is fixed as description, IP address, enterprise, varbinds and email list,
	 * sent with code 1.
	 */
	public void addAlert(String sDescription, String sIPAddr, String sEnterprise,
			String sVarBinds, String sEmailList)
		{
		String[] alertArray = new String[5];
		alertArray[0] = sDescription;
		alertArray[1] = sIPAddr;
		alertArray[2] = sEnterprise;
		alertArray[3] = sVarBinds;
		alertArray[4] = sEmailList;

		AlertCommand addAlert = new AlertCommand( 1, alertArray);
		// The description is added to the list only when getIndexOf returns -1, so saving an edit
		// of an alert already listed does not add a second entry.
		myManager.send(addAlert);
		
		//update the view
		if( ((DefaultComboBoxModel)alertList.getModel()).getIndexOf(sDescription) == -1 )
			((DefaultComboBoxModel)alertList.getModel()).addElement(sDescription);
		}
	
	public void addEmail ( String toAddr, String fromAddr, String subject, String server
			, String userName, String password)
		{
		// The array length shows whether credentials are present. Both empty gives 4 entries (to,
		// from, subject, server); otherwise there are 6, with user name and password at 4 and 5.
		// Example: user "admin" and password "" give 6 entries, the last one empty.
		String[] emailArray;
		if( userName.equals("") && password.equals("") )
			emailArray= new String[4];
		else
			{
			emailArray = new String[6];
			emailArray[4] = userName;
			emailArray[5] = password;
			}
		
		emailArray[0] = toAddr;
		emailArray[1] = fromAddr;
		emailArray[2] = subject;
		emailArray[3] = server;
		
		AlertCommand addEmail = new AlertCommand( 2, emailArray);
		// The "to" address is the list key, so an address already shown is not added again.
		myManager.send(addEmail);
		
		//update the view
		if( ((DefaultComboBoxModel)emailList.getModel()).getIndexOf(toAddr) == -1 )
			((DefaultComboBoxModel)emailList.getModel()).addElement(toAddr);
		}
	
	}
