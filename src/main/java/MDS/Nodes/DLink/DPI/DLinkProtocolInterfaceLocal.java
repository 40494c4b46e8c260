package MDS.Nodes.DLink.DPI;

import MDS.Exceptions.MDSException;
import MDS.Nodes.HardwarePropertiesDLink;

import java.io.IOException;

import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.UnsupportedCommOperationException;

/**
 * <code>DLinkProtocolInterface</code> that is a local serial port (i.e. comport).
 */
public class DLinkProtocolInterfaceLocal extends DLinkProtocolInterface {

    CommPort port;

    public DLinkProtocolInterfaceLocal(String portID, int baud, int data, char parity, int stop)
        throws MDSException
    {
        super();
        try {
            // CommPort sets this DPI's input stream while it is being constructed.
            port = new CommPort(this, portID, baud, data, parity, stop);
            outStream = port.outputStream;
            // Not reached when opening the port fails, so the input threads are not started.
            converseThreads();
        }
        catch(UnsupportedCommOperationException ex) {
            // A missing or unsupported port is reported to the caller.
            throw new MDSException("Port " + portID + " does not support the requested settings.");
        }
        catch(PortInUseException ex) {
            throw new MDSException("Port " + portID + " is currently in use by " +ex.currentOwner+".");
        }
        catch(NoSuchPortException ex) {
            throw new MDSException("Port " + portID + " does not exist.");
        }
        // Created once the port has been opened.
        sendThread = new SendAndReceiveThread(this);
    }

    protected void errorDetected() {
        ;
    }

    public HardwarePropertiesDLink getDCIProperties() {
        HardwarePropertiesDLink prop = new HardwarePropertiesDLink();
        prop.local = true;
        prop.baudRate = port.nBaud;
        prop.databits = port.nData;
        // Uses the letter form of parity; mark and space come back as 'N'.
        prop.parity = port.getParityBits();
        prop.stopbits = port.nStop;
        prop.portID = port.sPort;
        return prop;
    }

    /**
     * This is the callback from the DLinkProtocolInterface class, it writes bytes
     * on the serial interface to the DLink Network.  The DPI determins the byte[]
     * from the Message.
     * @param msg The contents of this byte array will be written directly
     * to the serial interface.
     */
    protected void sendMessage(byte[] msg) {
        System.err.println("                                    "+"DPI->Sending Message "+new String(msg));
        lastMessage = msg;
        try {
            port.outputStream.write(msg);
        }
        catch(IOException ex) {
            ;
        }
    }

    public String toString() {
        String retVal = "Local DPI";
        retVal += "\nPort="+port.sPort;
        retVal += "\nBaud="+port.nBaud;
        retVal += "\nData="+port.nData;
        retVal += "\nParity="+port.nParity;
        retVal += "\nStop="+port.nStop;
        return retVal;
    }

    public void edit(HardwarePropertiesDLink props) {
        try {
            // Switches the port only when the name differs; the other settings below are then
            // applied to it.
            port.setCommPort(props.portID);
        }
        catch(NoSuchPortException ex) {
            ex.printStackTrace();
        }
        catch(PortInUseException ex) {
            ex.printStackTrace();
        }
        port.setBaudRate(props.baudRate);
        port.setDataBits(props.databits);
        port.setParityBits(props.parity);
        port.setStopBits(props.stopbits);
    }

    public void close() {
        port.close();
    }

}
