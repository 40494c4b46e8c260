package MDS.GUI.FirmwareConfigUpgrades;

import junit.framework.TestCase;

/**
 * The batch firmware download asks before it puts an older or the same version on a radio.
 */
public class test_BatchOpsController extends TestCase {

	public void test_checkDowngrade() {
		BatchOpsController controller = new BatchOpsController(null);
		// The radio holds images 4.2.10 and 4.1.0. True means the download asks first.
		BatchOpsNode radio = new BatchOpsNode("127.0.0.2", "4.2.10", "4.1.0", "1");
		assertFalse(controller.checkDowngrade(radio, "fw-4.3.0.ipk"));
		assertFalse(controller.checkDowngrade(radio, "fw-4.2.11.ipk"));
		assertTrue(controller.checkDowngrade(radio, "fw-4.2.10.ipk"));
		// The underscore version 3_9_0 is expected to count as older.
		assertTrue(controller.checkDowngrade(radio, "inet-3_9_0.ipk"));
		// LEDR images are never compared
		assertFalse(controller.checkDowngrade(radio, "fw-1.0.0.mpk"));
		// newer than image 1, older than image 2
		assertTrue(controller.checkDowngrade(new BatchOpsNode("127.0.0.2", "4.1.0", "4.3.0", "1"), "fw-4.2.0.ipk"));
		// a radio that has not reported its images yet
		assertTrue(controller.checkDowngrade(new BatchOpsNode("127.0.0.3", "", "", ""), "fw-4.2.0.ipk"));
	}
}
