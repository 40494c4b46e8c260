/*
 * Carries out batch operations on the units picked in the batch dialogs: configuration download
 * and upload, firmware download, reboot into the inactive image, download-progress queries and
 * firmware-version refresh. Download, upload and reboot first ask for confirmation, require at
 * least one selected unit, then send one NodeCommand per unit through the GUIManager without
 * reading a reply. Progress and firmware values instead use blocking MDSMediator.sendAndReceive
 * calls, one unit at a time. Units are kept in three lists by device family, filled by addNode
 * after a firmware query to each radio, and the dialogs read those lists by reference.
 */
package MDS.GUI.FirmwareConfigUpgrades;

import MDS.FileManager.FileManagerIO;
import MDS.GUI.GUIManager;
import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.NodeCommand;
import MDS.Nodes.Types.INetAPNode;
import MDS.Nodes.Types.INetStaNode;
import MDS.Nodes.Types.LEDRNode;
import MDS.Nodes.Types.LedrImuxNode;
import MDS.Nodes.Types.Node;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JOptionPane;

public class BatchOpsController
{
    private String mNodeName;  
    private int mActiveImage;
    private String[] fwFiles;
    /**
     * Values for nSelectedFileType: nFW filters the firmware file list by type, and nALL lists
     * every file.
     */
    private final int nFW   = 0;
    private final int nALL  = 1;
    private final int nDELAY = 6000;
    /**
     * Suffixes downloadFirmware accepts as firmware, matched with endsWith against the end of the
     * name.
     */
    private final String[] fwFILE_EXTS = {"mpk", "ipk", "apk"};
    /**
     * Public and read by resetFileList on every call.
     */
    public int nSelectedFileType;
    public GUIManager myManager;
    /**
     * One list per device family, filled by addNode without repeats. The getters hand out these
     * same list objects, so changes made through them show here.
     */
    private LinkedList<BatchOpsNode> iNetList;
    private LinkedList<BatchOpsNode> ledrList;
    private LinkedList<BatchOpsNode> iMuxList;
    
        
    public BatchOpsController(GUIManager manager)
    {
        mNodeName   = "";
        mActiveImage = -1;
        // Starts at nFW, so file lists are filtered by type until this is changed.
        nSelectedFileType = nFW;
        myManager = manager;
        iNetList = new LinkedList();
        ledrList = new LinkedList();
        iMuxList = new LinkedList();
    }
    
