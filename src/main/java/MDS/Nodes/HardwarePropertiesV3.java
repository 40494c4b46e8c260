package MDS.Nodes;

/**
 * The user of an SNMP v3 radio. Security levels: 1 no authentication, 2 authentication (MD5),
 * 3 authentication and privacy (MD5 and DES).
 */
public class HardwarePropertiesV3 extends HardwareProperties {

	private static final long serialVersionUID = 1L;

	public static final int NO_AUTH_NO_PRIV = 1;
	public static final int AUTH_NO_PRIV = 2;
	public static final int AUTH_PRIV = 3;

	public String sSecurityName;

	public String sContextName;

	/**
	 * One of the three constants above; sAuthPwd is needed from level 2, sPrivPwd only at 3.
	 */
	public int securityLevel = NO_AUTH_NO_PRIV;

	public String sAuthPwd;

	public String sPrivPwd;
}
