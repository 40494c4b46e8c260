package MDS.Alerts;

import MDS.GUI.GUIMessage;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Mail settings for one recipient; equality depends only on toAddress, ignoring case.
 */
public class EmailProfile {
    public String toAddress;
    public String fromAddress;
    public String subject;
    public String SMTP_Server;
    public boolean authenticate = false;
    public String username;
    public String password;

    private AlertManager myAM;

    /**
     * Creates an unauthenticated email profile
     *
     * @param to
     *            to email address
     * @param from
     *            from email address
     * @param subject
     *            email subject
     * @param server
     *            mail server name
     * @param manager
     *            manager used to report send errors
     */
    public EmailProfile(String to, String from, String subject, String server,
            AlertManager manager) {
        toAddress = to;
        fromAddress = from;
        this.subject = subject;
        SMTP_Server = server;
        // The manager receives GUI error messages when sending fails; a null manager makes a
        // failed send throw from the catch block.
        myAM = manager;
    }

    /**
     * Create a authenticated email profile
     */
    public EmailProfile(String to, String from, String subject, String server,
            String username, String password, AlertManager manager) {
        this(to, from, subject, server, manager);
        // Marks the profile for SMTP authentication with the given credentials.
        authenticate = true;
        this.username = username;
        this.password = password;
    }

    /**
     * Creates EmailProfile from SerializedEmailProfile
     */
    public EmailProfile(SerializedEmailProfile serialized, AlertManager manager) {
        this(serialized.toAddress, serialized.fromAddress,
                serialized.subject, serialized.SMTP_Server, manager);
        // Credentials are copied only when the saved profile was authenticated.
        if (serialized.authenticate) {
            authenticate = true;
            username = serialized.username;
            password = serialized.password;
        }

    }

    /**
     * send an email to profile
     */
    public void sendEmail(String trapMessage) {
        // retrieve properties from System
        Properties props = new Properties(System.getProperties());
        Session session = null;

        // Set up session, w/ or w/o authenticator
        if (!authenticate) {
            // Writes into a per-send copy backed by the System properties, so the host and auth
            // flag apply only to this session.
            props.put("mail.smtp.host", SMTP_Server);
            session = Session.getInstance(props, null);
        } else if (authenticate) {
            props.put("mail.smtp.host", SMTP_Server);
            props.put("mail.smtp.auth", "true");
            session = Session.getInstance(props, new SMTPAuthenticator(
                    username, password));
        }
        // create, format and send Email Message
        try {
            MimeMessage message = new MimeMessage(session);
            message.setFrom(new InternetAddress(fromAddress));
            message
                    .addRecipient(Message.RecipientType.TO,
                            new InternetAddress(toAddress));
            message.setSubject(subject);
            message.setText("MDS NetView Report\n\n" + trapMessage);

            Transport.send(message);
        } catch (Exception e) {
            e.printStackTrace();
            GUIMessage error = new GUIMessage("Alerts", GUIMessage.ERROR,
                    GUIMessage.NONE, "Error sending Email: " + e.getMessage());
            myAM.send(error);
        }
    }

    /**
     * Determines logical matching of EmailProfiles Mails must have same to
     * address
     * @return true if the EmailProfiles have the same toAddress
     */
    @Override
    public boolean equals(Object o) {
        boolean retVal = false;
        if (o instanceof EmailProfile) {
            EmailProfile toCheck = (EmailProfile) o;
            if (toCheck.toAddress.equalsIgnoreCase(toAddress)) {
                retVal = true;
            }
        }
        return retVal;
    }

    /**
     * Sets the manager for this profile to manager
     *
     * @param manager
     *            new manager for this profile
     */
    public void setManager(AlertManager manager) {
        myAM = manager;
    }

    /**
     * Copies every field, including the password, into the form written to the alerts file.
     */
    public SerializedEmailProfile createSerializedEmailProfile() {
        SerializedEmailProfile retVal = new SerializedEmailProfile();
        retVal.toAddress = toAddress;
        retVal.fromAddress = fromAddress;
        retVal.subject = subject;
        retVal.SMTP_Server = SMTP_Server;
        retVal.authenticate = authenticate;
        retVal.username = username;
        retVal.password = password;
        return retVal;
    }

}
