/*
 * Abbot matcher that accepts a JButton whose label equals the given text exactly, case included;
 * other component types never match.
 */
package MDS.GUI.Tester;

import abbot.finder.Matcher;

import java.awt.Component;

import javax.swing.JButton;

public class MDSButtonMatcher implements Matcher {
    
    private String buttonText;
    
    public MDSButtonMatcher(String displayText) {
        this.buttonText = displayText;
    }
    
    public boolean matches(Component c) {
        
        return ( c instanceof JButton && ((JButton)c).getText().equals( this.buttonText) );
        
    }
}
