package MDS.Alerts;

import MDS.Traps.MDSTrapInfo;
import MDS.Traps.MDSVarBind;

import java.util.Iterator;
import java.util.Vector;

/**
 * An alert matches traps by source address, trap name and an optional variable binding substring,
 * and mails every profile in its collection when one matches.
 */
public class Alert {
	private String alertDescription;
	private String sourceIP;
	private String sEnterprise;
	private String sVB;
	private Vector<EmailProfile> emailCollection;

	/**
	 * Creates a new Alert
	 * @param desc Description of alert
	 * @param source IP address of source of trap to created alarm for
	 * @param enter enterprise of trap to create alarm for
	 * @param var variable binds of trap to create alarm for
	 * @param emails emails to notify on alarm
	 */
	public Alert(String desc, String source, String enter, String var, Vector<EmailProfile> emails){
		alertDescription = desc;
		sourceIP = source;
		sEnterprise = enter;
		sVB = var;
		emailCollection = emails;
		// A null email list becomes an empty one so the add, remove and send paths never need a
		// null check.
		if(emailCollection == null)
			emailCollection = new Vector<EmailProfile>();
	}

	/**
	 * Checks trap to see if it will trigger the current alarm
	 * If so, sends email to email collection
	 * @param trap Trap to check
	 */
	public void checkTrap(MDSTrapInfo trap){
		// Matching and sending are serialized on the shared System.out lock, so a slow mail server
		// blocks any other thread printing to standard output.
		synchronized(System.out){
			// An empty sourceIP matches any agent and "-ALL-" matches any trap name; both address
			// and name compare case-insensitively.
			if ((trap.sAgentAddress.equalsIgnoreCase(sourceIP)
					|| sourceIP.equals(""))
					&& (trap.sTrapName.equalsIgnoreCase(sEnterprise)
							|| sEnterprise.equalsIgnoreCase("-ALL-"))) {
				// An empty or "-ALL-" varbind filter sends once per trap; otherwise the substring
				// is checked against each binding's OID and its variable.
				if (!sVB.equalsIgnoreCase("") && !sVB.equalsIgnoreCase("-ALL-")) {
					for (int i = 0; i < trap.vVarBinds.size(); i++) {
						MDSVarBind vb = (MDSVarBind) trap.vVarBinds.get(i);
						if ((vb.getOID().indexOf(sVB) >= 0)
								|| vb.getVariable().indexOf(sVB) >= 0) {
							// One matching binding is enough: the email goes out once per trap.
							sendToEmails(trap);
							break;
						}
					}
				} else
					sendToEmails(trap);
			}
		}
	}

	public void addEmail(EmailProfile email){
		// Duplicates are decided by EmailProfile.equals, which compares only the to address
		// case-insensitively.
		if(!emailCollection.contains(email)){
			emailCollection.add(email);
		}
	}

	public void removeEmail(EmailProfile email){
		emailCollection.remove(email);
	}

	/**
	 * Builds a serializable snapshot; later changes to the alert's email list are not reflected in
	 * an AlertProfile already taken.
	 */
	public AlertProfile saveAlert() {
		AlertProfile retVal = new AlertProfile();
		retVal.alertDescription = alertDescription;
		retVal.emails = serializeEmails();
		retVal.enterprise = sEnterprise;
		retVal.sourceIP = sourceIP;
		retVal.varbinds = sVB;
		return retVal;
	}

	/**
	 * Sends the trap to all EmailProfiles in collection
	 * @param trap Trap to send as email message
	 */
	private void sendToEmails(MDSTrapInfo trap) {
		Iterator<EmailProfile> emailIter = emailCollection.iterator();
		while(emailIter.hasNext()){
			emailIter.next().sendEmail(alertDescription+'\n'+trap.toString());
		}
	}

	public String getDescription() {
		return alertDescription;
	}
	public String getIP() {
		return sourceIP;
	}
	public String getEnterprise() {
		return sEnterprise;
	}
	public String getVarBinds() {
		return sVB;
	}
	/**
	 * Returns only the to addresses, in collection order.
	 */
	public Vector<String> getEmaiLList() {
		Vector<String> retVal = new Vector<String>(emailCollection.size());
		Iterator<EmailProfile> emailIter = emailCollection.iterator();
		while(emailIter.hasNext()){
			EmailProfile next = emailIter.next();
			retVal.add(next.toAddress);
		}
		return retVal;
	}

	/**
	 * Checks for equality between Object toCheck and current Alert.
	 * Equality between Alerts requires that they have the same description
	 * and are targeted to the same source.
	 * @param toCheck Object to check for equality
	 * @return true if toCheck is an Alert and is equivalent to this Alert
	 */
	@Override
	public boolean equals(Object toCheck){
		boolean retVal = false;
		// Description and source are compared case-insensitively, while AlertManager finds alerts
		// by exact, case-sensitive description; hashCode is not overridden alongside this.
		if(toCheck instanceof Alert && ((Alert)toCheck).getDescription().equalsIgnoreCase(alertDescription)
				&& ((Alert)toCheck).getIP().equalsIgnoreCase(sourceIP)){
			retVal = true;
		}
		return retVal;
	}

	/**
	 * Determines if Alert has specified Email in it's collection.
	 * @param toCheck EmailProfile to check for
	 * @return true if EmailProfile has specified profile in it's collection
	 */
	protected boolean hasEmail(EmailProfile toCheck){
		return emailCollection.contains(toCheck);
	}

	/**
	 * Serializes each EmailProfile in the collection for saving
	 * in an AlertProfile
	 * @return Vector of SerializedEmailProfiles created from the current
	 * Alerts collection of EmailProfiles
	 */
	private Vector<SerializedEmailProfile> serializeEmails() {
		Vector<SerializedEmailProfile> serializedCollection = new Vector<SerializedEmailProfile>(emailCollection.size());
		Iterator<EmailProfile> i = emailCollection.iterator();
		while(i.hasNext()){
			serializedCollection.add(i.next().createSerializedEmailProfile());
		}
		return serializedCollection;
	}
}
