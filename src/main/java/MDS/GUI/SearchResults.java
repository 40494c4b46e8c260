/*
 * Shows a list of map nodes as HTML links in a separate "Search Results" frame with a Close
 * button. The no-argument constructor builds the frame, and display fills in the HTML, centres the
 * frame and shows it. A clicked link hands its node identifier to MapUIDocument.zoomNode, so
 * display must have set doc before any link works. Close hides the frame and disposes it.
 */
package MDS.GUI;

import MDS.GUI.Maps.MapUIDocument;
import MDS.GUI.Nodes.MapNodeView;
import MDS.GUI.Utilities.MDSJFrame;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLEditorKit;

public class SearchResults extends JTextPane implements HyperlinkListener, ActionListener
{

    private String textToShow;
    private JScrollPane myScrollBar;
    private JButton closeButton;
    private JPanel southPanel;
    private JPanel entirePanel;
    private MDSJFrame frame;
    private WindowManager windowMgr = new WindowManager();
    private MapUIDocument doc;
    private String searchText;
    
    public SearchResults(LinkedList theList, MapUIDocument doc, String searchText) 
    {
        // Builds the frame first so that display has a pane and a frame to fill and show.
        this();
        display(theList, doc, searchText);
    }
    
    public SearchResults()
    {
        super();
        try {
        createSouthPanel();
        myScrollBar = new JScrollPane(this);
        frame = new MDSJFrame("Search Results");
        entirePanel = new JPanel(new BorderLayout());
        
        setEditorKit(new HTMLEditorKit());
        setEditable(false);
        addHyperlinkListener(this);
        
        createSouthPanel();
        entirePanel.add(this.myScrollBar, BorderLayout.CENTER);

        entirePanel.add(southPanel, BorderLayout.SOUTH);
        frame.getContentPane().add(entirePanel);
        frame.getContentPane().validate();

        frame.setSize(400, 400);
        this.setVisible(true);
        myScrollBar.setVisible(true);
                
        printListeners();
        }catch(Exception e){ e.printStackTrace(); }
    }
    
    public void display(LinkedList theList, MapUIDocument doc, String searchText)
    {
        // searchText is stored before listToString runs, because the empty-list message reads it.
        this.searchText = searchText;
        this.doc = doc;
        
        textToShow = listToString(theList);
        setText(textToShow);
        // Moves the caret to the end of the document once the new HTML has been set.
        setCaretPosition(this.getDocument().getLength());
        repaint();
        WindowManager wm = new WindowManager();
        wm.center(frame);
        frame.setVisible(true);
    }
    
    private void createSouthPanel()
    {
        southPanel = new JPanel();
        southPanel.setLayout(new GridBagLayout());
        closeButton = new JButton("Close");
        closeButton.addActionListener(this);
        closeButton.setActionCommand("Close");
        windowMgr.setButtonSize(closeButton);
        
        southPanel.add(closeButton, new GridBagConstraints(1, 1, 1, 1, .0, .0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(15,5,15,5), 0, 0));
    }
    
    public String listToString(LinkedList list)
    {
        String retVal = "";
        if (list.size() == 0)
        {
            retVal = "No search results found for <b>" + searchText + "</b>.<br>";
        }
        else 
        {
            retVal = "<h3>Search Results</h3> (Click a device name to go to that device)<br>\n";
            MapNodeView currentNode;
            for(Iterator i = list.iterator(); i.hasNext();) 
            {
                currentNode = (MapNodeView)i.next();
                retVal += "<a href = \"" + currentNode.getIdentifier() + "\">" + 
                currentNode.getName() + " <font size=2>(" + currentNode.getAddress() + ")</font>" + 
                "</a>" +
                "<br>\n";
            }
        }
        
        return retVal;
    }
    
    public void printListeners()
    {
        HyperlinkListener[] hl = this.getHyperlinkListeners();
        
        for (int i = 0; i < hl.length; i++)
        {
        }
    }
    
    public void hyperlinkUpdate(HyperlinkEvent e)
    {
        // Only clicks count; ENTERED and EXITED hover events are ignored. getDescription returns
        // the raw href, which is the node identifier written by listToString.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED){
            doc.zoomNode(e.getDescription());
        }
    }
    
    public void actionPerformed(java.awt.event.ActionEvent e) 
    {
        // Matches the action command that createSouthPanel set on the Close button.
        if("Close".equals(e.getActionCommand())) 
        {
            frame.setVisible(false);
            frame.dispose();
        }
    }
}
