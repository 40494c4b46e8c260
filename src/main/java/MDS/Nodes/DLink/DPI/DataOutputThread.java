package MDS.Nodes.DLink.DPI;

import java.io.DataInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;

/**
 * Copies everything read from the input stream to the output stream until
 * the end of the stream or an I/O error.
 */
class DataOutputThread extends Thread {

    DataInputStream in;
    FilterOutputStream out;

    DataOutputThread(DataInputStream is, FilterOutputStream os) {
        in = is;
        out = os;
    }

    /**
     * Copies one byte at a time; the copy stops quietly at end of stream or on the first I/O
     * error.
     */
    public void run() {
        int ch = 0;
        try {
            while ((ch = in.read()) != -1) {
                out.write((char)ch);
            }
            return;
        }
        catch (IOException e) {
            return;
        }
    }
}
