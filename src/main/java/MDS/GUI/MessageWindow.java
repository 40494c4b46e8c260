/*
 * Shows the message history text component in a window with a File menu for saving, printing,
 * finding and closing, and prints it as a single page through the Printable interface. Menu items
 * send their commands to a MessageHistoryMenuListener built with this window, and actionPerformed
 * maps the same command strings to save, saveAs, print, find and dispose. saveFileName is shared
 * state: the constructor gives it a time-stamped default, saveAs replaces it with the chosen path,
 * and save writes the pane's text there. setText replaces the text under a lock shared by all
 * instances.
 */
package MDS.GUI;

import MDS.FileManager.FileManagerIO;
import MDS.GUI.Menus.Listeners.MessageUI.MessageHistoryMenuListener;
import MDS.GUI.Utilities.MDSJFrame;

import com.nwoods.jgo.JGoImage;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.RepaintManager;

public class MessageWindow extends MDSJFrame implements Printable{
	private MDSCMPTextComp messagePane;
	private JMenuBar menuBar;
	private JMenu fileMenu;
	private JMenuItem save;
	private JMenuItem saveAs;
	private JMenuItem print;
	private JMenuItem close;
	private JMenuItem find;
	private String saveFileName;
	private TextCompFind findText;
	private MessageHistoryMenuListener listener;
	/**
	 * Static, so one lock object serves every MessageWindow, and setText calls on different
	 * windows also wait for each other.
	 */
	private static Object key = new Object();


	public MessageWindow(MDSCMPTextComp text){
		this.messagePane = text;
		this.setTitle("NETview Message History");
		// Date used for logs
		Date now = new Date(System.currentTimeMillis());

		// hh is the 12-hour clock field and the pattern has no AM/PM marker, so 3 AM and 3 PM both
		// format as 03.
		SimpleDateFormat format =
					new SimpleDateFormat("MMddyy-hhmmss");

		// Default log file name, stamped with the current date and time
		this.saveFileName = "NETview log - " + format.format(now);

		// Created before init() because init registers it on every menu item; built afterwards,
		// the items would get no listener.
		listener = new MessageHistoryMenuListener(this);

		init();
	}
	
	
	
	public MessageWindow(){		
		this(new MDSCMPTextComp(null));
	}



	/**
	 * Builds the menu bar and the scrollable message pane.
	 */
	public void init(){
		JScrollPane paneScrollPane = new JScrollPane(messagePane);

		menuBar = new JMenuBar();

		fileMenu = new JMenu("File");
			menuBar.add(fileMenu);

        JGoImage image = new JGoImage(new Point(0,0), new Dimension(15,15));
        // Icons are looked up relative to the package of MDSCMPConstants and scaled to 19x19
        // pixels; the JGoImage here serves only to load them.
        Image im = image.getImage(MDSCMPConstants.class.getResource("builtin/disk.png"));
        Image i = im.getScaledInstance(19, 19, Image.SCALE_DEFAULT);
				save = new JMenuItem("Save", new ImageIcon(i));
				save.addActionListener(listener);
				save.setActionCommand("Save");
				fileMenu.add(save);

				saveAs = new JMenuItem("Save As...");
				saveAs.addActionListener(listener);
				saveAs.setActionCommand("Save As");
				fileMenu.add(saveAs);

			fileMenu.addSeparator();

        im = image.getImage(MDSCMPConstants.class.getResource("builtin/printer.png"));
        i = im.getScaledInstance(19, 19, Image.SCALE_DEFAULT);
				print = new JMenuItem("Print", new ImageIcon(i));
				print.addActionListener(listener);
				print.setActionCommand("Print");
				fileMenu.add(print);

				find = new JMenuItem("Find");
				find.addActionListener(listener);
				find.setActionCommand("Find");
				fileMenu.add(find);

			fileMenu.addSeparator();

				close = new JMenuItem("Close");
				close.addActionListener(listener);
				close.setActionCommand("Close");
				fileMenu.add(close);

			menuBar.add(fileMenu);

		this.setJMenuBar(menuBar);

		this.getContentPane().add(paneScrollPane);

		this.setSize(700, 500);



	}



