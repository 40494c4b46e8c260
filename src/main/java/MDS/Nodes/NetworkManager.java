package MDS.Nodes;

import MDS.Exceptions.MDSClassHandleException;
import MDS.Exceptions.MDSException;
import MDS.Exceptions.MDSNotFoundException;
import MDS.FileManager.FileManagerIO;
import MDS.GUI.GUIMessage;
import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.Mediator.MDSMediator;
import MDS.Nodes.DLink.DCI.DLinkCommunicationInterface;
import MDS.Nodes.DLink.DCI.Message;
import MDS.Nodes.DLink.DPI.DLinkProtocolInterface;
import MDS.Nodes.DLink.DPI.DLinkProtocolInterfaceLocal;
import MDS.Nodes.DLink.DPI.DLinkProtocolInterfaceRemote;
import MDS.Nodes.DLink.DTI.TransportInterface;
import MDS.Nodes.Types.Node;
import MDS.PackageManager;
import MDS.Traps.MDSTrapInfo;
import MDS.Traps.TrapFactory;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.Properties;
import java.util.Vector;

import javax.comm.CommPortIdentifier;

/**
 * The NetworkManager class manages all the Node communications in the network.  
 *
 */


public class NetworkManager extends PackageManager implements NodeMediatorColleague{

  private PollEngineSupervisor pollEngine;

  public NetworkManager( Properties props ) throws MDSException{
    super( "Network" );
    // The poll engine is created before loadProperties because that call writes the intervals
    // straight into it.
    pollEngine = new PollEngineSupervisor();
    loadProperties( props );
    try{
      // Registering under "Network" lets the node mediator route colleague traffic here; a failure
      // is ignored so construction still goes on.
      NodeMediator.registerColleague( this );
    }
    catch( MDSException ex ){
      //registration failure is ignored
    }
    try{
      loadDefinitions();
    }
    catch(Exception ex1){
      ex1.printStackTrace();
      // The stack trace is printed and the cause is folded into one message; the manager is then
      // never registered or loaded.
      throw new MDSException( "Error loading MIB definitions.\n" +
                              "Network Management operations will not function correctly.\n" +
                              ex1.getMessage() );
    }
    // The MDS MIBs are registered only after the definitions file is read, and before any node is
    // loaded from the nodes file.
    NodeFactory.registerMDSMibs();
    Class[] registeredClasses = { MDS.Nodes.NodeCommand.class,
                                  MDS.Nodes.NodeProperties[].class,
                                  MDS.Traps.MDSTrapInfo.class,
                                  java.util.Properties.class,
                                  MDS.Nodes.PollEngineCommand.class };
    // The mediator gets these classes as the ones this manager accepts; receive() has a branch for
    // each, and anything else goes to the superclass.
    MDSMediator.registerManager( this, registeredClasses );
    // Nodes are loaded last, so that definitions, MIBs and mediator routing are all in place when
    // nodes are built and sent to the GUI.
    loadNodes();
  }


  /**
   * Method to load the MIB definitions to prepare for
   * loading of node specific information
   * @throws ClassNotFoundException, FileNotFoundException, IOException if any errors occur loading the definitions
   */
  private void loadDefinitions() throws ClassNotFoundException, FileNotFoundException, IOException{
    // The cast throws ClassCastException if the definitions file holds some other object; the
    // constructor catches it as a general Exception.
    DefinitionsFile file = ( DefinitionsFile ) MDS.FileManager.FileManagerIO.openFile( MDS.FileManager.FileManagerIO.definitionsFile );
    MDS.Nodes.DefinitionFactory.loadDefinitions( file );
    // Both factories read the same file object, so node and trap definitions are stored together.
    MDS.Traps.TrapFactory.loadDefinitions( file );
  }

