/*
 * Saved state of one poll thread: its interval and polled addresses, held inside PollFile.
 */
package MDS.Nodes;

import java.io.Serializable;
import java.util.LinkedList;

public class PollThreadProperties implements Serializable
{
    static final long serialVersionUID = 5810256721162859871L;
    public int nPollInterval;
    public LinkedList<String> pollList;
}