    /**
     * Checks run in order: confirmation, at least one unit, at least one parameter, file saved.
     * Any failure stops with no command sent. fileString's first line is the file name and the
     * lines after it are the parameters; a string beginning "unit.cfg\n" names the file
     * "unit.cfg".
     */
    public void downloadConfig(LinkedList downloadList, String fileString)
    {
        String confMsg = "This will download your configuration changes to the selected radios";
        confMsg += "\n\nCONTINUE?";
        if (JOptionPane.showConfirmDialog
                                         (null, confMsg, "Proceed with download?", 
                                          JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
            return;
        if (downloadList.isEmpty())
            {
             JOptionPane.showMessageDialog
                                          (null,
                                           "You must select at least one unit to download to",
                                           "No Radios selected",
                                           JOptionPane.ERROR_MESSAGE);
              return;
            }
        // A string that is nothing but the name line and its newline holds no parameters and is
        // refused.
        String fileName = fileString.substring(0, fileString.indexOf('\n',0));
        if(fileString.equals(fileName + '\n'))
            {
                System.out.println("EMPTY FILE!");
                JOptionPane.showMessageDialog
                                     (null, "You cannot send an empty configuration file!"
                                      +"\nChange at least one parameter.", 
                                      "No parameters changed", 
                                      JOptionPane.ERROR_MESSAGE);
                return;
            }
        // The file is written to the TFTP folder before any command goes out, because each
        // DownConfig command carries only the file name, not its text.
        if (sendFile(fileName, fileString) < 0)
            {
                JOptionPane.showMessageDialog(null, 
                        "Your changes could not be saved to file. " +
                        " Selected radios will not be updated", "File not saved", 
                        JOptionPane.ERROR_MESSAGE);
                return;
            }
        // One DownConfig command per selected unit, addressed by the unit's address.
        Iterator<BatchOpsNode> i = downloadList.iterator();
        while (i.hasNext())
            {
                NodeCommand cmd = new NodeCommand
                (
                        i.next().getAddress(), 
                       "",
                       "DownConfig",
                       fileName
                );
                myManager.send(cmd); 
            } 
    }
        
        
    /**
     * Asks each selected unit to upload its configuration under a name made of its address and the
     * current date. Repeated uploads on the same day reuse the same name for that unit.
     */
    public void uploadConfig(LinkedList uploadList)
    {
        Date now = new Date();
        // The suffix is "_", the two-digit year, the month abbreviation, the day and ".cfg". The
        // month text follows the default locale.
        SimpleDateFormat datef = new SimpleDateFormat("yyMMMdd");
        String cfgFileName = "_" +datef.format(now) + ".cfg";
        int retval = JOptionPane.showConfirmDialog
                                        (null, 
                                         "This will upload the configuration files of the selected radios.\n" 
                                        +"Each radio will use the file name '<unitName>"+cfgFileName+"' for the upload.\n"
                                        +"If the file is already found on the server, the "
                                        +"file will be overwritten by default.\n "
                                        +"This option can be changed in the options tab of the TFTP Server.",
                                         "Configuration File name", 
                                         JOptionPane.OK_CANCEL_OPTION);
        if (retval == JOptionPane.CANCEL_OPTION)//User cancelled!.
            return;
        if (uploadList.isEmpty())
            {
             JOptionPane.showMessageDialog
                                          (null,
                                           "You must select at least one unit to upload from.",
                                           "No units selected",
                                           JOptionPane.ERROR_MESSAGE);
              return;
            }
        
        // Each UpConfig command carries the unit's address and its own file name, the address
        // followed by the shared suffix.
        Iterator<BatchOpsNode> i = uploadList.iterator();
        while (i.hasNext())
            {
                String node = i.next().getAddress();

                String fileName = node + cfgFileName;
                NodeCommand upCmd = new NodeCommand
                                           (node,
                                            "",
                                            "UpConfig",
                                            fileName
                                            );
                myManager.send(upCmd);
            }
    }
    

    /**
     * Checks run in order: a file is chosen, the user confirms, the name ends with a firmware
     * suffix, at least one unit is selected. Each unit then gets a DownFirmware command. A second
     * question comes first when checkDowngrade finds the file not newer than one of that unit's
     * images.
     */
    public void downloadFirmware(LinkedList downloadList, String fileName)
    {
        if (fileName == null || fileName.length() <= 0)
        {
             JOptionPane.showMessageDialog(null,
             "You must select a file from the top box to use this function.",
             "No file selected",
             JOptionPane.ERROR_MESSAGE);      
             return;
        }
        
        String confMsg = "Firmware file '"+fileName+"' will be downloaded onto the " +
                         "inactive image of the selected radios.";
        confMsg += "Afterwards, you may click REBOOT INACTIVE " +
                   "IMAGE to activate the new firmware. Contact will be lost\n";
        confMsg += "temporarily while the radio reboots.\n\nCONTINUE?";
        if (JOptionPane.showConfirmDialog
        (null, confMsg, "Upgrade firmware?", 
                                          JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
            return;
        // Any suffix in fwFILE_EXTS passes; for example "radio.ipk" matches "ipk".
        boolean fileType = false;
        for (int j = 0; j < fwFILE_EXTS.length; j++)
            if (fileName.endsWith(fwFILE_EXTS[j]))
                    fileType = true;
        if(!fileType)
            {
             JOptionPane.showMessageDialog
                                   (null, "You must select a firmware file to download.", 
                                    "Wrong file type selected", JOptionPane.ERROR_MESSAGE);
             return;     
            }
        
        if (downloadList.isEmpty())
            {
              JOptionPane.showMessageDialog
                                           (null,
                                            "You must select at least one unit to download to.",
                                            "No units selected",
                                            JOptionPane.ERROR_MESSAGE);
              return;
            }
        Iterator<BatchOpsNode> i = downloadList.iterator();
        while (i.hasNext())       
            {
                BatchOpsNode node = i.next();
    
                NodeCommand firmCmd = new NodeCommand
                                          (node.getAddress(),
                                           "",
                                           "DownFirmware",
                                            fileName
                                            );
                // Only an explicit No skips this unit, and the loop goes on with the next one.
                // After each send, resetFirmwareValue blocks on a query to the unit and refreshes
                // the versions that later downgrade checks read.
                if (checkDowngrade(node, fileName))
                {
                    System.out.println("A DOWNGRADE");
                    if (JOptionPane.showConfirmDialog
                        (null, "The firmware file you wish to " +
                              "download is older or the same as a version already on " +
                              node.getAddress()+"\n" + "Are you sure you want to continue?",
                              "Confirm Downgrade", JOptionPane.YES_NO_OPTION) != JOptionPane.NO_OPTION)
                    {
                            myManager.send(firmCmd);
                            resetFirmwareValue(node);
                    }
                }
                else
                {
                    myManager.send(firmCmd);
                    resetFirmwareValue(node); 
                }
            }
    }
    
    /**
     * Sends ActFirmware, with no file, to each selected unit after confirmation. The message warns
     * that a unit still downloading firmware may not reboot.
     */
    public void reboot(LinkedList downloadList)
    {
        String confMsg = "Reboot selected radios with inactive image?\n" + 
                         "Radios may not reboot if firmware download is in progress.";
        confMsg += "\nContact will be lost temporarily while the radio reboots.\n" +
                    "Continue?";
        if (JOptionPane.showConfirmDialog
                           (null, confMsg, 
                            "Reboot?", JOptionPane.YES_NO_OPTION) 
                            != JOptionPane.YES_OPTION)
            return;
        if (downloadList.isEmpty())
            {
                
             JOptionPane.showMessageDialog
                                    (null,
                                     "You must select at least one unit to reboot.",
                                     "No units selected",
                                     JOptionPane.ERROR_MESSAGE);
                   return;
            }
        Iterator<BatchOpsNode> i = downloadList.iterator();
        while (i.hasNext())
            {
                NodeCommand reboot = new NodeCommand(i.next().getAddress(), "",
                        "ActFirmware", null);
                myManager.send(reboot);
            }
    }
    
    public void help()
    {
        
    }
    
    /**
     * Builds a new JList of the files in the TFTP folder. It is empty when there are none. It
     * shows every file when nSelectedFileType is nALL or fileType is "FIVE". Otherwise it keeps
     * only names ending in fileType: with "mpk", "a.mpk" is kept and "a.ipk" dropped.
     */
    public JList resetFileList(int appType, String fileType)
    {
        JList listFiles = new JList();
        Vector<String> fileList = FileManagerIO.getTFTPFileList();
        if (fileList == null || fileList.isEmpty())
            {
                System.out.println("Return something");
                return listFiles;
            }
        if (nSelectedFileType == nALL || fileType.equals("FIVE"))
            { // Show every file when all file types are selected
                listFiles.setListData(fileList);
                return listFiles;
            }
        Vector files2list = new Vector(fileList.size());
        Iterator<String> iter = fileList.iterator();
        while (iter.hasNext())
            {
                String fileName = iter.next();

                if (fileName.endsWith(fileType))
                    files2list.add(fileName);
            }
        listFiles.setListData(files2list);
        return listFiles;
    }
    
    /**
     * Writes the configuration text to fileName inside FileManagerIO.tftpDir, creating the folder
     * first. Returns 0 on success and -1 when writing throws an IOException; downloadConfig treats
     * any negative result as failure.
     */
    public int sendFile(String fileName, String file)    
    {
    
      // The substring starts at the name rather than after it, so the written file keeps the
      // file-name line as its first line.
      String fileText = file.substring(file.indexOf(fileName + '\n'));
      // in the folder the program's TFTP server serves the radios from
      File newFile = new File(FileManagerIO.tftpDir, fileName);
      try 
          {
              FileManagerIO.tftpDir.mkdirs();
              FileManagerIO.writeTextFile(fileText, newFile);
          } 
      catch (IOException ex) 
          {
             return -1;
          }
    return 0;
    }

     /**
      * Polls each selected unit for its firmware download status and shows every result in one
      * message. It asks for no confirmation; only an empty selection is refused.
      */
     public void getProgress(LinkedList selectedNodes)
      {
           // Indexed by status code. Only codes 1 to 4 are used, so entry 0 is never shown.
           final String[] retrieveStatus = 
           {
            "<<bad val>>", 
            "has not started.",
            "is in progress.",
            "has failed.",
            "was successful!"
           };
            String progressMsg = new String();
            
            if(selectedNodes.isEmpty())
            {
                JOptionPane.showMessageDialog(null, 
                        "You must select at least one unit to check Progress of.",
                       "No units selected", JOptionPane.ERROR_MESSAGE);
                return;
            }
            
            Iterator i = selectedNodes.iterator();
            
            while(i.hasNext())
            {
                String node = ((BatchOpsNode)i.next()).getAddress();
                NodeCommand progress = new NodeCommand
                                           (node, "", 
                                            "GetProgress", null);
                // A synchronous call per unit, so the dialog waits for every unit in turn. A null
                // reply is reported as no response.
                Integer retVal = (Integer)MDSMediator.sendAndReceive
                                                    (progress, 
                                                     Integer.class);
                progressMsg += ("Status of " + node + ": ");
                if (retVal == null)
                {
                    progressMsg += "WARNING: Could not check download status -- the device did not respond\n";
                    continue;
                }
                int value = retVal.intValue();
                // A reply of 2 gives "The device reports that the firmware download is in
                // progress.". A reply of 3 means failed and adds a hint to check the unit and TFTP
                // server. Zero, negatives and values above 4 are reported as illegal.
                if(value>0 && value<=4)
                    {
                        progressMsg += ("The device reports that " +
                                        "the firmware download "
                                      + retrieveStatus[(short) value]);
                        if (value == 3)
                            progressMsg += "\nPlease check that the device and " +
                            "TFTP Server are " +
                                      "connected and working, then try again.";
                    }
                else
                    progressMsg += ("WARNING: Could not check download status -- " +
                               "the device returned illegal value " +value); 
                progressMsg += ('\n');
            }

            JOptionPane.showMessageDialog(null, progressMsg,
                               "Download Progress", 
                                JOptionPane.INFORMATION_MESSAGE);
        }
    
    /**
     * Asks the unit for its current firmware values with a blocking UpdateFirmwareParams call.
     * Reply entries 0, 1 and 2 are stored as firmware 1, firmware 2 and the active image. A null
     * reply leaves the node unchanged and shows a warning.
     */
    public void resetFirmwareValue(BatchOpsNode node)
    {
        NodeCommand reset = new NodeCommand
        (
                node.getAddress(), 
                "", 
                "UpdateFirmwareParams", 
                null
        );
        String[] newVals = (String[])MDSMediator.sendAndReceive(reset, String[].class);
        System.out.println("Received");
        if (newVals != null)
        {
            node.setFirmware1(newVals[0]);
            node.setFirmware2(newVals[1]);
            node.setActiveImage(newVals[2]);                
        }
        else 
            JOptionPane.showMessageDialog(null, "Could not retrieve " +
                    "information from Radio Node", 
                    "Could not update", JOptionPane.WARNING_MESSAGE);
    }
    
    /**
     * Refreshes each node in turn. A warning dialog for a unit that does not answer is modal, so
     * it must be closed before the next unit is asked.
     */
    public void refreshNodes(LinkedList nodeList)
    {
        Iterator<BatchOpsNode> i = nodeList.iterator();
        while (i.hasNext())
        {
            System.out.println("Refreshing a node");
            BatchOpsNode node =  i.next();
            resetFirmwareValue(node);
        }
    }
    
    /**
     * Returns true when the file version is less than or equal to the version of either image on
     * the unit, comparing major, then minor, then patch. For file 4.2.10 against images 4.2.10 and
     * 3.9.1, the major matches image 1, the minors match and 10 <= 10, so the result is true. A
     * name that does not parse gives false.
     */
    public boolean checkDowngrade(BatchOpsNode node, String fileName)
    {
        boolean retVal = false;
        //first, compare the appropriate firmware to the Firmware versions
        //of the device.
        int[] fileVersion = new int[3];
        int[] firmwareV1 = new int[3];
        int[] firmwareV2 = new int[3];
        
        String firmware1 = node.getFirmware1();
        String firmware2 = node.getFirmware2();

        try{
            // Any name containing "mpk" anywhere skips the check and never counts as a downgrade.
            if (fileName.indexOf("mpk") >= 0)
                return false;
           // Expects names like "x-M.N.P...ext", with a single-digit major at index, a
           // single-digit minor at index+2, and the patch running up to the extension's '.'. For
           // example, "fw-4.2.10.ipk" gives 4, 2, 10.
           int index = fileName.indexOf("-") +1;

           // With no '-' in the name, indexOf gives -1, so parsing starts at the first character.
           fileVersion[0] = Integer.parseInt(fileName.substring(index, index+1));
           fileVersion[1] = Integer.parseInt(fileName.substring(index+2, index+3));
           // A multi-digit minor makes the parse fail, and the method returns false.
           fileVersion[2] = Integer.parseInt(fileName.substring(index+4, fileName.lastIndexOf(".")));

           // An unknown version is treated as a downgrade so that the user is asked.
           if (firmware1.equals("") || firmware2.equals(""))
           //Radio node has not retrieved firmware 1 or 2 version values.
                return true;
           firmwareV1 = setArray(firmware1);
           firmwareV2 = setArray(firmware2);

           // A major below either image's major is a downgrade. Otherwise each equal-major block
           // compares minor, then patch, with an equal version also counting as a downgrade.
           if (fileVersion[0] < firmwareV1[0])
               retVal = true;
           else if (fileVersion[0] < firmwareV2[0])
               retVal = true;
           else if (fileVersion[0] == firmwareV1[0])
               {
                   if (fileVersion[1] < firmwareV1[1])
                            retVal = true;
                   else if (fileVersion[1] == firmwareV1[1])
                       if (fileVersion[2] <= firmwareV1[2])
                            retVal = true;
               }
           if (fileVersion[0] == firmwareV2[0])
               {
                    if (fileVersion[1] < firmwareV2[1])
                            retVal = true;
                   else if (fileVersion[1] == firmwareV2[1])
                       if (fileVersion[2] <= firmwareV2[2])
                            retVal = true;
               }
           return retVal;
        }
        catch (NumberFormatException e)
        { 
            return false;
        }       
   }
    
   /**
    * Parses "M.N.P" into {M, N, P}. The major is the first character, the minor runs from index 2
    * to the last '.', and the patch runs from index 4; "4.2.10" gives {4, 2, 10}. Parse failures
    * propagate to checkDowngrade, which returns false.
    */
   public int[] setArray(String firmware) throws NumberFormatException
    {
           int[] retVal = new int[3]; 
           retVal[0] = Integer.parseInt(firmware.substring(0, 1));
           retVal[1] = Integer.parseInt(firmware.substring(2, firmware.lastIndexOf(".")));
           retVal[2] = Integer.parseInt(firmware.substring(4));
           return retVal;
    }
    
    public void showBatchOps()
    {
        // Creates a DownloadFirmwareView bound to this controller; the instance is not kept here.
        new DownloadFirmwareView(this);
    }
    
    /**
     * Files a unit into the list for its device family. iNet access points and stations share
     * iNetList, while LEDR and LEDR iMux units each get their own list. Other device types are not
     * filed, though createNode still runs first. An entry the list already contains, by
     * BatchOpsNode equality, is not added again.
     */
    public void addNode(MapNodeModelProperties node)
    {
        BatchOpsNode boNode = createNode(node);
        if (( node.deviceType.equals(INetAPNode.getType()))
                || (node.deviceType.equals(INetStaNode.getType())))
        {
                if (!iNetList.contains(boNode))
                    iNetList.add(boNode);
        }
        else if ((node.deviceType.equals(LEDRNode.getType())))
        {
                if (!ledrList.contains(boNode))
                    ledrList.add(boNode);
        }
        else if ((node.deviceType.equals(LedrImuxNode.getType())))
        {
                if (!iMuxList.contains(boNode))
                        iMuxList.add(boNode);
        }
        
    }

    public LinkedList<BatchOpsNode> getINetList()
    {
        return iNetList;
    }
        
    public LinkedList<BatchOpsNode> getLedrList()
    {
        return ledrList;
    }
        
    public LinkedList<BatchOpsNode> getiMuxList()
    {
        return iMuxList;
    }
    
/**
 * Queries the unit for its firmware values and builds its entry keyed by device address. A null
 * reply leaves the firmware values empty.
 */
public BatchOpsNode createNode(MapNodeModelProperties node)
{
    //Remember radios (and others!) might not be active!
    if (Node.isMDSRadioNode(node.deviceType))
    {
        // The query is addressed by deviceIdentifier, while the entry built below stores
        // deviceAddress.
        NodeCommand nc = new NodeCommand(node.deviceIdentifier, 
                                         "", 
                                         "GetFirmwareParams", 
                                         null); 
        String[] fwParams = (String[])MDSMediator.sendAndReceive(nc, String[].class);
        if (fwParams == null)
            // Inactive unit: values stay empty until the unit answers.
            fwParams = new String[] {"", "", ""};
        System.err.println("Got Firmware Params = "+fwParams.length);
        // Reply entries 0, 1 and 2 become firmware 1, firmware 2 and the active image, the same
        // order resetFirmwareValue uses.
        BatchOpsNode retVal = new BatchOpsNode(node.deviceAddress, 
                                                fwParams[0], 
                                                fwParams[1], 
                                                fwParams[2]);
        return retVal;  
    }
    // Device types that are not MDS radios get no query and return null.
    System.err.println("Creating "+node.deviceType);
    return null;
}
    
    
}
