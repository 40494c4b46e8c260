/*
 * Batch firmware dialog with one tab per device family, each with a FirmwarePanel, plus a list of
 * firmware files taken from the TFTP folder. 'Download to Units' sends the file picked in that
 * list to the current tab's selected units through BatchOpsController.downloadFirmware. The upload
 * button is relabelled to reboot units into their inactive image, and the progress button is
 * enabled. Other buttons are passed to BatchOpsDlg.
 */
package MDS.GUI.FirmwareConfigUpgrades;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;

public class BatchFirmwareDlg extends BatchOpsDlg
{
    public BatchFirmwareDlg(BatchOpsController bc)
    {
        super(bc);
        try
        {
            // LEDR and iMux panels filter the file list on "mpk" and the iNet panel on "ipk". The
            // iNet call runs last, so its filter decides the list shown once construction ends.
            ledrPanel = setPanel(ledrList, new FirmwarePanel("mpk"));
            iMuxPanel = setPanel(iMuxList, new FirmwarePanel("mpk"));
            iNetPanel = setPanel(iNetList, new FirmwarePanel("ipk"));
            createDlg();
            btnProgress.setEnabled(true);
            btnUpload.setText("Reboot inactive image");
            btnUpload.setToolTipText(
            "Click to reboot selected radios using their currently inactive images");
        }
        catch (Exception e)
        { 
            e.printStackTrace();
        }
    }
    
    /**
     * Extends the base panel setup for firmware panels. It adds a Refresh button at grid column 4,
     * row 2, spanning two columns, and replaces the file list with one from resetFileList filtered
     * by the panel's file type. Every call replaces the view of the same jspList, so only the last
     * call's list stays visible.
     */
    protected JPanel setPanel(LinkedList list, JComponent component) throws Exception
    {
        JPanel retVal = super.setPanel(list, component);
        if (component instanceof FirmwarePanel)
            {
                lblHeader.setText("Select from the firmware files below (*.mpk. *.ipk, *.apk)");
                btnRefresh = new JButton();
                btnRefresh.setMaximumSize(new Dimension(144, 25));
                btnRefresh.setMinimumSize(new Dimension(144, 23));
                btnRefresh.setPreferredSize(new Dimension(144, 23));
                btnRefresh.setToolTipText("Poll the devices to update their Firmware Version tables");
                btnRefresh.setMnemonic('r');
                btnRefresh.setText("Refresh unit List");
                // Clicks reach this dialog's actionPerformed, which does not match this label and
                // passes it on to the base class.
                btnRefresh.addActionListener(this);
                retVal.add
                (
                    btnRefresh, 
                    new GridBagConstraints
                    (
                        4, 2, 2, 1, 1.0, 0.0, 
                        GridBagConstraints.WEST, 
                        GridBagConstraints.HORIZONTAL, 
                        new Insets(0, 0, 0, 0), 0, 0
                   )
                 );
                jspList.getViewport().setView(
                        boController.resetFileList(appType, 
                                ((FirmwarePanel)component).getFileType())); 
                repaint();
            } 
        return retVal;
    }

    
    public void actionPerformed(ActionEvent e)
    {
        String action = ((JButton)e.getSource()).getText();
        // getSelectedValue gives null when no file is picked; downloadFirmware refuses a null or
        // empty name before asking anything else.
        if (action.equals("Download to Units"))
            { // Download Firmware files to selected units
                System.out.println("Firmware file");
                boController.downloadFirmware(
                                    getCurrentNodePanel().getList(), (String)((JList)getFileView().getView()).getSelectedValue());
            }        
        else
            super.actionPerformed(e);
    }
}
