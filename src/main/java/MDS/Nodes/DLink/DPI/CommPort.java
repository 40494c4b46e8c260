package MDS.Nodes.DLink.DPI;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;

import javax.comm.CommPortIdentifier;
import javax.comm.CommPortOwnershipListener;
import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.comm.UnsupportedCommOperationException;
import javax.swing.JOptionPane;

/**
 *  Base class for all communications ( use 'javax.comm' packages ). At this
 * time only serial ports are understood.  It is to be noted that any changes
 * to the comm port properties will effect all instances of CommPort's that use
 * the same serial interface.
 */
public class CommPort {

    /** Number of seconds between timeouts */
    public int nTimeout = 30;

    /** The current baud rate of this serial port */
    public int nBaud = 19200;

    /** The number of data bits on this serial port */
    public int nData = 8;

    /** Information about parity of this serial port */
    public int nParity = 0;

    /** Information on how many stop bits on this serial port */
    public int nStop = 49;

    /** COM1 */
    public String sPort = "COM1";

    /**
     * Output Stream
     */
    protected PrintStream outputStream;


    private CommPortIdentifier portID;
    private SerialPort port;

    /**
     * Base class constructor that allows the user to set the parameters of the
     * serial port.
     * @param dpi Needed b/c this is the DPI that will hold the reference to the
     * serial port.
     * @param portName comport
     * @param baud bits per second
     * @param data data bits
     * @param parity parity
     * @param stop stop bits
     * @throws NoSuchPortException exception
     * @throws PortInUseException exception
     * @throws UnsupportedCommOperationException unsupported exception
     */
    public CommPort(DLinkProtocolInterface dpi, String portName, int baud, int data, char parity, int stop)
        throws NoSuchPortException, PortInUseException, UnsupportedCommOperationException
    {
        // Only these fields and the open port change; other CommPort instances on the same serial
        // interface are affected too.
        nBaud = baud;
        nData = data;
        // parity values: 0 = none, 1 = odd, 2 = even, 3 = mark, 4 = space
        switch(parity) {
            case 'E':
            case 'e':
                nParity = 2;
                break;
            case 'M':
            case 'm':
                nParity = 3;
                break;
            case 'N':
            case 'n':
                nParity = 0;
                break;
            case 'O':
            case 'o':
                nParity = 1;
                break;
            case 'S':
            case 's':
                nParity = 4;
                break;
            default:
                nParity = 0;
                break;
        }
        // An int can never equal 1.5, so this branch never runs; any stop value is stored as
        // given.
        if(stop == 1.5) {
            nStop = 3;
        }
        else {
            nStop = stop;
        }
        sPort = portName;
        portID = CommPortIdentifier.getPortIdentifier(portName);
        // Waits up to nTimeout seconds (30 seconds by default) for ownership of the port.
        port = (SerialPort)portID.open("NetView Diagnostics",nTimeout * 1000);
        port.setSerialPortParams(nBaud, nData, nStop, nParity);
        try {
            dpi.setInputStream(new DataInputStream(port.getInputStream()));
        }
        catch(IOException ex) {
            // If the input stream fails, the DPI gets no input stream and no error is reported.
            ;
        }
        try {
            outputStream = new PrintStream(port.getOutputStream(),true);
        }
        catch(IOException ex1) {
            // If this fails, outputStream stays null and a later sendMessage will throw a
            // NullPointerException.
            ;
        }
    }

    /**
     * Set the serial port that is used.
     * @param portname comport
     * @throws PortInUseException exception
     * @throws NoSuchPortException exception
     */
    protected void setCommPort(String portname)
        throws PortInUseException, NoSuchPortException
    {
        // Reopens only when the name changes; the old port is not closed here.
        if(!portname.equals(sPort)) {
            sPort = portname;
            portID = CommPortIdentifier.getPortIdentifier(portname);
            port = (SerialPort)portID.open("NetView Diagnostics",nTimeout * 1000);
            try {
                // Unsupported settings are ignored, so the new port keeps its defaults.
                port.setSerialPortParams(nBaud, nData, nStop, nParity);
            }
            catch (UnsupportedCommOperationException ex) {
                ;
            }
        }
    }

    /**
     * Since this comm port has been opened, it should be closed.
     */
    public void close() {
        port.close();
    }

    /**
     * Set the baud rate of this serial port.
     * @param baud baudrate
     */
    protected void setBaudRate(int baud) {
        // The field is updated even when the port rejects the setting, so it may not match the
        // hardware.
        nBaud = baud;
        try {
            port.setSerialPortParams(nBaud,nData,nStop,nParity);
        }
        catch(UnsupportedCommOperationException ex) {
            ;
        }
    }

    /**
     * Sets the data bits for this serial port.
     * @param data databits
     */
    protected void setDataBits(int data) {
        nData = data;
        try {
            port.setSerialPortParams(nBaud,nData,nStop,nParity);
        }
        catch(UnsupportedCommOperationException ex) {
            ;
        }
    }

    /**
     * Sets the number of stop bits for this serial port.
     * @param stop stop bits
     */
    protected void setStopBits(int stop) {
        // An int can never equal 1.5, so this always stores stop as given.
        if(stop == 1.5) {
            nStop = 3;
        }
        else {
            nStop = stop;
        }
        try {
            port.setSerialPortParams(nBaud,nData,nStop,nParity);
        }
        catch(UnsupportedCommOperationException ex) {
            ;
        }
    }

    /**
     * Sets the parity for this serial port.
     * @param parity parity
     */
    protected void setParityBits(char parity) {
        // Unlike the constructor, mark and space are not accepted here and fall back to none.
        switch(parity) {
            case 'E':
            case 'e':
                nParity = 2;
                break;
            case 'N':
            case 'n':
                nParity = 0;
                break;
            case 'O':
            case 'o':
                nParity = 1;
                break;
            default:
                nParity = 0;
                break;
        }
        try {
            port.setSerialPortParams(nBaud,nData,nStop,nParity);
        }
        catch(UnsupportedCommOperationException ex) {
            ;
        }
    }

    /**
     * Gets the parity bits for this serial port.
     */
    protected char getParityBits() {
        // Codes 3 (mark) and 4 (space) are reported as 'N', so they do not survive a round trip.
        switch(nParity) {
            case 0:
                return 'N';
            case 1:
                return 'O';
            case 2:
                return 'E';
            default:
                return 'N';
        }
    }

    /**
     * Writes the given bytes directly to the serial interface.
     * @param msg bytes to write
     */
    protected void sendMessage(byte[] msg) {
        try {
            // PrintStream does not throw IOException, so this catch never fires; errors are held
            // in the stream instead.
            outputStream.write(msg);
        }
        catch(IOException ex) {
            ;
        }
    }

    class MyResolver implements CommPortOwnershipListener {
        protected boolean owned = false;

        public void ownershipChange(int state) {
            switch(state) {
                case CommPortOwnershipListener.PORT_OWNED:
                    owned = true;
                    break;
                case CommPortOwnershipListener.PORT_UNOWNED:
                    owned = false;
                    break;
                case CommPortOwnershipListener.PORT_OWNERSHIP_REQUESTED:
                    // Releases the port only when this side owns it and the user picks OK (0) in
                    // the dialog.
                    if(owned && JOptionPane.showConfirmDialog(null,"I've been asked to give up the port, should I?",
                                                     "Port Conflict (" + port.getName() +")",
                                                     JOptionPane.OK_CANCEL_OPTION) == 0)
                    {
                        port.close();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
