package MDS.Nodes.DLink.DCI;

import MDS.Exceptions.MDSException;
import MDS.NetViewRegisterDefinitions;
import MDS.Nodes.DLink.DPI.DLinkProtocolInterface;
import MDS.Nodes.DLink.DPI.DLinkProtocolInterfaceRemote;
import MDS.Nodes.DLink.DTI.TransportInterface;
import MDS.Nodes.DataValue;
import MDS.Nodes.HardwarePropertiesDLink;
import MDS.Nodes.NodeCommand;
import MDS.Nodes.NodeMediator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import junit.framework.TestCase;

/**
 * This is the TransparentInterface (aka DCI) test suite.
 */
public class test_TransparentInterface extends TestCase {

    String sIPAddress = System.getProperty("mds.test.terminalServer", "10.4.141.22:30011").split(":")[0];
    int port = Integer.parseInt(System.getProperty("mds.test.terminalServer", "10.4.141.22:30011").split(":")[1]);

    boolean bIntrusive = true;

    /**
     * Keyed by unit address and register (see getKey), so a later message with the same key
     * replaces an earlier one.
     */
    static HashMap<String,Message> recv = new HashMap<String,Message>();
    static HashMap<String,Message> sent = new HashMap<String,Message>();

    /**
     * Static so one connection is shared by every test method; setUp only builds it while this is
     * null.
     */
    static DLinkCommunicationInterface dci = null;

    int[] radiolist = new int[]{6213,5570,9999};

    // if a remote DCI with the same address and port already exists, it is
    // edited through the NodeMediator instead of opening a new connection.
    private void createDCI() {
        try {
            HardwarePropertiesDLink[] props = NodeMediator.getAllDCIProperties();
            // Only the first remote DCI matching both address and port is edited; local entries
            // are skipped.
            for(int i=0; i<props.length; i++) {
                if(!props[i].local && props[i].sIPAddress.equals(sIPAddress) && props[i].nPort == port) {
                    HardwarePropertiesDLink newProps = new HardwarePropertiesDLink();
                    newProps.bAllowIntrusive = bIntrusive;
                    newProps.sIPAddress = sIPAddress;
                    newProps.nPort = port;
                    newProps.dciIndex = props[i].dciIndex;
                    newProps.local = false;
                    NodeCommand nc = new NodeCommand("dci"+props[i].dciIndex,"Network","Edit_Dlink",newProps);
                    NodeMediator.sendToDCI("dci"+props[i].dciIndex,nc);
                    return; // return FIRST thing if we match!
                }
            }
        }
            catch(Exception e) {
                // Any failure while looking up or editing existing DCIs falls through to creating
                // a new connection.
                ;
            }
        // Reached only when no existing remote DCI matched, or when that lookup threw.
        dci = new DLinkCommunicationInterface("dci0",bIntrusive);
        TransportInterface dti = new TransportInterface();
        DLinkProtocolInterface dpi = null;
        try {
            dpi = new DLinkProtocolInterfaceRemote(sIPAddress,port);
        }
        catch(MDSException ex) {
            ex.printStackTrace();
            // If the remote connection fails, the test fails here, before dpi would be used while
            // null.
            fail();
        }
        // Both the DCI and the DPI register the same TransportInterface, which links them
        // together.
        dci.registerTransportInterface(dti);
        dpi.registerTransportInterface(dti);
        // Clears any listeners first so this listener is the only one recording into recv.
        dci.removeAllMessageListeners();
        dci.addMessageListener(new TestMessageActionListener());
    }

    /**
     * Will setUp the connection to the test server.
     */
    public void setUp() {
        // The connection and register definitions are built once and then shared by every test.
        if(dci == null) {
            createDCI();
            NetViewRegisterDefinitions.createAllDefinitions();
        }
    }

    /**
     * Only the message maps are cleared; the shared connection stays open for the next test.
     */
    public void tearDown() {
        sent.clear();
        recv.clear();
    }

    /**
     * Will test sending a single message (get message to the 6213 unit
     * that will return the modem type).  This will DO NOT verify a response.
     */
    public void test_send() {
        Message msg = null;
        try {
            // Sends to the first radio in radiolist, register 100, and checks no reply.
            msg = MessageFactory.createGetMessage(radiolist[0],100);
        }
        catch(Exception ex) {
            ex.printStackTrace();
            fail();
        }
        dci.send(msg);
    }