	/* (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {
			if("Close".equals(e.getActionCommand())){
				this.dispose();
			}else if("Save".equals(e.getActionCommand())){
				save();
			}else if("Save As".equals(e.getActionCommand()) ){
				saveAs();
			}else if("Print".equals(e.getActionCommand())){
				print();
			}else if("Find".equals(e.getActionCommand())){
				// The message pane is passed on each Find, so the dialog searches this window's
				// text.
				findText = TextCompFind.getInstance(messagePane);
				findText.showFindDialog();

			}
		}

		/**
		 * Lets the user pick a file, then saves the messages to it.
		 */
		public void saveAs(){
			JFileChooser saveDialog = new JFileChooser();
			File f = new File(System.getProperty("user.dir"));
			saveDialog.setCurrentDirectory(f);
			saveDialog.setFileSelectionMode(JFileChooser.FILES_ONLY);

			int returnVal = saveDialog.showSaveDialog(this);

			if (returnVal == JFileChooser.APPROVE_OPTION) {
				File fileLocation = saveDialog.getSelectedFile();
				// Stored before saving, so later plain Save commands keep writing to the chosen
				// path.
				saveFileName = fileLocation.getPath();
				save();
			}
		}

		/**
		 * Writes the messages to the current save file.
		 */
		public void save() {
			try {
				// Until Save As runs, saveFileName is a bare file name, which java.io.File
				// resolves against the working directory.
				FileManagerIO.writeTextFile(messagePane.getText(), new File(saveFileName));
			} catch (IOException ex) {
				ex.printStackTrace();
				// saveFileName stays as it was, so the user can retry Save or choose another path
				// with Save As.
				JOptionPane.showMessageDialog(this, "The message history could not be saved to "
						+ saveFileName + ":\n" + ex.getMessage(), "Save Failed",
						JOptionPane.ERROR_MESSAGE);
			}

		}

		/**
		 * Prints the messages after showing the print dialog.
		 */
		public void print(){
			PrinterJob printJob = PrinterJob.getPrinterJob();
			printJob.setPrintable(this);
			// printDialog returns false when the user cancels, and then nothing is printed.
			if(printJob.printDialog()){
				try {
					printJob.print();
				}catch (PrinterException pe) {
					System.out.println("Error printing: " + pe);
				}
			}
		}

		/**
		 * Set the text of this panel. Note this is synchronized
		 * @param text
		 */
		public void setText(String text){
			synchronized(key){

				messagePane.setText(text);
				messagePane.updateUI();
			}
		}



		 public int print(Graphics graphics, PageFormat pageFormat, int pageIndex)
			      throws PrinterException {

			    // All text is painted on page 0; any later index returns NO_SUCH_PAGE, so the job
			    // ends after one page.
			    if(pageIndex > 0){
			      return Printable.NO_SUCH_PAGE;
			    }else{
					Graphics2D g2d = (Graphics2D) graphics;
					// Shifts the origin to the printable area so the pane, painted from its own
					// (0,0), clears the page margins.
					g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
					// Turned off so paint draws straight onto the printer graphics instead of an
					// off-screen buffer, then turned back on for screen painting.
					disableDoubleBuffering(messagePane);
					messagePane.paint(g2d);
					enableDoubleBuffering(messagePane);
				
			      return Printable.PAGE_EXISTS;
			    }

			  }

			/**
			 * RepaintManager.currentManager returns the manager shared across the application's
			 * components, so this switch applies beyond c until enableDoubleBuffering runs.
			 */
			static public void disableDoubleBuffering(Component c) {
				RepaintManager currentManager = RepaintManager.currentManager(c);
				currentManager.setDoubleBufferingEnabled(false);
			}

			static public void enableDoubleBuffering(Component c) {
				RepaintManager currentManager = RepaintManager.currentManager(c);
				currentManager.setDoubleBufferingEnabled(true);
			}


}
