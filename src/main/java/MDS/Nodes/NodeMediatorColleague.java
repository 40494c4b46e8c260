package MDS.Nodes;

import MDS.Exceptions.MDSException;

/**
 * Anything NodeMediator delivers to: nodes, DCIs, the network manager and the poll engine.
 */
public interface NodeMediatorColleague {

	/**
	 * The name NodeMediator knows it by: a node's identifier, "dci" and a number, "Network" or
	 * "PollEngine".
	 */
	String getColleagueID();

	/**
	 * Handles an object sent to it, and gives the answer, if any.
	 */
	Object receiveFromNodeMediator(Object message) throws MDSException;
}
