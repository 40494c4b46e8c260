package MDS.Alerts;

import MDS.Exceptions.MDSClassHandleException;
import MDS.Exceptions.MDSException;
import MDS.FileManager.FileManagerIO;
import MDS.GUI.GUIMessage;
import MDS.Mediator.MDSMediator;
import MDS.PackageManager;
import MDS.Traps.MDSTrapInfo;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Properties;
import java.util.Vector;

/**
 * Keeps the master email list, the live alerts and a parallel list of AlertProfile snapshots; the
 * snapshots are what gets written to the alerts file, so each change to an alert must also replace
 * its snapshot.
 */
public class AlertManager extends PackageManager {

    private Vector<EmailProfile> emailCollection = new Vector<EmailProfile>();
    private Vector<Alert> alertCollection = new Vector<Alert>();
    private LinkedList alertProfile = new LinkedList();

    /**
     * Creates new AlertManager, registers with Mediator, loads alerts, etc
     */
    public AlertManager(Properties props) {
        Class[] classes = { MDSTrapInfo.class, AlertCommand.class };
        // Registration comes before loading, so the manager is reachable for GUI error messages
        // sent while alerts load.
        MDSMediator.registerManager(this,classes);
        loadAlerts();
        loadProperties(props);
    }

    @Override
    public void loadProperties(Properties props) {

    }

    public String getColleagueID() {
        return "Alerts";
    }

    /**
     * Receives messages, interprets them and executes requests
     *
     * @param message
     *            message to interpret
     * @throws MDSClassHandleException
     *             if AlertManager cannot interpret a class in it's register
     *             list
     */
    @Override
    public Object receive(Object message) throws MDSClassHandleException,
            MDSException {
        // Traps are checked against every alert and yield null; AlertCommands return their query
        // result; any other type is passed to the superclass.
        if (message instanceof MDSTrapInfo) {
            sendAlert((MDSTrapInfo) message);
        } else if (message instanceof AlertCommand) {
            return executeAlertCommand((AlertCommand)message);
        } else
            return super.receive(message);
        return null;
    }

    private Object executeAlertCommand(AlertCommand message) {
        if (message.nCommand == AlertCommand.ADD_ALERT) {
            createAlert(message.parameters);
        } else if (message.nCommand == AlertCommand.ADD_EMAIL) {
            createEmail(message.parameters);
        } else if (message.nCommand == AlertCommand.REMOVE_ALERT) {
            // An unknown description gives a null alert, which is skipped.
            Alert toRemove = findAlert(message.parameters[0]);
            if (toRemove != null)
                removeAlert(toRemove);
        } else if (message.nCommand == AlertCommand.REMOVE_EMAIL) {
            removeEmail(getEmail(message.parameters[0]));
        }else if (message.nCommand == AlertCommand.SAVE) {
            saveAlertProfiles();
        } else if (message.nCommand == AlertCommand.GET_ALERT) {
            return getAlert(message.parameters[0]);
        } else if (message.nCommand == AlertCommand.GET_ALL_ALERTS) {
            return getAlertStrings();
        } else if (message.nCommand == AlertCommand.GET_ALL_EMAILS) {
            return getEmailStrings();
        }else if (message.nCommand == AlertCommand.GET_EMAIL) {
            return getEmail(message.parameters[0]);
        }
        // Every command that does not return early, including SAVE itself and unknown codes, saves
        // the profiles here; SAVE therefore writes the file twice.
        saveAlertProfiles();
        return null;
    }

    private Vector<String> getAlertStrings() {
        Vector<String> retVal = new Vector<String>(alertCollection.size());
        Iterator<Alert> alertsIterator = alertCollection.iterator();
        while(alertsIterator.hasNext()){
            retVal.add(alertsIterator.next().getDescription());
        }
        return retVal;
    }

    private Vector<String> getEmailStrings() {
        Vector<String> retVal = new Vector<String>(emailCollection.size());
        Iterator<EmailProfile> emailIterator = emailCollection.iterator();
        while(emailIterator.hasNext()){
            retVal.add(emailIterator.next().toAddress);
        }
        return retVal;
    }

