/*
 * Each poll, every 600 seconds (ten minutes) unless changed, tells the GUI through "Network" that
 * availability is being fetched for each node, then sends that node an AvailPoll command through
 * NodeMediator.
 */
package MDS.Nodes;

import MDS.GUI.GUIMessage;

import java.util.Iterator;
import java.util.LinkedList;

public class AvailabilityPollThread extends AbstractPollThread{

	static final long serialVersionUID = -8943364057904943885L;

	public AvailabilityPollThread(LinkedList<String> nodeAddresses){
		nPollInterval = 600;

		// The caller's list itself is kept, so later changes to it change what is polled.
		nodeList = nodeAddresses;
	}

	public void pollAction(){

		NodeCommand cmd = new NodeCommand("","","AvailPoll",null);

		Iterator<String> nodeIter = nodeList.iterator();

		while(nodeIter.hasNext()){
			String addr = nodeIter.next();

			GUIMessage pollMessage = new GUIMessage(addr,GUIMessage.POLL,GUIMessage.AVAILABILITY,"Getting Availability for " + getParsedAddress(addr));
			NodeMediator.send("Network",pollMessage);
			NodeMediator.send(addr,cmd);
		}
	}
}
