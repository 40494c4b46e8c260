package MDS.Nodes;

import MDS.Mediator.MDSMediator;

import java.io.Serializable;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * The thread polls the nodes of nodeList for as long as the program runs; while the list is empty
 * a poll does nothing, so nodes can be added at any time.
 */
public abstract class AbstractPollThread extends Thread implements Serializable{

	static final long serialVersionUID = 3374011092458094803L;

	protected int nPollInterval;
	protected LinkedList<String> nodeList = new LinkedList<String>();

	/**
	 * For as long as the program runs, the thread sleeps for the poll interval
	 * and then performs the specified action.
	 */
	public void run(){

		System.err.println("Starting Polling = " + nPollInterval);

		while (true){

			try {
				// The interval is in seconds, so 60 gives 60000 ms. An interrupt skips that poll
				// and the loop carries on.
				this.sleep(nPollInterval*1000);
				MDSMediator.logThreads();
				pollAction();
			}catch (InterruptedException e) {
				e.printStackTrace();
			}catch (ConcurrentModificationException e) {
				// The node list changed during the poll; that poll is skipped and the loop carries on.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Action that must be modified by the class that extends AbstractPollThread.  This
	 * defines the behavior of the Threads poll.
	 */
	public abstract void pollAction();

	/**
	 * This method adds the address of a node to the list of nodes that this polling thread
	 * polls.
	 * @param sNodeAddress The address of the node to add
	 */
	public void addNode(String sNodeAddress){

		System.err.println("Add node " + sNodeAddress + " to " + this.getClass().getName());

		//Prints the caller's stack trace before adding the node
		try{
		// The exception is thrown only to print the caller's stack; the add itself happens in the
		// catch block.
		throw new Exception();
		}
		catch (Exception e){
			e.printStackTrace();

			// Duplicates are refused here, but addNodes and loadPollThreadProperties add without
			// this check.
			if (!nodeList.contains(sNodeAddress)){
				nodeList.add(sNodeAddress);
			}else{
				System.err.println(sNodeAddress + " is already in " + this.getClass().getName());
			}
		}
	}

	public String toString(){

		String retVal = this.getClass().getName() + " {";

		Iterator iter = nodeList.listIterator();
		while(iter.hasNext()){
			retVal +=(String)iter.next()+",";
		}
		retVal +="}";

		return retVal;
	}

	/**
	 * This method removes the specified address from the list of nodes this polling thread polls.
	 * @param sNodeAddress The address of the node to remove
	 */
	public void removeNode(String sNodeAddress){

		System.err.println("Remove node " + sNodeAddress + " from " + this.getClass().getName());


		nodeList.remove(sNodeAddress);
	}

	/**
	 * This method sets the amount of time this polling thread is to sleep between polls.
	 * @param nDelay The amount of time in seconds this Thread should sleep between polls
	 */
	public void setInterval(int nDelay){
		nPollInterval = nDelay;
	}

	/**
	 * This method returns the amount of time that this thread is to sleep between polls.
	 * @return The polling interval.
	 */
	public int getInterval(){
		return nPollInterval;
	}

	/**
	 * This method adds all of the elements in the passed list
	 * to the node list.
	 * @param toTransfer The list of nodes to add to the node list.
	 */
	public void addNodes(LinkedList toTransfer){
		// Unlike addNode, this neither checks for duplicates nor logs.
		nodeList.addAll(toTransfer);
	}

	/**
	 * This method returns a list of all nodes that will be polled when
	 * this polling interval expires.
	 * @return The list of polled node addresses
	 */
	public LinkedList<String> getNodeList(){
		// Returns the live list, so changes made by the caller affect what is polled.
		return nodeList;
	}

	/**
	 * Determines if the node with the specifed address is contained within
	 * the list of polled nodes.
	 * @param sNodeAddress The address of the node to verify an existence of
	 */
	public boolean contains(String sNodeAddress){
		return nodeList.contains(sNodeAddress);
	}

	/**
	 * This method returns the nessissary attributes to implement a poll thread at a later time.
	 * @return Poll Thread Properties
	 */
	public PollThreadProperties getPollThreadProperties(){

		PollThreadProperties retVal = new PollThreadProperties();
		retVal.nPollInterval = nPollInterval;
		// The properties share this thread's list rather than a copy of it.
		retVal.pollList = nodeList;
		return retVal;
	}

	/**
	 * This method loads the appropriate attributes into this poll thread.
	 * @param props The poll interval and node list to load
	 */
	public void loadPollThreadProperties(PollThreadProperties props){
		nPollInterval = props.nPollInterval;
		nodeList = props.pollList;
	}

	protected String getParsedAddress(String address){
		if (address.charAt(0) == 'e' || address.charAt(0) == 't'){
			return address.substring(1);
		}
		return address;
	}
}
