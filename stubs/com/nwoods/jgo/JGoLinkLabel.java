/*
 * Stand-in for JGo's JGoLinkLabel (a commercial diagram library that is not served): the text
 * shown in the middle of a link.
 */
package com.nwoods.jgo;

public class JGoLinkLabel extends JGoText {

	public JGoLinkLabel() {
		super();
	}

	public JGoLinkLabel(String text) {
		super(text);
	}
}