  public void saveDefinitions(){
    DefinitionsFile f = DefinitionFactory.saveDefinitions();
    // Trap definitions go in the defs field of the object returned by the node factory, so one
    // file holds both kinds of definition.
    f.defs = TrapFactory.saveDefinitions();
    try{
      // Save failures are swallowed, so the caller gets no sign that the definitions were not
      // written.
      FileManagerIO.saveFile( FileManagerIO.definitionsFile, f );
    }
    catch( FileNotFoundException ex ){
    }
    catch( IOException ex ){
    }
  }

  /**
   * Loads all nodes and DCIs stored in the nodes file.
   */
  protected synchronized void loadNodes(){
    try{
      // The nodes file holds node properties and DLink hardware properties in one array, in the
      // order saveNodesToFile writes them: DCIs first, then nodes.
      DeviceProperties[] nodes = (DeviceProperties[]) FileManagerIO.openFile( FileManagerIO.nodesFile );
      System.err.println( "Loading " + nodes.length + " Nodes" );
      // Each entry has its own try, so one bad entry is logged and skipped without stopping the
      // others.
      for( int i = 0; i < nodes.length; i++ ){
        try{
          System.err.println( "Loading " + nodes[i].toString() );
          if( nodes[i] instanceof NodeProperties ){
            //first we create the node
            Node loadedNode = NodeFactory.loadNode( (NodeProperties) nodes[i] );
            //then we check to see if this node already exists
            //this check is only needed if NE's are specified twice in the nodes file
            if( isNodeExists( loadedNode.getColleagueID() ) ){
              //if we determine that the node already exists, we remove it,
              //since we are going to be reloading it.
              removeNode( loadedNode.getColleagueID() );
            }
            //we then add the node so that it is ready to poll, etc
            loadNode( loadedNode );
            //and we add the node to the GUI environment
            send( loadedNode.getMapNodeModelProperties() );
            System.err.println( "Done Loading " + loadedNode.toString() );
          }
          else if( nodes[i] instanceof HardwarePropertiesDLink ){
            try{
              // DCIs are saved ahead of nodes, so on load they are registered before the nodes
              // that may use their transport.
              addDCI( (HardwarePropertiesDLink) nodes[i] );
              if( !NodeMediator.contains( "dci" + ( (HardwarePropertiesDLink) nodes[i] ).dciIndex ) ){
                unconnectedDCIs.add( (HardwarePropertiesDLink) nodes[i] );
                saveNodesToFile();
              }
            }
            catch(MDSException ex1){
              //nothing else needs to be done at this point.
            }
          }
        }
        catch( Exception e ){
          e.printStackTrace();
        }
      }
    }
    catch( ClassCastException ex ){
      ex.printStackTrace();
    }
    catch( ClassNotFoundException ex ){
      ex.printStackTrace();
    }
    catch( FileNotFoundException ex ){
      // A missing nodes file only gets a log line and leaves the system with no nodes.
      System.err.println( "Unable to open Nodes File" );
    }
    catch( IOException ex ){
      ex.printStackTrace();
    }
  }


  /**
   * Method to add a DCI to the Colleague group for use by all Nodes
   */
  private void addDCI( HardwarePropertiesDLink prop )throws MDSException{
    // The local flag picks serial-port settings or IP address and port; the remote fields are
    // ignored for a local DCI, and the local ones for a remote DCI. A DCI read from the nodes file
    // keeps its index, which its transparent nodes name; a new one takes the next free index.
    int index = Math.max( prop.dciIndex, dcicount );
    if (prop.local )
      addLocalDCI( prop.portID, prop.baudRate, prop.databits, prop.parity, prop.stopbits, index, prop.bAllowIntrusive );
    else
      addRemoteDCI( prop.sIPAddress, prop.nPort, index, prop.bAllowIntrusive );
  }


  /**
   * Method to connect the NetworkManager to all other Packages
   * @return Object return object for the mediator (such as another colleague)
   * @param obj The object to deliver to the mediator for sending.  This can be
   * a NodeCommand, in which case it is executed locally.
   */
  public Object receiveFromNodeMediator( Object obj ){
    // Node commands are run here and their result goes back to the caller; any other object is
    // forwarded through send() and the caller gets null.
    if( obj instanceof NodeCommand ){
      Object retVal = executeCommand( (NodeCommand) obj );
      return retVal;
    }
    else{
      send( obj );
    }
    return null;
  }


