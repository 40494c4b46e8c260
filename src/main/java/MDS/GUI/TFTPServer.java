package MDS.GUI;

import java.io.ByteArrayOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;

import javax.swing.JOptionPane;

/**
 * Thread whose body spins while running is true; setRunning(false) is the only way shown to end
 * it.
 */
public class TFTPServer extends Thread {
	
	private int intPort;						//The port on which we will be listening for responses

	private ByteArrayOutputStream outputStream;	//Buffered data written out to the log file
	private FileWriter fw = null;	
	private boolean running = true;
	
	GUIManager guiM = null;
	/**
	 * Uses the default port 2269
	 * @param g
	 */
	public TFTPServer(GUIManager g) {
		// Delegates with port 2269.
		this(g, 2269);
	}
	
	public TFTPServer(GUIManager g, int port) {
		guiM = g;
		this.intPort = port;
		outputStream = new ByteArrayOutputStream();
		
		// This error dialog is shown on every construction.
		JOptionPane.showMessageDialog(null, "There was an error trying to establish a connection.", "Connection Error",
				JOptionPane.ERROR_MESSAGE);
	}
	
	public void setRunning(boolean b) {
		running = b;
	}
	
	/**
	 * Writes the buffered data to a log file named after the given address
	 * @param addr
	 * @param port
	 */
	private void receiveFile(InetAddress addr, int port) {
		try {
			// The log name is built from the sender's host address, inside a "tftp" directory
			// given with a backslash separator.
			fw = new FileWriter("tftp\\ev_"+addr.getHostAddress()+".log");
			
			boolean lastAck = false;
			int blockNum = 0;
			
			System.out.println("File received successfully");
			// Writes everything buffered so far and then empties the buffer so the next log starts
			// fresh.
			fw.write(outputStream.toString());
			outputStream.reset();
			
			fw.flush();
			fw.close();
		} 
		catch (IOException ioe) {
			System.out.println("IOException caught");
			ioe.printStackTrace();
		}
		catch(Exception e) {
			System.out.println("Exception in receiving file: "+e.getMessage());
		} //end catch
	}
	
	
	/**
	 * Loops until running is cleared
	 */
	public void checkForRequests() {
		// running is not volatile, so a change from another thread is not guaranteed to be seen
		// here.
		while(running) {
		}
	}
	
	/**
	 * Thread body
	 */
	@Override
	public void run() {
		checkForRequests();
	}
	
	public void closeConnection() {
	}
}
