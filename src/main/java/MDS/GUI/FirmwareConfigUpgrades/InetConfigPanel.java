/*
 * Configuration form that shows 30 label/field pairs, two pairs per row in the base class's
 * 15-by-4 grid, and turns them into a commented text file. createFile writes each field as a
 * padded setting name, its value and a ';' note. It takes the SNMP communities from the masked
 * fields via getPassword, then calls checkStrings so that any empty field contributes no line.
 * Finally it joins the surviving lines under the file name.
 */
package MDS.GUI.FirmwareConfigUpgrades;

public class InetConfigPanel
	extends ConfigPanel
{

	public InetConfigPanel()
	{
		super();

		// Components fill the grid left to right and top to bottom, label then field. These 60
		// adds fill all 60 cells; because the row count is fixed at 15, adding more components
		// would make GridLayout add columns and change how the pairs line up.
		add(contactLabel);
		add(contact);
		add(locationLabel);
		add(location);
		add(dateFormatLabel);
		add(dateFormat);
		add(ipNetMaskLabel);
		add(ipNetMask);
		add(ipGateWayLabel);
		add(ipGateWay);
		add(DHCPClientLabel);
		add(DHCPClient);
		add(ownerLabel);
		add(owner);
		add(descriptionLabel);
		add(description);
		add(unitNameLabel);
		add(unitName);
		add(lanEnableLabel);
		add(lanEnable);
		add(networkNameLabel);
		add(networkName);
		add(consoleBaudLabel);
		add(consoleBaud);
		add(dataRateLabel);
		add(dataRate);
		add(TFTPTimeoutLabel);
		add(tftpTimeout);
		add(rmteDBTimeoutLabel);
		add(rmteDbTimeout);
		add(DHCPdServerLabel);
		add(DHCPdServer);
		add(DHCPdNetMaskLabel);
		add(DHCPdNetMask);
		add(DHCPdStAddrLabel);
		add(DHCPdStAddr);
		add(DHCPdEndAddrLabel);
		add(DHCPdEndAddr);
		add(DHCPdDNSLabel);
		add(DHCPdDNS);
		add(DHCPdWINSLabel);
		add(DHCPdWINS);
		add(encryptionLabel);
		add(encryption);
		add(httpEnableLabel);
		add(httpEnable);
		add(telnetEnableLabel);
		add(telnetEnable);
		// SNTP sits before the SNMP pairs on screen, while the output file places it after the
		// remote database timeout.
		add(sntpServerLabel);
		add(sntpServer);
		add(snmpReadLabel);
		add(snmpRead);
		add(snmpWriteLabel);
		add(snmpWrite);
		add(snmpTrapLabel);
		add(snmpTrap);
		add(rssiLabel);
		add(rssi);
		add(snrLabel);
		add(snr);
	}

	/**
	 * Creates the configuration file
	 *
	 * @return				A string representing the entire configuration structure.
	 */
	@Override
	public String createFile()
	{
		String retVal;
		String fileName;
		String readPassword;
		String writePassword;
		String trapPassword;

		// This name becomes the first line of the result, ahead of all settings.
		fileName = "iNetUserConfig.cfg";
		sIPNetMask = "IP Netmask:                                  " + ipNetMask.getText()
						 + "      ;The IPv4 local subnet mask. This field is unnecessary if DHCP is enabled.\n";
		sIPGateway = "IP Gateway:                                  " + ipGateWay.getText()
						 +
						 "      ;The IPv4 address of the network gateway device, typically a router. This field is unnecessary if DHCP is enabled.\n";
		sDHCPClient = "DCHP Client:                                 " + DHCPClient.getText()
							+
							"      ;Dynamic Host Configuration Protocol Client. When enabled, the IP address, netmask and gateway will be automatically configured. Note that a device running as a DHCP server must be present on the local network to fulfill the DHCP request and powerup.\n";
		sUnitName = "Unit Name:                                   " + unitName.getText()
						+ "      ;A name for this unit. It appears at the top of every menu screen.\n";
		sOwner = "Owner:                                       " + owner.getText()
					 + "      ;The name of the owner of this unit.\n";
		sDescription = "Description:                                 " + description.getText()
							 + "      ;A brief general description of this unit.\n";
		sContact = "Contact:                                     " + contact.getText()
						 + "      ;The contact person regarding this unit\n";
		sLocation = "Location:                                    " + location.getText()
						+ "      ;The location of this unit.\n";
		sLanEnable = "Lan Enable:                                  " + lanEnable.getText()
						 + "      ;Enable or Disable the Ethernet LAN port.\n";
		sNetworkName = "Network Name:                                " + networkName.getText()
							 +
							 "      ;The name of the network this unit belongs to. The unit will only communicate with devices having identical network names.\n";
		sDateFormat = "Date Format:                                 " + dateFormat.getText()
							+
							"      ;Specifies the format of the date. Generic=dd Mmm yyyy. European=dd-mm-yyyy. US=mm-dd-yyyy.\n";
		sConsoleBaud = "Console Baud:                                " + consoleBaud.getText()
							 + "      ;The baud rate of the serial menu console. Default value is 19200 bps.\n";
		// Here 'kbps' plus two spaces replaces the usual six spaces, so the unit follows the
		// number and the note still starts six characters after the value.
		sDataRate = "Data Rate:                                   " + dataRate.getText()
						+
						"kbps  ;The selected over-the-air data rate. A lower data rate generally allows more distance between the unit and its Master.\n";
		sTFTPTimeout = "TFTP Timeout:                                " + tftpTimeout.getText()
							 + "      ;Timeout, in seconds, for TFTP file transfers\n";
		sRmtTimeout = "Remote Database Timeout:                     " + rmteDbTimeout.getText()
							+
							"      ;Timeout, in minutes, for ageing Remotes and Endpoints out of the Remote Database\n";
		sDHCPdServer = "DHCPd Server Enable:                         " + DHCPdServer.getText()
							 + "      ;Enable/Disable DHCP Server Daemon\n";
		sDHCPNetMask = "DHCPd Netmask:                               " + DHCPdNetMask.getText()
							 + "      ;The IP Address to be used as the DHCP Netmask\n";
		sDHCPdStAddr = "DHCPd Start Address:                         " + DHCPdStAddr.getText()
						   + "      ;The IP Address to be used as the starting address\n";
		sDHCPEndAddr = "DHCPd End Address:                           " + DHCPdEndAddr.getText()
						   + "      ;The IP Address to be used as the ending address\n";
		sDHCPdDNS = "DHCPd DNS Address:                           " + DHCPdDNS.getText()
						+ "      ;The IP Address to be used as the DNS Address\n";
		sDHCPdWINS = "DHCPd WINS Address:                          " + DHCPdWINS.getText()
						 + "      ;The IP Address to be used as the WINS Address\n";
		sEncryption = "Encryption Enable:                           " + encryption.getText()
						  + "      ;Setting to enable over-the-air data encryption\n";
		sHTTPEnable = "HTTP Enable:                                 " + httpEnable.getText()
						  + "      ;Setting to enable the HTTP interface\n";
		sTelnetEnab = "Telnet Enable:                               " + telnetEnable.getText()
						  + "      ;Setting to enable the Telnet interface\n";
		// The masked inputs are read as char arrays and turned into Strings, so the lines below
		// hold the typed community text rather than the masking characters.
		readPassword = getPassword(snmpRead.getPassword());
		writePassword = getPassword(snmpWrite.getPassword());
		trapPassword = getPassword(snmpTrap.getPassword());
		sRssi = "RSSI Threshold:                              " + rssi.getText()
					+ "      ;RSSI value at which the connection is deemed 'degraded'\n";
		sSnr = "SNR Threshold:                               " + snr.getText()
					 + "      ;SNR value at which the connection is deemed 'degraded'\n";
		sSnmpRead = "SNMP Read Community:                         " + readPassword
						+ "      ;Community string for read access using SNMPv1\n";
		sSnmpWrite = "SNMP Write Community:                        " + writePassword
						 + "      ;Community string for write access using SNMPv1\n";
		sSnmpTrap = "SNMP Trap Community:                         " + trapPassword
						+ "      ;Community string sent with traps using SNMPv1\n";
		sSntpServer = "SNTP Server IP:                               " + sntpServer.getText()
						  + "      ;The IPv4 address of NTP/SNTP Time Server\n";

		// This runs only after every line above is built, so each empty field's line is
		// overwritten with "" and that setting is left out of the file. If it were called earlier,
		// the assignments above would put the lines for blank fields back.
		checkStrings();

		// The join order, not the assignment order, decides the file layout: RSSI, SNR and the
		// SNMP communities follow the data rate, and SNTP follows the remote database timeout.
		// sOffset and sTemp are not part of the result.
		retVal = fileName + '\n' + sIPNetMask + sIPGateway + sDHCPClient + sUnitName +
					 sOwner + sDescription + sContact + sLocation + sLanEnable +
					 sNetworkName + sDateFormat + sConsoleBaud + sDataRate + sRssi + sSnr +
					 sSnmpRead + sSnmpWrite + sSnmpTrap + sTFTPTimeout + sRmtTimeout + sSntpServer +
					 sDHCPdServer + sDHCPNetMask + sDHCPdStAddr + sDHCPEndAddr +
					 sDHCPdDNS + sDHCPdWINS + sEncryption + sHTTPEnable + sTelnetEnab;
		return (retVal);
	}
}
