package MDS.GUI.FirmwareConfigUpgrades;

/**
 * <p>Description: Defines an object representation of a node (row) in the
 * batch operations tool.</p>
 *
 */

public class BatchOpsNode
{

  // Holds the node addrress
  private String nodeAddress;
  // Stores the current firmware level on ap firm 1
  private String sFirmware1;
  // Stores the current firmware level on firm 2
  private String sFirmware2;
  // Indicated active image
  private String sActiveImage;


  /**
   * Values are stored exactly as given; none are checked, so a null address is only caught later
   * in equals.
   */
  public BatchOpsNode(String address, String ver1, String ver2, String active)
  {
    nodeAddress = address;
    sFirmware1 = ver1;
    sFirmware2 = ver2;
    sActiveImage = active;
  }

  /**
   * Method to retrieve the node address for this node object.
   *
   * @return Node address as a string.
   */
  public String getAddress()
  {
    return nodeAddress;
  }

  /**
   * Method to retrieve the current firmware level in AP Firmware1
   *
   * @return String
   */
  public String getFirmware1()
  {
    return sFirmware1;
  }

  /**
   * Method to retrieve the current firmware level in AP Firmware2
   *
   * @return String
   */
  public String getFirmware2()
  {
    return sFirmware2;
  }

  /**
   * Method to get the active image for this node.
   *
   * @return active firmware image
   */
  public String getActiveImage()
  {
    return sActiveImage;
  }

  /**
   * Method to set the current firmware version on firmware 1 (AP Firm 1)
   *
   * @param ver1 The version of firmware on firmware 1
   */
  public void setFirmware1(String ver1)
  {
    sFirmware1 = ver1;
  }

  /**
   * Method to set the current firmware version on firmware 2 (AP Firm 2)
   *
   * @param ver2 The version of firmware on firmware 2
   */
  public void setFirmware2(String ver2)
  {
    sFirmware2 = ver2;
  }
  /**
   * Method to set the active firmware image
   *
   * @param active The active firmware image (Firmware 1 or Firmware 2)
   */
  public void setActiveImage(String active)
  {
    sActiveImage = active;
  }

  /**
   * Two nodes are equal when their addresses match; firmware versions and active image do not
   * count. A null address on the passed node throws NullPointerException.
   */
  @Override
  public boolean equals(Object o)
  {
    boolean retVal = false;

    if(o instanceof BatchOpsNode)
    {
      BatchOpsNode node = (BatchOpsNode)o;

      // Because hashCode is not overridden, equal nodes can have different hashes, so hash-based
      // collections treat them as distinct, while LinkedList contains and remove use this
      // equality.
      if(node.getAddress().equals(getAddress()))
        retVal = true;
    }
    return retVal;
  }
}