  /**
   * Method to connect the NetworkManager to other Managers through the MDS Mediator.
   * @throws MDSClassHandleException This is thrown if the NetworkManager is passed any
   * classes that it does not know how to handle.
   * @param obj The Object being passed to the command.  This can throw exceptions based on the class.
   * @return object that is to be delivered back to the calling Manager.
   */
  public Object receive( Object obj ) throws MDSClassHandleException, MDSException{
    if( obj instanceof NodeCommand ){
      System.err.println( "Received Node Command(" + ((NodeCommand) obj).getCommand() );
      Object retVal = executeCommand( (NodeCommand) obj );
      try{
        // retVal may be null; the NullPointerException from getClass() is what logs "No Return".
        System.err.println( "Returning " + retVal.getClass().getName() );
      }
      catch( NullPointerException e ){
        System.err.println( "No Return" );
      }
      return retVal;
    }
    else if( obj instanceof NodeProperties[] ){
      // A NodeProperties array is loaded with no duplicate check, unlike loadNodes.
      loadAllNodes(( NodeProperties[] ) obj );
    }
    else if( obj instanceof MDSTrapInfo ){
      //if the agent address is empty the trap is routed by its source address,
      //otherwise by its agent address
      if( ( ( MDSTrapInfo )obj ).sAgentAddress.equals( "" ) ){
        NodeMediator.send( ( ( MDSTrapInfo )obj ).sSourceAddress, obj );
      }
      else{
        NodeMediator.send( ( ( MDSTrapInfo )obj ).sAgentAddress, obj );
      }
    }
    else if( obj instanceof PollEngineCommand ){
      // Poll engine commands return the poll engine's own result to the caller.
      return pollEngine.handlePollCommand( ( PollEngineCommand ) obj );
    }
    else{
      return super.receive( obj );
    }
    return null;
  }

  /**
   * This method will create a new node of the specified type, ready for
   * configuration via the GUI.
   * @throws MDSNotFoundException Thrown if the new node should not be created.
   */
  protected void newNode( String address, MapNodeModelProperties prop )throws MDSNotFoundException{
    Node newNode = null;
    try{
      // An address that already exists is not created again; its current map properties are sent
      // back to the GUI instead.
      if( !isNodeExists( address ) ){
        newNode = NodeFactory.createNode( address, prop );
        //the next line may seem redundant, and in a sense it is, however it is necessary
        //since the above line will send a static properties object to the node in order to
        //bring up enough of itself to exist without further runtime information.
        //this runtime information is then passed to the node, after the static information,
        //since that is not needed to get done until the node is in the system, at which
        //time the information will be good (in other words associated TransportInterface
        //will exist for instance)
        newNode.editNodeProperties( prop );
      }
      else{ //we already have this device
        send( NodeMediator.getNode( address ).getMapNodeModelProperties() );
      }
    }
    catch( Exception e ){
      //if an exception occurs, that tells us that the node is not responding.
      System.err.println( "Error creating new node " + address );
      e.printStackTrace();
      newNode = null;
    }
    // newNode is non-null only if both creation and editing worked without an exception.
    if( newNode != null ){ //means no error occurred.
      addNode( newNode );
      send( newNode.getMapNodeModelProperties() );
    }
    else if( !isNodeExists( address ) ){
      throw new MDSNotFoundException( "Device unresponsive to ping requests" );
    }
  }

  /**
   * This method will handle creating a new node based on Message received off the wire from
   * a DCI that was set to listen for Transparent NE's
   */
  protected void newTransparentNode( Message msg ){
    Node newNode = NodeFactory.createNodeFromMessage( msg );
    // A node rediscovered from the wire replaces any node already registered at its address.
    if( NodeMediator.contains( newNode.getColleagueID() ) ){
      removeNode( newNode.getColleagueID() );
    }
    addNode( newNode );
    send( newNode.getMapNodeModelProperties() );
  }



