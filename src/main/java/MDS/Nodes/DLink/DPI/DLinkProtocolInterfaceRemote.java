/*
 * Connects a DLink protocol interface to a terminal server over TCP and keeps that link alive.
 * init opens the socket, hands its input stream to the base class, starts the conversation threads
 * and a send thread, and starts a TCPTimeoutTimer. Each received message resets the timer. A write
 * failure, or a full timeout with no traffic, calls errorDetected, which tears the link down and
 * runs init again. edit reconnects only when the address or port changes.
 */
package MDS.Nodes.DLink.DPI;

import MDS.Exceptions.MDSConnectionFailed;
import MDS.GUI.GUIMessage;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.HardwarePropertiesDLink;

import java.io.IOException;

/**
 * <code>DLinkProtocolInterface</code> that is a remote serial port, which is
 * most likely presented in the form of a TCPIP Port.
 *
 */
public class DLinkProtocolInterfaceRemote extends DLinkProtocolInterface {

    private String ip;
    private int nPort;

    // number of seconds between timeouts
    private int MAX_TIMEOUT = 60;

    TerminalServer term;
    TCPTimeoutTimer timer;

    public DLinkProtocolInterfaceRemote(String ipaddress, int port) throws MDSConnectionFailed {
        super();
        ip = ipaddress;
        nPort = port;
        init();
    }

    private void init()
        throws MDSConnectionFailed
    {
        term = new TerminalServer(ip, nPort);
        setInputStream(term.getInputStream());
        converseThreads();
        sendThread = new SendAndReceiveThread(this);
        startTimer();
    }

    protected void sendMessage(byte[] msg) {
        System.err.println("DPI->Sending Message "+new String(msg));
        lastMessage = msg;
        try {
            term.getOutputStream().write(msg);
        }
        catch(IOException ex) {
            errorDetected();
        }
    }

    /**
     * Resetting here makes the timeout measure silence on the link: with 60 seconds, a message at
     * second 50 restarts the count at 60.
     */
    public synchronized void messageReceived(byte[] msg) {
        super.messageReceived(msg);
        timer.reset();
    }

    public String toString() {
        return ip+"/"+nPort;
    }

    public HardwarePropertiesDLink getDCIProperties() {
        HardwarePropertiesDLink prop = new HardwarePropertiesDLink();
        prop.local = false;
        prop.sIPAddress = ip;
        prop.nPort = nPort;
        prop.tcpTimeout = MAX_TIMEOUT;
        return prop;
    }

    protected void errorDetected() {
        timer.stopTimer();
        System.err.println("Error Detected!");
        // close the terminal server connection
        if(term != null) {
            term.close();
        }

        // close the input thread! (to prevent blocking read equivocation)
        inputThread.stopThread();

        // now lets try to reestablish everything.
        try {
            // init replaces term, the input stream, the threads and the timer. If it throws, the
            // GUI is told and a new timer is started, so the timeout triggers another attempt
            // later.
            init();
        }
        catch(MDSConnectionFailed ex) {
            // lets tell the GUI that we are not functional!
            GUIMessage msg2 = new GUIMessage("DPI",
                                             GUIMessage.ADDTEXT,
                                             GUIMessage.NONE,
                                             "Connection to Master Radio at "+
                                             toString()+
                                             " is unable to be reconnected.");
            MDSMediator.send(msg2);
            // we should restart the timer!
            startTimer();
        }
    }

    private void startTimer() {
        if(timer != null) {
            timer.stopTimer();
        }
        timer = new TCPTimeoutTimer(this,MAX_TIMEOUT);
        timer.start();
    }

    public void edit(HardwarePropertiesDLink props) throws MDSConnectionFailed {
        if(!ip.equals(props.sIPAddress) || nPort != props.nPort) {
            term.close();
            ip = props.sIPAddress;
            nPort = props.nPort;
            // MAX_TIMEOUT is set before init so that the new timer created there uses the edited
            // timeout. A tcpTimeout change with the same address and port is not applied.
            setMaxTcpTimeout(props.tcpTimeout);
            try {
                init();
            }
            catch(MDSConnectionFailed ex) {
                // On failure, errorDetected tries once more and, if that also fails, starts the
                // timer for later attempts before the caller is told.
                errorDetected();
                throw new MDSConnectionFailed();
            }
        }
    }

    private void setMaxTcpTimeout(int seconds) {
        MAX_TIMEOUT = seconds;
        timer.nTimeout = MAX_TIMEOUT;
    }

    public void close() {
        // Stopping the timer first keeps its expiry from calling errorDetected, which would run
        // init and reopen the connection.
        timer.stopTimer();
        inputThread.stopThread();
        unregisterTransportInterface();
        term.close();
    }

}