    protected Alert getAlert(String description) {
        Alert retVal = null;
        Iterator<Alert> alertsIterator = alertCollection.iterator();
        while(alertsIterator.hasNext()){
            Alert next = alertsIterator.next();
            // Exact, case-sensitive description match; returns the first match or null.
            if(next.getDescription().equals(description)){
                retVal = next;
                break;
            }
        }
        return retVal;
    }

    /**
     * Adds new alert to alert collection
     *
     * @param toAdd
     *            Alert to be added
     */
    protected void addAlert(Alert toAdd) {
        System.err.println("Adding alert " + toAdd.getDescription());
        // An alert with the same description replaces the old one, so descriptions stay unique
        // within alertCollection.
        Alert toRemove = findAlert(toAdd.getDescription());
        if (toRemove != null) {
            System.err.println("Alert already exists");
            removeAlert(toRemove);
            // removeAlert has already removed this snapshot, so this second removal finds null and
            // changes nothing.
            alertProfile.remove(findAlertProfile(toRemove.getDescription()));
        }
        alertCollection.add(toAdd);
        System.err.println("Before " + alertProfile.size());
        // The snapshot is taken after the alert is fully built, so its email list matches at this
        // point.
        alertProfile.add(toAdd.saveAlert());
        System.err.println("After " + alertProfile.size());
    }

    /**
     * Adds new Email to the master email list, if another email with the same to
     * address exists, that email is removed and replaced by the new email.
     *
     * @param toAdd
     *            EmailProfile to add
     */
    protected void addEmail(EmailProfile toAdd) {
        EmailProfile toRemove = getEmail(toAdd.toAddress);
        if (toRemove != null) {
            // replaceEmail removes the old profile from the master list and swaps it in every
            // alert that used it before the new one is appended here.
            replaceEmail(toRemove, toAdd);
        }
        emailCollection.add(toAdd);
    }

    /**
     * Removes alert from alert collection
     *
     * @param toRemove
     *            Alert to be removed
     */
    protected void removeAlert(Alert toRemove) {
        System.err.println("Removing Alert");
        alertCollection.remove(toRemove);
        System.err.println("Before: " + alertProfile.size());
        // The snapshot is located by description, so it must stay equal to the alert's
        // description.
        alertProfile.remove(findAlertProfile(toRemove.getDescription()));
        System.err.println("After: " + alertProfile.size());
        System.err.println("Alert Removed");
    }

    /**
     * Removed email from master email list and all alerts that use that email
     * for notification.
     *
     * @param toRemove
     *            EmailProfile to be removed
     */
    protected void removeEmail(EmailProfile toRemove) {
        emailCollection.remove(toRemove);
        removeEmailFromAlerts(toRemove);
    }

    /**
     * Searches through all alerts removing the EmailProfile from the alert
     * collection and any saved AlertProfiles
     *
     * @param toRemove
     *            EmailProfile to remove from all alerts
     */
    private void removeEmailFromAlerts(EmailProfile toRemove) {
        Iterator<Alert> alertIter = alertCollection.iterator();
        while (alertIter.hasNext()) {
            Alert next = alertIter.next();
            if (next.hasEmail(toRemove)) {
                next.removeEmail(toRemove);
                // The changed alert's snapshot is rebuilt so the saved file drops the email too.
                alertProfile.remove(findAlertProfile(next.getDescription()));
                alertProfile.add(next.saveAlert());
            }
        }
    }

    /**
     * Removes old mail from all alerts and the master collection and replaces
     * with new Mail
     *
     * @param toRemove
     *            EmailProfile to remove
     * @param toReplace
     *            EmailProfile to add
     */
    private void replaceEmail(EmailProfile toRemove, EmailProfile toReplace) {
        emailCollection.remove(toRemove);
        Iterator<Alert> alertIter = alertCollection.iterator();
        while (alertIter.hasNext()) {
            Alert next = alertIter.next();
            if (next.hasEmail(toRemove)) {
                next.removeEmail(toRemove);
                // Alert.addEmail skips a profile already equal by address, so an alert never holds
                // the address twice.
                next.addEmail(toReplace);
                alertProfile.remove(findAlertProfile(next.getDescription()));
                alertProfile.add(next.saveAlert());
            }
        }
    }

