package MDS.Alerts;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

/**
 * SMTPAuthenticator - implements JavaMail authenticator for email authentication
 *
 */
public class SMTPAuthenticator extends Authenticator {

    /**
     * Fixed credentials given to JavaMail whenever the server asks for authentication.
     */
    private PasswordAuthentication authentic;

    /**
     * Defines username and password to be used for authentication
     *
     * @param user
     *            username
     * @param pass
     *            password
     */
    public SMTPAuthenticator(String user, String pass) {
        // PasswordAuthentication takes the password as a String here.
        authentic = new PasswordAuthentication(user, pass);
    }

    @Override
    public PasswordAuthentication getPasswordAuthentication() {
        return authentic;
    }

}
