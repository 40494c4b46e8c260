package MDS.GUI;

import MDS.FileManager.FileManagerIO;
import MDS.GUI.Links.UIMapLink;
import MDS.GUI.Maps.MapUI;
import MDS.GUI.Nodes.MapNodeModel;
import MDS.GUI.Nodes.MapNodeView;
import MDS.Traps.MDSTrapInfo;

import java.awt.Dimension;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

import javax.swing.JTextPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.html.HTMLEditorKit;

@SuppressWarnings("serial")
public class MDSCMPTextComp extends JTextPane implements HyperlinkListener, DocumentListener {

	/**
	 * Static lock shared by every instance, so addText calls on different panes are serialised
	 * too.
	 */
	private LinkedList<JTextPane> listeners = new LinkedList<JTextPane>();
	private static Object key = new Object();
	private MapUI map;
	
	public MDSCMPTextComp(MapUI map) {
		super();
		this.map = map;
		setEditorKit(new HTMLEditorKit());
		setText("<b>Welcome to NETview.</b><br>\n");
		addHyperlinkListener(this);
		setMaximumSize(new Dimension(1000, 50));
		// The document listener is registered only when no map is given.
		if(map == null){
			getDocument().addDocumentListener(this);
		}
	}
	
	/** 
	 * Writes out a message when the particular trap from a node is received.
	 * Updates the text component to reflect the new message
	 * @param node MapNodeModel from which the trap was received
	 * @param trap MDSTrapInfo object which has all the info contained within a
	 * 		normal trap
	 */
	public void nodeAlarm(MapNodeModel node, MDSTrapInfo trap){
		addText("<a href = \"" + node.getDeviceAddress() + "\">" + node.getDeviceName() + "</a> has generated a <b>" + 
				MDSTrapInfo.getSeverity(trap.nTrapSev) + "</b> trap! Click the name for details.<br>");
	}//end nodeAlarm
	
	/**
	 * Writes out a message when the trap on a particular node has been cleared
	 * and adds it to the text component
	 * @param node MapNodeView of the node whose trap was cleared
	 */
	public void nodeClear(MapNodeView node){
		addText("<a href = \"" + node.getIdentifier() + "\">" + 
				node.getName() + " (" + 
				node.getAddress() + ")</a>'s trap has been cleared<br>");
	}
	
	/**
	 * Adds a message for when a link has gone down to the text component
	 * @param link the UIMapLink that has gone down.  Gets the nodes that the link is 
	 * 		connecting and "connects" the node's names into a hyperlink
	 * 		so more information can be got from the node.
	 */
	public void linkAlarm(UIMapLink link) {
		// Both link ends are cast to MapNodeView, so each port's parent must be one.
		String from = ((MapNodeView)link.getFromPort().getParent()).getName();
		String to = ((MapNodeView)link.getToPort().getParent()).getName();
		addText("The Link between <a href = \"" + from + "\">" + from + 
				"</a> and <a href = \"" + to + "\">" + to + "</a> is not operating normally<br>");
	}
	
	public String parseText(){
		// Returns the markup between the body tags; 6 is the length of "<body>". getText() must
		// contain both tags, which the HTML editor kit's output has.
		return getText().substring(getText().indexOf("<body>") + 6, getText().lastIndexOf("</body>"));
	}
	
	/**
	 * Adds a new text String to this MDSCMPTextComp.
	 * @param text The message to add to the text component
	 */
	public void addText(String text){
		synchronized(key){
			// The length is read once. Both checks below use the length from before any trimming.
			// At 300000 or more, the oldest text is trimmed and then everything is saved and
			// replaced.
			long length = getDocument().getLength();
			if(length >= 5000){
				removePartialText();
			}//end if more than 5k of text
			if(length >= 300000){
				saveMessages();
			}
			// The new message is put in front of the existing body, so the newest message is
			// always at the top and the oldest at the end.
			String t = "\r[" + timeStampText() + "]: " + text + "\r<br>" + parseText();
			this.setText(t);
		}//end key lock
	}
	
	public void update(){
		
	}
	