  /**
   * Loads each given node and DCI into the system.
   */
  protected void loadAllNodes( DeviceProperties[] nodeData ){
    for( int i = 0; i < nodeData.length; i++ ){
      if( nodeData[i] instanceof NodeProperties ){ //was a SNMP device
        Node newNode = NodeFactory.loadNode( (NodeProperties) nodeData[i] );
        loadNode( newNode );
        send( newNode.getMapNodeModelProperties() );
      }
      else if( nodeData[i] instanceof HardwarePropertiesDLink ){ //dlink interface
        try{
          addDCI( (HardwarePropertiesDLink) nodeData[i] );
        }
        catch( MDSException ex ){
          //nothing needs to be done at this point
        }
      }
    }
  }


  /**
   * This is the index given to the next new DCI. The new-DCI path of an add sets it to index + 1
   * before connecting, even if the connection then fails.
   */
  private int dcicount = 0;

  /**
   * The DCIs of the nodes file that could not connect when loaded; they are saved with the others
   * so that their settings stay in the file.
   */
  private Vector<HardwarePropertiesDLink> unconnectedDCIs = new Vector<HardwarePropertiesDLink>();


  /**
   * Sets up a local DLink using the next DCI index
   */
  protected void addLocalDCI( String portID, int baudRate, int databits, char parity, int stopbits, boolean bIntrusive )throws MDSException{
    // The current counter is used as the index, so DCIs added in order get dci0, dci1 and so on.
    addLocalDCI( portID, baudRate, databits, parity, stopbits, dcicount, bIntrusive );
  }

  /**
   * Sets up a remote DLink using the next DCI index
   */
  protected void addRemoteDCI( String sIPAddress, int port, boolean bIntrusive ){
    addRemoteDCI( sIPAddress, port, dcicount, bIntrusive );
  }


  /**
   * Creates a new DCI for all Nodes to use.
   */
  protected void addRemoteDCI( String sIPAddress, int port, int index, boolean bIntrusive ){
    try{
      HardwarePropertiesDLink[] props = NodeMediator.getAllDCIProperties();
      for( int i = 0; i < props.length; i++ ){
        // A remote DCI counts as the same DCI when both the IP address and the port match; it is
        // then edited in place under its existing index, and no new DCI is made.
        if( !props[i].local && props[i].sIPAddress.equals( sIPAddress ) && props[i].nPort == port ){
          //this dci already exists, simply need to edit it,
          System.err.println( props[i].toString() + " already exists, simply editing it" );
          HardwarePropertiesDLink newProps = new HardwarePropertiesDLink();
          newProps.bAllowIntrusive = bIntrusive;
          newProps.sIPAddress = sIPAddress;
          newProps.nPort = port;
          newProps.dciIndex = props[i].dciIndex;
          newProps.local = false;
          NodeCommand nc = new NodeCommand( "dci" + props[i].dciIndex, "Network", "Edit_Dlink", newProps );
          NodeMediator.sendToDCI( "dci" + props[i].dciIndex, nc );
          return;
        }
      }
    }
    catch( Exception e ){
      e.printStackTrace();
    }
    // The counter is set from the index passed in, so an index loaded from file moves the counter
    // to one past that index.
    dcicount = index;
    dcicount++;
    DLinkCommunicationInterface dci = new DLinkCommunicationInterface( "dci" + index, bIntrusive );
    TransportInterface dti = new TransportInterface();
    DLinkProtocolInterface dpi = null;
    try{
      dpi = new DLinkProtocolInterfaceRemote(sIPAddress, port);
      // The DCI and the protocol interface share one transport object; this is what links them.
      dci.registerTransportInterface( dti );
      dpi.registerTransportInterface( dti );
      NodeMediator.registerColleague( dci );
    }
    catch( MDSException e ){ //unable to connect!
      // If the connection fails, the DCI is unregistered and the user is told; the file is still
      // saved afterwards.
      NodeMediator.unregisterColleague( dci.getColleagueID() );
      MDSMediator.send( new GUIMessage( "Network Manager", GUIMessage.ERROR, GUIMessage.NONE, "Unable to establish connection to " + sIPAddress + "/" + port ) );
    }
    // The file is saved both after a success and after a failed connection.
    saveNodesToFile();
  }

