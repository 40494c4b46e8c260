/*
 * Carries one request to AlertManager: nCommand holds a code from 1 to 9, and parameters holds
 * positional strings whose slots the ALERT_ and EMAIL_ index constants name.
 */
package MDS.Alerts;

public class AlertCommand {

    public static final int ADD_ALERT = 1;
    public static final int ADD_EMAIL = 2;
    public static final int REMOVE_ALERT = 3;
    public static final int REMOVE_EMAIL = 4;
    public static final int SAVE = 5;

    public static final int GET_ALL_ALERTS = 6;
    public static final int GET_ALL_EMAILS = 7;
    public static final int GET_ALERT = 8;
    public static final int GET_EMAIL = 9;

    /**
     * Slots of an ADD_ALERT array; REMOVE_ALERT, GET_ALERT and GET_EMAIL read only slot 0.
     */
    public static final int ALERT_DESC = 0;
    public static final int ALERT_SOURCE = 1;
    public static final int ALERT_ENTERPRISE = 2;
    public static final int ALERT_VARBIND = 3;
    public static final int ALERT_EMAIL = 5;

    /**
     * Slots of an ADD_EMAIL array: exactly four entries give an unauthenticated profile, and any
     * other length also reads the username and password slots.
     */
    public static final int EMAIL_TO = 0;
    public static final int EMAIL_FROM = 1;
    public static final int EMAIL_SUBJECT = 2;
    public static final int EMAIL_SERVER = 3;
    public static final int EMAIL_USERNAME = 4;
    public static final int EMAIL_PASSWORD = 5;

    public int nCommand;

    public String[] parameters;

    /**
     * Any code outside 1 to 9, such as 0, yields "UNDEFINED".
     */
    public String getCommand() {
        switch (nCommand) {
        case ADD_ALERT:
            return "ADD_ALERT";
        case ADD_EMAIL:
            return "ADD_EMAIL";
        case REMOVE_ALERT:
            return "REMOVE_ALERT";
        case REMOVE_EMAIL:
            return "REMOVE_EMAIL";
        case SAVE:
            return "SAVE";
        case GET_ALL_ALERTS:
            return "GET_ALL_ALERTS";
        case GET_ALL_EMAILS:
            return "GET_ALL_EMAILS";
        case GET_ALERT:
            return "GET_ALERT";
        case GET_EMAIL:
            return "GET_EMAIL";
        }
        return "UNDEFINED";
    }

    /**
     * Keeps the caller's array itself, not a copy.
     */
    public AlertCommand(int command, String[] parameters) {
        nCommand = command;
        this.parameters = parameters;
    }

}
