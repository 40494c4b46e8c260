/*
 * Maps a device type string to the relative path of its icon image. Most types are compared with a
 * node class's getType() value and a few with fixed strings such as "Camera" or "PC". Several
 * types share one image, for example the three X810 types.
 */
package MDS.GUI.Nodes;

import MDS.Nodes.Types.EntraNetAPNode;
import MDS.Nodes.Types.EntraNetRemoteNode;
import MDS.Nodes.Types.GateNetNode;
import MDS.Nodes.Types.INetAPNode;
import MDS.Nodes.Types.INetStaNode;
import MDS.Nodes.Types.LEDRNode;
import MDS.Nodes.Types.LedrImuxNode;
import MDS.Nodes.Types.MercuryAPNode;
import MDS.Nodes.Types.MercuryRemoteNode;
import MDS.Nodes.Types.TransNetMaster;
import MDS.Nodes.Types.TransNetNode;
import MDS.Nodes.Types.TransNetRemote;
import MDS.Nodes.Types.TransparentNode;
import MDS.Nodes.Types.X710Node;
import MDS.Nodes.Types.X790Node;
import MDS.Nodes.Types.X810Master;
import MDS.Nodes.Types.X810Node;
import MDS.Nodes.Types.X810Remote;

public class ImageContainer{

  public static final String sLEDR = "deviceIcons/LEDR.gif";
  public static final String sLEDRImux = "deviceIcons/LEDRImux.jpg";
  public static final String sGateNet = "deviceIcons/gatenet.gif";
  public static final String sX710 = "deviceIcons/x710.jpg";
  public static final String sX790 = "deviceIcons/x790.jpg";
  public static final String sX810 = "deviceIcons/x810.jpg";
  public static final String sTransNet = "deviceIcons/TransNET.jpg";
  public static final String s5800 = "deviceIcons/5800.jpg";
  public static final String sCamera = "deviceIcons/camera.gif";
  public static final String sEntraNETAP = "deviceIcons/entraNET.gif";
  public static final String sEntraNetRemote = "deviceIcons/entranetRemote.png";
  public static final String sFiveSeries = "deviceIcons/fiveSeries.jpg";
  public static final String sINetAP = "deviceIcons/iNetAccessPoint.jpg";
  public static final String sINetSta = "deviceIcons/iNET.gif";
  public static final String sWirelessConnection = "deviceIcons/WirelessConnection.gif";
  public static final String sPC = "deviceIcons/pc.gif";
  public static final String sMercuryAP = "deviceIcons/mercuryap.jpg";
  public static final String sMercuryRemote = "deviceIcons/mercuryrem.jpg";
  public static final String sUnAuthorized = "deviceIcons/lock.gif";

  /**
   * The checks run in order and the first equal match wins; for example TransparentNode's type
   * yields the X710 image. A null device throws NullPointerException at the first equals call.
   */
  public static String getFile(String device) {
    // Every branch below either assigns a path or returns one, so null is never returned.
    String retval = null;
    // Exact type matches are tried first; only when none matches is the name tested for the
    // substring "UnAuthorized", giving the lock image, and any other unknown type gets the PC
    // icon.
    if(device.equals(EntraNetAPNode.getType()))
      retval = sEntraNETAP;
    else if(device.equals(EntraNetRemoteNode.getType()))
      return sEntraNetRemote;
    else if(device.equals("5800"))
      retval = s5800;
    else if(device.equals("Five Series"))
      retval = sFiveSeries;
    else if(device.equals(TransparentNode.getType()))
      retval = sX710;
    else if(device.equals(X710Node.getType()))
      retval = sX710;
    else if(device.equals(X810Node.getType()))
      retval = sX810;
    else if(device.equals(X810Master.getType()))
      retval = sX810;
    else if(device.equals(X810Remote.getType()))
      retval = sX810;
    else if(device.equals(X790Node.getType()))
      retval = sX790;
    else if(device.equals(TransNetNode.getType()))
      retval = sTransNet;
    else if(device.equals(TransNetMaster.getType()))
      retval = sTransNet;
    else if(device.equals(TransNetRemote.getType()))
      retval = sTransNet;
    else if(device.equals("Camera"))
      retval = sCamera;
    else if(device.equals("Wireless"))
      retval = sWirelessConnection;
    else if(device.equals("PC"))
      retval = sPC;
    else if(device.equals(GateNetNode.getType())) // gatenet
      retval = sGateNet;
    else if(device.equals(LEDRNode.getType())) // LEDR
      retval = sLEDR;
    else if (device.equals(LedrImuxNode.getType()))
      retval = sLEDRImux;
    else if(device.equals(INetAPNode.getType())) // iNET
      retval = sINetAP;
    else if(device.equals(INetStaNode.getType())) //iNET station
      retval = sINetSta;
    else if(device.equals(MercuryAPNode.getType())) //Mercury AP
      retval = sMercuryAP;
    else if(device.equals(MercuryRemoteNode.getType())) //Mercury Remote
      retval = sMercuryRemote;
    else if (device.contains("UnAuthorized"))
      retval = sUnAuthorized;
    else
      retval = sPC;

    return retval;
  }

}
