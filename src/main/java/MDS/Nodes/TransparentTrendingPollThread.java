package MDS.Nodes;

import MDS.Nodes.DLink.DCI.Message;
import MDS.Nodes.DLink.DCI.MessageFactory;

/**
 * Same loop as TrendingPollThread, but it sends the identifier as-is with no decimal-to-hex
 * conversion.
 */
public class TransparentTrendingPollThread extends TransparentPerformancePollThread
{



    /**
     * Creates a new instance of TransparentTrendingPollThread
     */

    // Constructor

    public TransparentTrendingPollThread(String sDciIndex, int pollDelay)
    {
        nPollInterval = pollDelay;
        sDCI = sDciIndex;
    }

    // Running of the thread

    public void run()
    {
            int i = 0;
            while (true)
            {
                try
                {
                    //get value to poll for
                    DataValue val = valuesToGet.get(i);
                    //create a message to send
                    String register = val.getIdentifier();
                    // 0x7E is passed to the factory unchanged; its meaning lies in MessageFactory.
                    Message msg = MessageFactory.createBroadcastPutMessage(0x7E, register);
                    //create a poll request dlink using this message
                    PollRequestDLink rqst = new PollRequestDLink(0, msg);
                    //send the poll request dlink message to the node mediator
                    //the node mediator should know what to do with it
                    NodeMediator.sendToDCI("dci" + sDCI, rqst);
                }
                catch(java.lang.Exception ex1)
                {
                    ex1.printStackTrace();
                }
                //increase index to get next value in list
                if (i < valuesToGet.size()-1)
                    i++;
                else //start over
                    i = 0;
                //wait to send next poll request
                try
                {
                    // The interval is in seconds. The int multiply overflows above about 2,147,483
                    // seconds.
                    sleep(nPollInterval * 1000);
                }
                catch (InterruptedException ex){}
            }
    }
}