  /**
   * Creates a new DCI for all Nodes to use.
   */
  protected void addLocalDCI( String portID, int baudRate, int databits, char parity, int stopbits, int index, boolean bIntrusive ){
    try{
      HardwarePropertiesDLink[] props = NodeMediator.getAllDCIProperties();
      for( int i = 0; i < props.length; i++ ){
        // A local DCI counts as the same DCI when the port ID matches; other serial settings do
        // not matter for the match.
        if( props[i].local && props[i].portID.equals( portID ) ){
          //this dci already exists, simply need to edit it,
          HardwarePropertiesDLink newProps = new HardwarePropertiesDLink();
          newProps.bAllowIntrusive = bIntrusive;
          newProps.baudRate = baudRate;
          newProps.databits = databits;
          newProps.parity = parity;
          newProps.stopbits = stopbits;
          newProps.dciIndex = props[i].dciIndex;
          newProps.local = true;
          newProps.portID = portID;
          NodeCommand nc = new NodeCommand( "dci" + props[i].dciIndex, "Network", "Edit_Dlink", newProps );
          NodeMediator.sendToDCI( "dci" + props[i].dciIndex, nc );
          return;
        }
      }
    }
    catch( Exception e ){
    }
    dcicount = index;
    dcicount++;
    DLinkCommunicationInterface dci = new DLinkCommunicationInterface( "dci" + index, bIntrusive );
    TransportInterface dti = new TransportInterface();
    try{
      DLinkProtocolInterface dpi = new DLinkProtocolInterfaceLocal(portID, baudRate, databits, parity, stopbits);
      dpi.registerTransportInterface( dti );
      dci.registerTransportInterface( dti );
      NodeMediator.registerColleague( dci );
    }
    catch( MDSException e ){ //unable to connect!
      NodeMediator.unregisterColleague( dci.getColleagueID() );
      // Here the error goes through this manager's send, while the remote path uses
      // MDSMediator.send directly.
      send( new GUIMessage( "Network Manager", GUIMessage.ERROR, GUIMessage.NONE, "Unable to establish connection to " + portID ) );
    }
    saveNodesToFile();
  }


  /**
   * adds a new node to the polling infrastructure.
   * @param toAdd Node The node to add to the polling infrastructure
   */
  protected void addNode( Node toAdd ){
    System.err.println( "Node to Add " + toAdd );
    // loadNode registers the node and saves the file; addNode also puts the node into the current
    // poll run.
    loadNode( toAdd );
    // add node to current poll run
    pollEngine.addNodeToPoll( toAdd.getColleagueID() );
  }

  /**
   * Adds a Node to the appropriate places.  it does NOT do anything with it, simply adds
   * it in the Mediator.
   * @param toAdd Node Node to add to the system
   */
  protected void loadNode( Node toAdd ){
    System.err.println( "Node to Load " + toAdd );
    try{
      NodeMediator.registerColleague( toAdd );
    }
    catch( MDSException ex ){
      ex.printStackTrace();
    }
    // Every registration rewrites the whole nodes file, so loading N nodes writes the file N
    // times.
    saveNodesToFile();
  }

  /**
   * Removes the Node from the system, based on the hostname
   */
  protected void removeNode( String toRemove ){
    NodeMediator.unregisterColleague( toRemove );
    // The node is taken out of both the mediator and the poll run before the file is rewritten, so
    // it is not saved.
    pollEngine.removeNodeFromPoll( toRemove );
    saveNodesToFile();
  }


  /**
   * Polls all of the NE's.
   */
  protected void pollNodes(){
    NodeMediator.broadcastAllNodes( "poll" );
  }


