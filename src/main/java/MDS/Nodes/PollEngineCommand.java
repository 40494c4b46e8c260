/*
 * Request to the poll engine: nPollThread selects the poll set, nCommand selects get, add or
 * remove, and sAddress names the node; PollEngineSupervisor.handlePollCommand acts on it.
 */
package MDS.Nodes;

public class PollEngineCommand
{
    //command parameters
    public static final int PERF_POLL = 0;
    public static final int CONN_POLL = 1;
    public static final int ALL_POLL = 2;

    public static final int COMM_GET = 0;
    public static final int COMM_SET_TRUE = 1;
    public static final int COMM_SET_FALSE = 2;


    public int nPollThread;
    public int nCommand;
    public String sAddress;

    public PollEngineCommand(int thread, int command, String address)
    {
        this.nPollThread = thread;
        this.nCommand = command;
        this.sAddress = address;
    }
}
