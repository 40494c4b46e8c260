package MDS.GUI.Maps;

import MDS.GUI.Links.LinkAttributes;
import MDS.GUI.Links.UIMapLink;
import MDS.GUI.Nodes.MapNodeView;
import MDS.GUI.Nodes.MapNodeViewProperties;
import MDS.Nodes.NodeCommand;
import MDS.Traps.MDSTrapInfo;

import com.nwoods.jgo.JGoDocument;
import com.nwoods.jgo.JGoLayer;
import com.nwoods.jgo.JGoListPosition;
import com.nwoods.jgo.JGoObject;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;

/**************************************************************************/
/**************************************************************************/

/*The document class holds all of the graphical objects that are associated with the network. It is the
 "document" or map of the network. It holds a list of all of the nodes that are currently in the network card array.
 Search for nodes, selected nodes and objects, in addition to document navigation methods are in this class.
 */
    public class MapUIDocument extends JGoDocument implements Runnable
    {
	    //Layers exist on the document in vertical layers based on when they were created
		protected JGoLayer nodeLayer;
		protected JGoLayer linkLayer;
		protected JGoLayer alarmLayer;

		//Booleans to track layer visibility
		protected boolean layNode;
	    protected boolean layLink;
		protected boolean layAlarm;

		//View of the map
		private MapUIView view;

		//Map zoom thread
		private Thread zoomThread;

		private MapNodeView selected; //used for zooming to nodes
		private Map layerList; 	//		map<Strings,Layers>
		private MapUI map;

		/**************************************************************************/
		//Default Constructor
		public MapUIDocument(){
		}

		/**************************************************************************/
		//Complete Constructor to be called
		public MapUIDocument(MapUI map)
		{
			//Store the map attributes used to draw the doc
			//TODO this should probably be used to set the document preferences;
			this.map = map;

			//Set the document layers
			linkLayer = this.getDefaultLayer();

			// The node layer sits above the link layer and the alarm layer above both, so links
			// draw under nodes and alarm labels draw on top.
			nodeLayer = this.addLayerAfter(linkLayer);

			alarmLayer = addLayerAfter(nodeLayer);

			layAlarm = layLink = layNode = true;

			//Set up a layer list
			layerList = new Hashtable();
			// These keys are the names callers pass to setLayerVis, addLink and removeNode;
			// removeLink and removeNode build them as "All" plus a suffix, so renaming a key
			// breaks those lookups.
			layerList.put( "All Nodes" , nodeLayer );
			layerList.put( "All Links", linkLayer );
			layerList.put( "All Alarms" , alarmLayer );


		}

		/******************************************************************************
		 * Finds a node in the document at the specified address. Checks both the
		 * identifier and the address fields
		 */
		public MapNodeView findNode(String IP)
		{

			MapNodeView ret =  null;

			// The walk stops when pos equals the last position before that object is examined, so
			// the last object in the document is never checked.
			JGoListPosition pos = this.getFirstObjectPos();
			JGoListPosition end = this.getLastObjectPos();
			if(pos != null && end !=null)
			{
				do{
					JGoObject obj = this.getObjectAtPos(pos);

					if(obj instanceof MapNodeView)
					{
						ret = (MapNodeView)obj;
						//This is problematic....

						if(ret.getIdentifier() == null)
						{
							if(ret.getAddress().equals(IP))
							{
								return ret;
							}
						}
						else
						if(ret.getIdentifier().equals(IP))
						{
							return ret;
						}
					}
					pos = this.getNextObjectPos(pos);
				}while(!pos.equals(end));
			}
			return null;
		}

		/**************************************************************************/
		//Returns the attributes associated with this document and map
		public MapAttributes getMapAttributes()
		{
			//All this function does is cycle through all of the objects
			//contained within this document, detect which ones are nodes or links
			//and stores them into the MapAttributes object
			MapAttributes mapAtt = new MapAttributes();
			// The new MapAttributes is replaced straight away, so the returned object is the map's
			// own mapAttributes and its nodes and links arrays are overwritten in place.
			mapAtt = this.map.mapAttributes;

			//For the links to store them correctly, they MUST be a normal link first...
			clearAllLinks();

			JGoListPosition pos = this.getFirstObjectPos();
			JGoListPosition end = this.getLastObjectPos();

			ArrayList nodes = new ArrayList();
			ArrayList links = new ArrayList();

			if(pos !=null)
			{
				do{
					JGoObject obj = this.getObjectAtPos(pos);

					if(obj instanceof MapNodeView)
					{
						MapNodeViewProperties n = ((MapNodeView)obj).getProperties();
						nodes.add(n);
					}
					else
					{
						if(obj instanceof UIMapLink)
						{
							//Store the correct link information:
							UIMapLink l = (UIMapLink)obj;
							LinkAttributes la = new LinkAttributes();
							la.linkName = l.getName();
							la.color = l.getPen().getColor();
							la.penType = l.getPen().getStyle();
							//This is a bit rubbish, but it is nessasary
							MapNodeView fromParent = (MapNodeView)l.getFromPort().getParentNode();
							MapNodeView toParent = (MapNodeView)l.getToPort().getParentNode();
							// Both ends use the same key kind: if either end lacks an identifier,
							// both are saved by address, so from and to are never a mix of
							// identifier and address.
							if(fromParent.getIdentifier() == null
								 ||
								toParent.getIdentifier() == null
									)
							{
								//If either node does not have an identifier, store normal IP
								la.from = fromParent.getAddress();
								la.to = toParent.getAddress();
							}
							else
							{
								la.from = fromParent.getIdentifier();
								la.to = toParent.getIdentifier();
							}
							la.layer = l.getMyLayerName();
							la.rightAngles = l.isOrthogonal();
							links.add(la);
						}
					}

					pos = this.getNextObjectPos(pos);
				}while(!pos.equals(end));
			}
			//Copy all of the node details to a vector of node properties

			mapAtt.nodes = new MapNodeViewProperties[nodes.size()];
			mapAtt.links = new LinkAttributes[links.size()];

			for(int i = 0; i < nodes.size(); i++)
			{
				mapAtt.nodes[i] = (MapNodeViewProperties)nodes.get(i);
			}
			for(int i = 0; i < links.size() ; i++)
			{
				mapAtt.links[i] = (LinkAttributes)links.get(i);
			}

			return mapAtt;

		}

		/**************************************************************************/
		//Set the visibility of a selected layer using the vis boolean as input
		public void setLayerVis(String name, boolean vis)
		{

			//Match up layer names to layers
			JGoLayer toSet = (JGoLayer)layerList.get(name);

			// An exact key match sets just that layer; otherwise every key containing name is set,
			// and "All" sets every layer.
			if(toSet !=null)
			{
				toSet.setVisible(vis);
				return;
			}

			//TODO make sure this takes into account both upper and lower case
				Set listSet= layerList.keySet();
				Iterator i = listSet.iterator();
				while(i.hasNext())
				{
					String layerName = (String)i.next();
					// The substring match is case sensitive, so "Nodes" matches "All Nodes" but
					// "nodes" matches nothing.
					if(layerName.indexOf(name) >= 0 || name.equals("All"))
					{
						JGoLayer layer = (JGoLayer)layerList.get(layerName);
						layer.setVisible(vis);
					}
			}
		}

		/**************************************************************************
		 * Adds a node to the node layer and its alarm label to the alarm layer
		 */
		public void addNode(MapNodeView node)
		{
			// The node and its alarm label go to separate layers, so removeNode must take each
			// from its own layer.
			nodeLayer.addObjectAtTail(node);
			alarmLayer.addObjectAtTail(node.getAlarmLabel());
		}

		/**************************************************************************/
		//Add a link to the document
		public void addLink(UIMapLink link, String layer)
		{
			//Find a match for the layer name:
			JGoLayer linksLayer = (JGoLayer)layerList.get(layer);
			// An unknown layer name silently drops the link; it is not added anywhere.
			if(linksLayer != null)
				linksLayer.addObjectAtTail(link);

		}

		/**************************************************************************/
		//Save the view for when it is needed
		public void setView(MapUIView mapView)
		{
			view = mapView;
		}

		/**************************************************************************/
		//Clear links back to default. Animation is not reset.
		public void clearLinks(MapNodeView node)
		{
			JGoListPosition pos = linkLayer.getFirstObjectPos();

			// Looping until the position after the last one covers every object in the link layer,
			// including the last.
			while(pos !=linkLayer.getNextObjectPos(linkLayer.getLastObjectPos()))
				{
				if(linkLayer.getObjectAtPos(pos) instanceof UIMapLink)
				{
					UIMapLink link = (UIMapLink)linkLayer.getObjectAtPos(pos);
					// Only links with an end port on this node are reset; the text above notes
					// that animation is left as it is.
					if(link.getFromPort().getParent() == node || link.getToPort().getParent() == node )
								{
								link.normalLink();
								}
				}
				pos = linkLayer.getNextObjectPos(pos);
			}
		}

		/**************************************************************************/
		//Run if zoom is selected
		public void run()
		{
			// Runs on the zoom thread started by zoomNode; selected must be set before start, or
			// getLocation fails.
			try{
			double scale = view.getScale();


			//View current position
			int x = view.getViewPosition().x;
			int y = view.getViewPosition().y;

			// Phase one zooms out and scrolls toward the origin until the scale is at most 0.8 and
			// the view sits at 0,0.
			while(scale > 0.8 || x > 0 || y > 0)
			{
				view.zoomOut();

				scale = view.getScale();

				x = view.getViewPosition().x;
				y = view.getViewPosition().y;

				// Each step moves 15% of the remaining offset but at least one pixel, e.g. x = 200
				// moves 30 to 170, so the scroll always advances.
				int dx = (int)(0.15 * x);
				int dy = (int)(0.15 * y);
				if(dy < 1)
					dy = 1;
				if(dx < 1)
					dx = 1;

				view.setViewPosition(x - dx, y - dy);

				Thread.sleep(50);
			}
			view.updateView();
			Thread.sleep(200);

			double maxVal = 4.36;

			// The target is offset 20 left and 10 up so the node is not pinned to the view's
			// top-left corner.
			int nodeX = selected.getLocation().x - 20;
			int nodeY = selected.getLocation().y - 10;
			// Phase two zooms in to a scale of 4.36 while closing 15% of the gap to the node each
			// step.
			while(scale < maxVal)
			{
				if(scale < maxVal)
					view.zoomIn();

				scale = view.getScale();

				x = view.getViewPosition().x;
				y = view.getViewPosition().y;

				int dx = (int)(0.15 * (nodeX - x));
				int dy = (int)(0.15 * (nodeY - y));


				// The step is kept at least one pixel forward, so the view never moves back toward
				// the origin, even past the node.
				if(dx < 1 )
					dx = 1;
				if(dy < 1)
					dy = 1;
				view.setViewPosition(x + dx, y + dy);


				view.updateView();
				Thread.sleep(50);
				}
			}catch(InterruptedException e)
			{
			}


		}

		/**************************************************************************/
		//Called from the search top panel to zoom to a particular node
		public boolean zoomNode(String node)
		{
			selected = null;

				 LinkedList nodes = this.getAllNodes();
				 Iterator i = nodes.iterator();
				 while(i.hasNext())
				 {
					 MapNodeView check = (MapNodeView)i.next();

					 // Matches the identifier or the name, ignoring case; the first match in
					 // document order wins.
					 if((check.getIdentifier() != null && check.getIdentifier().equalsIgnoreCase(node)) || check.getName().equalsIgnoreCase(node))
					 {
						 selected = check;
						 break;
					 }
				 }

				if(selected != null)
				{
					// A new thread is started on every call, so a second search can run while an
					// earlier zoom is still going.
					zoomThread = new Thread(this,"Map Zoom Thread");
					zoomThread.start();
					return true;
				}
				else
					return false;
		}

		/**************************************************************************/
		//Return a list of nodes whose name contains the name inputed in to the
		//method, ignoring case
		public LinkedList searchByName(String name)
		{
			System.err.println("Search for " + name);
			LinkedList containsName = new LinkedList();

				 LinkedList nodes = this.getAllNodes();
				 Iterator i = nodes.iterator();
				 while(i.hasNext())
				 {
					 MapNodeView check = (MapNodeView)i.next();
					 //TODO Incorporate case sensitivity and search by IP address
					 if(
							 (check.getName().toLowerCase().indexOf(name.toLowerCase()) >= 0)
							  ||
							  check.getName().equalsIgnoreCase(name)

					        )
					 {
						 containsName.add(check);
					 }
					 else
					 {
						 System.err.println("No Match " + check.getName());
					 }
				 }
				 return containsName;

		}

		/**************************************************************************
		 * Clears the alarm state of the selected node by sending it a clearing
		 * trap, and resets its links.
		 */
		public void manualClear()
			  {
				  JGoObject obj = view.getSelection().getPrimarySelection();
				  if(obj instanceof MapNodeView)
				  {
					  MapNodeView clearNode = (MapNodeView)obj;
					  //We need to construct a fake clearing trap to send to the node
					  MDSTrapInfo clearTrap = new MDSTrapInfo();
					  // Severity 15 is the value this clearing trap carries into the node's model
					  // update.
					  clearTrap.nTrapSev = 15;
					  clearTrap.sAgentAddress = clearNode.getIdentifier();
					  (clearNode).getModel().update(clearTrap);
					  // The node's links are reset after the model update, and then the text
					  // component is told the node was cleared.
					  clearLinks(clearNode);
					  map.getManager().getTextComp().nodeClear(clearNode);
				  }
				  else
					  map.getManager().getTextComp().addText("You must select a radio before choosing to manually clear its trap");
			  }

		/**************************************************************************/
		//Get all of the nodes in the document
		public LinkedList getAllNodes()
		{
			JGoListPosition pos = this.getFirstObjectPos();
			JGoListPosition end = this.getLastObjectPos();

			LinkedList nodes = new LinkedList();

			if(pos!=null){
				do
				 {
					JGoObject obj = this.getObjectAtPos(pos);

					 if(obj instanceof MapNodeView)
					 {
						 nodes.add(obj);
					 }
					 pos = this.getNextObjectPos(pos);
				 }while(pos!=null&&!pos.equals(end));
			}

			 return nodes;
		}

		/**************************************************************************/
		//Get all of the links in the document
		public LinkedList getAllLinks()
		{
			 JGoListPosition pos = this.getFirstObjectPos();
			 JGoListPosition end = this.getLastObjectPos();

			 LinkedList links = new LinkedList();

			 if(pos!=null){
				 do{
					JGoObject obj = this.getObjectAtPos(pos);

					if(obj instanceof UIMapLink)
					{
						links.add(obj);
					}
					pos = this.getNextObjectPos(pos);
				 }while(!pos.equals(end));
			}

			return links;
		}

		/**************************************************************************/
		//Remove a link from the document and the linkLayer
		public void removeLink(UIMapLink link)
		{
			String layerName = "All";
			// Always looks up "All Links", so a link held in another layer is not removed by this
			// call.
			JGoLayer linksLayer = (JGoLayer)layerList.get(layerName + " Links");
			linksLayer.removeObject(link);

		}
		/**************************************************************************/
		//Remove a node from the document and node layer
		public void removeNode(MapNodeView node)
		{
			 //Hang on, how do we know what layer it is coming from?
			 String layerName = "All";
			 JGoLayer nodeslayer = (JGoLayer)layerList.get(layerName + " Nodes");
			 nodeslayer.removeObject(node);

			 // The alarm label is removed too, or it would stay on the alarm layer with no node
			 // under it.
			 nodeslayer = (JGoLayer)layerList.get(layerName + " Alarms");
			 nodeslayer.removeObject(node.getAlarmLabel());
		}

		/**************************************************************************/
		//Delete whatever is selected, a node or a link. Another method may be needed for deleting links only
		public void deleteNodeLink()
		{
			//First check to see what is selected. If nothing is selected return to caller
			if(view.getSelection().getPrimarySelection() == null)
			{
				map.getManager().getTextComp().addText("Must select a radio or link to delete");
				return;
			}
			else
			{
				JGoObject obj = view.getSelection().getPrimarySelection();
				if(obj instanceof MapNodeView)
				{
					int select = JOptionPane.showConfirmDialog(view,"Are you sure you want to delete this node?", "Deleting Node",JOptionPane.YES_NO_OPTION	);
					//If the selected button is yes, remove node
					if(select == JOptionPane.YES_OPTION)
					{
						//REMOVE THE NODE FROM THE NETWORK CARD ARRAY
						map.removeNodeFromNetwork(((MapNodeView)obj).getAddress());
						//REMOVE OBJECT FROM MAP
						MapNodeView node = (MapNodeView)obj;
						removeNode(node);
					}

				}
				else
				if(obj instanceof UIMapLink)
				{
					int select = JOptionPane.showConfirmDialog(view,"Are you sure you want to delete this link?", "Deleting Link",JOptionPane.YES_NO_OPTION	);
					//If the selected button is yes, remove link
					if(select == JOptionPane.YES_OPTION)
					{
						//REMOVE OBJECT FROM MAP
						UIMapLink link = (UIMapLink)obj;

						// Links are removed from the layer named by their own layer name, unlike
						// removeLink, which always uses "All Links".
						JGoLayer linkslayer = (JGoLayer)layerList.get(link.getMyLayerName());
						linkslayer.removeObject(link);
					}
				}
				else
				{
					map.getManager().getTextComp().addText("Must select a radio or link to delete");
				}
			}
		}

		public void acknowledgeNode(String sIP)
		{
			//find the node for this InetAddress (sAgentAddress)
			MapNodeView node = findNode(sIP);
			if (node != null)
			{
				node.getModel().acknowledgeTrap();
			}
		}

		public LinkedList getNodeIPList()
			{
				LinkedList retVal = new LinkedList();
				LinkedList nodeList = this.getAllNodes();
				Iterator nodeIter = nodeList.iterator();
				while(nodeIter.hasNext())
				{
					MapNodeView nextNode = (MapNodeView)nodeIter.next();
					retVal.add(nextNode.getAddress());
				}
				return retVal;
			}

			public void pollNodeWithIP(String sIP)
			{
				//search for the node
				map.getManager().getTextComp().addText("Polling " + sIP);
				// A node on the map is polled as the node menu's Poll Node does; else it is reported.
				MapNodeView pollNode = findNode(sIP);
				if (pollNode == null)
				{
					map.getManager().getTextComp().addText("Cannot find device with IP address " + sIP + " on the map");
				}
				else
				{
					map.getManager().send(new NodeCommand(pollNode.getIdentifier(), "", "poll", null));
				}
			}

		/**************************************************************************/
		//Clear all of the links in the document
		public void clearAllLinks()
		{
			JGoListPosition pos = linkLayer.getFirstObjectPos();

			while(pos !=linkLayer.getNextObjectPos(linkLayer.getLastObjectPos()))
				{
				if(linkLayer.getObjectAtPos(pos) instanceof UIMapLink)
				{
					UIMapLink link = (UIMapLink)linkLayer.getObjectAtPos(pos);
					link.normalLink();
				}
				pos = linkLayer.getNextObjectPos(pos);
			}
		}

		/**************************************************************************/
		//Search the view and return a list of nodes with the same type
		public LinkedList searchByType(String type)
		{
			 LinkedList foundNodes = new LinkedList();

			 LinkedList nodes = this.getAllNodes();
			 Iterator i = nodes.iterator ();
			 while( i.hasNext() )
			 {
				 MapNodeView check = (MapNodeView)i.next();

				 if(check.getType().equalsIgnoreCase(type) )
				 {
					 foundNodes.add(check);
				 }
			 }
			 return foundNodes;
		}

		/**************************************************************************/
		//Return the address of the selected node (as a string), or an empty
		//string if no node is selected
		//TODO it is possible for more than one node to have the same identifier.
		//This needs to be checked....
		public String getSelectedNodeAddress()
		{
			// An empty string, not null, means that no node is selected.
			String retVal = "";
			JGoObject obj = view.getSelection().getPrimarySelection();
			if(obj instanceof MapNodeView)
			{
				MapNodeView getNode = (MapNodeView)obj;
				retVal = getNode.getAddress();
			}

			return retVal;
		}

    } // end of MapUIDocument class

/**************************************************************************/
/**************************************************************************/
