package MDS.GUI;

import MDS.FileManager.FileManagerIO;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.nio.file.Files;

import javax.swing.JOptionPane;

import org.apache.commons.net.tftp.TFTP;
import org.apache.commons.net.tftp.TFTPAckPacket;
import org.apache.commons.net.tftp.TFTPDataPacket;
import org.apache.commons.net.tftp.TFTPErrorPacket;
import org.apache.commons.net.tftp.TFTPPacket;
import org.apache.commons.net.tftp.TFTPReadRequestPacket;
import org.apache.commons.net.tftp.TFTPWriteRequestPacket;

/**
 * The program's TFTP server, on UDP port 2269: radios send it their files (event logs,
 * configurations), which it keeps in the TFTP folder, and fetch from it the files of that folder
 * (firmware, configurations). One transfer at a time.
 */
public class TFTPServer extends Thread {
	
	/** The port radios are told to send to. */
	public static final int PORT = 2269;

	private static final int BLOCK = 512;

	private int intPort;						//The port on which we will be listening for responses

	private ByteArrayOutputStream outputStream;	//Buffered data written out to the file
	private FileOutputStream fw = null;
	private volatile boolean running = true;

	private TFTP requests = new TFTP();
	
	GUIManager guiM = null;
	/**
	 * Uses the default port 2269
	 * @param g
	 */
	public TFTPServer(GUIManager g) {
		// Delegates with port 2269.
		this(g, PORT);
	}
	
	public TFTPServer(GUIManager g, int port) {
		super("TFTP server");
		setDaemon(true);
		guiM = g;
		this.intPort = port;
		outputStream = new ByteArrayOutputStream();
		
		try {
			requests.open(port);
			requests.setSoTimeout(1000);
		} catch (IOException ex) {
			running = false;
			JOptionPane.showMessageDialog(null, "There was an error trying to establish a connection.", "Connection Error",
					JOptionPane.ERROR_MESSAGE);
		}
	}
	
	public void setRunning(boolean b) {
		running = b;
	}
	
	/**
	 * The file of the TFTP folder a request names; folders in the name are dropped.
	 */
	private static File fileFor(String name) {
		return new File(FileManagerIO.tftpDir, new File(name).getName());
	}

	/**
	 * Receives a file a radio sends and keeps it in the TFTP folder under the name it gives
	 * @param addr
	 * @param port
	 */
	private void receiveFile(InetAddress addr, int port, String name) {
		TFTP transfer = new TFTP();
		try {
			transfer.open();
			transfer.setSoTimeout(5000);
			outputStream.reset();
			int block = 0;
			transfer.send(new TFTPAckPacket(addr, port, block));
			while (true) {
				TFTPPacket packet = transfer.receive();
				if (!(packet instanceof TFTPDataPacket) || !packet.getAddress().equals(addr) || packet.getPort() != port) {
					continue;
				}
				TFTPDataPacket data = (TFTPDataPacket) packet;
				if (data.getBlockNumber() == ((block + 1) & 0xFFFF)) {
					block = data.getBlockNumber();
					outputStream.write(data.getData(), data.getDataOffset(), data.getDataLength());
				}
				transfer.send(new TFTPAckPacket(addr, port, data.getBlockNumber()));
				if (data.getDataLength() < BLOCK) {
					break;
				}
			}
			FileManagerIO.tftpDir.mkdirs();
			fw = new FileOutputStream(fileFor(name));
			// Writes everything buffered and then empties the buffer so the next file starts
			// fresh.
			outputStream.writeTo(fw);
			outputStream.reset();
			fw.close();
			System.out.println("File " + name + " received from " + addr.getHostAddress());
		} 
		catch (IOException ioe) {
			System.out.println("IOException caught");
			ioe.printStackTrace();
		}
		catch(Exception e) {
			System.out.println("Exception in receiving file: "+e.getMessage());
		} //end catch
		finally {
			transfer.close();
		}
	}

	/**
	 * Sends a file of the TFTP folder to a radio.
	 */
	private void sendFile(InetAddress addr, int port, String name) {
		TFTP transfer = new TFTP();
		try {
			transfer.open();
			transfer.setSoTimeout(5000);
			File file = fileFor(name);
			if (!file.isFile()) {
				transfer.send(new TFTPErrorPacket(addr, port, TFTPErrorPacket.FILE_NOT_FOUND, "No file " + name));
				return;
			}
			byte[] content = Files.readAllBytes(file.toPath());
			int block = 1;
			for (int offset = 0; ; offset += BLOCK, block++) {
				int length = Math.min(BLOCK, content.length - offset);
				TFTPDataPacket data = new TFTPDataPacket(addr, port, block & 0xFFFF, content, offset, length);
				int tries = 0;
				while (true) {
					transfer.send(data);
					try {
						TFTPPacket answer = transfer.receive();
						if (answer instanceof TFTPAckPacket && ((TFTPAckPacket) answer).getBlockNumber() == (block & 0xFFFF)) {
							break;
						}
					} catch (InterruptedIOException timeout) {
						if (++tries == 3) {
							throw timeout;
						}
					}
				}
				if (length < BLOCK) {
					break;
				}
			}
			System.out.println("File " + name + " sent to " + addr.getHostAddress());
		} catch (Exception e) {
			System.out.println("Exception in sending file: " + e.getMessage());
		} finally {
			transfer.close();
		}
	}
	
	/**
	 * Answers requests until running is cleared
	 */
	public void checkForRequests() {
		while(running) {
			try {
				TFTPPacket request = requests.receive();
				if (request instanceof TFTPWriteRequestPacket) {
					receiveFile(request.getAddress(), request.getPort(), ((TFTPWriteRequestPacket) request).getFilename());
				} else if (request instanceof TFTPReadRequestPacket) {
					sendFile(request.getAddress(), request.getPort(), ((TFTPReadRequestPacket) request).getFilename());
				}
			} catch (InterruptedIOException timeout) {
				// no request yet; check running again
			} catch (Exception e) {
				System.out.println("Bad TFTP request: " + e.getMessage());
			}
		}
	}
	
	/**
	 * Thread body
	 */
	@Override
	public void run() {
		checkForRequests();
		closeConnection();
	}
	
	public void closeConnection() {
		requests.close();
	}
}