    public void test_sendMany() {
        DataValue[] dv = NetViewRegisterDefinitions.getX710Definitions();
        // One message per radio and register pair; for example 3 radios and 10 definitions give 30
        // slots.
        Message[] msgs = new Message[dv.length*radiolist.length];
        for(int i=0; i<radiolist.length; i++) {
            for(int j=0; j<dv.length; j++) {
                try {
                    int id = Integer.parseInt(dv[j].getIdentifier());
                    // Index j+i*dv.length puts each radio's messages in one block, so radio 1
                    // starts at dv.length.
                    msgs[j+i*dv.length] = Message.toActiveMessage(MessageFactory.createGetMessage(radiolist[i],id));
                }
                catch(Exception ex2) {
                    fail();
                }
            }
        }
        for(int i=0; i<msgs.length; i++) {
            dci.send(msgs[i]);
            // Duplicate keys overwrite, so sent can end up smaller than msgs.
            sent.put(getKey(msgs[i]),msgs[i]);
        }
        synchronized(this) {
            try {
                // Nothing calls notify on this object, so this wait simply pauses up to 30 seconds
                // while replies arrive.
                this.wait(30000);
            }
            catch(InterruptedException ex1) {
                ;
            }
        }
        System.err.println(sent.size());
        // match the messages.
        Set<String> keys = sent.keySet();
        for(Iterator<String> iter = keys.iterator(); iter.hasNext();) {
            boolean fail = false;
            String k = iter.next();
            String temp = k;
            try {
                temp += '\t' + new String(sent.get(k).getMessageByteArray());
            }
            catch(NullPointerException e) {
                temp += "\t NO MATCH ";
                fail = true;
            }
            // Drops the last character of the sent text before the reply text is added.
            temp = temp.substring(0,temp.length()-1);
            try {
                temp += '\t' + new String(recv.get(k).getMessageByteArray());
            }
            catch(NullPointerException e) {
                int addr = sent.get(k).getUnitAddress();
                temp += "\t NO MATCH ";
                int reg = ((GetMessage)sent.get(k)).getRegister();
                // A missing reply is not counted as a failure for register 91 or for unit address
                // 9999.
                if(reg == 91) {
                    System.err.println("reg = 91");
                    fail = false;
                }
                else if(addr == 9999) {
                    System.err.println("reg != 91 && addr = 9999");
                    fail = false;
                }
                else {
                    System.err.println("reg != 91");
                    fail = true;
                }
            }
            System.err.println(temp);
            if(fail)    {
                fail(temp);
            }
        }
    }

    /**
     * This test method will send a getMessage and wait for a response, then
     * close the connection and check that a second message still gets a response.
     */
    public void test_disconnect_and_reconnect() {
        // first lets try one xaction to make sure it actually works!
        try {
            Message send1 = MessageFactory.createGetMessage(radiolist[0],100);
            send1 = Message.toActiveMessage(send1);
            dci.send(send1);
            synchronized(this) {
                try {
                    // Fixed 5 second pause for the reply; a slower reply makes the test fail.
                    this.wait(5000);
                }
                catch(InterruptedException ex1) {
                    ;
                }
            }
            Message recv1 = recv.get(getKey(send1));
            if(recv1 == null) {
                fail("Did not receive first response");
            }
        }
        catch(Exception ex) {
            fail(ex.getMessage());
        }

        // ok now that we succeeded once lets close the underlying socket.
        // this will test the autoreconnect facilities.
        TransportInterface ti = dci.getTransportInterface_TestONLY();
        DLinkProtocolInterface dpi = ti.getDPI();
        // Closing the DPI's socket on purpose so the next send has to go through the reconnect
        // path.
        dpi.close();

        // now lets try another message, we should have an error thrown, then
        // we will wait 5 seconds for the auto-reconnect to take place.
        // then it will resend the message, and then we should receie the response!
        // it is expected that instead of a error message in the logs there will just
        // be 2 successful communications w/ the master radio.
        try {
            Message send1 = MessageFactory.createGetMessage(radiolist[0],101);
            send1 = Message.toActiveMessage(send1);
            dci.send(send1);
            synchronized(this) {
                try {
                    // This 5 seconds must cover the error, the reconnect and the resend of the
                    // message.
                    this.wait(5000);
                }
                catch(InterruptedException ex1) {
                    ;
                }
            }
            Message recv1 = recv.get(getKey(send1));
            if(recv1 == null) {
                fail("Did not receive second response... aka a reconnect did not happen.");
            }
        }
        catch(Exception ex) {
            fail(ex.getMessage());
        }
    }

    /**
     * Basic get properties test.
     */
    public void test_getProperties() {
        HardwarePropertiesDLink props = dci.getDCIProperties();
        System.err.println(props);
        TransportInterface ti = dci.getTransportInterface_TestONLY();
        // With no DPI registered the DCI is expected to return null properties.
        ti.registerDPI(null);
        props = dci.getDCIProperties();
        if(props != null)   {
            fail("Returned Properties, but properties should be null");
        }
    }


    /**
     * Key format is "address/register", for example "6213/100"; any other message type gets an
     * empty key.
     */
    private String getKey(Message msg) {
        String retVal = "";
        if(msg.isGetMessage()) {
            retVal = msg.addr.getValue()+"/"+((GetMessage)msg).getRegister();
        }
        else if(msg.isResponseMessage()) {
            retVal = msg.addr.getValue()+"/"+((ResponseMessage)msg).getRegister();
        }
        else {
            System.err.println("ERROR="+new String(msg.getMessageByteArray()));
        }
        return retVal;
    }

    /**
     * Listener on the DCI that records every received message by its key.
     */
    private class TestMessageActionListener extends MessageActionListener {

        public void performAction(Message msg) {
            // Runs for every message received, so a later reply with the same key replaces the
            // earlier one.
            recv.put(getKey(msg),msg);
        }

    }

}
