package MDS.Nodes.DLink.DCI;

import MDS.Exceptions.MDSException;

/**
 * The address of a radio unit: four hex digits. FE00 addresses every unit, FEFF the unit the
 * link is attached to.
 */
public class UnitAddress extends HexField {

	public static final int BROADCAST = 0xFE00;

	public static final int THIS_UNIT = 0xFEFF;

	public UnitAddress(int address) throws MDSException {
		setValue(address);
	}

	public int getNumOfBytes() {
		return 4;
	}

	protected int getMin() {
		return 0;
	}

	protected int getMax() {
		return 0xFFFF;
	}

	public static UnitAddress getBroadcastAddress() {
		// Makes a new object on every call.
		return fixed(BROADCAST);
	}

	public static UnitAddress getThisUnitAddress() {
		return fixed(THIS_UNIT);
	}

	/**
	 * Both fixed addresses lie within 0 to FFFF, so the checked exception should not occur; if it
	 * does, it is rethrown unchecked.
	 */
	private static UnitAddress fixed(int address) {
		try {
			return new UnitAddress(address);
		} catch (MDSException ex) {
			throw new IllegalStateException(ex);
		}
	}
}
