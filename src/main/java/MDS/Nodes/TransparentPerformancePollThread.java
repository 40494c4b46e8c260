package MDS.Nodes;

import java.util.Vector;

/**
 * Base for broadcast threads that cycle through DataValue parameters, one per interval, for a
 * single DCI.
 */
public abstract class TransparentPerformancePollThread extends Thread
{
    //serialVersionUID
    static final long serialVersionUID = -8275149324710116304L;
    //collection of values to get for each interval
    protected Vector<DataValue> valuesToGet = new Vector<DataValue>();
    //the time between pollings
    protected int nPollInterval;
    //the device context index for which this thread is assigned
    protected String sDCI = "All";


    //set polling interval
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


}
