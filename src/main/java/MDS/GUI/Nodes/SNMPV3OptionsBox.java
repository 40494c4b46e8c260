/*
 * Shows a modal dialog that collects SNMP v3 settings and returns them as a HardwarePropertiesV3.
 * The settings are a security name, a context name, and authentication and privacy choices, each
 * with a confirmed password. Each static showHardwarePropertiesWindow builds the dialog, and its
 * constructor calls init, which wires the listeners, lays out the grid and shows the window. The
 * OK listener checks the password pairs, fills the shared hardwareProps field and disposes the
 * dialog, so the caller reads that field after the constructor returns. Cancel leaves the field
 * null.
 */
package MDS.GUI.Nodes;

import MDS.GUI.Utilities.MDSJDialog;
import MDS.GUI.WindowManager;
import MDS.Nodes.HardwarePropertiesV3;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class SNMPV3OptionsBox extends MDSJDialog
{
	
	JLabel lblHeader = new JLabel("SNMP V3 Configuration Settings");
	
	JLabel lblSecurityName = new JLabel("Security Name");
	JLabel lblContextName = new JLabel("Context Name");
	
	JLabel lblAuthentication = new JLabel("Authentication");
	JLabel lblAuthPassword1 = new JLabel("Authentication Password");
	JLabel lblAuthPassword2 = new JLabel("Confirm Auth Password");
	
	JLabel lblPrivacy = new JLabel("Privacy");
	JLabel lblPrivPassword1 = new JLabel("Privacy Password");
	JLabel lblPrivPassword2 = new JLabel("Confirm Priv Password");
	
	JTextField jtfSecurityName = new JTextField();
	JTextField jtfContextName = new JTextField();
	
	/**
	 * Index 0 is the active mode and index 1 is None; the constructor, the Defaults button and the
	 * level mapping rely on this order and on the literal strings.
	 */
	String authOptions[] = {"MD5", "None"};
	JComboBox jcbAuthentication = new JComboBox(authOptions);
	
	JPasswordField jtfAuthPassword1 = new JPasswordField();
	JPasswordField jtfAuthPassword2 = new JPasswordField();

	String privacyOptions[] = {"DES", "None"};
	JComboBox jcbPrivacy = new JComboBox(privacyOptions);
	
	JPasswordField jtfPrivPassword1 = new JPasswordField();
	JPasswordField jtfPrivPassword2 = new JPasswordField();
	
	JButton jbtnDefaults = new JButton("Set MDS Defaults");
	JButton jbtnOK = new JButton("OK");
	JButton jbtnCancel = new JButton("Cancel");
	
	/**
	 * Stays null until OK passes both password checks, so a null result tells the caller nothing
	 * was accepted.
	 */
	HardwarePropertiesV3 hardwareProps = null;
	
	//////////////////////////////////////////////////////////////////////
	// constructors
	//////////////////////////////////////////////////////////////////////
	public static HardwarePropertiesV3 showHardwarePropertiesWindow(DevicePropertiesConfigurator config)
	{

		// The constructor shows the modal dialog, so this line runs only after the dialog has been
		// disposed.
		SNMPV3OptionsBox box = new SNMPV3OptionsBox(config);
		
		return box.hardwareProps;
		
	}
	
	public static HardwarePropertiesV3 showHardwarePropertiesWindow(DevicePropertiesConfigurator config, HardwarePropertiesV3 props)
	{

		SNMPV3OptionsBox box = new SNMPV3OptionsBox(config, props);
		
		return box.hardwareProps;
		
	}
	
	private SNMPV3OptionsBox(DevicePropertiesConfigurator configurator)
	{
		super(configurator.frame, "SNMP V3 Configure", true);
		
		init();
		
	}
	
	private SNMPV3OptionsBox(DevicePropertiesConfigurator configurator, HardwarePropertiesV3 props)
	{
		super(configurator.frame, "SNMP V3 Configure", true);
		
		jtfSecurityName.setText(props.sSecurityName);
		jtfContextName.setText(props.sContextName);
		
		jtfAuthPassword1.setText(props.sAuthPwd);
		jtfAuthPassword2.setText(props.sAuthPwd);
		
		jtfPrivPassword1.setText(props.sPrivPwd);
		jtfPrivPassword2.setText(props.sPrivPwd);
		
		// security level: 1 = no auth/no priv, 2 = auth/no priv, 3 = auth/priv
		if (
				(props.securityLevel == 2) ||
				(props.securityLevel == 3)
			)
			jcbAuthentication.setSelectedItem(authOptions[0]);
		else
			jcbAuthentication.setSelectedItem(authOptions[1]);
		
		// Only level 3 turns privacy on; levels 1 and 2 select None.
		if (props.securityLevel == 3)
			jcbPrivacy.setSelectedItem(privacyOptions[0]);
		else
			jcbPrivacy.setSelectedItem(privacyOptions[1]);

		init();
		
	}
	
	//////////////////////////////////////////////////////////////////////
	// layout
	//////////////////////////////////////////////////////////////////////
	private void init()
	{

		JPanel panel = new JPanel();

		// Makes the fields read-only rather than clearing them, so any typed text stays in place
		// while None is selected.
		jcbAuthentication.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if ( jcbAuthentication.getSelectedItem().equals("None") )
				{
					jtfAuthPassword1.setEditable(false);
					jtfAuthPassword2.setEditable(false);
				}	
				else
				{
					jtfAuthPassword1.setEditable(true);
					jtfAuthPassword2.setEditable(true);
				}
			}
		});
		
		jcbPrivacy.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if ( jcbPrivacy.getSelectedItem().equals("None") )
				{
					jtfPrivPassword1.setEditable(false);
					jtfPrivPassword2.setEditable(false);
				}	
				else
				{
					jtfPrivPassword1.setEditable(true);
					jtfPrivPassword2.setEditable(true);
				}
			}
		});

		
		panel.setLayout(new GridBagLayout());
		
		// Fills fixed default values; selecting index 0 (MD5 and DES) fires the combo listeners
		// above, which make all four password fields editable again.
		jbtnDefaults.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				jtfSecurityName.setText("enc_mdsadmin");
				jtfContextName.setText("context_a");
				
				jcbAuthentication.setSelectedIndex(0);
				jtfAuthPassword1.setText("AUTH_PASSWORD_PLACEHOLDER");
				jtfAuthPassword2.setText("AUTH_PASSWORD_PLACEHOLDER");

				jcbPrivacy.setSelectedIndex(0);
				jtfPrivPassword1.setText("PRIV_PASSWORD_PLACEHOLDER");
				jtfPrivPassword2.setText("PRIV_PASSWORD_PLACEHOLDER");
			}
		});			
			
		jbtnCancel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});
		
		jbtnOK.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				
				String authPassword1 = new String(jtfAuthPassword1.getPassword());
				String authPassword2 = new String(jtfAuthPassword2.getPassword());

				String privPassword1 = new String(jtfPrivPassword1.getPassword());
				String privPassword2 = new String(jtfPrivPassword2.getPassword());
				
				// A mismatch blocks OK only while the mode is active; for example MD5 with "abc"
				// and "abd" shows the error and returns, leaving the dialog open and hardwareProps
				// null, while None with the same pair passes.
				if ( !authPassword1.equals(authPassword2) && 
						!jcbAuthentication.getSelectedItem().equals("None") )
				{
					JOptionPane.showMessageDialog(jbtnOK.getParent(), 
							"Authentication Passwords do not match.", "ERROR: Authentication Passwords",JOptionPane.ERROR_MESSAGE);
					return;
				}
				
				if ( !privPassword1.equals(privPassword2) &&
						! jcbPrivacy.getSelectedItem().equals("None") )
				{
					JOptionPane.showMessageDialog(jbtnOK.getParent(), 
							"Privacy Passwords do not match.", "ERROR: Privacy Passwords",JOptionPane.ERROR_MESSAGE);
					return;
				}				
					
				// A new object is built on each accepted OK instead of editing the props passed to
				// the constructor.
				hardwareProps = new HardwarePropertiesV3();
				
				hardwareProps.sSecurityName = jtfSecurityName.getText();
				hardwareProps.sContextName = jtfContextName.getText();
				
				hardwareProps.sAuthPwd = authPassword1;
				// The confirmation field is read here; after the check above it equals the first
				// field whenever privacy is DES.
				hardwareProps.sPrivPwd = privPassword2;
				
				// Maps the two combos back to a level: MD5 with DES gives 3, MD5 with None gives
				// 2, and authentication None, including None with DES, gives 1.
				if (
						(jcbAuthentication.getSelectedItem().equals("MD5")) &&
						(jcbPrivacy.getSelectedItem().equals("DES"))
					)
					hardwareProps.securityLevel = 3;

				else if (
						(jcbAuthentication.getSelectedItem().equals("MD5")) &&
						(jcbPrivacy.getSelectedItem().equals("None"))
					)
					hardwareProps.securityLevel = 2;
				
				else
					hardwareProps.securityLevel = 1;

				System.out.println(hardwareProps);

				dispose();
				
			}
		});
		
		// One constraints object is reused for every cell; GridBagLayout copies it on add, so each
		// change affects only components added later.
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.CENTER;
		c.weightx = .5;
		
		// header
		c.gridx = 0;
		c.gridy = 0;
		// The header spans both columns, and gridwidth is reset right after so later rows stay one
		// column wide.
		c.gridwidth = 2;
		panel.add(lblHeader, c);
		c.gridwidth = 1;
		
		// Rows 1 to 8 pair a label in column 0 with its input in column 1.
		c.gridx = 0;
		c.gridy = 1;
		panel.add(lblSecurityName, c);
		c.gridx = 1;
		c.gridy = 1;
		WindowManager.setTextBoxSize(jtfSecurityName);
		panel.add(jtfSecurityName, c);
		
		c.gridx = 0;
		c.gridy = 2;
		panel.add(lblContextName, c);
		c.gridx = 1;
		c.gridy = 2;
		WindowManager.setTextBoxSize(jtfContextName);
		panel.add(jtfContextName, c);

		c.gridx = 0;
		c.gridy = 3;
		panel.add(lblAuthentication, c);
		c.gridx = 1;
		c.gridy = 3;
		WindowManager.setSizeOfComboBox(jcbAuthentication);
		panel.add(jcbAuthentication, c);
		
		c.gridx = 0;
		c.gridy = 4;
		panel.add(lblAuthPassword1, c);
		c.gridx = 1;
		c.gridy = 4;
		WindowManager.setTextBoxSize(jtfAuthPassword1);
		panel.add(jtfAuthPassword1, c);

		c.gridx = 0;
		c.gridy = 5;
		panel.add(lblAuthPassword2, c);
		c.gridx = 1;
		c.gridy = 5;
		WindowManager.setTextBoxSize(jtfAuthPassword2);
		panel.add(jtfAuthPassword2, c);
		
		c.gridx = 0;
		c.gridy = 6;
		panel.add(lblPrivacy, c);
		c.gridx = 1;
		c.gridy = 6;
		WindowManager.setSizeOfComboBox(jcbPrivacy);
		panel.add(jcbPrivacy, c);
		
		c.gridx = 0;
		c.gridy = 7;
		panel.add(lblPrivPassword1, c);
		c.gridx = 1;
		c.gridy = 7;
		WindowManager.setTextBoxSize(jtfPrivPassword1);
		panel.add(jtfPrivPassword1, c);

		c.gridx = 0;
		c.gridy = 8;
		panel.add(lblPrivPassword2, c);
		c.gridx = 1;
		c.gridy = 8;
		WindowManager.setTextBoxSize(jtfPrivPassword2);
		panel.add(jtfPrivPassword2, c);

		c.gridx = 0;
		c.gridy = 9;
		// The Defaults button spans both columns of row 9, and the reset below keeps OK and Cancel
		// in single cells.
		c.gridwidth = 2;
		panel.add(jbtnDefaults, c);
		c.gridwidth = 1;
		
		c.gridx = 0;
		c.gridy = 10;
		// OK and Cancel share row 10, one per column.
		panel.add(jbtnOK, c);

		c.gridx = 1;
		c.gridy = 10;
		panel.add(jbtnCancel, c);
		
		getContentPane().add(panel);
		
		pack();
		// Because the dialog is modal, this call blocks until dispose, so the line after it runs
		// only once the dialog has closed.
		setVisible(true);
		
		WindowManager.center(this);
	}

}
