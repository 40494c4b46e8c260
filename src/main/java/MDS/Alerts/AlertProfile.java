/*
 * Serializable snapshot of one Alert, written by Alert.saveAlert and rebuilt by
 * AlertManager.alertFromProfile.
 */
package MDS.Alerts;

import java.io.Serializable;
import java.util.Vector;

public class AlertProfile implements Serializable {
	
	static final long serialVersionUID = 4041330630944075050L;

	public String alertDescription;

	public String sourceIP;
	
	public String enterprise;
	
	public String varbinds;
	
	public Vector<SerializedEmailProfile> emails;
	
}
