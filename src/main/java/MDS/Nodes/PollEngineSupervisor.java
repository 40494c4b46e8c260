package MDS.Nodes;

import MDS.Exceptions.MDSBadValueException;
import MDS.Exceptions.MDSException;
import MDS.FileManager.FileManagerIO;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Vector;

/**
 * Owns every poll thread and keeps the saved poll file in step with them. Index 0 of
 * performanceThreads and of trendingThreads is always the main thread built in the constructor.
 */
public class PollEngineSupervisor implements NodeMediatorColleague,
    Serializable
{
    static final long serialVersionUID = -3533890389126442407L;

    //performance thread
    private PerformancePollThread perfPollThread;
    //connectivity thread
    private ConnectivityPollThread connPollThread;
    //availability thread
    private AvailabilityPollThread availPollThread;
    //transparent performance thread
    private TrendingPollThread trendingPollThread;

    //trending polling thread list
    private LinkedList<TrendingPollThread> trendingThreads;
    //performance polling thread list
    private LinkedList<PerformancePollThread> performanceThreads;
    //global performance poll interval
    private int globalPerfInterval;

    //Constructor
    public PollEngineSupervisor()
    {
        System.err.println("Create Connectivity, Availability, Performance, & Trending Poll Threads");
        //create connectivity polling thread
        connPollThread = new ConnectivityPollThread(new LinkedList<String>());
        connPollThread.setName("Connectivity Poll Thread");
        //create availability polling thread
        availPollThread = new AvailabilityPollThread(new LinkedList());
        availPollThread.setName("Availability Poll Thread");
        // Default performance interval in seconds; a saved file loaded below can replace it.
        globalPerfInterval = 300;
        //create performance polling thread
        perfPollThread = new PerformancePollThread(globalPerfInterval,
            new LinkedList<String>());
        perfPollThread.setName("Main Performance Poll Thread");
        //create transparent polling thread
        trendingPollThread = new TrendingPollThread("All", 60);
        trendingPollThread.setName("Main Trending Poll Thread");
        //create thread lists and add new threads
        trendingThreads = new LinkedList<TrendingPollThread>();
        trendingThreads.add(trendingPollThread);
        performanceThreads = new LinkedList<PerformancePollThread>();
        performanceThreads.add(perfPollThread);
        //load polling lists
        loadPollLists();
        //register with node mediator
        try
        {
            // Registering last means the mediator cannot send commands here until every thread
            // exists. A failed registration is only printed, so the object is still built.
            NodeMediator.registerColleague(this);
        }
        catch (MDSException ex)
        {
            ex.printStackTrace();
        }
    }

    //returns this colleagues unique id for the network
    public String getColleagueID()
    {
        return "PollEngine";
    }

    /** recieves commands from node mediator */
    public Object receiveFromNodeMediator(Object message) throws MDSException
    {
        // Handles only NodeCommand "AddPollParam" and "RemPollParam". Any other command or message
        // type throws.
        if (message instanceof NodeCommand)
        {
            NodeCommand command = (NodeCommand)message;
            if (command.getCommand().equals("AddPollParam"))
                addPollParamToThread(command.getFrom(),
                    (DataValue)command.getParameter());
            else if (command.getCommand().equals("RemPollParam"))
                remPollParamFromThread(command.getFrom(),
                    (DataValue)command.getParameter());
            else
                throw new MDSException("Cannot handle command " +
                    command.getCommand());
            return null;
        }
        // A null message throws NullPointerException here, not MDSException.
        throw new MDSException("Cannot handle message type " +message.getClass());
    }

    //adds a param to a thread or to all threads
    public void addPollParamToThread(String sDCI, DataValue param)
    {
        for (int i = 0; i < trendingThreads.size(); i++)
        {
            TrendingPollThread t = trendingThreads.get(i);
            // "all" matches any case and selects every trending thread. A null sDCI throws before
            // any thread changes.
            if (Objects.equals(t.getDCI(), sDCI) || sDCI.equalsIgnoreCase("all"))
            {
                t.addParam(param);
            }
        }
        // Saves after every change, even when no thread matched.
        savePollLists();
    }

    //removes a param from a thread or all threads
    public void remPollParamFromThread(String sDCI, DataValue param)
    {
        for (int i = 0; i < trendingThreads.size(); i++)
        {
            TrendingPollThread t = trendingThreads.get(i);
            if (Objects.equals(t.getDCI(), sDCI) || sDCI.equalsIgnoreCase("all"))
            {
                t.removeParam(param);
            }
        }
        savePollLists();
    }


    //returns all the transparent params in a printable string format
    public String toStringTransparentParams()
    {
        String retVal = "";
        for (int i = 0; i < trendingThreads.size(); i++)
        {
            TrendingPollThread t = trendingThreads.get(i);
            retVal += "DCI=" + t.getDCI();
            retVal += " Params=" + t.toStringParams();
        }
        return retVal;
    }

    //Set the interval for the global performance polling thread
    // and any existing threads if setAll is true
    public void setGlobalInterval(int nPollInterval, boolean setAll)
    {
        // Always resets the main thread at index 0. The others change only when setAll is true.
        globalPerfInterval = nPollInterval;
        //Set the interval for the main performance thread
        performanceThreads.get(0).setInterval(globalPerfInterval);

        //if all threads should be changed
        if (setAll)
        {
            //for all but the main performance thread
            ListIterator<PerformancePollThread> i = performanceThreads.
                listIterator(1);
            //set the poll interval for all threads
            while(i.hasNext())
            {
                PerformancePollThread curr = i.next();
                //set interval for this thread
                curr.setInterval(nPollInterval);
            }
        }
    }

    //Set the interval for the thread to which the specified node
    //belongs or should belong
    public void setInterval(int nPollInterval, String sNodeAddress)
    {
        // First removes the node from every thread, so each node sits in at most one performance
        // thread. Then picks the last thread whose interval equals the request.
        Iterator<PerformancePollThread> i = performanceThreads.iterator();
        PerformancePollThread toAdd = null;
        //remove existing node and
        // checking for the node.. find correct thread to add to
        while (i.hasNext())
        {
            PerformancePollThread next = i.next();
            //remove from any other thread
            next.removeNode(sNodeAddress);
            //if this is the correct thread to add to
            if (next.getInterval() == nPollInterval)
                toAdd = next;
        }

        //if thread wasn't found, then create it
        if (toAdd == null)
            toAdd = newPerfThread(nPollInterval);

        //add the node to the correct thread
        toAdd.addNode(sNodeAddress);
        //if the new thread wasn't started, start it
        if (!toAdd.isAlive())
            toAdd.start();
    }

    //set the interval for the availability polling thread
    public void setAvailInterval(int nPollInterval)
    {
        availPollThread.setInterval(nPollInterval);
    }

    //set the interval for the connectivity polling thread
    public void setConnInterval(int nPollInterval)
    {
        connPollThread.setInterval(nPollInterval);
    }

    //sets the interval for the transparent polling thread(s)
    // with the given DCI
    public void setTransparentInterval(String sDCI, int nPollInterval)
    {
        ListIterator<TrendingPollThread> i = trendingThreads.listIterator();
        //set the poll interval for all threads
        while(i.hasNext())
        {
            //get the next thread in the list
            TrendingPollThread next = i.next();
            //if this thread has the correct DCI, the set the interval
            if (sDCI.equals(next.getDCI()) || sDCI.equalsIgnoreCase("all"))
                next.setInterval(nPollInterval);
        }
    }

    //add a node by address to the polling threads
    public void addNodeToPoll(String nodeAddress)
    {
        System.err.println("Add Node To Poll " + nodeAddress);
        //if main trending thread isn't started, then start it
        if (!trendingThreads.get(0).isAlive())
            trendingThreads.get(0).start();
        //add node to the main performance Thread
        performanceThreads.get(0).addNode(nodeAddress);
        //if main performance thread isn't started, then start it
        if (!performanceThreads.get(0).isAlive())
            performanceThreads.get(0).start();
        //if connectivity & availability polling is supported
        if (isIPAddress(nodeAddress) || isEntraNetNode(nodeAddress))
        {
            //add node to availability thread
            availPollThread.addNode(nodeAddress);
            //if availability thread isn't started then start Availability
            // polling thread
            if (!availPollThread.isAlive())
                availPollThread.start();
            //add node to connectivity thread
            connPollThread.addNode(nodeAddress);
            //if connectivity thread isn't started, then start connectivity
            // polling thread to handle this node
            if (!connPollThread.isAlive())
                connPollThread.start();
        }
        //save the poll lists
        savePollLists();
    }

    //an address starting with "e" is treated as an entranet node
    protected boolean isEntraNetNode(String addr)
    {
        // Any address whose first character is lowercase "e" counts here, with no further checks.
        return addr.indexOf("e") == 0;
    }

    //checks for IP address to see if connectivity & availability polling
    // is supported
    protected boolean isIPAddress(String addr)
    {
        try
        {
            // Parsing is the whole test: no exception means a valid IP, and the value itself is
            // thrown away.
            DataValueIP ip = new DataValueIP(addr);
            return true;
        }
        catch (MDSBadValueException ex)
        {
            return false;
        }
    }

    //removes a node from all polling threads
    public void removeNodeFromPoll(String nodeAddress)
    {
        //remove node from connectiviy thread
        connPollThread.removeNode(nodeAddress);
        //remove node from availability thread
        availPollThread.removeNode(nodeAddress);
        //create a node iterator for the performance threads
        Iterator<PerformancePollThread> i = performanceThreads.iterator();
        //for each performance thread
        while (i.hasNext())
        {
            //get the next performance thread
            i.next().removeNode(nodeAddress);
        }
        savePollLists();
    }

    //creates a new performance thread at the given interval
    protected PerformancePollThread newPerfThread(int pollInterval)
    {
        //create new performance thread
        PerformancePollThread toAdd = new PerformancePollThread(pollInterval,
            new LinkedList<String>());
        //set name to its list position in list
        toAdd.setName("" + (performanceThreads.size() +1));
        //add new thread to list
        performanceThreads.add(toAdd);
        return toAdd;
    }

    //returns the first thread found thats polling the given address.
    // if none is found, then null is returned
    protected PerformancePollThread getThreadContainingAddress(String sAddress)
    {
        //init return value
        PerformancePollThread retVal = null;
        //create node iterator
        Iterator<PerformancePollThread> i = performanceThreads.iterator();
        //for all all the performance polling threads
        while (i.hasNext())
        {
            //get the next thread
            PerformancePollThread next = i.next();
            //if this thread has the node in it's list
            if (next.getNodeList().contains(sAddress))
            {
                //set return value and break
                retVal = next;
                // Stops at the first match; setInterval keeps a node in only one thread.
                break;
            }

        }
        //return the thread if found or null if not found
        return retVal;
    }




    /** Get all performance poll threads*/

    public LinkedList<PerformancePollThread> getAllPerformanceThreads()
    {
        // Returns the live list, not a copy. Changes made through it affect this supervisor
        // directly.
        return this.performanceThreads;
    }

    public void addToConnectivityPolling(String sAddress)
    {
        // The connectivity thread decides membership for both threads, so the two are added and
        // removed together.
        if (!connPollThread.contains(sAddress))
        {
            connPollThread.addNode(sAddress);
            availPollThread.addNode(sAddress);
        }
    }

    public void removeFromConnectivityPolling(String sAddress)
    {
        if (connPollThread.contains(sAddress))
        {
            connPollThread.removeNode(sAddress);
            availPollThread.removeNode(sAddress);
        }
    }

    public void addToPerformancePolling(String sAddress)
    {
        PerformancePollThread thread = getThreadContainingAddress(sAddress);
        // Already-assigned nodes keep their thread; new ones go to the main thread. This method
        // does not start threads or save.
        if (thread == null)
            perfPollThread.addNode(sAddress);
    }

    public void removeFromPerformancePolling(String sAddress)
    {
        PerformancePollThread toRemoveFrom = getThreadContainingAddress(sAddress);
        if (toRemoveFrom != null)
            toRemoveFrom.removeNode(sAddress);
    }


    /**
     * Saves all poll thread lists to the poll threads file
     */
    public void savePollLists()
    {
        System.err.println("Saving Poll Lists");
        System.err.println(connPollThread.toString());
        System.err.println(availPollThread.toString());
        System.err.println(perfPollThread.toString());
        System.err.println(trendingPollThread.toString());
        //create property object to save
        PollFile toSave = new PollFile();
        //set connectivity property
        toSave.connectivityProps = connPollThread.getPollThreadProperties();
        //set availability property
        toSave.availabilityProps = availPollThread.getPollThreadProperties();
        //set performance properties
        toSave.performanceProps = getPerformanceProperties();
        //set the transparent performance properties
        toSave.transparentProps = getTransparentProperties();

        try
        {
            // Write failures are silently ignored, so the saved state can fall behind memory with
            // no signal.
            FileManagerIO.saveFile(FileManagerIO.pollThreadsFile, toSave);
        }
        catch(FileNotFoundException fnfex)
        {
        }
        catch(IOException ioe)
        {
        }
    }

    //returns the property objects for all the performance threads
    private Vector<PollThreadProperties> getPerformanceProperties()
    {
        //init return value
        Vector<PollThreadProperties> retVal = new Vector<PollThreadProperties>();
        //for all threads
        for (int i  =0; i < performanceThreads.size(); i++)
        {
            //get the property for this thread
            retVal.add(performanceThreads.get(i).getPollThreadProperties());
        }
        //return list of properties
        return retVal;
    }

    //returns the property objects for all the transparent performance threads
    private Vector<TransparentPollThreadProperties> getTransparentProperties()
    {
        //init return value
        Vector<TransparentPollThreadProperties> retVal =
            new Vector<TransparentPollThreadProperties>();
        //for all threads
        for (int i  =0; i < trendingThreads.size(); i++)
        {
            //get the property for this thread
            retVal.add((trendingThreads.get(i)).getThreadProperties());
        }
        //return list of properties
        return retVal;
    }

    /**
     * Loads the poll lists from the saved poll threads file
     */
    public void loadPollLists()
    {
        try
        {
            //create pollfile object
            PollFile toLoad = (PollFile)FileManagerIO.
                openFile(FileManagerIO.pollThreadsFile);
            //set connectivity thread properties
            connPollThread.loadPollThreadProperties(toLoad.connectivityProps);
            //set availability thread properties
            availPollThread.loadPollThreadProperties(toLoad.availabilityProps);
            //set performance thread proporties for all threads
            setPerformanceThreadProperties(toLoad.performanceProps);

            //set the transparent performance thread proporties for all threads
            setTransparentThreadProperties(toLoad.transparentProps);

            //start all the threads
            connPollThread.start();
            // Threads start only after a successful load. After any exception they stay idle until
            // addNodeToPoll starts them.
            availPollThread.start();
            perfPollThread.start();
            for (int i = 1; i < performanceThreads.size(); i++)
                if (!performanceThreads.get(i).isAlive())
                    performanceThreads.get(i).start();
            trendingPollThread.start();
        }
        catch (ClassNotFoundException ex)
        {
            ex.printStackTrace();
        }
        catch(FileNotFoundException fnfex)
        {
            fnfex.printStackTrace();
        }
        catch(IOException ioe)
        {
            ioe.printStackTrace();
        }
    }

    //set poll thread properties for all performance threads
    private void setPerformanceThreadProperties(Vector<PollThreadProperties> props)
    {
        //for all saved performance thread properties
        for (int i = 0; i < props.size(); i++)
        {
            //recreate any extra thread that was saved
            if (i >= performanceThreads.size())
                newPerfThread(globalPerfInterval);
            //get the properties for this index
            performanceThreads.get(i).loadPollThreadProperties
                (props.get(i));
        }
    }

    //sets the poll thread properties for all transparent performance threads
    private void setTransparentThreadProperties
        (Vector<TransparentPollThreadProperties> props)
    {
        //for all transparent performance threads
        for (int i = 0; i < trendingThreads.size(); i++)
        {
            //get the properties for this index
            trendingThreads.get(i).loadThreadProperties
                (props.get(i));
        }
    }


    /**
     * Index 0 reports connectivity membership and index 1 reports performance membership.
     */
    public Boolean[] getPollInformationFor(String sAddress)
    {
        //create return array
        Boolean[] retVal = new Boolean[2];
        //set if this address has connectivity polling or not
        retVal[0] = new Boolean(connPollThread.contains(sAddress));
        //set if this address has performance polling or not
        PerformancePollThread toCheck = getThreadContainingAddress(sAddress);
        retVal[1] = new Boolean(toCheck != null);

        System.err.println(sAddress + " Conn = " + retVal[0] + "  Perf = " + retVal[1]);

        //return results
        return retVal;
    }

    public Object handlePollCommand(PollEngineCommand command)
    {
        //if command to get the poll information of a certain address
        if (command.nCommand == command.COMM_GET)
        {
            //get and return the pollthread info for this address
            return getPollInformationFor(command.sAddress);
        }
        //if command is to remove the specified address from poll threads
        else if (command.nCommand == command.COMM_SET_FALSE)
        {
                //if connectivity thread
            if (command.nPollThread == command.CONN_POLL)
                removeFromConnectivityPolling(command.sAddress);
                //if performance thread
            else if (command.nPollThread == command.PERF_POLL)
                removeFromPerformancePolling(command.sAddress);
            // Any nPollThread code, including ALL_POLL, reaches the save even if nothing changed.
            savePollLists();
        }
        //else it something to set the address to the specified poll thread
        else if (command.nCommand == command.COMM_SET_TRUE)
        {

                //if connectivity thread
            if (command.nPollThread == command.CONN_POLL)
                addToConnectivityPolling(command.sAddress);
                //if performance thread
            else if (command.nPollThread == command.PERF_POLL)
                addToPerformancePolling(command.sAddress);
            //save changes to file
            savePollLists();

        }
        //else do nothing
        return null;
    }
}
