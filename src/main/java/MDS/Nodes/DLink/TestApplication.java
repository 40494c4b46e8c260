/*
 * Builds a Swing window for sending diagnostic commands through a DLinkCommunicationInterface.
 * main wires that interface and a remote protocol interface to one shared TransportInterface, then
 * hands the communication interface to the constructor, which lays out labelled fields and buttons
 * in a grid. Each button carries an action command string that the inner listener matches to
 * choose which message to build or which request to issue. Before acting on any command, the
 * listener pushes the current retry and timeout fields into the interface. Text fields are read as
 * decimal integers at click time, except that the unit address also accepts the keywords THIS and
 * BROADCAST.
 */
package MDS.Nodes.DLink;

import MDS.Exceptions.MDSException;
import MDS.Nodes.DLink.DCI.DLinkCommunicationInterface;
import MDS.Nodes.DLink.DCI.Message;
import MDS.Nodes.DLink.DCI.MessageFactory;
import MDS.Nodes.DLink.DPI.DLinkProtocolInterface;
import MDS.Nodes.DLink.DPI.DLinkProtocolInterfaceRemote;
import MDS.Nodes.DLink.DTI.TransportInterface;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

public class TestApplication {
    /**
     * Set once by the constructor and read by the inner listener on every button press.
     */
    DLinkCommunicationInterface dlink = null;
    JFrame myFrame;
    JTextField jtfUnitAddress = new JTextField();
    JTextField jtfRegister = new JTextField();
    JTextField jtfData = new JTextField();
    /**
     * The defaults 500 and 3 are copied into dlink at the start of each click, so an edit here
     * takes effect on the next press of any button.
     */
    JTextField jtfTimeout = new JTextField("500");
    JTextField jtfRetry = new JTextField("3");
    JLabel jlblTimeout = new JLabel("Active Timeout");
    JLabel jlblRetry = new JLabel("Active Retry");
    JLabel jlblUnitAddress = new JLabel("Unit Address");
    JLabel jlblRegister = new JLabel("Register/Event Code");
    JLabel jlblData = new JLabel("Data");
    JButton jbtnGet = new JButton("GET");
    JButton jbtnPut = new JButton("PUT");
    JButton jbtnSignal = new JButton("SIGNAL");
    JButton jbtnGetMode = new JButton("GET MODE");
    JButton jbtnToTerminal = new JButton("TO TERMINAL MODE");
    JButton jbtnToDiag = new JButton("TO DIAG MODE");
    JLabel jlblStart = new JLabel("Start Addr");
    JLabel jlblEnd = new JLabel("End Addr");
    JTextField jtfStart = new JTextField();
    JTextField jtfEnd = new JTextField();
    JButton jbtnSelfDisc = new JButton("SELF DISCOVERY");

    /**
     * The ButtonGroup below makes Active and Passive exclusive, with Active selected at start;
     * only non-broadcast PUT and SIGNAL read this choice.
     */
    JRadioButton jbtnActive = new JRadioButton("Active", true);
    JRadioButton jbtnPassive = new JRadioButton("Passive", false);
    ButtonGroup btnGroup = new ButtonGroup();

    /**
     * A single listener instance serves all seven buttons and tells them apart by action command.
     */
    MyActionListener al = new MyActionListener();

    public TestApplication(DLinkCommunicationInterface dci)
    {
        //setup the communication interface
        myFrame = new JFrame("MDS Diagnostics Application");

        // Assigned before any listener is attached or the frame is shown, so a click never sees a
        // null interface.
        dlink = dci;

        //setup the GUI
        myFrame.setSize(300, 300);
        myFrame.setLocation(300, 200);

        //add buttons to group
        btnGroup.add(jbtnActive);
        btnGroup.add(jbtnPassive);

        JPanel jpanTop = new JPanel();
        // Fifteen rows of two cells matches the fifteen pairs added below in order, so each label
        // sits left of its field; blank JLabels fill the left cell beside each button.
        jpanTop.setLayout(new GridLayout(15, 2));

        jpanTop.add(jlblUnitAddress);
        jpanTop.add(jtfUnitAddress);

        jpanTop.add(jlblRegister);
        jpanTop.add(jtfRegister);

        jpanTop.add(jlblData);
        jpanTop.add(jtfData);

        jpanTop.add(jlblTimeout);
        jpanTop.add(jtfTimeout);

        jpanTop.add(jlblRetry);
        jpanTop.add(jtfRetry);

        jpanTop.add(jbtnActive);
        jpanTop.add(jbtnPassive);

        jpanTop.add(new JLabel());
        jpanTop.add(jbtnGet);

        jpanTop.add(new JLabel());
        jpanTop.add(jbtnPut);

        jpanTop.add(new JLabel());
        jpanTop.add(jbtnSignal);

        jpanTop.add(new JLabel());
        jpanTop.add(jbtnGetMode);

        jpanTop.add(new JLabel());
        jpanTop.add(jbtnToTerminal);

        jpanTop.add(new JLabel());
        jpanTop.add(jbtnToDiag);

        jpanTop.add(jlblStart);
        jpanTop.add(jtfStart);

        jpanTop.add(jlblEnd);
        jpanTop.add(jtfEnd);

        jpanTop.add(new JLabel());
        jpanTop.add(jbtnSelfDisc);

        // These strings must match the literals tested in actionPerformed exactly; several differ
        // from the button captions, for example GET_MODE versus "GET MODE".
        jbtnGet.setActionCommand("GET");
        jbtnGet.addActionListener(al);

        jbtnPut.setActionCommand("PUT");
        jbtnPut.addActionListener(al);

        jbtnSignal.setActionCommand("SIGNAL");
        jbtnSignal.addActionListener(al);

        jbtnGetMode.setActionCommand("GET_MODE");
        jbtnGetMode.addActionListener(al);

        jbtnToTerminal.setActionCommand("TO_TERMINAL");
        jbtnToTerminal.addActionListener(al);

        jbtnSelfDisc.setActionCommand("SELF_DISC");
        jbtnSelfDisc.addActionListener(al);

        jbtnToDiag.setActionCommand("TO_DIAG");
        jbtnToDiag.addActionListener(al);

        myFrame.getContentPane().add(jpanTop);
        // Closing the window ends the whole JVM.
        myFrame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        // Shown only after every component and listener is in place.
        myFrame.setVisible(true);
    }