	public void hyperlinkUpdate(HyperlinkEvent e) {
		//e.getDescription() returns the address of the clicked on link
		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && map != null) {
			// The description is the raw href value, which is an address or a node name, depending
			// on which add method wrote the link.
			map.getDocument().zoomNode(e.getDescription());
		}//end if this is the event we are interested in
	}//end hyperlinkUpdate
	
	//set the time stamp for these messages. returns in the format
	//Wed Jun 15, 2011  12:33:23 PM
	public String timeStampText() {
		String timeStamp = "";
		Date now = new Date(System.currentTimeMillis());
		// For example, the output looks like "Wed Jun 15, 2011  12:33:23 PM", with two spaces
		// before the time.
		SimpleDateFormat format = new SimpleDateFormat("E MMM d, yyyy  hh:mm:ss a");
		timeStamp = format.format(now);
		return timeStamp;
	}
	
	/**
	 * Writes a message notifying the user that an alarm has been acknowledged.
	 * Also updates the information in the text pane to include the new message
	 * @param node The MapNodeView of the node being acknowledged
	 */
	public void nodeAcknowledge(MapNodeView node) {
		addText("<a href = \"" + node.getIdentifier() + "\">" + 
				node.getName() + " (" + 
				node.getAddress() + ")</a>'s trap has been acknowledged<br>");
	}//end nodeAcknowledge
	
	public void foundNode(String nodeAddress, String nodeType) {
		String toAdd = "Network found a node at <a href = \"" + nodeAddress + "\">" + 
			nodeAddress + "</a>" + " of type " + nodeType;
		addText(toAdd);
	}//end foundNode
	
	/** 
	 * Adds a message saying that a problem has occurred
	 * @param errorMessage The errorMessage to be added
	 */
	public void addErrorMessage(String errorMessage) {
		String toAdd = "<font color = red>ERROR: " + errorMessage + "</font>";
		addText(toAdd);
	}//end addErrorMessage

	/** Adds a message when a poll is running or finished 
	 * @param message GUIMessage which contains info on which destination the poll picked up
	 */
	public void addPollMessage(GUIMessage message) {
		String toAdd = "<font color = green>";
		// The message must be a String. Each branch below splits it on spaces or ':', so the
		// message must contain them, or substring throws.
		String sMessage = (String)message.message;
		String type;
		if(message.command.equals(GUIMessage.POLLCOMPLETE)) {
			toAdd += "Polling Complete: ";
			type = "Poll Complete";
			if(sMessage.contains("connected")) {
				// In "connected" messages, the first word is the linked address, and the rest
				// stays plain.
				String preLink = sMessage.substring(0, sMessage.indexOf(" "));
				String sLink = "<a href = \"" + preLink + "\">" + preLink + "</a>";
				String postLink = sMessage.substring(sMessage.indexOf(" "));
				toAdd += "</font>" + sLink + "<font color = green>" + postLink;
			}//end if connection information
			else if(sMessage.contains("Availability")) {
				// In "Availability" messages, the last word is the linked address.
				String preLink = sMessage.substring(0, sMessage.lastIndexOf(" ") + 1);
				String postLink = sMessage.substring(sMessage.lastIndexOf(" ") + 1);
				String sLink = "<a href = \"" + postLink + "\">" + postLink + "</a>";
				toAdd += preLink +  "</font>" + sLink + "<font color = green>";
			}//end if availability poll
			else {
				// 9 is the length of "Complete ". The link is the text from just after that word
				// up to the last ':'.
				int startLink = sMessage.indexOf("Complete ") + 9;
				int endLink = sMessage.lastIndexOf(":");
				String preLink = sMessage.substring(0, startLink);
				String link = sMessage.substring(startLink, endLink);
				String postLink = sMessage.substring(endLink);
				String sLink = "<a href = \"" + link + "\">" + link + "</a>";
				toAdd += preLink +  "</font>" + sLink + "<font color = green>" + postLink;				
			}//end else
		}//end if complete
		else {
			toAdd += "Polling: ";
			type = "Poll";
			String preLink = sMessage.substring(0, sMessage.lastIndexOf(" ") + 1);
			String postLink = sMessage.substring(sMessage.lastIndexOf(" ") + 1);
			String sLink = "<a href = \"" + postLink + "\">" + postLink + "</a>"; 
			toAdd += preLink +  "</font>" + sLink + "<font color = green>";	
		}
		toAdd += "</font>";
		addText(toAdd);
	}//end addPollMessage
	
	public void addDiscoverTypeMessage(String displayName, String nodeAddress, 
			String nodeType) {
		String toAdd = "Node " + displayName + " at <a href = \"" + nodeAddress + "\">" + nodeAddress + 
			"</a>" + " was discovered to be " + "of type " + nodeType;
		addText(toAdd);
	}//end addDiscoverTypeMessage
	
	/**
	 * Adds a message for a trap that was received with some misc info included in the message
	 * @param trap The MDSTrapInfo object for the trap received
	 * @param trapColor Color to print the message in
	 */
	public void addTrapMessage(MDSTrapInfo trap, String trapColor) {
		String trapMessage = trap.toString();
		String toAdd = "";
		String fontTag = "<font color = \"" + trapColor + "\">";
		String fontEnd = "</font>";
		// The source address is searched for only after the agent address. Both must appear in
		// toString(), in that order, or substring fails.
		int indexOfAgent = trapMessage.indexOf(trap.sAgentAddress);
		int indexOfSource = trapMessage.indexOf(trap.sSourceAddress, indexOfAgent + 1);
		String agentAddr = "<a href = \"" + trap.sAgentAddress + "\">" + trap.sAgentAddress + "</a>";
		String sourceAddr = "<a href = \"" + trap.sSourceAddress + "\">" + trap.sSourceAddress + "</a>";
		String firstParse = trapMessage.substring(0, indexOfAgent);
		String secondParse = trapMessage.substring(indexOfAgent + trap.sAgentAddress.length(), indexOfSource);
		String thirdParse = trapMessage.substring(indexOfSource + trap.sSourceAddress.length());
		// Each plain segment is wrapped in the colour tag, and the two addresses are kept outside
		// it so they render as links.
		toAdd += fontTag + firstParse + fontEnd + 
			agentAddr + fontTag + secondParse + fontEnd + sourceAddr + fontTag + thirdParse + fontEnd;
		addText(toAdd);
	}//end addTrapMessage
	
	/**
	 * Adds a normal text message to the text component
	 * @param message The message that needs to be added
	 */
	public void addNormalMessage(String message) {
		String toAdd = "<font color = \"Black\">" + message + "</font>";
		addText(toAdd);
	}//end addNormalMessage


	/** 
	 * Called right after text is inserted into the Document. Does nothing.
	 * @param e DocumentEvent that was received
	 */
	public void insertUpdate(DocumentEvent e) {
	}

	/**
	 * Called right after text is removed from the Document. Does nothing.
	 * @param e DocumentEvent that was received
	 */
	public void removeUpdate(DocumentEvent e) {
	}
	
	/**
	 * Copies the text of the map manager's text component when a map is set
	 * and moves the caret back to the start
	 * @param e DocumentEvent that was received
	 */
	public void changedUpdate(DocumentEvent e) {
		if(map != null) {
			setText(map.getManager().getTextComp().getText());
			if (getCaretPosition() > 0) setCaretPosition(0);
		}//end if map
		
	}
	
	/**
	 * Saves all messages in the cache in an .html file for future reference
	 */
	private void saveMessages() {
		// The time is written with '-' instead of ':' so the name is also valid where ':' is not
		// allowed in file names. Names are unique only to the second.
		SimpleDateFormat fileFormat = new SimpleDateFormat("MM-dd-yy hh-mm-ss");
		String fileName = "NETview messages - " + fileFormat.format(new Date(System.currentTimeMillis())) + 
				".html";
		try {
			// If the save fails, the trace is printed, and the pane text is still replaced below.
			FileManagerIO.saveFile(new File(fileName), getText());
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		// Replaces the whole pane, so only this notice and later messages remain in view.
		setText("Saved recent messages to " + fileName + "<br>");
	}//end saveMessages
	
	/**
	 * Writes the document out through the HTML editor kit
	 * @return - The text written by the editor kit
	 */
	public String getPlainText() {
		String retVal = "";
        try {
        	StringWriter stringWriter = new StringWriter();
        	HTMLEditorKit edkit1 = (HTMLEditorKit)this.getEditorKit();
        	// The length is taken from the styled document, so the whole document is written.
        	edkit1.write(stringWriter, this.getStyledDocument(), 0, this.getStyledDocument().getLength());
        	stringWriter.flush();
        	System.out.println(stringWriter.toString());
        	retVal = stringWriter.toString();
        	stringWriter.close();
        } catch (IOException e) {
        	e.printStackTrace();
        } catch (BadLocationException e) {
        	e.printStackTrace();
        }                
        return retVal;
	}//end getPlainText
	
	/**
	 * Removes the last 1000 characters of the document
	 */
	private void removePartialText(){
		try {
			String toSave = "";
			// Takes the last 1000 characters of document content, not of markup. Because messages
			// are prepended, these are the oldest ones. The document must hold at least 1000
			// characters, which addText ensures by calling this only at 5000 or more.
			String toRemove = getDocument().getText(getDocument().getLength() - 1000, 1000);
			int index = 1;
			int bracket = 0;
			do{
				bracket = toRemove.indexOf("[", index);
				if(bracket > 0)
					toSave = toRemove.substring(index - 1, bracket) + "\n" + toSave;
				else
					toSave = toRemove.substring(index - 1, toRemove.length()) + "\n" + toSave;
				index = bracket + 1;
			}while((bracket < toRemove.length() && bracket > 0));
			// Drops the same final 1000 characters that were read above.
			getDocument().remove(getDocument().getLength() - 1000, 1000);
		} catch (BadLocationException ex) {
			ex.printStackTrace();
		}
	}

}
