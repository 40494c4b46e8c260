/*
 * Finds text inside an MDSCMPTextComp and selects the match. getInstance hands out one shared
 * instance. showFindDialog resets the search position and asks for the text. F3 pressed in the
 * text component calls findWord again, which continues from startFrom.
 */
package MDS.GUI;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * A way to search for text on the MDS CMP Text Component
 */
public class TextCompFind extends JFrame implements KeyListener
{
	JButton button1;
	MDSCMPTextComp tx = new MDSCMPTextComp(null);
	
	int startFrom = 0;
	int offset = 0;
	int next = 0;
	String find = "";
	String text = "";
	
	static int numInstances = 0;
	static TextCompFind singleton;
	
	private TextCompFind(MDSCMPTextComp txt) 
	{
		super("My Frame");  
		
		numInstances++;
		tx = txt;
		text = tx.getText();
		
	    text = text.toLowerCase();
	    tx.addKeyListener(this);
	}

	public void showFindDialog() 
	{
		startFrom = 0;
		offset = 0;
		find = (String)JOptionPane.showInputDialog(
	                    this,
	                    "FIND:\n (Press F3 afterwards to find other matches)\n",
	                    "Find",
	                    JOptionPane.INFORMATION_MESSAGE,
	                    null,
	                    null,
	                    null);
	    
		findWord();
	}
	
	public void findWord() 
	{
		// dialog was cancelled
		if(find == null) { return; }
		
		// The parsed text is read again on every search, so edits made since the last search are
		// seen. indexOf makes the match case-sensitive.
		text = tx.parseText();
		    
	    offset = text.indexOf(find, startFrom);
	    
	    // startFrom is later set to find.length() + next, so a 3-letter match at 100 gives next
	    // 101 and a resumed search from 104.
	    next = offset+1;
	    
	    offset -= text.indexOf("</p>");
	    
	    offset -= 8;
	    
	    // As a trace, an adjusted offset of 170 gives 170 / 81 = 2 and 170 % 85 = 0, so lineEnd is
	    // 85. The line below then lowers offset by 8 * 2 + 2 = 18, to 152.
	    int offsetSeventy = offset/81;
	    
	    int lineStart = offset % 85;
	    
	    int lineEnd = 85 - lineStart;
	    
	    if(offsetSeventy >= 1) { offset -= 8*offsetSeventy + offsetSeventy; }
	    
	    if(offset > -1)
	    {
	       tx.setFocusable(true);
	       tx.select(offset-lineStart, (find.length() + offset) + lineEnd);
	       startFrom = find.length()+next;
	    }
	    else
	    {
	       JOptionPane.showMessageDialog(this, "No (more) matches");
	    }
	}
	    
	    public void keyPressed(KeyEvent ke)
	     {
	       // F3 finds the next match
	       if(ke.getKeyCode() == '\u0072')
	       {
	          findWord();
	       } 
	     }

		public void keyReleased(KeyEvent ke)
	      {
	      	
	      }

		public void keyTyped(KeyEvent ke)
	      {
	        
	      }
	    
	    /**
	     * The first call creates the instance for txt, and later calls only switch tx. The key
	     * listener is added only in the constructor, so F3 works only on the first component.
	     */
	    public static TextCompFind getInstance(MDSCMPTextComp txt)
	    {
	      if(numInstances == 0)
	      {
	         singleton = new TextCompFind(txt);
	      }
	      else
	      {
	         if(txt != singleton.tx)
	            singleton.tx = txt;
	     }
	    
	    return singleton;
	  }
}
