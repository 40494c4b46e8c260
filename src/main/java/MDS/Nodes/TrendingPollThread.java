package MDS.Nodes;

import MDS.Nodes.DLink.DCI.Message;
import MDS.Nodes.DLink.DCI.MessageFactory;

import java.util.Iterator;
import java.util.Vector;

/**
 * Sends one broadcast poll per interval to its DCI, rotating through valuesToGet. The supervisor
 * keeps the main instance at index 0 with DCI "All".
 */
public class TrendingPollThread extends Thread
{
    /** the DCI to transmit this message to*/
    protected String sDCI = "All";
    /** collection of values to get for each interval*/
    protected Vector<DataValue> valuesToGet = new Vector<DataValue>();
    /** the time between pollings*/
    protected int nPollInterval;
    /** serialVersionUID */
    static final long serialVersionUID = -8275149324710116304L;

    /** Constructor*/

    public TrendingPollThread(String sDciIndex, int pollDelay)
    {
        super();
        setInterval(pollDelay);
        this.sDCI = sDciIndex;
    }

    /** set polling interval */

    public void setInterval(int interval)
    {
        nPollInterval = interval;
    }

    //add a new parameter to poll every interval period

    public void addParam(DataValue param)
    {
        valuesToGet.add(param);
    }

    //remove a parameter from polling

    public void removeParam(DataValue param)
    {
        valuesToGet.remove(param);
    }

    //returns what DCI this thread is set to send messages

    public String getDCI()
    {
        return sDCI;
    }

    //returns a string representatin of the params
    public String toStringParams()
    {
        String retVal = "{";
        Iterator iter = valuesToGet.iterator();
        while(iter.hasNext())
        {
            DataValue next = (DataValue)iter.next();
            // Leaves a trailing comma, e.g. "{a,b,}". An empty list gives "{}".
            retVal += next.getName() +",";
        }
        retVal += "}";
        return retVal;
    }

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
                // The identifier must be a decimal integer string. It is sent as lowercase hex,
                // e.g. "255" becomes "ff". A non-number throws and is skipped.
                int tempInt=Integer.parseInt(register);
                String sData = Integer.toHexString(tempInt);// Conversion to Hex.
                Message msg = MessageFactory.createBroadcastPutMessage(0x7E, sData);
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
                // Sleeps nPollInterval seconds. An interval of 0 sends with no pause, and a
                // negative interval makes sleep throw IllegalArgumentException.
                sleep(nPollInterval * 1000);
            }
            catch (InterruptedException ex){}
        }
    }

     //returns the transparent thread properties

    public TransparentPollThreadProperties getThreadProperties()
    {
        //create new object to return
        TransparentPollThreadProperties retVal = new
            TransparentPollThreadProperties();
        //set interval in return object
        retVal.nPollInterval = nPollInterval;
        //set DCI in return object
        retVal.sDCI = sDCI;
        //set the valued to get
        retVal.valuesToGet = valuesToGet;
        //return the newly created object
        return retVal;
    }

    //sets the properties of this transparentperformance thread
    public void loadThreadProperties(TransparentPollThreadProperties props)
    {
        //set the number of seconds between polls
        nPollInterval = props.nPollInterval;
        //set the DCI to send the messages to
        sDCI = props.sDCI;
        //set the values to get for each interval
        valuesToGet = props.valuesToGet;
    }

}
