/*
 * A dialog that collects one email profile: to, from, subject, SMTP server, and an optional user
 * name and password. The constructor builds the components with init, places them with
 * setComponentLayout, then packs and shows the dialog; setEmailInformation can then fill the
 * fields from an EmailProfile. The checkbox sets whether the credential fields are editable and
 * whether their values are read. OK passes the field values to the owning AlertsGUI's addEmail and
 * closes; Cancel only closes.
 */
package MDS.GUI.Alerts;

import MDS.Alerts.EmailProfile;
import MDS.GUI.Utilities.MDSJDialog;
import MDS.GUI.WindowManager;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/*************************************
 * 
 * This class is a dialog that is used to edit Email profiles
 * 
 *************************************/
public class EmailEditWindow 
	extends MDSJDialog
	implements ActionListener, ItemListener
	{	
	
	//direct to text box
	private JTextField jtfTo;
	
	//from text box
	private JTextField jtfFrom;
	
	//subject text box
	private JTextField jtfSubject;
	
	//server name text box
	private JTextField jtfServer;
	
	//login name text box
	private JTextField jtfUserName;
	
	//login password text box
	private JPasswordField jtfPassword;
	
	/**
	 * When selected, the credential fields become editable and their text is sent on OK; when
	 * clear, user and password go out as empty strings.
	 */
	private JCheckBox jcbAuthorize;
	
	
	private JLabel jlTo;
	private JLabel jlFrom;
	private JLabel jlSubject;
	private JLabel jlServer;
	private JLabel jlUserName;
	private JLabel jlPassword;
	/**
	 * Placed across the top, spanning five grid columns.
	 */
	private JLabel jlHeader;
	
	/**
	 * Both buttons report to this dialog, and actionPerformed tells them apart by event source.
	 */
	private JButton jbOK;
	private JButton jbCancel;
	
	/**
	 * Target of addEmail when OK is pressed, taken from the constructor argument.
	 */
	private AlertsGUI myGUI;
	
	/***************************************
	 * Constructor
	 **************************************/
	public EmailEditWindow( AlertsGUI gui)
		{
		super(gui, "Edit Email Profile", false);
		// On a JDialog, setLayout applies to the content pane, which setComponentLayout fills
		// using GridBagConstraints.
		setLayout( new GridBagLayout() );
		
		myGUI = gui;
		
		// init must come before setComponentLayout, since the layout adds the components init
		// creates, and pack follows so the size covers all of them.
		init();
		
		setComponentLayout();
		
		pack();
		this.setVisible(true);
		}
	
	
	/*************************************
	 * 	
	 * initializes all of the components of the dialog
	 * 	
	 *************************************/
	public void init()
		{
		jtfTo = new JTextField();
		WindowManager.setTextBoxSize( jtfTo );
		jtfTo.setName("To");
		
		jtfFrom = new JTextField();
		WindowManager.setTextBoxSize( jtfFrom );
		jtfFrom.setName("From");
		
		jtfSubject = new JTextField();
		WindowManager.setTextBoxSize( jtfSubject );
		jtfSubject.setName("Subject");
		
		jtfServer = new JTextField();
		WindowManager.setTextBoxSize( jtfServer );
		jtfServer.setName("Server");
		
		jtfUserName = new JTextField();
		WindowManager.setTextBoxSize( jtfUserName );
		jtfUserName.setName("UserName");
		// The credential fields start read-only to match the unchecked box; itemStateChanged
		// switches them.
		jtfUserName.setEditable(false);
		
		jtfPassword = new JPasswordField();
		WindowManager.setTextBoxSize( jtfPassword );
		jtfPassword.setName("Password");
		jtfPassword.setEditable(false);
		
		jcbAuthorize = new JCheckBox("SMTP Server Authorization Required");
		jcbAuthorize.addItemListener(this);
		
		jlTo = new JLabel("TO:");
		jlFrom = new JLabel("FROM:");
		jlServer = new JLabel("SERVER (SMTP):");
		jlSubject = new JLabel("SUBJECT:");
		jlUserName = new JLabel("UserName");
		jlPassword = new JLabel("Password");
		jlHeader = new JLabel("Edit Email information: ");
		
		
		jbOK = new JButton("OK");
		jbOK.addActionListener(this);
		WindowManager.setButtonSize( jbOK );
		
		jbCancel = new JButton("Cancel");
		jbCancel.addActionListener(this);
		WindowManager.setButtonSize( jbCancel );
		
		}
	
	/******************************************
	 * 
	 * arrange the components in the container of the dialog
	 * 
	 ******************************************/
	public void setComponentLayout()
		{
		// Each row is 2 cells tall and the next one starts 3 rows lower. Labels sit at column 0
		// spanning 2, fields at column 3 spanning 3, and the header and checkbox span 5.
		Container myContainer = getContentPane();
		
		myContainer.add( jlHeader, new GridBagConstraints( 0
				, 0, 5, 2, 0.0, 0.0, GridBagConstraints.CENTER
				, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0 ));
		
		myContainer.add( jlTo, new GridBagConstraints( 0
				, 3, 2, 2, 0.0, 0.0, GridBagConstraints.WEST
				, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0 ));
		
		myContainer.add( jtfTo, new GridBagConstraints( 3
				, 3, 3, 2, 0.0, 0.0, GridBagConstraints.WEST
				, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0 ));
		
		myContainer.add( jlFrom, new GridBagConstraints( 0
				, 6, 2, 2, 0.0, 0.0, GridBagConstraints.WEST
				, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0 ));
		
		myContainer.add( jtfFrom, new GridBagConstraints( 3
				, 6, 3, 2, 0.0, 0.0, GridBagConstraints.WEST
				, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0 ));
		
		myContainer.add( jlSubject, new GridBagConstraints( 0
				, 9, 2, 2, 0.0, 0.0, GridBagConstraints.WEST
				, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0 ));
		
		myContainer.add( jtfSubject, new GridBagConstraints( 3
				, 9, 3, 2, 0.0, 0.0, GridBagConstraints.WEST
				, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0 ));
		
		myContainer.add( jlServer, new GridBagConstraints( 0
				, 12, 2, 2, 0.0, 0.0, GridBagConstraints.WEST
				, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0 ));
		
		myContainer.add( jtfServer, new GridBagConstraints( 3
				, 12, 3, 2, 0.0, 0.0, GridBagConstraints.WEST
				, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0 ));
		
		myContainer.add( jcbAuthorize, new GridBagConstraints( 0
				, 15, 5, 2, 0.0, 0.0, GridBagConstraints.WEST
				, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0 ));
		
		myContainer.add( jlUserName, new GridBagConstraints( 0
				, 18, 2, 2, 0.0, 0.0, GridBagConstraints.WEST
				, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0 ));
		
		myContainer.add( jtfUserName, new GridBagConstraints( 3
				, 18, 3, 2, 0.0, 0.0, GridBagConstraints.WEST
				, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0 ));
		
		myContainer.add( jlPassword, new GridBagConstraints( 0
				, 21, 2, 2, 0.0, 0.0, GridBagConstraints.WEST
				, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0 ));
		
		myContainer.add( jtfPassword, new GridBagConstraints( 3
				, 21, 3, 2, 0.0, 0.0, GridBagConstraints.WEST
				, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0 ));
		
		// OK and Cancel share row 24, with OK at column 0 and Cancel at column 3.
		myContainer.add( jbOK, new GridBagConstraints( 0
				, 24, 3, 2, 0.0, 0.0, GridBagConstraints.WEST
				, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0 ));
		
		myContainer.add( jbCancel, new GridBagConstraints( 3
				, 24, 3, 2, 0.0, 0.0, GridBagConstraints.WEST
				, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0 ));
		}
	
	
	/****************************************
	 * 
	 * Handles closing of the dialog and either sends the
	 * created email profile or does not
	 * 
	 ***************************************/
	public void actionPerformed( ActionEvent e)
		{
		if( e.getSource() == jbOK)
			{
			// The profile is handed to the main window before the dialog is disposed.
			sendEmailProfile();
			dispose();
			}
		else if( e.getSource() == jbCancel )
			{
			dispose();
			}
		}
	
	/******************************************
	 * 
	 * sends the created email profile to the main GUI
	 * 
	 ******************************************/
	private void sendEmailProfile()
		{
		String toAddr = jtfTo.getText();
		String fromAddr = jtfFrom.getText();
		String subject = jtfSubject.getText();
		String server = jtfServer.getText();
		// These defaults stay empty when the box is clear, which makes addEmail build its
		// four-entry array.
		String user="";
		String pass="";
		if( jcbAuthorize.isSelected() )
			{
			user = jtfUserName.getText();
			// getPassword returns a char array, which is turned into a String because addEmail
			// takes Strings.
			pass = new String( jtfPassword.getPassword() );
			}
		
		myGUI.addEmail(toAddr, fromAddr, subject, server, user, pass);
		}	
	
	
	
	/**
	 * Opens the dialog on its own, passing null as the AlertsGUI.
	 */
	public static void main( String[] args)
		{
		
		new EmailEditWindow(null);
		}
	
	//change to/from edit fields if authorization required
	public void itemStateChanged(ItemEvent e)
		{
		// Reads the box state rather than the event, so both fields always follow the current
		// selection.
		if( jcbAuthorize.isSelected() )
			{
			jtfUserName.setEditable(true);
			jtfPassword.setEditable(true);
			}
		else
			{
			jtfUserName.setEditable(false);
			jtfPassword.setEditable(false);
			}
		
		}
	
	
	/**
	 * setSelected fires itemStateChanged when the state changes, so editability follows
	 * profile.authenticate. User name and password are filled only when authenticate is true;
	 * otherwise those fields keep whatever they already held.
	 */
	public void setEmailInformation( EmailProfile profile)
		{
		jtfTo.setText( profile.toAddress );
		jtfFrom.setText( profile.fromAddress );
		jtfSubject.setText( profile.subject );
		jtfServer.setText( profile.SMTP_Server );
		jcbAuthorize.setSelected( profile.authenticate );
		if( profile.authenticate )
			{
			jtfUserName.setText( profile.username );
			jtfPassword.setText( profile.password );
			}
		}
	}
