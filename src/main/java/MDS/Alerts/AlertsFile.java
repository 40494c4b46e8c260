/*
 * Serializable wrapper holding an array of AlertProfile records.
 */
package MDS.Alerts;

import java.io.Serializable;

public class AlertsFile implements Serializable {
	
	static final long serialVersionUID = -5836477163691397075L;

	public AlertProfile alertList[];

}
