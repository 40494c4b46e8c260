package MDS.GUI.Utilities;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text field for an IP address or host name: it takes only letters, digits, dots and hyphens.
 */
public class IPAddressField extends JTextField {

	public IPAddressField() {
		super();
		setDocument(new PlainDocument() {
			public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
				// Text holding any other character is dropped whole, so such a paste inserts
				// nothing; null inserts nothing too.
				if (text != null && text.matches("[A-Za-z0-9.\\-]*")) {
					super.insertString(offset, text, attributes);
				}
			}
		});
	}
}
