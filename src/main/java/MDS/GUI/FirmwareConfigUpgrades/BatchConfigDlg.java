/*
 * Batch configuration dialog with one tab per device family, each holding a config panel. On
 * 'Download to Units' it passes the current tab's selected units, and the text that tab's config
 * panel produces, to BatchOpsController.downloadConfig. Any other button falls through to
 * BatchOpsDlg.
 */
package MDS.GUI.FirmwareConfigUpgrades;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class BatchConfigDlg extends BatchOpsDlg
{
    public BatchConfigDlg(BatchOpsController bc)
    {
        super(bc);
        try
        {
            // LEDR and iMux units both edit through a LedrConfigPanel, while iNet units get an
            // InetConfigPanel. All three panels are set up before createDlg runs. An exception
            // anywhere here is only printed, so the dialog may be left partly built.
            ledrPanel = setPanel(ledrList, new LedrConfigPanel());
            iMuxPanel = setPanel(iMuxList, new LedrConfigPanel());
            iNetPanel = setPanel(iNetList, new InetConfigPanel());
            createDlg();
            lblInstructions.setText("Set the parameters you wish to change, " 
                    +"select the units to change, then click 'Download to Units'");
        }
        catch (Exception e)
        { 
            e.printStackTrace();
        }
    }

    public ConfigPanel getConfigPanel()
    {
        // Looks through the selected tab for a scroll pane whose view is a ConfigPanel and returns
        // it. Returns null when the tab holds none.
        Component[] myComponents = ((JPanel)tabPane.getSelectedComponent()).getComponents();
        for (int i = 0; i < myComponents.length; i++)
            {
                if (myComponents[i] instanceof JScrollPane)
                    {
                        Component comp = ((JScrollPane)myComponents[i]).getViewport().getView();
                        if (comp instanceof ConfigPanel)
                            return (ConfigPanel)comp;
                    }
            }
        return null;
    }
    
    public void actionPerformed(ActionEvent e)
    {
        String action = ((JButton)e.getSource()).getText();
        // Buttons are told apart by their label text, so relabelling a button changes which branch
        // runs. The text from createFile must begin with a file-name line, because downloadConfig
        // splits it at the first newline.
        if (action.equals("Download to Units"))
            { // Download configuration changes to selected units
                System.out.print("Pressed Download ");
                System.out.println("Config file");
                boController.downloadConfig(
                                    getCurrentNodePanel().getList(), 
                                    getConfigPanel().createFile());
            }        
        else super.actionPerformed(e);
    }
}