  protected void livePoll( Node toPoll ){
    toPoll.poll();
  }

  /**
   * Executes a NodeCommand, forwarding unknown commands to the addressed node
   */
  protected Object executeCommand( NodeCommand command ){
    String sComm = command.getCommand();
    String sAdd = command.getNodeAddress();
    if( sComm.equals( "AddNode" ) ){ //handle addnode command here...
      try{
        if( command.getParameter() instanceof MapNodeModelProperties ){
          MapNodeModelProperties prop = ( MapNodeModelProperties ) command.getParameter();
          newNode( prop.deviceIdentifier, prop );
        }
        else if( command.getParameter() instanceof Message ){
          newTransparentNode( ( Message ) command.getParameter() );
          // After the node is created from the message, the same message is also passed on to the
          // address named in the command.
          NodeMediator.send( sAdd, command.getParameter() );
        }
        else if( command.getParameter() instanceof NodeCommand ){
          NodeCommand param = ( NodeCommand )command.getParameter();
          if( param.getCommand().equals( "setAP" ) ){
            HardwarePropertiesEntraNetRemote props = new HardwarePropertiesEntraNetRemote();
            // The unit ID is the node address without its first character; for example, an address
            // of "X12" gives unit ID 12. A non-numeric rest throws NumberFormatException, which is
            // not caught here.
            props.nUnitID = Integer.parseInt( param.getNodeAddress().substring( 1 ) );
            props.sAPIPAddress = ( String ) param.getParameter();
            System.err.println( "AP IP=" + props.sAPIPAddress );
            System.err.println( "entraNet = " + props.nUnitID );
            Node theNode = NodeFactory.createNode( param.getNodeAddress(), props );
            System.err.println( theNode.getClass().getName() );
            addNode( theNode );
            send( theNode.getMapNodeModelProperties() );
          }
        }
        else{
          System.err.println( "RECEIVED NEW NODE REQUEST WITHOUT MAPNODEMODELPROPERTIES OR MESSAGE!" );
        }
      }
      catch( MDSNotFoundException ex ){
        //nothing to worry about not being able to create node
      }
    }
    else if( sComm.equals( "RemNode" ) ){
      removeNode( sAdd );
    }
    else if( sComm.equals( "SaveNodes" ) ){
      saveNodesToFile();
    }
    else if( sComm.equals( "XPInterval" ) ){
      // Interval commands expect an Integer parameter; any other type throws ClassCastException.
      pollEngine.setTransparentInterval( sAdd, ( ( Integer ) command.getParameter() ).intValue() );
    }
    else if( sComm.equals( "SingleInterval" ) ){
      pollEngine.setInterval( ( ( Integer ) command.getParameter() ).intValue(), sAdd );
    }
    else if( sComm.equals( "GlobalInterval" ) ){
      // The boolean is the only difference between GlobalInterval (false) and GlobalIntervalSet
      // (true); loadProperties uses true.
      pollEngine.setGlobalInterval( ( ( Integer ) command.getParameter() ).intValue(), false );
    }
    else if( sComm.equals( "GlobalIntervalSet" ) ){
      pollEngine.setGlobalInterval( ( ( Integer ) command.getParameter() ).intValue(), true );
    }
    else if( sComm.equals( "AddDCI" ) ){
      // DCI changes lock this manager, so they cannot run at the same time as loadNodes or
      // saveNodesToFile, which are synchronized.
      synchronized(this){
        try{
          HardwarePropertiesDLink params = ( HardwarePropertiesDLink ) command.getParameter();
          addDCI( params );
        }
        catch( NumberFormatException ex ){
        }
        catch( MDSException ex ){
          GUIMessage msg = new GUIMessage( "", GUIMessage.ADDTEXT, GUIMessage.NONE, ex.getMessage() );
          MDSMediator.send( msg );
        }
      }
    }
    else if( sComm.equals( "Delete_Dlink" ) ){
      synchronized(this){
        deleteDCI( (String )command.getParameter() );
      }
    }
    else if( sComm.equals( "DiscDLink" ) ){
      newTransparentNode( ( Message ) command.getParameter() );
    }
    else if( sComm.equals( "Edit_Dlink" ) ){
      synchronized(this){
        // The edit is sent to the DCI named "dci" plus its index, the same naming used when it was
        // created.
        NodeMediator.sendToDCI( "dci" + ( ( HardwarePropertiesDLink ) command.getParameter() ).dciIndex, command );
      }
    }
    else if( sComm.equals( "GetDCIList" ) ){
      System.err.println( "GetDCIList" );
      HardwarePropertiesDLink[] retVal;
      synchronized (this){
        retVal = getDCIList();
        // retVal is null if reading the DCI list failed, so this line can throw
        // NullPointerException.
        System.err.println( "Returning " + retVal.length );
      }
      return retVal;
    }
    else if( sComm.equals( "Get_Ports" ) ){
      try{
        return getPortList();
      }
      catch( Exception e ){
        System.err.println( e.getMessage() );
      }
    }
    else if( sComm.equals( "AllParams" ) ){
      return this.getParams( ( String ) command.getParameter() );
    }
    else if( sComm.equals( "GetNodes" ) ){
      NodeMediator.sendNodes();
    }
    else if( sComm.equals( "Reload" ) ){
      reloadNodes();
    }
    else{
      // Any command not handled here is passed to the node at the command's address, and that
      // node's reply is returned.
      return NodeMediator.sendAndReceive( sAdd, command );
    }
    return null;
  }