    /**
     * Save Alert Profiles to file
     */
    public void saveAlertProfiles() {
        try {
            System.err.println("Saving Alert Profiles "+alertProfile.size());
            // Writes the snapshots as an Object array, the shape loadAlerts casts back to.
            FileManagerIO.saveFile(FileManagerIO.alertsFile, alertProfile
                    .toArray());
        } catch (FileNotFoundException ex) {
            // Failures are reported to the GUI rather than thrown, so the in-memory state stays as
            // it was.
            ex.printStackTrace();
            send(new GUIMessage("Alerts", GUIMessage.ERROR,
                    GUIMessage.NONE, "Couldn't find alerts file"));
        } catch (IOException ex) {
            ex.printStackTrace();
            send(new GUIMessage("Alerts", GUIMessage.ERROR,
                    GUIMessage.NONE, "Error occurred saving alerts file"));
        }
        System.err.println("Finished saving");
    }

    /**
     * Checks trap against all alerts in alerts collection and sends trap to
     * notification list if it will trigger any alerts
     *
     * @param trap
     *            Trap to send
     */
    protected void sendAlert(MDSTrapInfo trap) {
        Iterator<Alert> alertIter = alertCollection.iterator();
        while (alertIter.hasNext()) {
            alertIter.next().checkTrap(trap);
        }
    }

