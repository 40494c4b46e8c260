/*
 * Collects a link's name, color, type and right-angle choice for a given pair of ports. On OK it
 * builds a UIMapLink and adds it to the map's document. The constructor stores its arguments and
 * builds the form; in multi-link mode the name row is left out, so each link keeps its default
 * name. After OK the dialog disposes itself and, when it was opened from LinkCreator, that owner
 * frame as well.
 */
package MDS.GUI.Links;

import MDS.GUI.Maps.MapUI;
import MDS.GUI.Utilities.MDSJDialog;
import MDS.GUI.WindowManager;

import com.nwoods.jgo.JGoPort;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class NewLinkDlg extends MDSJDialog implements ActionListener {

    GridBagLayout gridBagLayout2 = new GridBagLayout();
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();
    JLabel LinkLabel = new JLabel();
    JLabel TypeLabel = new JLabel();
    JLabel ColorLabel = new JLabel();
    JComboBox jcbType;
    JButton color;
    JTextField jtf_Name;
    JCheckBox orthogonalLines;
    /**
     * These strings must match the ones UIMapLink.setType(String) tests, because the selected item
     * is passed straight to it; any other string gets pen type 2.
     */
    String[] types = {"Wired (LAN)", "Wireless (Air)"};
    MapUI map;
    JGoPort from;
    JGoPort to;
    Frame owner;
    /**
     * Starts black to match the color button's background, so pressing OK without picking a color
     * makes a black link.
     */
    private Color linkColor = Color.BLACK;
    private boolean multipleLinkCreationMode = false;
    /**
     * When true, OK also disposes owner, which closes the LinkCreator window.
     */
    private boolean launchedFromLinkCreator = false;
    private JPanel southPanel;
    private JPanel centerPanel;
    private JButton closeButton;
    private WindowManager myWindowManager = new WindowManager();

    public NewLinkDlg(Frame owner, MapUI map, JGoPort from, JGoPort to, boolean multipleLinkCreationMode, boolean launchedFromLinkCreator) {
        super(owner, "New Link");
        this.multipleLinkCreationMode = multipleLinkCreationMode;
        this.launchedFromLinkCreator = launchedFromLinkCreator;
        this.owner = owner;
        this.to = to;
        this.from = from;
        this.map = map;

        // A failure while building the form is only printed, and the dialog is still constructed,
        // possibly incomplete.
        try {
            createGUI();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void createGUI() {
        getContentPane().setLayout(new BorderLayout());
        // An exception from the center panel is printed and the south panel is still built;
        // centerPanel is assigned first, so it is not null when added below.
        try {
            createCenterPanel();
        } catch (Exception ex1) {
            ex1.printStackTrace();
        }
        createSouthPanel();

        getContentPane().add(centerPanel, BorderLayout.CENTER);
        getContentPane().add(southPanel, BorderLayout.SOUTH);
        // Pressing Enter in the dialog triggers OK.
        getRootPane().setDefaultButton(okButton);
        setResizable(false);
        myWindowManager.center(this, 400, 200);
        pack();
    }

    private void createSouthPanel() {
        southPanel = new JPanel();
        southPanel.setLayout(new GridBagLayout());

        //put buttons at the bottom
        closeButton = new JButton("Cancel");
        closeButton.addActionListener(this);
        closeButton.setActionCommand("Cancel");
        myWindowManager.setButtonSize(closeButton);

        okButton = new JButton("OK");
        okButton.addActionListener(this);
        myWindowManager.setButtonSize(okButton);

        // Both buttons share row 1, and their columns put OK on the left (column 1) and Cancel on
        // the right (column 2).
        southPanel.add(closeButton, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(15, 5, 15, 5), 0, 0));

        southPanel.add(okButton, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(15, 5, 15, 5), 0, 0));
    }

    private void createCenterPanel() throws Exception {
        centerPanel = new JPanel();
        centerPanel.setLayout(new GridBagLayout());

        LinkLabel.setText("Link:");
        LinkLabel.setFont(new Font("Sans serif", Font.BOLD, 11));

        ColorLabel.setText("Color:");
        ColorLabel.setFont(new Font("Sans serif", Font.BOLD, 11));

        TypeLabel.setText("Type:");
        TypeLabel.setFont(new Font("Sans serif", Font.BOLD, 11));

        jtf_Name = new JTextField();
        jtf_Name.setPreferredSize(new Dimension(200, 21));

        jcbType = new JComboBox(types);
        jcbType.setPreferredSize(new Dimension(200, 21));
        // Selecting a type also fires actionPerformed, but none of its branches matches the combo
        // box, so the choice is only read on OK.
        jcbType.addActionListener(this);

        color = new JButton();
        color.setBorder(BorderFactory.createEtchedBorder());
        color.setBackground(Color.black);
        color.setPreferredSize(new Dimension(200, 18));
        color.addActionListener(this);

        orthogonalLines = new JCheckBox("Orthogonal lines (Right Angles)");

        // In multi-link mode row 0 stays empty and GridBagLayout gives it no height, so the form
        // starts at Color.
        if (!multipleLinkCreationMode) {
            centerPanel.add(LinkLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(15, 20, 2, 5), 0, 0));
            centerPanel.add(jtf_Name, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(15, 5, 2, 12), 0, 0));
        }
        centerPanel.add(ColorLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 20, 2, 5), 0, 0));
        centerPanel.add(color, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 2, 12), 0, 0));
        centerPanel.add(TypeLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 20, 2, 5), 0, 0));
        centerPanel.add(jcbType, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 2, 12), 0, 0));
        centerPanel.add(orthogonalLines, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 2, 12), 0, 0));
    }

    public void actionPerformed(ActionEvent e) {
        UIMapLink link = null;
        if (e.getSource().equals(okButton)) {
            // The link gets its default name, such as "A to B", from its constructor; the
            // orthogonal flag is read from the checkbox here.
            link = new UIMapLink(map, from, to, orthogonalLines.isSelected());
            // The document's transaction is ended with true before the link is added to the "All
            // Links" layer.
            map.getDocument().endTransaction(true);
            map.getDocument().addLink(link, "All Links");

            // Color and type are applied after addLink; each call rebuilds the pen from the link's
            // stored type, width and color.
            link.setColor(linkColor);
            link.setType((String) jcbType.getSelectedItem());

            // In multi-link mode the name field was never added, so its text is ignored and the
            // default name stays.
            if (!multipleLinkCreationMode) {
                link.setName(jtf_Name.getText());
            }
            dispose();
            // Every dialog opened by LinkCreator has this flag set, so the first OK closes the
            // creator frame even when it opened dialogs for several To nodes.
            if (launchedFromLinkCreator) {
                owner.dispose();
            }

        } else {
            if (e.getSource().equals(closeButton)) {
                dispose();
            } else {
                if (e.getSource().equals(color)) {
                    myWindowManager.getJColorChooser();
                    // a cancelled chooser returns null; keep the previous color then
                    Color chosenColor = JColorChooser.showDialog(this, "Link Color", Color.black);
                    if (chosenColor != null) {
                        linkColor = chosenColor;
                        // The button's background doubles as the color preview.
                        color.setBackground(linkColor);
                    }
                }
            }
        }
    }//end actionPerformed
}