  private Vector<String> getParams( String nodeType ){
    Vector<String> retVal = new Vector<String>();
    DataValue[] definitions = DefinitionFactory.getAllDataDefinitions( nodeType );
    for( int i = 0; i < definitions.length; i++ ){
      retVal.add( definitions[i].getName() );
    }
    return retVal;
  }

  private void deleteDCI( String string ){
    // the DCI closes its link before it is forgotten
    NodeMediator.sendToDCI( string, new NodeCommand( string, getColleagueID(), "Delete_Dlink", string ) );
    NodeMediator.unregisterColleague( string );
    saveNodesToFile();
  }

  public HardwarePropertiesDLink[] getDCIList(){
    HardwarePropertiesDLink[] props = null;
    try{
      props = NodeMediator.getAllDCIProperties();
    }
    catch(Exception e ){
      e.printStackTrace();
    }
    return props;
  }

  public String[] getPortList(){
    // The port list comes from the javax.comm CommPortIdentifier enumeration; only the port names
    // are returned.
    Enumeration e = CommPortIdentifier.getPortIdentifiers();
    LinkedList l = new LinkedList();
    while( e.hasMoreElements() ){
      CommPortIdentifier c = (CommPortIdentifier )e.nextElement();
      l.add( c.getName() );
    }
    String[] retVal = new String[l.size()];
    for(int i = 0 ; i < retVal.length; i++ )
      retVal[i] = (String )l.get( i );
    return retVal;
  }

  /**
   * Save the network elements to a file for retrieval later.
   */
  protected synchronized void saveNodesToFile(){
    System.err.println( "SaveNodesToFile()" );
    HardwarePropertiesDLink[] dcis = NodeMediator.getAllDCIProperties();
    System.err.println( "Saving " + dcis.length + " dcis." );
    Node[] nodes = NodeMediator.getAllRegisteredNodes();
    System.err.println( "Saving " + nodes.length + " nodes." );
    // DCIs are stored before nodes in the file, and loadNodes counts on that order.
    Vector<DeviceProperties> saved = new Vector<DeviceProperties>( unconnectedDCIs );
    for( int i = 0; i < dcis.length; i++ ){
          saved.add( dcis[i] );
          System.err.println( "                                 Saving dci" + dcis[i].dciIndex );
    }
    // in the order of their indexes, the order in which loadNodes gives them out again
    saved.sort( ( a, b ) -> ( (HardwarePropertiesDLink) a ).dciIndex - ( (HardwarePropertiesDLink) b ).dciIndex );
    for( int i = 0; i < nodes.length; i++ ){
      saved.add( nodes[i].getNodeProperties() );
      System.err.println( "                                 Saving " + nodes[i].getColleagueID() );

    }
    try{
      FileManagerIO.saveFile( FileManagerIO.nodesFile, saved.toArray( new DeviceProperties[saved.size()] ) );
    }
    catch( FileNotFoundException ex ){
      ex.printStackTrace();
    }
    catch( IOException ex ){
      ex.printStackTrace();
    }
  }


