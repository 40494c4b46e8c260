package MDS.Nodes;

import java.io.Serializable;
import java.util.Vector;

/**
 * Saved form of one trending thread; valuesToGet must be serializable DataValues.
 */
public class TransparentPollThreadProperties implements Serializable
{
    static final long serialVersionUID = -738732151349685422L;
    //the interval to poll at
    public int nPollInterval;
    //the parameters to get
    public Vector<DataValue> valuesToGet;
    //the DCI to transmit this message to
    public String sDCI;
}
