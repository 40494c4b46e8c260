package MDS.Nodes;

import java.io.Serializable;
import java.util.Vector;

/**
 * The complete poll state written to and read from the poll threads file. Field order matches the
 * thread order in PollEngineSupervisor.
 */
public class PollFile implements Serializable
{
    /**
     * Changing any field breaks reading of files that are already saved.
     */
    static final long serialVersionUID = -632819084104281015L;
    //properties for connectivity polling Thread
    public PollThreadProperties connectivityProps;
    //properties for availability polling thread
    public PollThreadProperties availabilityProps;
    //properties for performance polling Threads
    public Vector<PollThreadProperties> performanceProps;
    //poperties for the transparent performance threads
    public Vector<TransparentPollThreadProperties> transparentProps;
}
