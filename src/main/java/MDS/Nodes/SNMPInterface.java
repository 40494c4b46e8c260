package MDS.Nodes;

import MDS.Exceptions.MDSException;
import MDS.MDSSnmpManager;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.util.DefaultPDUFactory;
import org.snmp4j.util.TableEvent;
import org.snmp4j.util.TableUtils;

/**
 * Reads and writes the values of an SNMP agent through the program's SNMP session. Each SNMP
 * version gives its target and the kind of PDU it sends. The address is an IP address or host
 * name, with "/port" when the agent is not on port 161.
 */
public abstract class SNMPInterface {

	private static int timeout = 5000;

	private static int retries = 1;

	protected String sIPAddress;

	protected SNMPInterface(String ip) {
		sIPAddress = ip;
	}

	/**
	 * How long to wait for an answer, in milliseconds.
	 */
	public static void setTimeout(int ms) {
		timeout = ms;
	}

	/**
	 * The agent and credentials to read with.
	 */
	protected abstract Target getReadTarget();

	/**
	 * The agent and credentials to write with.
	 */
	protected abstract Target getWriteTarget();

	/**
	 * A new PDU of the version's kind.
	 */
	protected abstract DefaultPDUFactory getPDUFactory(int type);

	protected static Address address(String ip) {
		return GenericAddress.parse("udp:" + (ip.indexOf('/') >= 0 ? ip : ip + "/161"));
	}

	protected static Target timed(Target target) {
		target.setTimeout(timeout);
		target.setRetries(retries);
		return target;
	}

	/**
	 * The value of one object as text, or null when the agent does not answer it.
	 */
	public String getValue(String oid) {
		String[] values = getValue(new String[] { oid });
		return values == null ? null : values[0];
	}

	/**
	 * The values of several objects, read in one request; null when the agent does not answer.
	 */
	public String[] getValue(String[] oids) {
		PDU pdu = getPDUFactory(PDU.GET).createPDU(getReadTarget());
		for (int i = 0; i < oids.length; i++) {
			pdu.add(new VariableBinding(new OID(oids[i])));
		}
		PDU response = send(pdu, getReadTarget());
		if (response == null || response.getErrorStatus() != PDU.noError || response.size() != oids.length) {
			return null;
		}
		String[] values = new String[oids.length];
		for (int i = 0; i < oids.length; i++) {
			Variable value = response.get(i).getVariable();
			values[i] = value.isException() ? null : text(value);
		}
		return values;
	}

	/**
	 * The text of a value; TimeTicks as their count, the number the definitions read.
	 */
	private static String text(Variable value) {
		return value instanceof TimeTicks ? Long.toString(value.toLong()) : value.toString();
	}

	/**
	 * Writes one value; false when the device did not take it.
	 */
	public boolean putValue(String oid, DataValue value) {
		return putValue(new String[] { oid }, new DataValue[] { value });
	}

	/**
	 * Writes several values in one request; false when the device did not take them.
	 */
	public boolean putValue(String[] oids, DataValue[] values) {
		PDU pdu = getPDUFactory(PDU.SET).createPDU(getWriteTarget());
		for (int i = 0; i < oids.length; i++) {
			pdu.add(new VariableBinding(new OID(oids[i]), variable(values[i])));
		}
		PDU response = send(pdu, getWriteTarget());
		if (response == null || response.getErrorStatus() != PDU.noError) {
			System.err.println("SNMP set to " + sIPAddress + " failed: "
					+ (response == null ? "no answer" : response.getErrorStatusText()));
			return false;
		}
		return true;
	}

	/**
	 * The SNMP value of a DataValue, typed by its kind.
	 */
	private static Variable variable(DataValue value) {
		if (value instanceof DataValueIP) {
			return new IpAddress((String) value.getValue());
		} else if (value instanceof DataValueInteger) {
			return new Integer32(((Integer) value.getValue()).intValue());
		} else if (value instanceof DataValueUnsignedInteger) {
			return new Gauge32(((Long) value.getValue()).longValue());
		} else if (value instanceof DataValueBoolean) {
			// TruthValue
			return new Integer32(((Boolean) value.getValue()).booleanValue() ? 1 : 2);
		}
		return new OctetString(value.getData());
	}

	/**
	 * Reads a table: one row per index, nCols columns (the table's entry is column 1 under it).
	 */
	public String[][] retrieveTable(String oid, int nCols) {
		OID[] columns = new OID[nCols];
		for (int i = 0; i < nCols; i++) {
			columns[i] = new OID(oid + ".1." + (i + 1));
		}
		try {
			TableUtils utils = new TableUtils(MDSSnmpManager.getSnmp(), getPDUFactory(PDU.GETNEXT));
			List<TableEvent> rows = utils.getTable(getReadTarget(), columns, null, null);
			Vector<String[]> table = new Vector<String[]>();
			for (TableEvent row : rows) {
				if (row.isError() || row.getColumns() == null) {
					continue;
				}
				String[] cells = new String[nCols];
				for (int i = 0; i < nCols; i++) {
					VariableBinding cell = row.getColumns()[i];
					cells[i] = cell == null ? null : text(cell.getVariable());
				}
				table.add(cells);
			}
			return table.toArray(new String[table.size()][]);
		} catch (MDSException ex) {
			ex.printStackTrace();
			return new String[0][];
		}
	}

	/**
	 * One column (numbered from 1) of a table of nCols columns.
	 */
	public String[] retrieveTableColumn(int column, String oid, int nCols) {
		String[][] table = retrieveTable(oid, nCols);
		String[] values = new String[table.length];
		for (int i = 0; i < table.length; i++) {
			values[i] = table[i][column - 1];
		}
		return values;
	}

	/**
	 * Whether the agent answers: the first object it holds is asked for.
	 */
	public boolean ping() {
		PDU pdu = getPDUFactory(PDU.GETNEXT).createPDU(getReadTarget());
		pdu.add(new VariableBinding(new OID("1.3.6.1")));
		PDU response = send(pdu, getReadTarget());
		return response != null && response.getType() == PDU.RESPONSE && response.getErrorStatus() == PDU.noError;
	}

	/**
	 * Reads one value with SNMP v1 and a community, without an interface.
	 */
	public static String getStaticValue(String oid, String ip, String community) {
		SNMPV1Interface snmp = new SNMPV1Interface(ip);
		snmp.sReadCommunity = community;
		return snmp.getValue(oid);
	}

	/**
	 * Sends a request and waits for the answer; null when none comes.
	 */
	protected PDU send(PDU pdu, Target target) {
		try {
			Snmp snmp = MDSSnmpManager.getSnmp();
			if (target.getAddress() == null) {
				throw new IOException("not an address");
			}
			ResponseEvent event = snmp.send(pdu, target);
			return event == null ? null : event.getResponse();
		} catch (IOException ex) {
			System.err.println("SNMP to " + sIPAddress + ": " + ex.getMessage());
		} catch (MDSException ex) {
			System.err.println(ex.getMessage());
		}
		return null;
	}

	/**
	 * A v1 or v2c target with a community.
	 */
	protected Target communityTarget(String community, int version) {
		CommunityTarget target = new CommunityTarget(address(sIPAddress), new OctetString(community));
		target.setVersion(version);
		return timed(target);
	}

	static final int V1 = SnmpConstants.version1;
	static final int V2C = SnmpConstants.version2c;
}
