/*
 * Holds one TCP socket to a terminal server and exposes its input and output streams. The
 * constructor connects at once, so an instance is usable only if construction succeeded.
 */
package MDS.Nodes.DLink.DPI;

import MDS.Exceptions.MDSConnectionFailed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

/**
 * This is the temporary brains behind the connection to a serial port (i.e. comport)
 * server.
 */
public class TerminalServer{

    // a couple of private fields.
    private String sIPAddress;
    private int nPort;
    private PrintStream outputStream;
    private DataInputStream inputStream;
    private Socket sock;

    public TerminalServer(String ipaddr, int port) throws MDSConnectionFailed {
        sIPAddress = ipaddr;
        nPort = port;
        connect();
    }

    public void connect()
        throws MDSConnectionFailed
    {
        try {
            sock = new Socket();
            SocketAddress addr = new InetSocketAddress(sIPAddress,nPort);
            // Waits at most 2000 ms for the connection. Keep-alive lets TCP probe the peer while
            // the link is idle.
            sock.connect(addr, 2000);
            sock.setKeepAlive(true);
            inputStream = new DataInputStream(sock.getInputStream());
            // Autoflush true makes each write of a byte array go out immediately.
            outputStream = new PrintStream(sock.getOutputStream(),true);
        }
        catch(Exception ex) {
            // Any failure, including an unknown host, a refusal or a timeout, becomes
            // MDSConnectionFailed with the cause dropped.
            throw new MDSConnectionFailed();
        }
    }

    protected DataInputStream getInputStream() {
        return this.inputStream;
    }

    protected PrintStream getOutputStream() {
        return this.outputStream;
    }

    public void close() {
        System.err.println("Close Terminal Server");
        try {
            sock.close();
        }
        catch(IOException ex) {
            ex.printStackTrace();
        }
    }


}
