/*
 * Smaller form with nine label/field pairs whose createFile writes KEY=value lines, one per field,
 * under a file-name line. checkStrings then drops the line of any empty field.
 */
package MDS.GUI.FirmwareConfigUpgrades;

import java.awt.GridLayout;

public class LedrConfigPanel
	extends ConfigPanel
{
	public LedrConfigPanel()
	{

		super();

		// This replaces the base 15-by-4 grid, so the 18 components fill 9 rows of one label and
		// one field each.
		setLayout(new GridLayout(9, 2));

		add(contactLabel);
		add(contact);
		add(dateFormatLabel);
		add(dateFormat);
		add(ipNetMaskLabel);
		add(ipNetMask);
		add(ipGateWayLabel);
		add(ipGateWay);
		add(ownerLabel);
		add(owner);
		add(unitNameLabel);
		add(unitName);
		add(snmpReadLabel);
		add(snmpRead);
		add(snmpWriteLabel);
		add(snmpWrite);
		add(snmpTrapLabel);
		add(snmpTrap);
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

		fileName = "LedrUserConfig.cfg";

		sIPNetMask = "IP_NETMASK=" + ipNetMask.getText() + '\n';
		sIPGateway = "IP_GATEWAY=" + ipGateWay.getText() + '\n';
		sContact = "RADIO_INFO_CONTACT=" + contact.getText() + '\n';
		sUnitName = "RADIO_INFO_NAME=" + unitName.getText() + '\n';
		sOwner = "RADIO_INFO_OWNER=" + owner.getText() + '\n';
		sDateFormat = "DATE_FORMAT=" + dateFormat.getText() + '\n';
		sSnmpRead = "SNMP_COMM_NAMES.Read=" + getPassword(snmpRead.getPassword()) + '\n';
		sSnmpWrite = "SNMP_COMM_NAMES.Write=" + getPassword(snmpWrite.getPassword()) + '\n';
		sSnmpTrap = "SNMP_COMM_NAMES.Trap=" + getPassword(snmpTrap.getPassword()) + '\n';

		checkStrings();

		// Date format is written last even though it is assigned earlier. checkStrings also runs
		// over fields this panel never shows, but only these nine lines are joined.
		retVal = fileName + '\n' + sIPNetMask + sIPGateway + sContact + sUnitName +
					 sOwner + sSnmpRead + sSnmpWrite + sSnmpTrap + sDateFormat;

		return retVal;
	}
}
