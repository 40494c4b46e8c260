package MDS.GUI;

import MDS.FileManager.FileManagerIO;

import java.io.File;
import java.io.IOException;

/**
 * Creates a MessageWindow and inserts text into it.  The idea of this test is to continue inserting text
 * into the MessageWindow, either in large or small sizes, to determine if bogging down occurs.
 *  
 */
public class test_MessageWindowStress implements Runnable
{
	MessageWindow testWindow;
	MDSCMPTextComp myComp = new MDSCMPTextComp(null);
		
	/**
	 * Starts an endless daemon-less thread, so the program never exits by itself.
	 */
	public test_MessageWindowStress()
	{
		testWindow = new MessageWindow(myComp);
		testWindow.setVisible(true);
		
		myComp.getDocument().addDocumentListener(myComp);
		
		Thread newThread = new Thread(this);
		newThread.start();
	}
	
	public String getStressString()
	{
		try
		{
			// Read from the working directory; a read error gives an empty string, so the loop
			// then adds nothing.
			return FileManagerIO.readTextFile(new File("TextStress.txt"));
			
		}
		catch(IOException ex)
		{}
		
		return "";
	}
	
	public void run()
	{
		while(true)
		{
			myComp.addText(getStressString());
			
			try
			{
				// Appends one file's worth of text every 5 seconds.
				Thread.currentThread().sleep(5000);
			}
			catch(InterruptedException ex)
			{}
		}
	}
	
	public static void main(String[] args)
	{
		new test_MessageWindowStress();
	}
	
}
