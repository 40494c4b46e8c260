package MDS.Nodes;

import MDS.GUI.Nodes.MapNodeModelProperties;
import MDS.Nodes.Types.Node;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.Observable;

/**
 * Pings addresses according to the function it is given.
 * <br><dl><dd> <code>IP Range</code> - takes two IP addresses
 * represented as <code>int[]</code>'s.  The two IP addresses represent
 * a range in which to ping, starting from the smallest address to the largest
 * address in the range, in increments of one.
 *</dl>.
 */
public class AutoDiscoverThread extends Observable implements Runnable{

	private static final int NUM_FIELDS = 4;
	private static final int PING_TIMEOUT = 3000;

	private static final String IP_RANGE = "IP Range";
	private static final String IP_SEED = "Seeded IP";
	private static final String TRANS = "Transparent";
	private static final String IP_SUBNET = "IP Subnet";

	private int[] ip1;
	private int[] ip2;

	private String function = null;

	private boolean running = true;

	/**
	 * Method: <code>AutoDiscoverThread</code>
	 * <br>Description: Consturctor used for the IP Range
	 * function.  Sets the function and the two IP addresses
	 * for the range.
	 * @param ip1 <code>int[]</code> containing four elements
	 * representing each IP octet.  The <code>int</code>[] represents
	 * one of the two addresses in an Address Range
	 * @param ip2 <code>int[]</code> containing four elements
	 * representing each IP octet.  The <code>int</code>[] represents
	 * one of the two addresses in an Address Range.
	 */
	public AutoDiscoverThread(int[] ip1, int[] ip2){

		this.ip1 = ip1;
		this.ip2 = ip2;
		function = IP_RANGE;
	}

	/**
	 * Method: <code>AutoDiscoverThread</code>
	 * <br>Description: Constructor
	 * @param function The function to be performed by the Thread.
	 */
	public AutoDiscoverThread(String function){
		this.function = new String(function);
	}


	/**
	 * Description: Public method to start the thread.  The function (action)
	 * performed by this thread is determined in the constructor, this function
	 * invokes the proper private function.
	 */
	public void run(){

		if (function.equals(IP_RANGE)){
			ipRange();
		}else if (function.equals(IP_SUBNET)){
			subnetIP();
		}else if (function.equals(IP_SEED) || function.equals(TRANS)){

		}
	}


	/**
	 * Description: Attempts to contact every address between
	 * <code>ip1</code> and <code>ip2</code>, including the Addresses
	 * <code>ip1</code> and <code>ip2</code> themselves.
	 */
	private void ipRange(){

		//Determine which IP is larger
		int i=0;
		// Equal addresses keep this default order.
		int largerIP[] = ip2;
		int smallerIP[]= ip1;

		while (i<NUM_FIELDS && running){

			Integer current1 = new Integer(ip1[i]);
			Integer current2 = new Integer(ip2[i]);

			int comp = current1.compareTo(current2);

			if (comp == 0){
				i++;
			}else if (comp < 0){
				smallerIP = ip1;
				largerIP = ip2;
				// Any value above NUM_FIELDS ends the loop once the first differing octet has
				// decided the order.
				i = 5;
			}else if (comp > 0){
				smallerIP = ip2;
				largerIP = ip1;
				i = 5;
			}
		}

		//Ping the smaller IP
		ping(smallerIP);

		//Increment smallerIP to take it to the next value.

		boolean theSame = Arrays.equals(smallerIP,largerIP);

		// kill() clears running, and the scan stops after the current ping.
		while (!theSame && running){
			smallerIP = incrementIP(smallerIP);
			ping(smallerIP);

			theSame = Arrays.equals(smallerIP,largerIP);

			if (Arrays.equals(new int[]{255,255,255,255},smallerIP)){
				theSame = false;
			}


		}
	}


	private int[] incrementIP(int[] ip){

		int[] retVal = new int[4];
		System.arraycopy(ip,0,retVal,0,4);

		int posToInc = 3;

		boolean toContinue = true;


		while (toContinue){
			if (ip[posToInc] != 255){
				retVal[posToInc] = ip[posToInc]+1;
				toContinue = false;
			}else{
				retVal[posToInc] = 0;

				if (posToInc != 0){
					posToInc--;
				}else{
					// When every octet carries, the result wraps to 0.0.0.0.
					toContinue = false;
				}
			}

		}

		return retVal;
	}

	/**
	 * Description: Stops this thread by setting <code>running</code>
	 * to <code>false</code>.
	 */
	public void kill(){
		System.err.println("Killed AutoDiscoverThread");
		setChanged();
		// Observers are told before running is cleared, so one more ping may still be sent.
		notifyObservers("Operation Cancelled At User Request.");
		running = false;
	}


	/**
	 * Description: Notifies observers and pings the IP address given in
	 * <code>ipToPing</code>.
	 */
	private void ping(int[] ipToPing){

		InetAddress toPing = null;
		boolean reachable = false;
		Node node = null;

		String fullIPAddress = ipToPing[0]+"."+ipToPing[1]+"."+ipToPing[2]+"."+ipToPing[3];

		setChanged();
		notifyObservers("Contacting "+fullIPAddress+".");

		try{
			toPing = InetAddress.getByName(fullIPAddress);
			// Each call can block for up to PING_TIMEOUT ms.
			reachable = toPing.isReachable(PING_TIMEOUT);
		}catch(Exception e){
			e.printStackTrace();
		}
		// a device that answers and is one of the program's radios is reported as found
		if (reachable && Node.identify(fullIPAddress)){
			MapNodeModelProperties found = new MapNodeModelProperties();
			found.deviceAddress = fullIPAddress;
			found.deviceIdentifier = fullIPAddress;
			found.displayName = fullIPAddress;
			found.deviceType = NodeFactory.discoverSNMPType(fullIPAddress);
			found.hardwareProperties = new HardwarePropertiesV1();
			setChanged();
			notifyObservers(found);
		}
	}


	private void subnetIP(){

	}

}