    /**
     * Loads saved Alerts from alertsFile
     */
    public void loadAlerts() {
        try {
            // A missing or unreadable file leaves the manager with no alerts; only a missing file,
            // as at the first start, passes without a word.
            Object[] alerts = (Object[]) FileManagerIO
                    .openFile(FileManagerIO.alertsFile);
            System.err.println("Loading alerts " + alerts.length);
            for (int i = 0; i < alerts.length; i++) {
                System.err.println("Loading alert " + i);
                // Goes through addAlert so that each loaded alert also gets a snapshot for the
                // next save.
                addAlert(alertFromProfile((AlertProfile) alerts[i]));
            }
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        } catch (FileNotFoundException ex) {
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns alert from alertProfile
     *
     * @param profile
     *            AlertProfile to parse Alert from
     * @return Alert created from profile
     */
    protected Alert alertFromProfile(AlertProfile profile) {
        // Each alert gets fresh EmailProfile objects, and only ones with a new address join the
        // master list, so an alert and the master list can hold different objects with the same
        // address.
        Vector<EmailProfile> alertsEmails = loadSerializedEmails(profile.emails);
        Alert retVal = new Alert(profile.alertDescription, profile.sourceIP,
                profile.enterprise, profile.varbinds, alertsEmails);
        addEmailsToCollection(alertsEmails);
        return retVal;
    }

    /**
     * Adds each email in emails to master list. Ensures no duplication.
     *
     * @param emails
     *            Vector of EmailProfiles to put in master collection
     */
    private void addEmailsToCollection(Vector<EmailProfile> emails) {
        Iterator<EmailProfile> iter = emails.iterator();
        while (iter.hasNext()) {
            EmailProfile next = iter.next();
            if (!emailCollection.contains(next)) {
                emailCollection.add(next);
            }
        }
    }

    /**
     * Loads Emails from Serialized emails collection
     *
     * @param vector
     *            Vector of SerializedEmailProfiles to load as EmailProfiles
     * @return Vector of EmailProfiles created from SerializedEmailProfiles
     */
    private Vector<EmailProfile> loadSerializedEmails(
            Vector<SerializedEmailProfile> vector) {
        Vector<EmailProfile> retVal = new Vector<EmailProfile>(vector.size());
        Iterator<SerializedEmailProfile> iter = vector.iterator();
        while (iter.hasNext()) {
            retVal.add(new EmailProfile(iter.next(), this));
        }
        return retVal;
    }

    /**
     * Returns Alert from alertCollection with alertDescription
     *
     * @param alertDescription
     *            description of Alert to find
     * @return Alert in collection with description matching alertDescription
     *         (null if not found)
     */
    protected Alert findAlert(String alertDescription) {
        Alert retVal = null;
        Iterator<Alert> alertIter = alertCollection.iterator();
        while (alertIter.hasNext()) {
            Alert next = alertIter.next();
            if (next.getDescription().equals(alertDescription)) {
                retVal = next;
                break;
            }
        }
        return retVal;
    }

    /**
     * Returns AlertProfile from alertProfiles with matching description to
     * alertDesc
     *
     * @param alertDesc
     *            Description to match alert profiles with
     * @return AlertProfile from current Alert Profiles with alertDescription
     *         that matches alertDesc (null if not found)
     */
    protected AlertProfile findAlertProfile(String alertDesc) {
        AlertProfile retVal = null;
        Iterator<AlertProfile> profIter = alertProfile.iterator();
        while (profIter.hasNext()) {
            AlertProfile next = profIter.next();
            if (next.alertDescription.equals(alertDesc)) {
                retVal = next;
                break;
            }
        }
        return retVal;
    }

    /**
     * Returns EmailProfile saved in master email collection with address
     * matching toAddress
     *
     * @param toAddress
     *            address to search for
     * @return EmailProfile with toAddress that matches parameter toAddress,
     *         (null if not found.)
     */
    protected EmailProfile getEmail(String toAddress) {
        EmailProfile retVal = null;
        Iterator<EmailProfile> emailIter = emailCollection.iterator();
        while (emailIter.hasNext()) {
            EmailProfile next = emailIter.next();
            // Addresses are matched case-insensitively, consistent with EmailProfile.equals.
            if (next.toAddress.equalsIgnoreCase(toAddress)) {
                retVal = next;
                break;
            }
        }
        return retVal;
    }

    /**
     * Creates new alert from parameters and calls addAlert
     *
     * @param parameters
     *            String Array of parameters of how to build alert
     */
    protected void createAlert(String[] parameters) {
        // Unknown addresses in the list are skipped, so the alert may end up with fewer recipients
        // than listed.
        Vector<EmailProfile> emailList = getEmailsFromList(parameters[4]);
        Alert created = new Alert(parameters[AlertCommand.ALERT_DESC],
                parameters[AlertCommand.ALERT_SOURCE],
                parameters[AlertCommand.ALERT_ENTERPRISE],
                parameters[AlertCommand.ALERT_VARBIND], emailList);
        addAlert(created);
    }

    /**
     * Creates new EmailProfile from Parameters and calls add Email
     *
     * @param parameters
     *            parameters to create EmailProfile from
     */
    protected void createEmail(String[] parameters) {
        EmailProfile created;
        // Any length other than 4 is read as the six-field authenticated form.
        if (parameters.length == 4) {
            created = new EmailProfile(parameters[AlertCommand.EMAIL_TO],
                    parameters[AlertCommand.EMAIL_FROM],
                    parameters[AlertCommand.EMAIL_SUBJECT],
                    parameters[AlertCommand.EMAIL_SERVER], this);
        } else {
            created = new EmailProfile(parameters[AlertCommand.EMAIL_TO],
                    parameters[AlertCommand.EMAIL_FROM],
                    parameters[AlertCommand.EMAIL_SUBJECT],
                    parameters[AlertCommand.EMAIL_SERVER],
                    parameters[AlertCommand.EMAIL_USERNAME],
                    parameters[AlertCommand.EMAIL_PASSWORD], this);
        }
        addEmail(created);
    }

    /**
     * Gets EmailProfiles from String list, assumes each email is divided by ;
     * with no spaces
     *
     * @param list
     *            String to parse list from
     * @return Vector of EmailProfiles parsed from list
     */
    protected Vector<EmailProfile> getEmailsFromList(String list) {
        Vector<EmailProfile> retVal = new Vector<EmailProfile>();
        int index = 0;
        // Example: "a;b" yields "a" then "b". A semicolon at index 0 is treated as absent, so ";a"
        // is looked up as the whole string.
        int semicolon = list.indexOf(";", index);
        while (index < list.length()) {
            String sEmail;
            if (semicolon > 0) {
                sEmail = list.substring(index, semicolon);
            } else {
                sEmail = list.substring(index);
                // Pushing semicolon past the end makes the next index exceed the length and ends
                // the loop.
                semicolon = list.length() + 1;
            }
            EmailProfile toGet = getEmail(sEmail);
            if (toGet != null)
                retVal.add(toGet);
            index = semicolon + 1;
            semicolon = list.indexOf(";", index);
        }
        return retVal;
    }
}