    public static void main(String args[])
    {
        //setup the objects
        DLinkCommunicationInterface dci = new DLinkCommunicationInterface("dci1", true);
        TransportInterface dti = new TransportInterface();

        //test remote
        DLinkProtocolInterface dpi = null;
        try {
            // The property is read as "host:port" and split on the colon; element 0 is the host
            // and element 1 is parsed as the port number.
            String[] server = System.getProperty("mds.terminalServer", "10.4.141.22:30011").split(":");
            dpi = new DLinkProtocolInterfaceRemote(server[0], Integer.parseInt(server[1]));
        } catch (MDSException ex) {
        }

        //set the transport interfaces
        dci.registerTransportInterface(dti);
        dpi.registerTransportInterface(dti);

        //set up the GUI on the communication interface
        TestApplication ta = new TestApplication(dci);
    }

    class MyActionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent evt)
        {
            // These two parses run before dispatch, so non-numeric retry or timeout text throws
            // NumberFormatException out of the handler and no command is sent.
            dlink.setActiveRetry(Integer.parseInt(jtfRetry.getText()));
            dlink.setActiveTimeout(Integer.parseInt(jtfTimeout.getText()));

            //GET
            if (evt.getActionCommand() == "GET") {
                try {
                    Message msg;
                    // The keyword THIS, in any case, is sent as address -1; any other text must
                    // parse as an integer address.
                    if (jtfUnitAddress.getText().equalsIgnoreCase("THIS")) {
                        int reg = Integer.parseInt(jtfRegister.getText());
                        msg = MessageFactory.createGetMessage( -1, reg);
                    } else {
                        int addr = Integer.parseInt(jtfUnitAddress.getText());
                        int reg = Integer.parseInt(jtfRegister.getText());
                        msg = MessageFactory.createGetMessage(addr, reg);
                    }
                    // Any exception from parsing, building or sending inside this try is caught
                    // and discarded, so the window gives no feedback.
                    dlink.send(msg);
                } catch (Exception ex) {}
            }

            //PUT
            else if (evt.getActionCommand() == "PUT")
            {
                // Parsed outside the try blocks below, so bad register text escapes the handler
                // instead of being caught.
                int reg = Integer.parseInt(jtfRegister.getText());

                // BROADCAST, in any case, takes a separate factory call that uses neither a unit
                // address nor the Active/Passive choice.
                if (jtfUnitAddress.getText().equalsIgnoreCase("BROADCAST"))
                {
                    try
                    {
                        Message msg = MessageFactory.createBroadcastPutMessage(reg, jtfData.getText());
                        dlink.send(msg);
                    } catch (Exception ex){}
                }
                else
                {
                    int addr = Integer.parseInt(jtfUnitAddress.getText());
                    try {
                        // The first argument is true when Active is selected and false when
                        // Passive is.
                        Message msg = MessageFactory.createPutMessage(jbtnActive.isSelected(), addr, reg, jtfData.getText());
                        dlink.send(msg);
                    } catch (Exception ex){}
                }
            }
            else if (evt.getActionCommand() == "SIGNAL")
            {
                // Address and register are parsed outside the try, so bad text in either escapes
                // the handler; SIGNAL has no BROADCAST or THIS keyword.
                int addr = Integer.parseInt(jtfUnitAddress.getText());
                int reg = Integer.parseInt(jtfRegister.getText());
                try {
                    Message msg = MessageFactory.createSignalMessage(jbtnActive.isSelected(), addr, reg, jtfData.getText());
                    dlink.send(msg);
                } catch (Exception ex){}
            }
            else if (evt.getActionCommand() == "GET_MODE")
            {
                // The three mode commands read no text fields beyond the retry and timeout values
                // already applied above.
                dlink.requestMode();
            }
            else if (evt.getActionCommand() == "TO_TERMINAL")
            {
                dlink.commandModeToTerminal();
            }
            else if (evt.getActionCommand() == "TO_DIAG")
            {
                dlink.commandModeToDiagnostics();
            }
            else if (evt.getActionCommand() == "SELF_DISC")
            {
                // Both ends of the address range must be integers; they are passed in start, end
                // order.
                int start = Integer.parseInt(jtfStart.getText());
                int end = Integer.parseInt(jtfEnd.getText());
                dlink.requestSelfDiscovery(start, end);
            }
        }
    }
}
