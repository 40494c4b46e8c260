/*
 * Drives DLinkCommunicationInterface against a remote protocol interface and parses a fixed
 * response byte array field by field. The constructor wires dci and the remote DPI to one shared
 * TransportInterface, with the server address taken from a system property. The tests make no
 * assertions that can fail: they print parsed fields, messages and the waiting count to standard
 * error, and catch and print exceptions. If the remote interface cannot be created, dci is still
 * wired to the transport but nothing is attached on the other side.
 */
package MDS.Nodes.DLink.DCI;

import MDS.Exceptions.MDSException;
import MDS.Nodes.DLink.DPI.DLinkProtocolInterfaceRemote;
import MDS.Nodes.DLink.DTI.TransportInterface;

import junit.framework.TestCase;

public class test_DLinkSystem extends TestCase
{

  DLinkCommunicationInterface dci;

  public test_DLinkSystem()
  {
    dci = new DLinkCommunicationInterface("dci1", true);
    TransportInterface dti = new TransportInterface();
    DLinkProtocolInterfaceRemote dpi = null;
    try
    {
      // The property must have the form host:port; the part before the colon is the host and the
      // part after it is parsed as the port number.
      String[] server = System.getProperty("mds.test.terminalServer", "10.4.141.27:30012").split(":");
      dpi = new DLinkProtocolInterfaceRemote(server[0], Integer.parseInt(server[1]));
    }
    catch (MDSException ex)
    {
      ex.printStackTrace();
    }

    dci.registerTransportInterface(dti);
    if (dpi != null)
    {
      dpi.registerTransportInterface(dti);
    }
  }

  /**
   * setup
   */
  public void setUp()
  {
  }

  /**
   * tearDown
   */
  public void tearDown()
  {
  }

  public void test_Message()
  {
    byte[] data =
        new byte[]
        {
        82, 48, 52, 49, 53, 67, 50, 54, 50, 50, 50, 10};
    ResponseSuccessMessage retVal = null;
    try
    {
      retVal = new ResponseSuccessActiveMessage();
      retVal.setValueLength(MessageFactory.parseByteArray(data, 1, 2));
      retVal.setUnitAddress(MessageFactory.parseByteArray(data, 3, 4));
      // figure out the length of the register
      int nIndex = 7;
      // The first register byte decides its width, four bytes for a long register and two for a
      // short one, so the data begins at index 11 or 9.
      if (Register.isLong(MessageFactory.parseByteArray(data, 7, 1)))
      {
        System.err.println("Long Register");
        retVal.setRegister(MessageFactory.parseByteArray(data, 7, 4));
        nIndex += 4;
      }
      else
      {
        System.err.println("Short Register");
        retVal.setRegister(MessageFactory.parseByteArray(data, 7, 2));
        nIndex += 2;
      }

      System.err.println("Value Header Length = "
                         + retVal.getValueHeaderLength());
      System.err.println("Unit Address Length = "
                         + retVal.addr.getNumOfBytes());
      System.err.println(retVal.reg.getClass().getName());
      System.err.println("Register Length = " + retVal.reg.getNumOfBytes());
      System.err.println("Data is from " + nIndex + " for "
                         + retVal.getValueDataLength());
      // Data is read from the index just past the register, for the length the message reports.
      retVal.setData(MessageFactory.parseByteArray(data, nIndex,
          retVal.getValueDataLength()));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    System.err.println(retVal);
  }

  public void test_MessageFactory()
  {
    Message msg = null;
    try
    {
      msg =
          MessageFactory.createMessage(new byte[]
                                       {
                                       82, 48, 52, 49, 53, 67, 50, 54, 50, 50, 50, 10});
    }
    catch (MDSException ex)
    {
      assertTrue(true);
    }

    System.err.println("Message = " + msg);
  }

  public void test_Once()
  {
    Message msg = null;

    try
    {
      int[] regs = new int[]
          {
          101, 102, 103, 104, 107, 53, 121, 120, 100, 99, 98, 97, 96, 94, 93, 92
          , 91, 50, 51, 52, 288, 289, 290, 291, 292, 304, 305, 306, 307, 308, 322
          , 323, 336, 512, 273, 274};

      for (int i = 0; i < regs.length; i++)
      {
        // Every message uses the same first argument, 5570, with one register per loop pass, and
        // each is handed to dci as if it came from the node mediator.
        msg = MessageFactory.createGetMessage(5570, regs[i]);
        dci.receiveFromNodeMediator(msg);
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }

    // Object.wait must be called while holding this object's monitor or it throws
    // IllegalMonitorStateException; nothing in this class notifies it, so the call is a pause of
    // up to 8000 ms before getWaitingCount is printed.
    synchronized (this)
    {
      try
      {
        this.wait(8000);
      }
      catch (InterruptedException ex1)
      {
      }
    }

    System.err.println(dci.getWaitingCount());

  }

}
