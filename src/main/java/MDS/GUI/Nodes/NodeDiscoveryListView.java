package MDS.GUI.Nodes;

import MDS.GUI.Utilities.MDSJFrame;
import MDS.GUI.WindowManager;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * A Visual interface to access a list of IP addresses to create
 * nodes for.  Has a simple box to enter the file name or a browse
 * button to choose the file.
 */
public class NodeDiscoveryListView extends MDSJFrame implements ActionListener{

    // Input fields
    private JLabel fileLabel;
    private JTextField jtfFileName;
    private JButton jbBrowse;
    private JButton jbFindRadios;
    private JButton jbClose;
    private JTextArea instructions;
    private String instructText;

    private WindowManager myWindowManager = new WindowManager();
    private NodeDiscoveryListModel myModel;


    /**
     * The model passed in is the target of "Find Radios"; the frame is laid out here but not made
     * visible.
     */
    public NodeDiscoveryListView(NodeDiscoveryListModel model) {

        super("Discover Radios");
        myModel = model;

        // File Location
        fileLabel = new JLabel("File:");
        // The hint text stays in the field until replaced, so pressing "Find Radios" first hands
        // this text to parseList as a file name.
        jtfFileName = new JTextField("Enter File Name or click \"Browse\"");
        // Fixed height of 23 keeps the field in line with the buttons; the preferred width of 165
        // is wider than the maximum of 160.
        jtfFileName.setMinimumSize(new Dimension(160, 23));
        jtfFileName.setMaximumSize(new Dimension(160, 23));
        jtfFileName.setPreferredSize(new Dimension(165, 23));

        jbBrowse = new JButton("Browse");
        jbBrowse.setActionCommand("Browse");
        jbBrowse.addActionListener(this);
        myWindowManager.setButtonSize(jbBrowse);

        jbFindRadios = new JButton("Find Radios");
        jbFindRadios.setActionCommand("Find Radios");
        jbFindRadios.addActionListener(this);
        myWindowManager.setButtonSize(jbFindRadios);

        jbClose = new JButton("Close");
        jbClose.setActionCommand("Close");
        jbClose.addActionListener(this);
        myWindowManager.setButtonSize(jbClose);

        // Tells the user the file format parseList expects: one address per line.
        instructText = "Select a text file containing a list of IP addresses, with each address on a separate line." +
                "\n  Then Press \"Find Radios\", and NETview will discover all the radios listed" +
                "\n and add them to the open map.";
        instructions = new JTextArea(instructText);
        instructions.setEditable(false);

        // Lay out the GUI
        setDisplay();
    }

    /**
     * Handles user input
     * @param ae
     */
    public void actionPerformed(ActionEvent ae) {
        // Action when user selects Browse  button
        if (ae.getSource() == jbBrowse) {
            showFileDialog();
        }
        // Action when user selects Find Radios button
        else if (ae.getSource() == jbFindRadios) {
            // Parsing runs on the event thread, so the window stays unresponsive until every node
            // is created and sent.
            myModel.parseList(jtfFileName.getText());
        }
        // Action when user selects close button
        else if (ae.getSource() == jbClose) {
            // Closing only disposes this frame; nodes already added stay on the map.
            dispose();
        }
    }

    /**
     * GUI Display set up.
     *
     * Sets the main content pane and size constraints
     */
    private void setDisplay() {
        getContentPane().add(setCenter());

        // The preferred and initial sizes match at 500x500; the minimum of 300x200 limits how
        // small the user can shrink it.
        setPreferredSize(new Dimension(500,500));
        setMinimumSize(new Dimension(300,200));
        setSize(new Dimension(500, 500));
    }

    /**
     * Create a panel to set the center of the screen
     *
     * @return A GUI Panel
     */
    private JPanel setCenter() {
        JPanel retVal = new JPanel(new GridBagLayout());

        // Instructions span eight columns and two rows at the top; vertical weight 1.0 lets this
        // row take spare height.
        retVal.add(instructions,
                new GridBagConstraints(0, 0, 8, 2, 0.0, 1.0,
                        GridBagConstraints.CENTER, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0), 0, 0));
        // Label, field and Browse sit on row 3 in columns 2-3, 4-6 and 7, so they line up under
        // the instructions.
        retVal.add(fileLabel,
                new GridBagConstraints(2, 3, 2, 1, 0.0, 0.0,
                        GridBagConstraints.EAST, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0), 0, 0));
        retVal.add(jtfFileName,
                new GridBagConstraints(4, 3, 3, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        retVal.add(jbBrowse,
                new GridBagConstraints(7, 3, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0), 0, 0));
        // Find Radios and Close share row 5 with vertical weight 1.0, keeping them apart from the
        // file row.
        retVal.add(jbFindRadios,
                new GridBagConstraints(5, 5, 1, 1, 0.0, 1.0,
                        GridBagConstraints.CENTER, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0), 0, 0));
        retVal.add(jbClose,
                new GridBagConstraints(6, 5, 1, 1, 0.0, 1.0,
                        GridBagConstraints.CENTER, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0), 0, 0));

        return retVal;
    }

    /**
     * Opens a file chooser
     */
    public void showFileDialog() {

        // Open Dialog box - This is a GUI which will enable the user to choose any file from the current directory
        JFileChooser openDialog = new JFileChooser();

        // The chooser opens in the working directory of the process.
        File f = new File(System.getProperty("user.dir"));
        openDialog.setCurrentDirectory(f);

        openDialog.setFileSelectionMode(JFileChooser.FILES_ONLY);

        // Getting the user input
        int returnVal = openDialog.showOpenDialog(this);

        // Display the result
        if (returnVal == JFileChooser.APPROVE_OPTION) {

            // Get the location of the selected file
            File fileLocation = openDialog.getSelectedFile();

            // Set the name of the file in the text field
            jtfFileName.setText(fileLocation.getPath());
        } else {
            // A cancel leaves the text field unchanged.
            System.out.println("Open command cancelled by user.");
        }
    }
}
