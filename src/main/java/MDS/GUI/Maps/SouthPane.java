/*
 * Builds the bottom panel of a map window: a map overview thumbnail on the west, a titled message
 * text area in the centre and a toolbar with a close button on the north. Actions with the "Hide"
 * command ask the MapUI to hide the panel. A double-click on the text opens the manager's message
 * window, and a double-click on the thumbnail panel opens a larger overview frame that is created
 * once and reused. refreshThumb, first run at the end of the constructor, rebuilds the thumbnail
 * from map.getView(); refreshMessageHistory copies the text into a MessageWindow created on first
 * use.
 */
package MDS.GUI.Maps;

import MDS.GUI.MDSCMPConstants;
import MDS.GUI.MDSCMPTextComp;
import MDS.GUI.MessageWindow;
import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.WindowManager;

import com.nwoods.jgo.JGoImage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.border.TitledBorder;

public class SouthPane extends JPanel
    implements ActionListener, MouseListener
{
    private MDSCMPTextComp myText;
    /**
     * Created on the first double-click on the thumbnail panel and reused afterwards.
     */
    private MDSJFrame largeThumbnail = null;
    private JButton viewHistoryButton;
    private JButton messagesFilterButton;
    private JButton hideButton;
    /**
     * First holds the Messages border and is reassigned by refreshThumb; each panel keeps the
     * border object it was given.
     */
    private TitledBorder title;
    private MapUI map;
    private JPanel southThumb;
    private JToolBar toolbar;
    private JButton xButton;
    /**
     * Created by the first refreshMessageHistory call.
     */
    private MessageWindow viewHistoryFrame;
    private WindowManager windowMgr = new WindowManager();
    
    public SouthPane(MDSCMPTextComp text, MapUI map)
    {
        this.map = map;
        
        viewHistoryButton = new JButton ("History");
        viewHistoryButton.addActionListener(this);
        viewHistoryButton.setActionCommand("View History");
        
        messagesFilterButton = new JButton("Filter");
        messagesFilterButton.addActionListener(this);
        messagesFilterButton.setActionCommand("Messages Filter");
        
        hideButton = new JButton("Hide");
        hideButton.addActionListener(this);
        hideButton.setActionCommand("Hide");
        
        myText = text;
        // Lets a double-click on the message text reach mouseClicked.
        myText.addMouseListener(this);

        setLayout(new BorderLayout());

        this.setMinimumSize(new Dimension(1000, 120));
        this.setMaximumSize(new Dimension (1000, 300));
        

        southThumb = new JPanel();

        // "West" is the same constraint as BorderLayout.WEST.
        add(southThumb, "West");
        
        // Main panel, which contains the messages and buttons    
        JPanel entireMessagesPanel = new JPanel();
        entireMessagesPanel.setLayout(new BorderLayout());
        title = BorderFactory.createTitledBorder("Messages");
        entireMessagesPanel.setBorder(title);
        
        JPanel messageBoxPanel = new JPanel();
        messageBoxPanel.setLayout(new BorderLayout());
        
        // Create a scroll pane just for the text panel
        JScrollPane myTextScroll = new JScrollPane(text);
        myTextScroll.setMinimumSize(new Dimension(800, 0));
        myTextScroll.setMaximumSize(new Dimension(1200, 100));
        myTextScroll.setPreferredSize(new Dimension(800, 90));

        messageBoxPanel.add(myTextScroll);
    
          
        messageBoxPanel.setMinimumSize(new Dimension (800, 0));
        messageBoxPanel.setMaximumSize(new Dimension (1200, 300));
        messageBoxPanel.setPreferredSize(new Dimension (800, 200));

        entireMessagesPanel.add(messageBoxPanel, BorderLayout.CENTER);

          
        entireMessagesPanel.setMaximumSize(new Dimension(3000, 300));
        entireMessagesPanel.setPreferredSize(new Dimension(1000, 200));
        
        add(entireMessagesPanel, BorderLayout.CENTER);
        
        toolbar = new JToolBar(JToolBar.HORIZONTAL);
        toolbar.setLayout(new GridBagLayout());
  
        JGoImage image = new JGoImage(new Point(0, 0), new Dimension(10, 10));
        // The JGoImage serves only to load the close icon resource, which is then scaled to 10x10
        // for the button.
        java.awt.Image im = image.getImage(MDSCMPConstants.class.getResource ("builtin/close2.png"));     
        java.awt.Image i = im.getScaledInstance(10, 10, Image.SCALE_SMOOTH);
        
        xButton = new JButton (new ImageIcon (i));
        xButton.setToolTipText("Hide Messages Window");
        xButton.addActionListener(this);
        // Shares the "Hide" command with hideButton, so both go through the same branch of
        // actionPerformed.
        xButton.setActionCommand("Hide");
        
        toolbar.add (xButton, new GridBagConstraints(0, 0, 1, 1, 0.5, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.FIRST_LINE_END,
                new Insets(0, 0, 0, 0), 0, 0));
        
        add(toolbar, BorderLayout.NORTH);
       
        // Runs last because it needs southThumb and the map's view.
        refreshThumb(); 
    }
   
    /**
     * The overview frame observes the map view at scale 0.3; it is resized to 400x300, packed and
     * shown on every call.
     */
    private void showLargeThumbnail()
    {
    	 if (largeThumbnail == null) 
         {
             largeThumbnail = new MDSJFrame("Map Overview");
             ThumbnailComponent overview = new ThumbnailComponent(map.getView());
             overview.setScale(0.3d);
             largeThumbnail.getContentPane().add(overview);
         }

         largeThumbnail.setPreferredSize(new Dimension(400, 300));
         largeThumbnail.pack();
         largeThumbnail.setVisible(true);
    }
    
    public void actionPerformed(ActionEvent e)
    {
        // "Hide" is the only command handled; any other command is ignored.
        if ("Hide".equals(e.getActionCommand()))
        {
            map.hideSouthPanel();
        }
    }

    public void mouseClicked(MouseEvent mouseEvent)
    {
        // Only double-clicks count, and the event source decides whether the message window or the
        // large overview opens.
        if (mouseEvent.getClickCount() == 2)
        {
            if (mouseEvent.getSource() == myText)
            {
                map.getManager().showMessageWindow();
            }
            else if (mouseEvent.getSource() == southThumb)
            {               
            	showLargeThumbnail();
            }
        }

    }

    public void mousePressed(MouseEvent mouseEvent)
    {

    }

    public void mouseReleased(MouseEvent mouseEvent)
    {

    }

    public void mouseEntered(MouseEvent mouseEvent)
    {

    }

    public void mouseExited(MouseEvent mouseEvent)
    {

    }
    
    public void refreshMessageHistory()
    {
        if (viewHistoryFrame == null)
        {
            // Only the text is copied here; the window is not shown.
            viewHistoryFrame = new MessageWindow();
        }

        viewHistoryFrame.setText(myText.getText());
    
    }
    
    public void refreshThumb()
    {
        // Drops the previous thumbnail so each refresh leaves one overview observing the current
        // view.
        southThumb.removeAll();
        southThumb.updateUI();
   
        title = BorderFactory.createTitledBorder("Map Overview");
        southThumb.setBorder(title);
         
        southThumb.add(new ThumbnailComponent(map.getView()));
        // Runs on every call, so after several refreshes one double-click reaches mouseClicked
        // once per registration.
        southThumb.addMouseListener(this); 
    }
}
