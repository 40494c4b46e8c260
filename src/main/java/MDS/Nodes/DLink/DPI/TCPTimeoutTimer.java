package MDS.Nodes.DLink.DPI;

/**
 * Counts down once per second and reports an error to the DPI when the
 * count reaches zero without being reset.
 */
public class TCPTimeoutTimer extends Thread {

    int nTimeout;
    int i;
    boolean run;
    DLinkProtocolInterfaceRemote dpi;

    public TCPTimeoutTimer(DLinkProtocolInterfaceRemote dpi, int timeout) {
        nTimeout = timeout;
        // reset only copies nTimeout, so it must follow the assignment above.
        reset();
        this.dpi = dpi;
        this.run = false;
    }

    public void reset() {
        i = nTimeout;
    }

    public void stopTimer() {
        run = false;
    }

    public void run() {
        run = true;
        // One count per second; when the count reaches zero without a reset, errorDetected is
        // called.
        while(i > 0) {
            // A stopped timer returns without calling errorDetected.
            if(!run) {
                return;
            }
            synchronized(this) {
                try {
                    this.wait(1000);
                }
                catch(InterruptedException ex) {;}
            }
            i--;
        }
        run = false;
        timerExpired();
    }

    /**
     * The timer timed out.
     */
    protected void timerExpired() {
        dpi.errorDetected();
    }

}
