/*
 * Each poll, every 60 seconds unless changed, posts a GUI notice to "Network" that each node's
 * connection is being checked, then sends that node a ping command through NodeMediator.
 */
package MDS.Nodes;

import MDS.GUI.GUIMessage;

import java.util.Iterator;
import java.util.LinkedList;

public class ConnectivityPollThread extends AbstractPollThread{

	static final long serialVersionUID = -7881580152097771967L;

	public ConnectivityPollThread(LinkedList<String> nodeAddresses){
		nPollInterval = 60;

		nodeList = nodeAddresses;
	}

	public void pollAction(){

		// One command object is built per poll and reused for every node.
		NodeCommand pingCmd = new NodeCommand("","","ping",null);

		Iterator<String> nodeIter = nodeList.iterator();

		while(nodeIter.hasNext()){
			String addr = nodeIter.next();

			GUIMessage pollMessage = new GUIMessage(addr,GUIMessage.POLL,GUIMessage.CONNECTIVITY,"Checking connection with " + getParsedAddress(addr));
			NodeMediator.send("Network",pollMessage);
			NodeMediator.send(addr,pingCmd);
		}
	}

}
