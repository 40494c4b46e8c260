/*
 * pollAction walks the shared node list and, for each address, first sends a performance-poll
 * notice to the "Network" colleague and then sends the node a "poll" command, both through
 * NodeMediator.
 */
package MDS.Nodes;

import MDS.GUI.GUIMessage;

import java.util.Iterator;
import java.util.LinkedList;

public class PerformancePollThread extends AbstractPollThread
{
    static final long serialVersionUID = -2822688619957981542L;

    public PerformancePollThread(int delay, LinkedList<String> nodeList)
    {
        nPollInterval = delay;
        this.nodeList = nodeList;
    }

    public void pollAction()
    {
        System.err.println("Begin performance Poll");
        // One command object with empty sender and target is built once and reused for every node.
        NodeCommand pollCommand = new NodeCommand("","","poll",null);
        Iterator i = nodeList.iterator();
        while(i.hasNext())
        {
            String address = (String)i.next();
            GUIMessage pollMessage = new GUIMessage(address,
                GUIMessage.POLL, GUIMessage.PERFORMANCE,
                "Polling Performance stats for " + this.getParsedAddress(address));
            NodeMediator.send("Network", pollMessage);
            NodeMediator.send(address, pollCommand);
        }


    }

}
