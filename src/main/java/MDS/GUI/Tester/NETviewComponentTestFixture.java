/*
 * Base fixture for the Abbot GUI tests in this package: it gives every test one shared
 * ComponentTester for clicks and key presses, a test_GUIManager to pass to the views under test,
 * and finders for a button by its text or for the single JList on screen.
 */
package MDS.GUI.Tester;

import abbot.finder.ComponentNotFoundException;
import abbot.finder.Matcher;
import abbot.finder.MultipleComponentsFoundException;
import abbot.tester.ComponentTester;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JList;

import junit.extensions.abbot.ComponentTestFixture;

public class NETviewComponentTestFixture extends ComponentTestFixture {

	protected ComponentTester buttonClick;
	protected test_GUIManager myManager = new test_GUIManager();
	
	public NETviewComponentTestFixture(String name) {
		super(name);
		
		buttonClick = new ComponentTester();
	}

	/**
	 * Abbot's finder throws MultipleComponentsFoundException when more than one button matches and
	 * ComponentNotFoundException when none does, so the label must be unique among showing
	 * components.
	 */
	public JButton getButtonWithText(final String text) 
		throws MultipleComponentsFoundException, ComponentNotFoundException {
		return (JButton) getFinder().find(new MDSButtonMatcher(text));
	}
	
	/**
	 * Matches any JList at all, so only one list may be showing when this is called.
	 */
	public JList getList() throws MultipleComponentsFoundException, ComponentNotFoundException {
		return (JList) getFinder().find(new Matcher() {
			public boolean matches(Component c) {
				return c instanceof JList;
			}
		});
	}
}