  /**
   * Returns the NodeMediatorColleague ID
   * @return String ColleagueID for the Node Manager
   */
  public String getColleagueID(){
    // This ID is also used as the source of the Edit_Dlink and Remotes commands built in this
    // class.
    return "Network";
  }


  /**
   * Verifies if a Node exists or not
   *
   * @param sAddress String Address of the node to check for existence
   * @return boolean <code>true</code> if the Node exists, <code>false</code> if it does not.
   */
  protected boolean isNodeExists( String sAddress ){
    return NodeMediator.contains( sAddress );
  }



  /**
   * This method will send the NodeCommand "Remotes" to the master device of a Node group
   * to discover the remote nodes in the group.
   * @param masterAddress String address of the master node to do the discovery on
   */
  protected void discoverRemotesForMasterPoll( String masterAddress ){
    NodeCommand discoverRemotes = new NodeCommand( masterAddress, getColleagueID(), "Remotes", null );
    NodeMediator.send( masterAddress, discoverRemotes );
  }


  /**
   * Method to set the polling intervals and the SNMP timeout of the system
   * @param props Properties to get properties from (set in the constructor). <BR>
   */
  public void loadProperties( Properties props ){
    try{
      // A missing key makes parseInt get null, which throws NumberFormatException and skips every
      // later setting.
      int nPerfAvailInterval = Integer.parseInt( props.getProperty( FileManagerIO.perfAvailPoll ) );
      int nConnInterval = Integer.parseInt( props.getProperty( FileManagerIO.connPoll ) );
      // The file value is in minutes; for example, 5 becomes 300 seconds for both the availability
      // and global intervals.
      pollEngine.setAvailInterval( nPerfAvailInterval * 60 ); //convert into seconds
      // The connection interval is passed on as is, with no unit change.
      pollEngine.setConnInterval( nConnInterval );
      pollEngine.setGlobalInterval( nPerfAvailInterval * 60, true );
      int timeout = Integer.parseInt( props.getProperty( FileManagerIO.snmpTimeout ) );
      // The timeout is in seconds in the file; for example, 3 becomes 3000 ms.
      SNMPInterface.setTimeout( timeout * 1000 ); //store in milliseconds
    }
    catch( NumberFormatException e ){
      //wasn't a number
    }
    catch( NullPointerException e ){
      //missing property, defaults stay in effect
    }
  }

  private void reloadNodes(){
    try{
      DeviceProperties[] nodes = (DeviceProperties[]) FileManagerIO.openFile( FileManagerIO.nodesFile );
      for( int i = 0; i < nodes.length; i++ ){
          if( nodes[i] instanceof NodeProperties ){
            //first we create the node
            Node loadedNode = NodeFactory.loadNode( (NodeProperties) nodes[i] );
            //only nodes that are not yet in the system are loaded
            if( !isNodeExists( loadedNode.getColleagueID() ) ){
              //we then add the node so that it is ready to poll, etc
              loadNode( loadedNode );
              //and we add the node to the GUI environment
              send( loadedNode.getMapNodeModelProperties() );
            }
          }
      }
    }
    catch( ClassCastException ex ){
      ex.printStackTrace();
    }
    catch( ClassNotFoundException ex ){
      ex.printStackTrace();
    }
    catch( FileNotFoundException ex ){
      //do nothing, this is expected behavior
    }
    catch( IOException ex ){
      ex.printStackTrace();
    }
  }
}
