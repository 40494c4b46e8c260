/*
 * Base Swing form for editing a unit's user configuration. The constructor builds every text
 * field, with its tooltip and fixed size, plus a right-aligned label, but adds none of them to the
 * panel, so each subclass picks which label/field pairs to show and in what order. A subclass's
 * createFile writes one formatted line per field into the public s-strings, then calls
 * checkStrings, which replaces the line of any empty field with an empty string. It then joins the
 * lines under a first line that names the file. getPassword turns the masked SNMP community
 * inputs' char arrays into text for those lines.
 */
package MDS.GUI.FirmwareConfigUpgrades;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class ConfigPanel
	extends JPanel
{
	/**
	 * Inputs are public so code outside the panel can read or set their values directly; each one
	 * is built, sized and given a tooltip in the constructor.
	 */
	public JTextField contact;
	public JTextField location;
	public JTextField dateFormat;
	public JTextField ipNetMask;
	public JTextField ipGateWay;
	public JTextField DHCPClient;
	public JTextField owner;
	public JTextField description;
	public JTextField unitName;
	public JTextField lanEnable;
	public JTextField networkName;
	public JTextField consoleBaud;
	public JTextField dataRate;
	public JTextField tftpTimeout;
	public JTextField rmteDbTimeout;
	public JTextField DHCPdServer;
	public JTextField DHCPdNetMask;
	public JTextField DHCPdStAddr;
	public JTextField DHCPdEndAddr;
	public JTextField DHCPdDNS;
	public JTextField DHCPdWINS;
	public JTextField encryption;
	public JTextField httpEnable;
	public JTextField telnetEnable;
	/**
	 * The SNMP community inputs are JPasswordField so typed text is masked; their values are read
	 * as char arrays and turned into text through getPassword.
	 */
	public JPasswordField snmpRead;
	public JPasswordField snmpWrite;
	public JPasswordField snmpTrap;
	public JTextField sntpServer;
	public JTextField rssi;
	public JTextField snr;
	public JTextField offset;
	public JTextField temp;
	/**
	 * Labels are protected because only subclasses place them, each just before its field.
	 */
	protected JLabel contactLabel;
	protected JLabel locationLabel;
	protected JLabel dateFormatLabel;
	protected JLabel ipNetMaskLabel;
	protected JLabel ipGateWayLabel;
	protected JLabel DHCPClientLabel;
	protected JLabel ownerLabel;
	protected JLabel descriptionLabel;
	protected JLabel unitNameLabel;
	protected JLabel lanEnableLabel;
	protected JLabel networkNameLabel;
	protected JLabel consoleBaudLabel;
	protected JLabel dataRateLabel;
	protected JLabel TFTPTimeoutLabel;
	protected JLabel rmteDBTimeoutLabel;
	protected JLabel DHCPdServerLabel;
	protected JLabel DHCPdNetMaskLabel;
	protected JLabel DHCPdStAddrLabel;
	protected JLabel DHCPdEndAddrLabel;
	protected JLabel DHCPdDNSLabel;
	protected JLabel DHCPdWINSLabel;
	protected JLabel encryptionLabel;
	protected JLabel httpEnableLabel;
	protected JLabel telnetEnableLabel;
	protected JLabel snmpReadLabel;
	protected JLabel snmpWriteLabel;
	protected JLabel snmpTrapLabel;
	protected JLabel sntpServerLabel;
	protected JLabel rssiLabel;
	protected JLabel snrLabel;
	protected JLabel offsetLabel;
	protected JLabel tempLabel;
	/**
	 * Formatted output lines, one per field, are filled by a subclass's createFile and then set to
	 * "" by checkStrings when the matching field is empty. Until createFile runs they are null.
	 */
	public String sIPNetMask;
	public String sIPGateway;
	public String sDHCPClient;
	public String sUnitName;
	public String sOwner;
	public String sDescription;
	public String sContact;
	public String sLocation;
	public String sLanEnable;
	public String sNetworkName;
	public String sDateFormat;
	public String sConsoleBaud;
	public String sDataRate;
	public String sTFTPTimeout;
	public String sRmtTimeout;
	public String sDHCPdServer;
	public String sDHCPNetMask;
	public String sDHCPdStAddr;
	public String sDHCPEndAddr;
	public String sDHCPdDNS;
	public String sDHCPdWINS;
	public String sEncryption;
	public String sHTTPEnable;
	public String sTelnetEnab;
	public String sSnmpRead;
	public String sSnmpWrite;
	public String sSnmpTrap;
	public String sSntpServer;
	public String sRssi;
	public String sSnr;
	public String sOffset;
	public String sTemp;
	private final int numFields = 30;
	/**
	 * 15 rows by 4 columns gives 60 cells, exactly the 30 label/field pairs that InetConfigPanel
	 * adds, so each row holds two pairs.
	 */
	private final int numRows = 15;

	/**
	 * Stubb class to be extended by each ConfigPanel type.
	 */
	public ConfigPanel()
	{
		// The grid is set before any component exists; subclasses fill it through add(), and a
		// subclass may replace it, as LedrConfigPanel does with its own 9-by-2 grid.
		setLayout(new GridLayout(numRows, 4));

		contact = new JTextField();
		// setTextField returns the same object it was given, so reassigning keeps the field just
		// created; every field below follows this pattern.
		contact = setTextField(contact, "Enter the contact person regarding this unit");
		// Right alignment puts the label text against the field that is added into the next grid
		// cell.
		contactLabel = new JLabel("Contact", JLabel.RIGHT);

		location = new JTextField();
		location = setTextField(location, "Enter the location of this unit");
		locationLabel = new JLabel("Location", JLabel.RIGHT);

		dateFormat = new JTextField();
		dateFormat = setTextField(dateFormat, "Set the date format (Generic, US, European)");
		dateFormatLabel = new JLabel("Date Format (Generic, US, European)", JLabel.RIGHT);

		ipNetMask = new JTextField();
		ipNetMask = setTextField(ipNetMask,
										 "Set the IPv4 local subnet mask. This field is unnecessary if DHCP is enabled.");
		ipNetMaskLabel = new JLabel("IP Subnet Mask", JLabel.RIGHT);

		ipGateWay = new JTextField();
		ipGateWay = setTextField(ipGateWay,
										 "Set the IPv4 address of the local gateway device. This field is unnecessary if DHCP is enabled.");
		ipGateWayLabel = new JLabel("IP Gateway Address", JLabel.RIGHT);

		DHCPClient = new JTextField();
		DHCPClient = setTextField(DHCPClient,
										  "Enable or Disable the DHCP Client.  If enabled, a device must be running as a DHCP server on the network.");
		DHCPClientLabel = new JLabel("DHCPClient (enabled/disabled)", JLabel.RIGHT);

		owner = new JTextField();
		owner = setTextField(owner, "Set the name of the owner of this unit");
		ownerLabel = new JLabel("Owner", JLabel.RIGHT);

		description = new JTextField();
		description = setTextField(description, "Set a brief general description of the unit");
		descriptionLabel = new JLabel("Description", JLabel.RIGHT);

		unitName = new JTextField();
		unitName = setTextField(unitName, "Set a name for this unit");
		unitNameLabel = new JLabel("UnitName", JLabel.RIGHT);

		lanEnable = new JTextField();
		lanEnable = setTextField(lanEnable, "Enable or disable the ethernet LAN port");
		lanEnableLabel = new JLabel("Lan Enable (enabled/disabled)", JLabel.RIGHT);

		networkName = new JTextField();
		networkName = setTextField(networkName,
											"Set the name of the network this unit belongs to.  Units only communicate on the same network.");
		networkNameLabel = new JLabel("Network Name", JLabel.RIGHT);

		consoleBaud = new JTextField();
		consoleBaud = setTextField(consoleBaud, "Set the baud rate of the serial console.  Default is 19200");
		consoleBaudLabel = new JLabel("Console Baud rate (bps)", JLabel.RIGHT);

		dataRate = new JTextField();
		dataRate = setTextField(dataRate,
										"Set the over-the-air data rate for the unit.  A lower rate wil generally allow greater distance between unit and master");
		dataRateLabel = new JLabel("Data Rate (kbps)", JLabel.RIGHT);

		tftpTimeout = new JTextField();
		tftpTimeout = setTextField(tftpTimeout, "Set the timeout, in seconds, for TFTP file transfers");
		TFTPTimeoutLabel = new JLabel("TFTP timeout (Seconds)", JLabel.RIGHT);

		rmteDbTimeout = new JTextField();
		rmteDbTimeout = setTextField(rmteDbTimeout,
											  "Set the timeout, in minutes, for ageing remotes and Endpoints out of the Remote Database");
		rmteDBTimeoutLabel = new JLabel("Remote Database Timeout (minutes)", JLabel.RIGHT);

		DHCPdServer = new JTextField();
		DHCPdServer = setTextField(DHCPdServer, "Enable/Disable the DHCP Server Daemon");
		DHCPdServerLabel = new JLabel("DHCP Server Daemon (enabled/disabled)", JLabel.RIGHT);

		DHCPdNetMask = new JTextField();
		DHCPdNetMask = setTextField(DHCPdNetMask, "Set the IP address to be used as the DHCP Netmask");
		DHCPdNetMaskLabel = new JLabel("DHCP Netmask", JLabel.RIGHT);

		DHCPdStAddr = new JTextField();
		DHCPdStAddr = setTextField(DHCPdStAddr, "Set the IP address to be used as the starting address");
		DHCPdStAddrLabel = new JLabel("DHCP Starting Address", JLabel.RIGHT);

		DHCPdEndAddr = new JTextField();
		DHCPdEndAddr = setTextField(DHCPdEndAddr, "Set the IP address to be used and the ending address");
		DHCPdEndAddrLabel = new JLabel("DHCP Ending Address", JLabel.RIGHT);

		DHCPdDNS = new JTextField();
		DHCPdDNS = setTextField(DHCPdDNS, "Set the IP address to be used as the DNS address");
		DHCPdDNSLabel = new JLabel("DHCP DNS Address", JLabel.RIGHT);

		DHCPdWINS = new JTextField();
		DHCPdWINS = setTextField(DHCPdWINS, "Set the IP address to be used as the WINS address");
		DHCPdWINSLabel = new JLabel("DHCP WINS Address", JLabel.RIGHT);

		encryption = new JTextField();
		encryption = setTextField(encryption, "Enable/Disable over-the-air data encryption");
		encryptionLabel = new JLabel("Encryption (enabled/disabled)", JLabel.RIGHT);

		httpEnable = new JTextField();
		httpEnable = setTextField(httpEnable, "Enable/Disable the HTTP interface");
		httpEnableLabel = new JLabel("HTTP Interface (enabled/disabled)", JLabel.RIGHT);

		telnetEnable = new JTextField();
		telnetEnable = setTextField(telnetEnable, "Enable/Disable the Telnet Interface");
		telnetEnableLabel = new JLabel("Telnet Interface (enabled/disabled)", JLabel.RIGHT);

		snmpRead = new JPasswordField();
		// The cast is valid because setTextField hands back the very JPasswordField passed in, not
		// a new JTextField.
		snmpRead = (JPasswordField) setTextField(snmpRead, "Enter the SNMP Read Community");
		snmpReadLabel = new JLabel("SNMP Read Community", JLabel.RIGHT);

		snmpWrite = new JPasswordField();
		snmpWrite = (JPasswordField) setTextField(snmpWrite, "Enter the SNMP Write Community");
		snmpWriteLabel = new JLabel("SNMP Write Community", JLabel.RIGHT);

		snmpTrap = new JPasswordField();
		snmpTrap = (JPasswordField) setTextField(snmpTrap, "Enter the SNMP Trap Community");
		snmpTrapLabel = new JLabel("SNMP Trap Community", JLabel.RIGHT);

		sntpServer = new JTextField();
		sntpServer = setTextField(sntpServer, "Enter the SNTP server address");
		sntpServerLabel = new JLabel("SNTP Server Address", JLabel.RIGHT);

		rssi = new JTextField();
		rssi = setTextField(rssi, "Enter the minimum RSSI value");
		rssiLabel = new JLabel("Minimum RSSI", JLabel.RIGHT);

		snr = new JTextField();
		snr = setTextField(snr, "Enter the minimum SNR value");
		snrLabel = new JLabel("Minimum SNR", JLabel.RIGHT);

		offset = new JTextField();
		offset = setTextField(offset, "Enter the maximum frequency offset value");
		offsetLabel = new JLabel("Maximum Frequency Offset", JLabel.RIGHT);

		temp = new JTextField();
		temp = setTextField(temp, "Enter the maximum internal Temperature");
		tempLabel = new JLabel("Maximum Temperature", JLabel.RIGHT);
	}

	/**
	 * Sets the default text field settings
	 */
	public JTextField setTextField(JTextField field, String ttText)
	{
		field.setToolTipText(ttText);
		// Preferred, minimum and maximum are all set to 100 by 21 pixels, so a layout that honours
		// these hints can neither stretch nor shrink the field.
		field.setPreferredSize(new Dimension(100, 21));
		field.setMinimumSize(new Dimension(100, 21));
		field.setMaximumSize(new Dimension(100, 21));

		return field;
	}

	/**
	 * Checks to see if a text field is blank
	 *
	 * @param field	 for checking
	 * @param text returning string
	 * @return Either a blank string or the entered string
	 */
	public String blankString(JTextField field, String text)
	{
		// The line the caller built is kept whenever the field holds any characters, even only
		// spaces. Only a field with no text at all turns it into "", so an empty input leaves no
		// line in the generated file. For example, with unitName empty, "Unit Name: ... ;A name
		// for this unit..." becomes "".
		if (field.getText().equals(""))
			text = "";
		return text;
	}

	/**
	 * Checks all the text fields to see if they are blank
	 */
	public void checkStrings()
	{
		// This must run after createFile has assigned the s-strings; otherwise a later assignment
		// would bring back lines for empty fields. It covers the first 30 fields only, and sOffset
		// and sTemp are not checked. A string a subclass never assigned stays null unless its
		// field is empty, in which case it becomes "".
		sIPNetMask = blankString(ipNetMask, sIPNetMask);
		sIPGateway = blankString(ipGateWay, sIPGateway);
		sDHCPClient = blankString(DHCPClient, sDHCPClient);
		sUnitName = blankString(unitName, sUnitName);
		sOwner = blankString(owner, sOwner);
		sDescription = blankString(description, sDescription);
		sContact = blankString(contact, sContact);
		sLocation = blankString(location, sLocation);
		sLanEnable = blankString(lanEnable, sLanEnable);
		sNetworkName = blankString(networkName, sNetworkName);
		sDateFormat = blankString(dateFormat, sDateFormat);
		sConsoleBaud = blankString(consoleBaud, sConsoleBaud);
		sDataRate = blankString(dataRate, sDataRate);
		sTFTPTimeout = blankString(tftpTimeout, sTFTPTimeout);
		sRmtTimeout = blankString(rmteDbTimeout, sRmtTimeout);
		sDHCPdServer = blankString(DHCPdServer, sDHCPdServer);
		sDHCPNetMask = blankString(DHCPdNetMask, sDHCPNetMask);
		sDHCPdStAddr = blankString(DHCPdStAddr, sDHCPdStAddr);
		sDHCPEndAddr = blankString(DHCPdEndAddr, sDHCPEndAddr);
		sDHCPdDNS = blankString(DHCPdDNS, sDHCPdDNS);
		sDHCPdWINS = blankString(DHCPdWINS, sDHCPdWINS);
		sEncryption = blankString(encryption, sEncryption);
		sHTTPEnable = blankString(httpEnable, sHTTPEnable);
		sTelnetEnab = blankString(telnetEnable, sTelnetEnab);
		sSnmpRead = blankString(snmpRead, sSnmpRead);
		sSnmpWrite = blankString(snmpWrite, sSnmpWrite);
		sSnmpTrap = blankString(snmpTrap, sSnmpTrap);
		sSntpServer = blankString(sntpServer, sSntpServer);
		sRssi = blankString(rssi, sRssi);
		sSnr = blankString(snr, sSnr);
	}

	/**
	 * Creates the configuration file
	 *
	 * @return				A string representing the entire configuration structure.
	 */
	public String createFile()
	{
		String retVal;
		// The first line of the returned text is the file name; the subclasses keep that layout
		// and append their setting lines after it.
		retVal = "UserConfig.cfg" + '\n';
		return retVal;
	}

	/**
	 * Gets the password from a password text field
	 *
	 * @return Returns a string containing the password
	 */
	public String getPassword(char[] password)
	{
		// Appends each char in turn, so an empty array gives "" and {'a','b'} gives "ab". The
		// result is the same text as new String(password).
		String retVal = "";
		for (int i = 0; i < password.length; ++i)
			retVal += password[i];

		return retVal;
	}
}
